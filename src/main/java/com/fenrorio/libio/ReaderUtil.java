package com.fenrorio.libio;

import eq.api.Buffer;

/**
 * A class for storing various Reader related utility functions.
 */
public class ReaderUtil extends eq.api.Object
{
	/**
	 * Read the Reader in it's entirety and returns the
	 * data as a String object. Note that this results in
	 * the entire data from the Reader being loaded into
	 * the memory, so you should only use this if you know
	 * that the data from the Reader is small enough and
	 * the system memory is sufficient.
	 */
	public static final eq.api.String com_fenrorio_libio_ReaderUtil_as_string(Reader rd) {
		if(rd == null) {
			return null;
		}
		// An existing InputStream is reused, so bytes it has already buffered are included. An
		// empty reader yields null, not an empty string.
		InputStream ist = rd instanceof InputStream ? (InputStream)rd : null;
		if(ist == null) {
			ist = InputStream.com_fenrorio_libio_InputStream_create(rd, 1024);
		}
		return ist.read_all_string();
	}

	/**
	 * Read the Reader in it's entirety and returns the
	 * data as a Buffer object. Note that this results in
	 * the entire data from the Reader being loaded into
	 * the memory, so you should only use this if you know
	 * that the data from the Reader is small enough and
	 * the system memory is sufficient.
	 */
	public static final Buffer com_fenrorio_libio_ReaderUtil_as_buffer(Reader rd) {
		if(rd == null) {
			return null;
		}
		// An existing InputStream is reused. An empty reader yields null rather than an empty
		// buffer.
		InputStream ist = rd instanceof InputStream ? (InputStream)rd : null;
		if(ist == null) {
			ist = InputStream.com_fenrorio_libio_InputStream_create(rd, 1024);
		}
		return ist.read_all_buffer();
	}
}
