/*
 * Carries a zoom input as a point (x, y) and an integer zoom delta dz, all zero until set. Setters
 * return the same object, so calls chain.
 */
package com.fenrorio.libgui;

public class ZoomEvent extends eq.api.Object
{
	private int x;
	private int y;
	private int dz;
	
	public ZoomEvent() {
		x = 0;
		y = 0;
		dz = 0;
	}

	public final ZoomEvent set_x(int v) {
		x = v;
		return this;
	}

	public final int get_x() {
		return(x);
	}

	public final ZoomEvent set_y(int v) {
		y = v;
		return this;
	}

	public final int get_y() {
		return(y);
	}

	public final ZoomEvent set_dz(int v) {
		dz = v;
		return this;
	}

	public final int get_dz() {
		return(dz);
	}
}
