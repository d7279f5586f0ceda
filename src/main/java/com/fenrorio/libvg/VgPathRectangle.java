/*
 * Stores a rectangle's corner and size directly and returns them unchanged as its VgPath bounds;
 * the factory fills all four at once, and the setters change them one at a time, each returning
 * this for chaining.
 */
package com.fenrorio.libvg;

public class VgPathRectangle extends eq.api.Object
implements VgPath
{
	private int x = 0;
	private int y = 0;
	private int w = 0;
	private int h = 0;

	public final static VgPathRectangle com_fenrorio_libvg_VgPathRectangle_create(int x, int y, int w, int h) {
		VgPathRectangle v = new VgPathRectangle();
		v.x = x;
		v.y = y;
		v.w = w;
		v.h = h;
		return v;
	}

	public final VgPathRectangle set_x(int x) {
		this.x = x;
		return this;
	}

	public final VgPathRectangle set_y(int y) {
		this.y = y;
		return this;
	}

	public final VgPathRectangle set_w(int w) {
		this.w = w;
		return this;
	}

	public final VgPathRectangle set_h(int h) {
		this.h = h;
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

}
