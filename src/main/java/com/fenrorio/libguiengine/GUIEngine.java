/*
 * Installs a new GuiEngine as the global GUIStatic.engine; the static helpers that read it return
 * null or false until this runs.
 */
package com.fenrorio.libguiengine;

import com.fenrorio.libandroidgui.GuiEngine;
import com.fenrorio.libgui.GUIStatic;

public class GUIEngine extends eq.api.Object
{
	public static final void com_fenrorio_libguiengine_GUIEngine_initialize() {
		GUIStatic.engine = new GuiEngine();
	}
}
