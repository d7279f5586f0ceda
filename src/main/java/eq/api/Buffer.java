package eq.api;

/**
	The common interface that defines a memory buffer in Fenrorio. A buffer is
*	essentially just a reference to a Pointer and a size. It doesn't allow any
*	memory management operations like reallocation. For those use cases the
*	DynamicBuffer object should be used instead.
*/

public interface Buffer
{
	/**
		Returns the memory area of this buffer as a Pointer. The size can be
	*	queried with .get_size().
	*/

	public Pointer get_pointer();

	/**
		Returns the size of the buffer in bytes.
	*/

	public int get_size();
}
