/*
 * Holds only a pixel width and height, both 256 until changed through the chaining setters, and
 * reports them as doubles through Size.
 */
package com.fenrorio.libvg;

import com.fenrorio.libgui.Image;
import com.fenrorio.libgui.Size;

public class CodeImage extends eq.api.Object
implements Size, Image
{
	/**
	 * Kept as int, so set_width and set_height take whole pixels; get_width and get_height widen
	 * the value to double.
	 */
	private int width = 256;
	private int height = 256;

	public final CodeImage set_width(int v) {
		width = v;
		return this;
	}

	public final CodeImage set_height(int v) {
		height = v;
		return this;
	}

	public double get_width() {
		return width;
	}

	public double get_height() {
		return height;
	}

	public void release() {
	}

	public eq.api.Buffer encode(eq.api.String type) {
		return null;
	}

	public Image resize(int w, int h) {
		return null;
	}

	public Image crop(int x, int y, int w, int h) {
		return null;
	}

	public CodeImage dup() {
		return null;
	}

	public void render(com.fenrorio.libvg.VgContext ctx, int x,int y, com.fenrorio.libvg.VgTransform transform) {
	}

}
