/*
 * A plain rectangle that serves both as a Shape to draw and as a Rectangle area; it has no
 * setters, so only a factory fills it.
 */
package com.fenrorio.libgui;

public class RectangleShape extends eq.api.Object implements Shape, Rectangle
{
	/**
	 * These fields are package-private, so RoundedRectangleShape's factory can fill them directly.
	 */
	double x = 0;
	double y = 0;
	double width = 0;
	double height = 0;

	public static final RectangleShape com_fenrorio_libgui_RectangleShape_create(double x, double y, double width, double height) {
		RectangleShape v = new RectangleShape();
		v.x = x;
		v.y = y;
		v.width = width;
		v.height = height;
		return(v);
	}

	public double get_x() { return(x); }
	public double get_y() { return(y); }
	public double get_width() { return(width); }
	public double get_height() { return(height); }
}
