/*
 * add returns the same formatter, so values chain in format order.
 */
package eq.api;

/**
 * Collects the values for a printf format; to_string gives the formatted text.
 */
public interface StringFormatter extends Stringable
{
	public StringFormatter add(Object o);
}
