/*
 * Keeps all its text in one StringBuilder; every edit clamps its offsets first, and to_string and
 * iterate copy the text out as a new String.
 */
package eq.api;

/**
 * An EditableString over a java.lang.StringBuilder. Offsets outside the text are clamped to it,
 * and a range o1..o2 covers the characters from o1 up to, not including, o2.
 */
public class SimpleEditableString extends Object implements EditableString, Stringable
{
	private StringBuilder sb = new StringBuilder();

	public static final SimpleEditableString eq_api_SimpleEditableString_for_string(String s) {
		SimpleEditableString v = new SimpleEditableString();
		v.append(s);
		return v;
	}

	private final int clamp(int n) {
		return (n < 0) ? 0 : ((n > sb.length()) ? sb.length() : n);
	}

	private static final java.lang.String jstr(String s) {
		// A null String, or one with no text, counts as empty, so it appends or inserts nothing.
		return (s == null || s.to_strptr() == null) ? "" : s.to_strptr();
	}

	public int get_length() { return sb.length(); }
	public int get_char(int n) { return (n < 0 || n >= sb.length()) ? 0 : sb.charAt(n); }
	public void insert(String s, int n) { sb.insert(clamp(n), jstr(s)); }
	public void append(String s) { sb.append(jstr(s)); }
	public void prepend(String s) { sb.insert(0, jstr(s)); }
	/**
	 * The cast keeps the low 16 bits, so each call adds exactly one UTF-16 unit.
	 */
	public void insert_char(int n, int c) { sb.insert(clamp(n), (char)c); }
	public void append_char(int c) { sb.append((char)c); }
	public void prepend_char(int c) { sb.insert(0, (char)c); }
	/**
	 * The end is raised to the clamped start, so a reversed range such as remove(5, 2) deletes
	 * nothing instead of throwing.
	 */
	public void remove(int o1, int o2) { sb.delete(clamp(o1), java.lang.Math.max(clamp(o1), clamp(o2))); }
	public void remove_char(int n) { remove(n, n + 1); }
	public String to_string_range(int o1, int o2) { return StringStatic.eq_api_StringStatic_for_strptr(sb.substring(clamp(o1), java.lang.Math.max(clamp(o1), clamp(o2)))); }
	public StringIterator iterate() { return to_string().iterate(); }
	public String to_string() { return StringStatic.eq_api_StringStatic_for_strptr(sb.toString()); }
}
