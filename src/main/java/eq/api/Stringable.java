/*
 * Implemented by anything that can give itself as a library String.
 */
package eq.api;

public interface Stringable {
	public String to_string();

}
