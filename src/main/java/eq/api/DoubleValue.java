package eq.api;

/**
	A simple Double implementation that can be used for any floating point
*	number.
*/

public class DoubleValue extends Object implements Double
{
	/**
	 * Mutable holder that defaults to 0.
	 */
	private double value = 0;
	public double to_double() { return value; }
	public final DoubleValue set_value(double v) { value = v; return this; }
	public final double get_value() { return value; }
}
