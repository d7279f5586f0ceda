/*
 * Serves a string's UTF-8 bytes through a BufferReader. set_string encodes the string once and
 * restarts reading from the start. get_size reports the encoded byte length and to_string returns
 * the original string. With a null string, reads return 0 and the size is 0.
 */
package com.fenrorio.libio;

import eq.api.Buffer;
import eq.api.Stringable;

/**
 * A Reader that supports reading from a given
 * String object.
 */
public class StringReader extends eq.api.Object
  implements SizedReader, Stringable, Reader
{
	private eq.api.String str = null;
	private Buffer buffer = null;
	private Reader rd = null;

	public static final StringReader com_fenrorio_libio_StringReader_for_string(eq.api.String str) {
		return new StringReader().set_string(str);
	}

	public static final StringReader com_fenrorio_libio_StringReader_create(eq.api.String str) {
		return new StringReader().set_string(str);
	}

	public final StringReader set_string(eq.api.String str) {
		this.str = str;
		buffer = null;
		rd = null;
		if(str != null) {
			// With false, the encoding has no terminator, so get_size counts only the string's
			// bytes.
			buffer = str.to_utf8_buffer(false);
			rd = BufferReader.com_fenrorio_libio_BufferReader_for_buffer(buffer);
		}
		return this;
	}

	public int read(Buffer buf) {
		return rd == null ? 0 : rd.read(buf);
	}

	public int get_size() {
		return buffer != null ? buffer.get_size() : 0;
	}

	public eq.api.String to_string() {
		return str;
	}
}
