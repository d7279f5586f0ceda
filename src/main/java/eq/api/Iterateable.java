/*
 * Marks objects that can hand out an Iterator over their contents.
 */
package eq.api;

public interface Iterateable
{
	Iterator iterate();
}
