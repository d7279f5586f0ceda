/*
 * Holds replace and split for eq.api strings, working on the java.lang.String from to_strptr and
 * wrapping results back through StringStatic.
 */
package eq.api;

public class StringCommon
{
	/**
	 * Replaces every occurrence of o with r; a null or empty o gives s unchanged, and a null r
	 * removes the occurrences.
	 */
	public static final String eq_api_StringCommon_replace_string(String s, String o, String r) {
		if(s == null || s.to_strptr() == null || StringStatic.eq_api_StringStatic_is_empty((Object)o)) {
			return s;
		}
		java.lang.String rr = (r == null || r.to_strptr() == null) ? "" : r.to_strptr();
		return StringStatic.eq_api_StringStatic_for_strptr(s.to_strptr().replace(o.to_strptr(), rr));
	}

	/**
	 * Iterates over the pieces of s between the delim characters. With max above 0 at most max
	 * pieces are made, the last holding the untouched rest: "a/b/c" split on '/' with max 2 gives
	 * "a" and "b/c". Empty pieces are kept, and an empty s gives one empty piece.
	 */
	public static final Iterator eq_api_StringCommon_split(String s, int delim, int max) {
		LinkedList v = LinkedList.eq_api_LinkedList_create();
		// A null s gives an empty iteration.
		java.lang.String str = (s == null) ? null : s.to_strptr();
		if(str != null) {
			int start = 0;
			// Stopping at max - 1 found pieces leaves room for the rest; max 1 never enters the
			// loop, so the whole string becomes one piece.
			while(max <= 0 || v.count() < max - 1) {
				int p = str.indexOf(delim, start);
				if(p < 0) {
					break;
				}
				v.add((Object)StringStatic.eq_api_StringStatic_for_strptr(str.substring(start, p)));
				// Skipping charCount(delim) units steps over a delimiter above 0xFFFF, which takes
				// two units.
				start = p + java.lang.Character.charCount(delim);
			}
			v.add((Object)StringStatic.eq_api_StringStatic_for_strptr(str.substring(start)));
		}
		return v.iterate();
	}
}
