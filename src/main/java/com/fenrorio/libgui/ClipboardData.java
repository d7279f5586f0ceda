/*
 * Clipboard payload exposing its MIME type plus buffer and image forms.
 */
package com.fenrorio.libgui;

public interface ClipboardData
{
	public eq.api.String get_mimetype();
	public eq.api.Buffer to_buffer();
	public com.fenrorio.libgui.Image to_image();
}
