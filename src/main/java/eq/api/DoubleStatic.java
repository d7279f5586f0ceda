/*
 * Unboxes any Double-implementing object, returning def for null or other types.
 */
package eq.api;

public class DoubleStatic
{
	public static final double eq_api_DoubleStatic_as_double(Object i, double def) {
		if(i != null && i instanceof Double) return ((Double)i).to_double();
		return def;
	}
}
