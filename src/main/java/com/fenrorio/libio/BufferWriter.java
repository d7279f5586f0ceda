/*
 * Writes buffers into a target Buffer at an advancing position. A DynamicBuffer target grows to
 * fit each write, while any other buffer accepts only what fits before its end. With no target
 * given, a new empty DynamicBuffer is made, so get_buffer returns everything written.
 */
package com.fenrorio.libio;

import eq.api.Buffer;
import eq.api.DynamicBuffer;
import eq.api.DynamicBufferStatic;
import eq.api.Pointer;

public class BufferWriter extends eq.api.Object
  implements Writer
{
	private Buffer buffer = null;
	private int pos = 0;
	
	public static final BufferWriter com_fenrorio_libio_BufferWriter_create() {
		return com_fenrorio_libio_BufferWriter_for_buffer(null);
	}

	public static final BufferWriter com_fenrorio_libio_BufferWriter_for_buffer(Buffer buf) {
		BufferWriter v = new BufferWriter();
		v.buffer = buf;
		if(v.buffer == null) {
			v.buffer = DynamicBufferStatic.eq_api_DynamicBufferStatic_create(0);
		}
		v.pos = 0;
		return v;
	}

	public final Buffer get_buffer() { return buffer; }

	/**
	 * A negative ssize means the whole source buffer.
	 */
	public int write(Buffer src, int ssize) {
		if(buffer == null || src == null) {
			return 0;
		}
		int size = ssize;
		if(size < 0) {
			size = src.get_size();
		}
		if(buffer instanceof DynamicBuffer) {
			// The buffer grows only by the shortfall: at size 10 and position 8, a 5-byte write
			// appends 3 bytes. If the append fails, nothing is copied and 0 is returned.
			if((pos + size) > buffer.get_size()) {
				int appended_size = (pos + size) - buffer.get_size();
				boolean appended = ((DynamicBuffer)buffer).append(appended_size);
				if(appended == false) {
					return 0;
				}
			}
			Pointer srcptr = src.get_pointer();
			Pointer dstptr = buffer.get_pointer();
			// When either pointer is null, the copy is skipped but the position still advances and
			// the full size is reported.
			if(srcptr != null && dstptr != null) {
				dstptr.cpyfrom(srcptr, 0, pos, size);
			}
			pos += size;
			return size;
		}
		else {
			// A full fixed-size buffer accepts nothing.
			if(buffer.get_size() <= pos) {
				return 0;
			}
			if(buffer.get_size() >= (pos + size)) {
				Pointer srcptr = src.get_pointer();
				Pointer dstptr = buffer.get_pointer();
				if(srcptr != null && dstptr != null) {
					dstptr.cpyfrom(srcptr, 0, pos, size);
				}
				pos += size;
				return size;
			}
			// A write that overruns a fixed buffer is truncated: size 10, position 7 and 5 bytes
			// requested store 3 and return 3.
			int room = buffer.get_size() - pos;
			Pointer srcptr = src.get_pointer();
			Pointer dstptr = buffer.get_pointer();
			if(srcptr != null && dstptr != null) {
				dstptr.cpyfrom(srcptr, 0, pos, room);
			}
			pos += room;
			return room;
		}
	}
}
