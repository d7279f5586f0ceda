/*
 * Array backed by a java.util.Vector. Slots may be null after allocate, and get_index reports
 * those, out-of-range indices and non-eq.api.Object entries all as null.
 */
package eq.api;

import java.util.Vector;

public class ArrayImpl extends Object implements Iterateable, Array, Collection
{
	public void clear() {
		vector.clear();
	}

	private Vector<java.lang.Object> vector;

	public ArrayImpl() {
		super();
		vector = new Vector<java.lang.Object>();
	}

	/**
	 * Grows or truncates to exactly size slots, padding with nulls; set_index can only write
	 * within this size.
	 */
	public boolean allocate(int size) {
		vector.setSize(size);
		return true;
	}

	public int count() {
		return vector.size();
	}

	public Object get(int index) {
		return get_index(index);
	}

	public boolean set(int index, Object o) {
		return set_index(index, o);
	}

	public Object get_index(int index) {
		if(index < 0 || index >= count()) return null;
		java.lang.Object o = vector.elementAt(index);
		if(o != null && o instanceof Object) return (Object)o;
		return null;
	}

	public boolean set_index(int index, Object v) {
		if(index < 0 || index >= count()) return false;
		vector.setElementAt(v, index);
		return true;
	}

	public Collection add(Object o) {
		vector.add(o);
		return this;
	}

	public Collection append(Object o) {
		return add(o);
	}

	public Collection prepend(Object o) {
		insert(o, 0);
		return this;
	}

	public Collection insert(Object o, int at) {
		// at may equal count, which appends; any other out-of-range position is ignored.
		if(at < 0 || at > count()) return this;
		vector.insertElementAt(o, at);
		return this;
	}

	public boolean remove(Object o) {
		return vector.remove(o);
	}

	public void remove_index(int index) {
		vector.removeElementAt(index);
	}

	/**
	 * Both ends are inclusive, and later elements shift down after each removal, so from 2 to 4
	 * gives n = 3 and removes index 2 three times.
	 */
	public void remove_range(int from, int to) {
		int n = to - from + 1;
		for(int x=0; x<n; x++) {
			vector.removeElementAt(from);
		}
	}

	public Iterator iterate_from_index(int n) { return ArrayIterator.eq_api_ArrayIterator_create(this, n); }
	public Iterator iterate() { return iterate_from_index(0); }
	public Iterator iterate_reverse(int n) { return ReverseArrayIterator.eq_api_ReverseArrayIterator_create(this, n); }
}
