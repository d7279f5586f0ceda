/*
 * Holds one CustomShape path step: an operation code plus the coordinates, radius and angles it
 * may use, set through setters that return this. Which fields matter depends on the code.
 * CustomShape.line fills x1 and y1, curve fills x1 through y3, and arc fills x1, y1, radius,
 * angle1 and angle2, while compute_height_width in CustomShape reads all of these except the
 * angles.
 */
package com.fenrorio.libgui;

public class CustomShapeElement extends eq.api.Object
{
	/**
	 * Operation codes that CustomShape compares against get_operation. They are public and not
	 * final, so assigning them at runtime changes what every comparison matches.
	 */
	public static int OP_LINE = 1;
	public static int OP_CURVE = 2;
	public static int OP_ARC = 3;

	/**
	 * 0 matches none of the three codes, so it applies until create or set_operation sets one.
	 */
	private int operation = 0;
	private double x1 = 0;
	private double y1 = 0;
	private double x2 = 0;
	private double y2 = 0;
	private double x3 = 0;
	private double y3 = 0;
	private double radius = 0;
	private double angle1 = 0;
	private double angle2 = 0;

	public static final com.fenrorio.libgui.CustomShapeElement com_fenrorio_libgui_CustomShapeElement_create(int operation) {
		com.fenrorio.libgui.CustomShapeElement v = new com.fenrorio.libgui.CustomShapeElement();
		v.operation = operation;
		return(v);
	}

	public final com.fenrorio.libgui.CustomShapeElement set_operation(int v) {
		operation = v;
		return(this);
	}

	public final int get_operation() {
		return(operation);
	}

	public final com.fenrorio.libgui.CustomShapeElement set_x1(double v) {
		x1 = v;
		return(this);
	}

	public final double get_x1() {
		return(x1);
	}

	public final com.fenrorio.libgui.CustomShapeElement set_y1(double v) {
		y1 = v;
		return(this);
	}

	public final double get_y1() {
		return(y1);
	}

	public final com.fenrorio.libgui.CustomShapeElement set_x2(double v) {
		x2 = v;
		return(this);
	}

	public final double get_x2() {
		return(x2);
	}

	public final com.fenrorio.libgui.CustomShapeElement set_y2(double v) {
		y2 = v;
		return(this);
	}

	public final double get_y2() {
		return(y2);
	}

	public final com.fenrorio.libgui.CustomShapeElement set_x3(double v) {
		x3 = v;
		return(this);
	}

	public final double get_x3() {
		return(x3);
	}

	public final com.fenrorio.libgui.CustomShapeElement set_y3(double v) {
		y3 = v;
		return(this);
	}

	public final double get_y3() {
		return(y3);
	}

	public final com.fenrorio.libgui.CustomShapeElement set_radius(double v) {
		radius = v;
		return(this);
	}

	public final double get_radius() {
		return(radius);
	}

	public final com.fenrorio.libgui.CustomShapeElement set_angle1(double v) {
		angle1 = v;
		return(this);
	}

	public final double get_angle1() {
		return(angle1);
	}

	public final com.fenrorio.libgui.CustomShapeElement set_angle2(double v) {
		angle2 = v;
		return(this);
	}

	public final double get_angle2() {
		return(angle2);
	}

}
