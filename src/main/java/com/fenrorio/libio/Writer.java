package com.fenrorio.libio;

import eq.api.Buffer;

/**
 * Implemented by objects that support writing of data.
 */
public interface Writer
{
	/**
	 * Returns the bytes written. BufferWriter treats a negative amount as the whole buffer.
	 */
	int write(Buffer buf, int amount);
}
