/*
 * Turns text properties into an image. The text is laid out through the engine, and a layout that
 * already is an image is returned as is; otherwise it is drawn once into a new renderable image of
 * the layout's size.
 */
package com.fenrorio.libgui;

import eq.api.LinkedList;

public class TextImage extends eq.api.Object
{
	public static final Image com_fenrorio_libgui_TextImage_for_properties(TextProperties props, Frame frame, int dpi) {
		TextLayout layout;
		layout = TextLayoutStatic.com_fenrorio_libgui_TextLayoutStatic_for_properties(props, frame, dpi);
		if(layout == null) {
			return(null);
		}
		if(layout instanceof Image) {
			return((Image)layout);
		}
		if(GUIStatic.engine == null) {
			return(null);
		}
		RenderableImage v;
		// Treats the layout as a Size; its width and height are truncated to whole pixels.
		v = GUIStatic.engine.create_renderable_image((int)((Size)layout).get_width(), (int)((Size)layout).get_height());
		if(v == null) {
			return(null);
		}
		v.render(LinkedList.eq_api_LinkedList_create().add(new DrawObjectOperation().set_object((eq.api.Object)layout)));
		return(v);
	}
}
