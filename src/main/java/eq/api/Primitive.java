/*
 * Stores every kind of value as one double plus a type tag, so the conversions all work on the
 * double and only to_string reads the tag.
 */
package eq.api;

/**
 * A boxed integer, double or boolean. Each reads back through every one of the Integer, Double,
 * Boolean and Stringable views: a double is truncated as an integer, and a number is true when it
 * is not zero.
 */
public class Primitive extends Object implements Integer, Double, Boolean, Stringable
{
	private double value = 0.0;
	/**
	 * 0 for integer, 1 for double, 2 for boolean; any other tag prints as an integer.
	 */
	private int type = 0;

	private static final Primitive create(double value, int type) {
		Primitive v = new Primitive();
		v.value = value;
		v.type = type;
		return v;
	}

	public static final Primitive eq_api_Primitive_for_integer(int value) {
		return create(value, 0);
	}

	public static final Primitive eq_api_Primitive_for_double(double value) {
		return create(value, 1);
	}

	public static final Primitive eq_api_Primitive_for_boolean(boolean value) {
		return create(value ? 1.0 : 0.0, 2);
	}

	public int to_integer() {
		// The cast truncates toward zero: 2.7 gives 2 and -2.7 gives -2.
		return (int)value;
	}

	public double to_double() {
		return value;
	}

	public boolean to_boolean() {
		return value != 0.0;
	}

	public String to_string() {
		if(type == 1) {
			return StringStatic.eq_api_StringStatic_for_double(value);
		}
		if(type == 2) {
			return StringStatic.eq_api_StringStatic_for_boolean(to_boolean());
		}
		return StringStatic.eq_api_StringStatic_for_integer(to_integer());
	}
}
