/*
 * Buffers a Reader and hands out its data one byte at a time. nextbyte refills the internal buffer
 * through update when it is drained and stores the next byte, which getbyte then returns. For this
 * reason getbyte must be called only after nextbyte returns true. Every other read method is built
 * on this pair. Once a refill yields nothing, eof is set and stays set, which ends the loops in
 * the read_all methods and readline.
 */
package com.fenrorio.libio;

import eq.api.Buffer;
import eq.api.DynamicBuffer;
import eq.api.DynamicBufferStatic;
import eq.api.IntegerStatic;
import eq.api.Pointer;
import eq.api.Primitive;
import eq.api.StringStatic;

public class InputStream extends eq.api.Object
  implements Reader
{
	private Buffer buffer = null;
	/**
	 * buffers counts the valid bytes from the last refill, and bufferp indexes the next unread
	 * byte among them.
	 */
	private int buffers = 0;
	private int bufferp = 0;
	private Reader reader = null;
	private boolean eof = false;
	private byte current = 0;

	public static final InputStream com_fenrorio_libio_InputStream_for_reader(Reader reader, int buffersize) {
		return InputStream.com_fenrorio_libio_InputStream_create(reader, buffersize);
	}

	/**
	 * A null reader gives a null stream. buffersize becomes the size of the buffer passed to each
	 * reader.read call.
	 */
	public static final InputStream com_fenrorio_libio_InputStream_create(Reader reader, int buffersize) {
		if(reader == null) {
			return null;
		}
		InputStream v = new InputStream();
		v.reader = reader;
		v.buffer = DynamicBufferStatic.eq_api_DynamicBufferStatic_create(buffersize);
		return v;
	}

	public final Reader get_reader() { return reader; }

	public final boolean is_eof() { return eof; }

	/**
	 * Collects every remaining byte, growing the storage in 1024-byte steps, and then trims it to
	 * the count read. For example, 1500 bytes grow the storage to 2048 and trim it to 1500. If no
	 * byte is available, the result is null.
	 */
	public final Buffer read_all_buffer() {
		DynamicBuffer v = null;
		int n = 0;
		while(!eof) {
			if(nextbyte() == false) {
				break;
			}
			byte c = getbyte();
			if(v == null) {
				v = DynamicBufferStatic.eq_api_DynamicBufferStatic_create(1024);
			}
			if(v != null) {
				if(n >= v.get_size()) {
					v.allocate(v.get_size() + 1024);
				}
				if(n < v.get_size()) {
					Pointer ptr = v.get_pointer();
					if(ptr != null) {
						ptr.set_byte(n++, c);
					}
				}
			}
		}
		// An exact fit, such as 1024 bytes, skips the trimming allocate call.
		if(v == null || n == v.get_size()) {
			return v;
		}
		v.allocate(n);
		return v;
	}

	/**
	 * Works like read_all_buffer but appends a zero byte before building the string with
	 * for_utf8_buffer(v, true). The result is null when no bytes remain.
	 */
	public final eq.api.String read_all_string() {
		DynamicBuffer v = null;
		int n = 0;
		while(!eof) {
			if(nextbyte() == false) {
				break;
			}
			byte c = getbyte();
			if(v == null) {
				v = DynamicBufferStatic.eq_api_DynamicBufferStatic_create(1024);
			}
			if(v != null) {
				if(n >= v.get_size()) {
					v.allocate(v.get_size() + 1024);
				}
				if(n < v.get_size()) {
					Pointer ptr = v.get_pointer();
					if(ptr != null) {
						ptr.set_byte(n++, c);
					}
				}
			}
		}
		if(v != null) {
			// At exactly 1024 data bytes, the storage grows by one to make room for the
			// terminator.
			if(n >= v.get_size()) {
				v.allocate(v.get_size() + 1);
			}
			if(n < v.get_size()) {
				Pointer ptr = v.get_pointer();
				if(ptr != null) {
					ptr.set_byte(n++, (byte)0);
				}
			}
			if(n != v.get_size()) {
				v.allocate(n);
			}
		}
		return v == null ? null : StringStatic.eq_api_StringStatic_for_utf8_buffer(v, true);
	}

	/**
	 * Returns the bytes up to the next line feed, without the line feed. Carriage returns are
	 * dropped wherever they appear in the line. A final line without a line feed is still
	 * returned, and null comes back only when no byte at all was available.
	 */
	public final eq.api.String readline() {
		DynamicBuffer v = null;
		int n = 0;
		while(!eof) {
			if(nextbyte() == false) {
				break;
			}
			byte c = getbyte();
			if(c == 0x0D /* '\r' */) {
				continue;
			}
			if(c == 0x0A /* '\n' */) {
				// A zero-size buffer is created so that an empty line gives an empty string rather
				// than the null that means end of input.
				if(v == null) {
					v = DynamicBufferStatic.eq_api_DynamicBufferStatic_create(0);
				}
				break;
			}
			if(v == null) {
				v = DynamicBufferStatic.eq_api_DynamicBufferStatic_create(1024);
			}
			if(v != null) {
				if(n >= v.get_size()) {
					v.allocate(v.get_size() + 1024);
				}
				if(n < v.get_size()) {
					Pointer ptr = v.get_pointer();
					if(ptr != null) {
						ptr.set_byte(n++, c);
					}
				}
			}
		}
		if(v != null) {
			if(n >= v.get_size()) {
				v.allocate(v.get_size() + 1);
			}
			if(n < v.get_size()) {
				Pointer ptr = v.get_pointer();
				if(ptr != null) {
					ptr.set_byte(n++, (byte)0);
				}
			}
			if(n != v.get_size()) {
				v.allocate(n);
			}
		}
		return v == null ? null : StringStatic.eq_api_StringStatic_for_utf8_buffer(v, true);
	}

	/**
	 * Refills only after every buffered byte is consumed, and treats a negative read count as 0.
	 * It sets eof when the buffer is still empty after that; nothing ever clears the flag.
	 */
	private final void update() {
		if(reader == null) {
			eof = true;
			return;
		}
		if((buffers - bufferp) == 0) {
			buffers = reader.read(buffer);
			if(buffers < 0) {
				buffers = 0;
			}
			bufferp = 0;
		}
		if((buffers - bufferp) == 0) {
			eof = true;
		}
	}

	/**
	 * Returns false at end of input, leaving the previous byte in current.
	 */
	public final boolean nextbyte() {
		update();
		if(bufferp < buffers) {
			Pointer bp = buffer.get_pointer();
			if(bp != null) {
				current = bp.get_byte(bufferp++);
				return true;
			}
		}
		return false;
	}

	public final byte getbyte() {
		return current;
	}

	/**
	 * Fills buf byte by byte through nextbyte and returns the count, which is smaller than buf
	 * when the input ends early.
	 */
	public int read(Buffer buf) {
		if(buf == null) {
			return 0;
		}
		if(buf.get_size() < 1) {
			return 0;
		}
		int r = 0;
		Pointer ptr = buf.get_pointer();
		for(r=0; r<buf.get_size(); r++) {
			if(nextbyte() == false) {
				break;
			}
			ptr.set_byte(r, getbyte());
		}
		return r;
	}

	/**
	 * Returns null at end of input.
	 */
	public final eq.api.Integer read_int8() {
		if(nextbyte() == false) {
			return null;
		}
		return Primitive.eq_api_Primitive_for_integer(getbyte());
	}

	/**
	 * Needs exactly 2 bytes. On a short read it returns null, and any byte already consumed is
	 * lost. IntegerStatic decodes the value.
	 */
	public final eq.api.Integer read_int16() {
		DynamicBuffer buf = DynamicBufferStatic.eq_api_DynamicBufferStatic_create(2);
		if(buf == null || read(buf) != 2) {
			return null;
		}
		return Primitive.eq_api_Primitive_for_integer(IntegerStatic.eq_api_IntegerStatic_from_buffer16(buf));
	}

	public final eq.api.Integer read_int32() {
		DynamicBuffer buf = DynamicBufferStatic.eq_api_DynamicBufferStatic_create(4);
		if(buf == null || read(buf) != 4) {
			return null;
		}
		return Primitive.eq_api_Primitive_for_integer(IntegerStatic.eq_api_IntegerStatic_from_buffer32(buf));
	}

	/**
	 * The byte length comes from encoding 0L with IntegerStatic, so this reads as many bytes as
	 * write_long emits. It returns them undecoded, or null on a short read.
	 */
	public final Buffer read_long_buffer() {
		Buffer bb = IntegerStatic.eq_api_IntegerStatic_long_to_buffer(0L);
		if(bb == null) {
			return null;
		}
		int len = bb.get_size();
		if(len < 1) {
			return null;
		}
		DynamicBuffer buf = DynamicBufferStatic.eq_api_DynamicBufferStatic_create(len);
		if(buf == null) {
			return null;
		}
		if(read(buf) != len) {
			return null;
		}
		return buf;
	}

	/**
	 * Uses the same scheme as read_long_buffer, but with the int encoding that write_int emits.
	 */
	public final Buffer read_int_buffer() {
		Buffer bb = IntegerStatic.eq_api_IntegerStatic_int_to_buffer(0);
		if(bb == null) {
			return null;
		}
		int len = bb.get_size();
		if(len < 1) {
			return null;
		}
		DynamicBuffer buf = DynamicBufferStatic.eq_api_DynamicBufferStatic_create(len);
		if(buf == null) {
			return null;
		}
		if(read(buf) != len) {
			return null;
		}
		return buf;
	}
}
