/*
 * Adds a corner radius to RectangleShape; its factory fills the inherited package-private fields
 * itself, since RectangleShape has no setters.
 */
package com.fenrorio.libgui;

/**
 * A rectangle whose corners are rounded with the given radius.
 */
public class RoundedRectangleShape extends RectangleShape
{
	private double radius = 0;

	public static final RoundedRectangleShape com_fenrorio_libgui_RoundedRectangleShape_create(double x, double y, double width, double height, double radius) {
		RoundedRectangleShape v = new RoundedRectangleShape();
		v.x = x;
		v.y = y;
		v.width = width;
		v.height = height;
		v.radius = radius;
		return(v);
	}

	public final double get_radius() {
		return(radius);
	}
}
