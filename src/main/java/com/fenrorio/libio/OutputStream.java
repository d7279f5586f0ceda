/*
 * Wraps a Writer and turns values into Buffers before sending them through write. Integers are
 * encoded by IntegerStatic and strings as UTF-8. Most helpers report success by comparing the
 * bytes written with the encoded size. close only detaches the writer.
 */
package com.fenrorio.libio;

import eq.api.Buffer;
import eq.api.DynamicBuffer;
import eq.api.DynamicBufferStatic;
import eq.api.IntegerStatic;
import eq.api.Pointer;
import eq.api.StringStatic;

public class OutputStream extends eq.api.Object
  implements Writer
{
	private Writer writer = null;

	public static final OutputStream com_fenrorio_libio_OutputStream_for_writer(Writer w) {
		if(w == null) {
			return null;
		}
		return new OutputStream().set_writer(w);
	}

	public static final OutputStream com_fenrorio_libio_OutputStream_create(Writer w) {
		if(w == null) {
			return null;
		}
		return new OutputStream().set_writer(w);
	}

	public final void close() {
		writer = null;
	}

	/**
	 * A negative size means the whole buffer; a null buffer is passed on with the size unchanged.
	 */
	public int write(Buffer b, int asz) {
		int sz = asz;
		if(sz < 0 && b != null) {
			sz = b.get_size();
		}
		return writer.write(b, sz);
	}

	/**
	 * A null buffer counts as success; otherwise the result is true only when every byte is
	 * written.
	 */
	public final boolean write_buffer(Buffer b) {
		if(b == null) {
			return true;
		}
		return write(b, -1) == b.get_size();
	}

	/**
	 * Grows the buffer by one and stores the byte at the old end; if the append fails, the byte is
	 * dropped.
	 */
	private final void appendbyte(DynamicBuffer buffer, byte _byte) {
		int pos = buffer.get_size();
		if(buffer.append(1)) {
			Pointer ptr = buffer.get_pointer();
			if(ptr != null) {
				ptr.set_byte(pos, _byte);
			}
		}
	}

	public final boolean write_byte(byte _byte) {
		DynamicBuffer buf = DynamicBufferStatic.eq_api_DynamicBufferStatic_create(0);
		if(buf == null) {
			return false;
		}
		appendbyte(buf, _byte);
		// Any positive count counts as success.
		return write(buf, -1) > 0;
	}

	/**
	 * The width comes from IntegerStatic's encoding, and the result is true only if all of it is
	 * written.
	 */
	public final boolean write_int(int n) {
		Buffer bb = IntegerStatic.eq_api_IntegerStatic_int_to_buffer(n);
		if(bb == null) {
			return false;
		}
		int r = write(bb, -1);
		if(r != bb.get_size()) {
			return false;
		}
		return true;
	}

	public final boolean write_long(long n) {
		Buffer bb = IntegerStatic.eq_api_IntegerStatic_long_to_buffer(n);
		if(bb == null) {
			return false;
		}
		int r = write(bb, -1);
		if(r != bb.get_size()) {
			return false;
		}
		return true;
	}

	/**
	 * The 8-, 16- and 32-bit helpers succeed only on writing exactly 1, 2 and 4 bytes.
	 */
	public final boolean write_int8(int _byte) {
		return write(IntegerStatic.eq_api_IntegerStatic_to_buffer8(_byte), -1) == 1;
	}

	public final boolean write_int16(int word) {
		return write(IntegerStatic.eq_api_IntegerStatic_to_buffer16(word), -1) == 2;
	}

	public final boolean write_int32(int lword) {
		return write(IntegerStatic.eq_api_IntegerStatic_to_buffer32(lword), -1) == 4;
	}

	/**
	 * Writes every byte except the last of the to_utf8_buffer(true) result. An empty result fails,
	 * but any non-negative count, even a short one, counts as success.
	 */
	public final boolean write_string(eq.api.String d) {
		if(d == null) {
			return false;
		}
		Buffer b = d.to_utf8_buffer(true);
		if(b == null || b.get_size() <= 0) {
			return false;
		}
		return write(b, b.get_size() - 1) < 0 ? false : true;
	}

	public final boolean print(eq.api.String d) {
		return write_string(d);
	}

	public final boolean println(eq.api.String ln) {
		return write_string(ln.append(StringStatic.eq_api_StringStatic_for_strptr("\n")));
	}

	/**
	 * Copies the reader to the writer in 16 KiB chunks until the reader returns nothing or a write
	 * falls short. For example, 20000 bytes arrive as 16384 and then 3616, and the method returns
	 * 20000.
	 */
	public final int write_from_reader(Reader reader) {
		if(reader == null) {
			return 0;
		}
		int v = 0;
		DynamicBuffer buf = DynamicBufferStatic.eq_api_DynamicBufferStatic_create(16*1024);
		if(buf == null) {
			return 0;
		}
		while(true) {
			int n = reader.read(buf);
			if(n <= 0) {
				break;
			}
			int r = write(buf, n);
			if(r > 0) {
				v+=r;
			}
			if(r != n) {
				break;
			}
		}
		return v;
	}

	public final OutputStream set_writer(Writer v) { writer = v; return this; }
	public final Writer get_writer() { return writer; }
}
