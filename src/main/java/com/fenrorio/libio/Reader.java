package com.fenrorio.libio;

import eq.api.Buffer;

/**
 * An object that supports reading data from it.
 */
public interface Reader
{
	/**
	 * Read data from the Reader and load it into the
	 * given buffer.
	 * 
	 * @param buf The Buffer to load data into. This buffer
	 *            must be allocated beforehand. The function will
	 *            take it's size as the maximum amount of data
	 *            that it retrieves. Returns the number of bytes
	 *            that were read and loaded into the Buffer.
	 */
	int read(Buffer buf);
}
