/*
 * Walks an ArrayImpl forward from a start index. next returns the element and advances, yielding
 * null past the end, so callers that stop at null also stop at any null slot.
 */
package eq.api;

public class ArrayIterator extends Object implements Iterator
{
	public static final ArrayIterator eq_api_ArrayIterator_create(ArrayImpl col, int start) {
		ArrayIterator v = new ArrayIterator();
		v.array = col;
		v.current = start;
		return v;
	}

	public final int count() {
		return array.count();
	}

	public ArrayIterator() {
	}

	public Object next() {
		return array.get(current++);
	}

	private Array array = null;
	private int current = 0;

	public final ArrayIterator set_array(Array v) { array = v; return this; }
	public final Array get_array() { return array; }
	public final ArrayIterator set_current(int v) { current = v; return this; }
	public final int get_current() { return current; }
}
