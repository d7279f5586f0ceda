/*
 * Describes a circle by centre and radius and derives its bounding box on every call, so the
 * setters take effect at once: with xc 10, yc 5 and radius 4, get_x gives 6, get_y gives 1, and
 * width and height are both 8.
 */
package com.fenrorio.libvg;

public class VgPathCircle extends eq.api.Object
implements VgPath
{
	private int xc = 0;
	private int yc = 0;
	private int radius = 0;

	public final static VgPathCircle com_fenrorio_libvg_VgPathCircle_create(int xc, int yc, int radius) {
		VgPathCircle v = new VgPathCircle();
		v.xc = xc;
		v.yc = yc;
		v.radius = radius;
		return v;
	}

	public int get_x() {
		return (xc - radius);
	}

	public int get_y() {
		return (yc - radius);
	}

	public int get_w() {
		return (radius + radius);
	}

	public int get_h() {
		return (radius + radius);
	}

	public final VgPathCircle set_xc(int v) {
		xc = v;
		return this;
	}

	public final int get_xc() {
		return xc;
	}

	public final VgPathCircle set_yc(int v) {
		yc = v;
		return this;
	}

	public final int get_yc() {
		return yc;
	}

	public final VgPathCircle set_radius(int v) {
		radius = v;
		return this;
	}

	public final int get_radius() {
		return radius;
	}

}
