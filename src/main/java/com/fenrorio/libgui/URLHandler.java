/*
 * Opens a URL through the global engine. It returns false when no engine is set and otherwise
 * passes on the engine's result.
 */
package com.fenrorio.libgui;

public class URLHandler extends eq.api.Object
{
	public static final boolean com_fenrorio_libgui_URLHandler_open(eq.api.String url) {
		if(GUIStatic.engine == null) {
			return(false);
		}
		return(GUIStatic.engine.open_url(url));
	}

	public URLHandler() {
	}
}
