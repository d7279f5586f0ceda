/*
 * Declares the edits on a mutable text: reading by index, inserting, appending, prepending,
 * removing, and extracting ranges.
 */
package eq.api;

public interface EditableString
{
	int get_length();
	int get_char(int n);
	void insert(String s, int n);
	void append(String s);
	void prepend(String s);
	void insert_char(int n, int c);
	void append_char(int c);
	void prepend_char(int c);
	void remove(int o1, int o2);
	void remove_char(int n);
	String to_string_range(int o1, int o2);
	StringIterator iterate();
}
