/*
 * Describes a circle by centre and radius and derives the Shape bounding box from them. For centre
 * (5, 5) and radius 2, x and y are 3 and width and height are 4.
 */
package com.fenrorio.libgui;

public class CircleShape extends eq.api.Object implements com.fenrorio.libgui.Shape
{
	private double xc = 0;
	private double yc = 0;
	private double radius = 0;

	/**
	 * The setters return this so the factory can chain them. Each getter computes from the current
	 * fields, so a later set_radius changes the box at once.
	 */
	public static final com.fenrorio.libgui.CircleShape com_fenrorio_libgui_CircleShape_create(double xc, double yc, double radius) {
		return(new com.fenrorio.libgui.CircleShape().set_xc(xc).set_yc(yc).set_radius(radius));
	}

	public double get_x() {
		return(xc - radius);
	}

	public double get_y() {
		return(yc - radius);
	}

	public double get_width() {
		return((radius + radius));
	}

	public double get_height() {
		return((radius + radius));
	}

	public final com.fenrorio.libgui.CircleShape set_xc(double v) {
		xc = v;
		return(this);
	}

	public final double get_xc() {
		return(xc);
	}

	public final com.fenrorio.libgui.CircleShape set_yc(double v) {
		yc = v;
		return(this);
	}

	public final double get_yc() {
		return(yc);
	}

	public final com.fenrorio.libgui.CircleShape set_radius(double v) {
		radius = v;
		return(this);
	}

	public final double get_radius() {
		return(radius);
	}

}
