/*
 * Gets the default clipboard from the shared GUI engine, or null when no engine is set.
 */
package com.fenrorio.libgui;

public class ClipboardStatic
{
	public static final com.fenrorio.libgui.Clipboard com_fenrorio_libgui_ClipboardStatic__default() {
		if(com.fenrorio.libgui.GUIStatic.engine == null) {
			return(null);
		}
		return(com.fenrorio.libgui.GUIStatic.engine.get_default_clipboard());
	}

}
