/*
 * Builds the buffer through StringBuffer.append, which supplies the null handling.
 */
package eq.api;

public class StringBufferStatic
{
	/**
	 * The new buffer starts with the given text; null starts it empty.
	 */
	public static final StringBuffer eq_api_StringBufferStatic_create(String initial) {
		return new StringBuffer().append(initial);
	}
}
