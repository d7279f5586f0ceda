/*
 * Declares the operations every string value offers; the other code here reaches the underlying
 * text only through to_strptr.
 */
package eq.api;

/**
 * The runtime's string type; StringImpl implements it over a java.lang.String. Derived strings
 * are new objects, and positions are character offsets.
 */
public interface String extends Stringable
{
	public StringFormatter printf();
	public String dup();
	public String append(String str);
	public int get_length();
	public int get_char(int n);
	public String truncate(int len);
	public String replace(int from, int to);
	public String replace_char(int from, int to);
	public String replace_string(String o, String r);
	public Iterator split(int delim, int max);
	public String remove(int start, int len);
	public String insert(String str, int pos);
	public String substring(int start, int length);
	public String strip();
	public int str(String s);
	public boolean contains(String s);
	public int rstr(String s);
	public int chr(int c);
	public int rchr(int c);
	public boolean has_prefix(String prefix);
	public boolean has_suffix(String suffix);
	public int compare_ignore_case(Object other);
	public int compare(Object other);
	/**
	 * Has the signature of java.lang.Object.equals, so an implementing class's method also serves
	 * java.util collections.
	 */
	public boolean equals(Object other);
	public boolean equals_ignore_case(Object other);
	public int to_integer_base(int ibase);
	public int to_integer();
	public double to_double();
	public boolean to_boolean();
	/**
	 * Gives the underlying java.lang.String; the callers in this code treat a null result like a
	 * null String.
	 */
	public java.lang.String to_strptr();
	public Buffer to_utf8_buffer(boolean zero);
	public String reverse();
	public StringIterator iterate();
	public StringIterator iterate_reverse();
	public int hash();
	public String lowercase();
	public String uppercase();
	public EditableString as_editable();
}
