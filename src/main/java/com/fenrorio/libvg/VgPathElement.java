/*
 * Holds one step of a VgPathCustom: an operation code plus the coordinates that step uses, filled
 * by the chaining setters after the factory stores the code. VgPathCustom reads x1 and y1 for
 * OP_LINE, x1 through y3 for OP_CURVE, and x1 and y1 with radius for OP_ARC; the two double angles
 * are stored for arcs but are not read when computing bounds.
 */
package com.fenrorio.libvg;

public class VgPathElement extends eq.api.Object
{
	public static int OP_LINE = 1;
	public static int OP_CURVE = 2;
	public static int OP_ARC = 3;
	/**
	 * Starts at 0 until the factory stores a code; when computing bounds, VgPathCustom treats any
	 * code other than the three OP_ values as the point 0,0.
	 */
	private int operation = 0;
	private int x1 = 0;
	private int y1 = 0;
	private int x2 = 0;
	private int y2 = 0;
	private int x3 = 0;
	private int y3 = 0;
	private int radius = 0;
	private double angle1 = 0.0;
	private double angle2 = 0.0;

	public final static VgPathElement com_fenrorio_libvg_VgPathElement_create(int operation) {
		VgPathElement v = new VgPathElement();
		v.operation = operation;
		return v;
	}

	public final int get_operation() {
		return operation;
	}

	public final int get_x1() {
		return x1;
	}

	public final int get_y1() {
		return y1;
	}

	public final int get_x2() {
		return x2;
	}

	public final int get_y2() {
		return y2;
	}

	public final int get_x3() {
		return x3;
	}

	public final int get_y3() {
		return y3;
	}

	public final int get_radius() {
		return radius;
	}

	public final double get_angle1() {
		return angle1;
	}

	public final double get_angle2() {
		return angle2;
	}

	public final VgPathElement set_x1(int v) {
		x1 = v;
		return this;
	}

	public final VgPathElement set_y1(int v) {
		y1 = v;
		return this;
	}

	public final VgPathElement set_x2(int v) {
		x2 = v;
		return this;
	}

	public final VgPathElement set_y2(int v) {
		y2 = v;
		return this;
	}

	public final VgPathElement set_x3(int v) {
		x3 = v;
		return this;
	}

	public final VgPathElement set_y3(int v) {
		y3 = v;
		return this;
	}

	public final VgPathElement set_radius(int v) {
		radius = v;
		return this;
	}

	public final VgPathElement set_angle1(double v) {
		angle1 = v;
		return this;
	}

	public final VgPathElement set_angle2(double v) {
		angle2 = v;
		return this;
	}

}
