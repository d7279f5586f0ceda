/*
 * Stores booleans as Primitive-boxed objects in an Array and unboxes them on read.
 */
package eq.api;

public class BooleanArray extends Object
{
	public static final BooleanArray eq_api_BooleanArray_create() { return new BooleanArray(); }
	private Array array;

	public BooleanArray() {
		this.clear();
	}

	public final void clear() {
		array = ArrayStatic.eq_api_ArrayStatic_create(0);
	}

	/**
	 * Returns def for an out-of-range index, a null slot, or an element that is not a Boolean.
	 */
	public final boolean get_index(int index, boolean def) {
		Object item = array.get_index(index);
		Boolean o = item instanceof Boolean ? (Boolean)item : null;
		if(o != null) return o.to_boolean();
		return def;
	}

	/**
	 * Does not grow the array: an index at or past count is ignored, so call set_size or add
	 * first.
	 */
	public final BooleanArray set_index(int index, boolean v) {
		array.set_index(index, Primitive.eq_api_Primitive_for_boolean(v));
		return this;
	}

	public final BooleanArray add(boolean v) {
		array.add(Primitive.eq_api_Primitive_for_boolean(v));
		return this;
	}

	public final int count() { return array.count(); }
	public final BooleanArray set_size(int v) { array.allocate(v); return this; }
}
