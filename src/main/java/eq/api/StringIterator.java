/*
 * Cursor that hands out a string's characters as ints, one at a time.
 */
package eq.api;

public interface StringIterator {
	public int peek_next_char();
	public int next_char();
	public int prev_char();
	public StringIterator copy();
}
