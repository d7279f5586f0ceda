/*
 * Stores doubles as Primitive-boxed objects in an Array; reads fall back to a default given by the
 * caller.
 */
package eq.api;

public class DoubleArray extends Object
{
	public static final DoubleArray eq_api_DoubleArray_create() { return new DoubleArray(); }
	private Array array;

	public DoubleArray() {
		this.clear();
	}

	public final void clear() {
		array = ArrayStatic.eq_api_ArrayStatic_create(0);
	}

	public final double get_index(int index, double def) {
		Object item = array.get_index(index);
		Double o = item instanceof Double ? (Double)item : null;
		if(o != null) return o.to_double();
		return def;
	}

	/**
	 * Writes only within the current count; use add or set_size to make room, and unset slots read
	 * back as def.
	 */
	public final DoubleArray set_index(int index, double v) {
		array.set_index(index, Primitive.eq_api_Primitive_for_double(v));
		return this;
	}

	public final DoubleArray add(double v) {
		array.add(Primitive.eq_api_Primitive_for_double(v));
		return this;
	}

	public final int count() { return array.count(); }
	public final DoubleArray set_size(int v) { array.allocate(v); return this; }
}
