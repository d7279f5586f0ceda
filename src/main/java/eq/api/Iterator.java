/*
 * Yields items one at a time; callers here stop at the first null result.
 */
package eq.api;

public interface Iterator
{
	Object next();
}
