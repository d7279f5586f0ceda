/*
 * Appends straight into one StringBuilder; to_string copies the text out and leaves the buffer as
 * it is.
 */
package eq.api;

/**
 * A growing text: characters and strings are appended in place, and to_string gives the text so
 * far.
 */
public class StringBuffer extends Object implements Stringable
{
	private StringBuilder sb = new StringBuilder();

	public final StringBuffer append_c(int c) {
		// A code point above 0xFFFF is stored as two UTF-16 units, so count grows by 2.
		sb.appendCodePoint(c);
		return this;
	}

	/**
	 * A null string appends nothing.
	 */
	public final StringBuffer append(String s) {
		if(s != null && s.to_strptr() != null) {
			sb.append(s.to_strptr());
		}
		return this;
	}

	public final int count() {
		return sb.length();
	}

	public String to_string() {
		return StringStatic.eq_api_StringStatic_for_strptr(sb.toString());
	}
}
