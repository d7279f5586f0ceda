/*
 * Builds Size values through a private class whose fields only the factory sets, so callers get
 * just the two getters.
 */
package com.fenrorio.libgui;

public class SizeStatic
{
	private static class MySize extends eq.api.Object implements Size
	{
		private double width = 0;
		private double height = 0;
		public double get_width() { return(width); }
		public double get_height() { return(height); }
	}

	public static final Size com_fenrorio_libgui_SizeStatic_instance(double width, double height) {
		MySize v = new MySize();
		v.width = width;
		v.height = height;
		return(v);
	}
}
