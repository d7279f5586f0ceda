/*
 * Reads a Buffer sequentially from a byte position. read advances the position, and seek_set,
 * set_pos and rewind move it; set_buffer also resets it to 0. StringReader uses this class to
 * serve its encoded bytes.
 */
package com.fenrorio.libio;

import eq.api.Buffer;
import eq.api.Pointer;

public class BufferReader extends eq.api.Object
  implements Seekable, SizedReader, Reader
{
	private Buffer buffer = null;
	private int pos = 0;

	public static final BufferReader com_fenrorio_libio_BufferReader_create(Buffer buf) {
		return new BufferReader().set_buffer(buf);
	}

	public static final BufferReader com_fenrorio_libio_BufferReader_for_buffer(Buffer buf) {
		return new BufferReader().set_buffer(buf);
	}

	/**
	 * The position is stored without range checks and true is always returned. A position at or
	 * beyond the buffer size makes later reads return 0.
	 */
	public boolean seek_set(int n) {
		pos = n;
		return true;
	}

	public int seek_current() {
		return pos;
	}

	public final Buffer get_buffer() { return buffer; }

	public final BufferReader set_buffer(Buffer buf) {
		buffer = buf;
		pos = 0;
		return this;
	}

	public final void rewind() {
		pos = 0;
	}

	public int get_size() {
		return buffer == null ? 0 : buffer.get_size();
	}

	/**
	 * Copies the smaller of the target size and the bytes remaining into the start of buf. For
	 * example, with a 10-byte source, position 7 and a 5-byte target, 3 bytes are copied, the
	 * position becomes 10 and the next call returns 0.
	 */
	public int read(Buffer buf) {
		if(buffer == null || buf == null) {
			return 0;
		}
		Pointer srcptr = buffer.get_pointer();
		Pointer dstptr = buf.get_pointer();
		if(srcptr == null || dstptr == null) {
			return 0;
		}
		if(pos < buffer.get_size() == false) {
			return 0;
		}
		int size = buf.get_size();
		if(size > (buffer.get_size() - pos)) {
			size = buffer.get_size() - pos;
		}
		dstptr.cpyfrom(srcptr, pos, 0, size);
		pos += size;
		return size;
	}

  public final BufferReader set_pos(int v) { pos = v; return this; }
  public final int get_pos() { return pos; }
}
