/*
 * Helpers that copy a Buffer, wrap a Pointer with a size, or parse a hex string into bytes.
 */
package eq.api;

public class BufferStatic
{
	public static final Buffer eq_api_BufferStatic_dup(Buffer b) {
		Buffer v = null;
		// Null or empty input yields null; otherwise the bytes are copied into a new DynamicBuffer
		// of the same size.
		if(b != null && b.get_size() >= 1) {
			DynamicBuffer db = DynamicBufferStatic.eq_api_DynamicBufferStatic_create(b.get_size());
			v = db;
			if(db != null) {
				Pointer sp = b.get_pointer();
				Pointer dp = db.get_pointer();
				if(sp != null && dp != null) {
					dp.cpyfrom(sp, 0, 0, b.get_size());
				}
			}
		}
		return v;
	}

	public static final Buffer eq_api_BufferStatic_for_pointer(Pointer p, int size) {
		PointerBuffer v = new PointerBuffer();
		if(v != null) {
			v.set_pointer(p, size);
		}
		return v;
	}

	public static final Buffer eq_api_BufferStatic_for_hex_string(String v) {
		if(v == null || ((v.get_length() % 2) != 0)) return null;

		StringBuffer sb = null;
		DynamicBuffer b = DynamicBufferStatic.eq_api_DynamicBufferStatic_create(v.get_length() / 2);
		Pointer bp = b.get_pointer();
		int n = 0;
		StringIterator si = v.iterate();
		while(si != null) {
			int c = si.next_char();
			if(c < 1) break;
			if(sb == null) sb = StringBufferStatic.eq_api_StringBufferStatic_create(null);
			// Any character outside 0-9, a-f and A-F rejects the whole string with null. Each
			// completed pair is parsed in base 16 into the next byte, so "1f" gives a single byte
			// of 31.
			if(!((c >= 97 && c <= 102) || (c >= 65 && c <= 70) || (c >= 48 && c <= 57))) return null;
			sb.append_c(c);
			if(sb.count() == 2) {
				bp.set_byte(n++, (byte)sb.to_string().to_integer_base(16));
				sb = null;
			}
		}
		return b;
	}
}
