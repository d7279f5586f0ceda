package eq.api;

/**
	Defines a memory buffer in Fenrorio that supports memory management operations.
*/

public interface DynamicBuffer extends Buffer
{
	/**
		Frees all memory allocated for this buffer and the buffer will become
	*	empty.
	*/

	public void free();

	/**
		Reserves memory for the buffer. Any existing data in the buffer
	*	will be preserved if possible.
	*/

	public boolean allocate(int size);

	/**
		Appends 'size' new bytes at the end of the buffer.
	*/

	public boolean append(int size);
}
