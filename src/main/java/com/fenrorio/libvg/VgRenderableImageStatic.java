/*
 * Asks GUIStatic.engine for a renderable image of the given size and returns it only if it also
 * implements VgRenderableImage; it returns null when there is no engine or the image is of another
 * type.
 */
package com.fenrorio.libvg;

import com.fenrorio.libgui.GUIStatic;
import com.fenrorio.libgui.RenderableImage;

public class VgRenderableImageStatic {

	public static final VgRenderableImage com_fenrorio_libvg_VgRenderableImageStatic_create(int width, int height) {
		VgRenderableImage v = null;
		if(GUIStatic.engine != null) {
			RenderableImage img = GUIStatic.engine.create_renderable_image(width, height);
			if(img instanceof VgRenderableImage) { v = (VgRenderableImage)img; }
		}
		return v;
	}

}
