/*
 * Source that returns a ClipboardData each time it is asked.
 */
package com.fenrorio.libgui;

public interface ClipboardDataProvider
{
	public com.fenrorio.libgui.ClipboardData get_clipboard_data();
}
