package com.fenrorio.libio;

/**
 * Lets an OS file descriptor number be passed around as an object.
 */
public interface FileDescriptor {

	/**
	 * Returns the integer identifier of the file through which
	 * we can use the OS to access the file.
	 */
	public int get_fd();
}
