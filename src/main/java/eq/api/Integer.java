/*
 * Lets any object expose a whole-number value through to_integer().
 */
package eq.api;

public interface Integer
{
	int to_integer();
}
