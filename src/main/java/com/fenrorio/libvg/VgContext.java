/*
 * Declares the drawing primitives that VgRenderer calls once per operation; each takes an already
 * offset integer position, and most also take a VgPath and a VgTransform, either of which
 * VgRenderer may pass as null.
 */
package com.fenrorio.libvg;

import com.fenrorio.libgui.Color;
import com.fenrorio.libgui.Image;
import com.fenrorio.libgui.TextLayout;

public interface VgContext
{
	public boolean fill_color(int x, int y, VgPath path, VgTransform transform, Color color);
	public boolean fill_horizontal_gradient(int x, int y, VgPath path, VgTransform transform, Color startcolor, Color endcolor);
	public boolean fill_vertical_gradient(int x, int y, VgPath path, VgTransform transform, Color startcolor, Color endcolor);
	public boolean fill_radial_gradient(int x, int y, VgPath path, VgTransform transform, int clip_radius, Color startcolor, Color endcolor);
	/**
	 * VgRenderer passes type 0 for DIAGONAL_TLBR, 1 for DIAGONAL_TRBL, 2 for DIAGONAL_BRTL and 3
	 * for DIAGONAL_BLTR.
	 */
	public boolean fill_diagonal_gradient(int x, int y, VgPath path, VgTransform transform, Color startcolor, Color endcolor, int type);
	public boolean clear(int x, int y, VgPath path, VgTransform transform);
	public boolean clip(int x, int y, VgPath path, VgTransform transform);
	public boolean clip_clear();
	/**
	 * From VgRenderer, line_style is always 0 and line_width is the operation width cast to int.
	 */
	public boolean stroke(int x, int y, VgPath path, VgTransform transform, Color color, int line_width, int line_style);
	public boolean draw_graphic(int x, int y, VgTransform transform, Image graphic);
	public boolean draw_text(int x, int y, VgTransform transform, TextLayout text);
}
