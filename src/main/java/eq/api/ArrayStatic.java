/*
 * Factories for ArrayImpl: empty or pre-sized arrays, and copies filled from an iterator or a
 * collection.
 */
package eq.api;

public class ArrayStatic
{
	public static final Array eq_api_ArrayStatic_for_iterator(Iterator it) {
		Array v = eq_api_ArrayStatic_create(0);
		Iterator fv = IteratorStatic.eq_api_IteratorStatic_for_object((Object)it);
		if(fv != null) {
			for(Object o = fv.next(); o != null; o = fv.next()) {
				if(o instanceof Object) {
					v.add(o);
				}
			}
		}
		return v;
	}

	/**
	 * A positive count pads with null slots, so create(3) has count 3 and get_index(0) returns
	 * null.
	 */
	public static final Array eq_api_ArrayStatic_create(int count) {
		ArrayImpl v = new ArrayImpl();
		if(count > 0) {
			if(!(v.allocate(count))) {
				v = null;
			}
		}
		return v;
	}

	public static final Array eq_api_ArrayStatic_dup(Collection c) {
		ArrayImpl v = new ArrayImpl();
		if(c != null) {
			// The collection must also implement Iterateable; copying stops at the first null
			// element.
			Iterator it = ((Iterateable)c).iterate();
			while(it != null) {
				Object o = it.next();
				if(o == null) break;
				v.add(o);
			}
		}
		return v;
	}
}
