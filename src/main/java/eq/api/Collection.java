package eq.api;

/**
	The common interface that defines an Fenrorio collection. A collection is one of
*	the most fundamental data types in the Fenrorio standard library.
*/

public interface Collection
{
	/**
		Returns the total number of objects in this collection.
	*/

	public int count();

	/**
		Removes all objects from this collection.
	*/

	public void clear();

	/**
		Returns a new Iterator iterator for the collection.
	*/

	public Iterator iterate_from_index(int index);

	/**
		Returns an iterator iterator that returns objects from the end of the
	*	collection.
	*/

	public Iterator iterate_reverse(int index);

	/**
	 * In ArrayImpl, get and set are plain aliases of get_index and set_index.
	 */
	public Object get(int index);
	public boolean set(int index, Object o);
	public Object get_index(int index);
	public boolean set_index(int index, Object o);
	public Collection add(Object o);
	public Collection append(Object o);
	public Collection prepend(Object o);
	/**
	 * before is the index the new element will occupy.
	 */
	public Collection insert(Object o, int before);
	public boolean remove(Object o);
}
