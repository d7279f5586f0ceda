package com.fenrorio.libio;

/**
 * An object that supports absolute and relative
 * seeking operations
 */
public interface Seekable
{
	/**
	 * Set an absolute seek position for the object,
	 * independent of the current seek position.
	 * 
	 * @param n The seek position to set for the object,
	 *           in bytes. Note that the interpretation
	 *           of this value is actually up to the
	 *           Seekable object itself.
	 */
	public boolean seek_set(int n);

	/**
	 * Returns the current seek position for the
	 * object.
	 * 
	 * @return The current seek position for the
	 *         object.
	 */
	public int seek_current();
}
