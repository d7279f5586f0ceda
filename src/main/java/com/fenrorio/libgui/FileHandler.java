/*
 * Asks the shared GUI engine to open a file, and returns false when no engine is set.
 */
package com.fenrorio.libgui;

public class FileHandler extends eq.api.Object
{
	public static final boolean com_fenrorio_libgui_FileHandler_open(com.fenrorio.libos.File file) {
		if(com.fenrorio.libgui.GUIStatic.engine == null) {
			return(false);
		}
		return(com.fenrorio.libgui.GUIStatic.engine.open_file(file));
	}

}
