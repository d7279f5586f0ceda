package eq.api;

/**
	The common interface that a one-dimensional Array of objects must implement
*	in Fenrorio.
*/

public interface Array extends Collection
{
	/**
		Allocates (or reallocates) memory for the given total amount of
	*	elements in this array.
	*/

	public boolean allocate(int count);

	/**
		Removes the element on the given offset.
	*/

	public void remove_index(int index);

	/**
		Removes a range of elements from the 'from_index' to the
	*	'to_index' position (inclusive in both ends of the range).
	*/

	public void remove_range(int from_index, int to_index);
}
