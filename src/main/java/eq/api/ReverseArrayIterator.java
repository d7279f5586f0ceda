/*
 * Hands out elements from a counter that counts down to -1, after which next returns null.
 */
package eq.api;

/**
 * Walks an ArrayImpl from the given index down to 0; a negative index starts at the last element.
 */
public class ReverseArrayIterator extends Object implements Iterator
{
	private ArrayImpl array = null;
	private int current = 0;

	public static final ReverseArrayIterator eq_api_ReverseArrayIterator_create(ArrayImpl array, int start) {
		ReverseArrayIterator v = new ReverseArrayIterator();
		v.array = array;
		// With start -1 and 3 elements the walk begins at index 2; a null array keeps start as
		// given.
		v.current = (start < 0 && array != null) ? array.count() - 1 : start;
		return v;
	}

	public Object next() {
		if(array == null || current < 0) {
			return null;
		}
		return array.get(current--);
	}
}
