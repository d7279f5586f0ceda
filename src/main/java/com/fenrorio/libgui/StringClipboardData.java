/*
 * Wraps one string as clipboard data: the mimetype is fixed, to_buffer encodes the string on each
 * call, and to_image always gives null.
 */
package com.fenrorio.libgui;

/**
 * Clipboard content of type text/plain.
 */
public class StringClipboardData extends eq.api.Object implements ClipboardData
{
	private eq.api.String string = null;

	public final StringClipboardData set_string(eq.api.String v) {
		string = v;
		return(this);
	}

	public eq.api.String get_mimetype() {
		return(eq.api.StringStatic.eq_api_StringStatic_for_strptr("text/plain"));
	}

	public eq.api.Buffer to_buffer() {
		// A null string gives a null buffer rather than an empty one.
		return((string == null) ? null : string.to_utf8_buffer(false));
	}

	public Image to_image() {
		return(null);
	}
}
