/*
 * Creates images through the GUI engine held in GUIStatic.
 */
package com.fenrorio.libgui;

public class ImageStatic
{
	/**
	 * Loads the named image resource through the GUI engine, scaled to w x h when either is
	 * positive; null without an engine or such a resource.
	 */
	public static final Image com_fenrorio_libgui_ImageStatic_for_resource(eq.api.String id, int w, int h) {
		// No engine has been set, so no image can be made.
		if(GUIStatic.engine == null) {
			return(null);
		}
		return(GUIStatic.engine.create_image_for_resource(id, w, h));
	}
}
