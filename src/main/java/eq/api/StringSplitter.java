/*
 * Splits a string on one delimiter character, treating null as empty text.
 */
package eq.api;

public class StringSplitter {
	public static final Iterator eq_api_StringSplitter_split(String str, int delim, int max) {return StringStatic.eq_api_StringStatic_instance(str).split(delim,max);}
}
