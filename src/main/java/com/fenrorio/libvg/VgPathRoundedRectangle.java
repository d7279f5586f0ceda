/*
 * Stores a rectangle's corner, size and corner radius; the VgPath getters return the stored box
 * unchanged, so the radius never alters the bounds. get_radius is not part of VgPath, so code
 * holding only a VgPath must know this class to read it. The setters return this for chaining.
 */
package com.fenrorio.libvg;

public class VgPathRoundedRectangle extends eq.api.Object
implements VgPath
{
	private int x = 0;
	private int y = 0;
	private int w = 0;
	private int h = 0;
	private int radius = 0;

	public final static VgPathRoundedRectangle com_fenrorio_libvg_VgPathRoundedRectangle_create(int x, int y, int width, int height, int radius) {
		VgPathRoundedRectangle v = new VgPathRoundedRectangle();
		v.x = x;
		v.y = y;
		v.w = width;
		v.h = height;
		v.radius = radius;
		return v;
	}

	public final VgPathRoundedRectangle set_x(int v) {
		x = v;
		return this;
	}

	public final VgPathRoundedRectangle set_y(int v) {
		y = v;
		return this;
	}

	public final VgPathRoundedRectangle set_w(int v) {
		w = v;
		return this;
	}

	public final VgPathRoundedRectangle set_h(int v) {
		h = v;
		return this;
	}

	public final VgPathRoundedRectangle set_radius(int v) {
		radius = v;
		return this;
	}

	public int get_x() {
		return x;
	}

	public int get_y() {
		return y;
	}

	public int get_w() {
		return w;
	}

	public int get_h() {
		return h;
	}

	public final int get_radius() {
		return radius;
	}

}
