/*
 * Builds Position values through a private class whose fields only the factory sets, so callers
 * see nothing but the two getters.
 */
package com.fenrorio.libgui;

public class PositionStatic
{
	private static class MyPosition extends eq.api.Object implements Position
	{
		private double x = 0;
		private double y = 0;
		public double get_x() { return(x); }
		public double get_y() { return(y); }
	}

	public static final Position com_fenrorio_libgui_PositionStatic_instance(double x, double y) {
		MyPosition v = new MyPosition();
		v.x = x;
		v.y = y;
		return(v);
	}
}
