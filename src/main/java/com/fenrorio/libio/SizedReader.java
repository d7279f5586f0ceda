package com.fenrorio.libio;

/**
 * A Reader that is capable of responding to the
 * amount of content there actually is to be read.
 */
public interface SizedReader
{
	/**
	 * Returns the size of the content that the Reader
	 * contains, i.e. the amount of data that will be
	 * returned from the Reader if it is to be read
	 * in it's entirety.
	 * 
	 * @return The size of the content in the Reader.
	 */
	int get_size();
}
