/*
 * Factories for ClipboardData values; only the string form builds an object.
 */
package com.fenrorio.libgui;

public class ClipboardDataStatic
{
	public static final com.fenrorio.libgui.ClipboardData com_fenrorio_libgui_ClipboardDataStatic_for_string(eq.api.String str) {
		return(new com.fenrorio.libgui.StringClipboardData().set_string(str));
	}

	/**
	 * Returns null for any image, and for_buffer likewise returns null for any buffer.
	 */
	public static final com.fenrorio.libgui.ClipboardData com_fenrorio_libgui_ClipboardDataStatic_for_image(com.fenrorio.libgui.Image img) {
		return(null);
	}

	public static final com.fenrorio.libgui.ClipboardData com_fenrorio_libgui_ClipboardDataStatic_for_buffer(eq.api.Buffer buf) {
		return(null);
	}

}
