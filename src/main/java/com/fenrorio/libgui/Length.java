/*
 * Turns a length text into whole pixels, given the screen's dots per inch.
 */
package com.fenrorio.libgui;

/**
 * Lengths written with a unit: "2mm", "2500um", "13px" or a plain number of pixels.
 */
public class Length extends eq.api.Object
{
	/**
	 * Millimetres and micrometres become pixels at dpi dots per inch, rounded: "2mm" at 160 dpi
	 * is 13 pixels. A null or unreadable spec gives 0.
	 */
	public static final int com_fenrorio_libgui_Length_to_pixels(eq.api.String spec, int dpi) {
		if(spec == null || spec.to_strptr() == null) {
			return(0);
		}
		// Whitespace around the text is ignored.
		java.lang.String s = spec.to_strptr().trim();
		double mm = -1;
		try {
			if(s.endsWith("mm")) {
				mm = java.lang.Double.parseDouble(s.substring(0, s.length() - 2));
			}
			else if(s.endsWith("um")) {
				// For example, "2500um" becomes 2.5 mm.
				mm = java.lang.Double.parseDouble(s.substring(0, s.length() - 2)) / 1000.0;
			}
			else if(s.endsWith("px")) {
				return((int)java.lang.Math.rint(java.lang.Double.parseDouble(s.substring(0, s.length() - 2))));
			}
			else {
				// A bare number is already pixels; rint rounds halves to even, so "12.5" gives 12
				// and "13.5" gives 14.
				return((int)java.lang.Math.rint(java.lang.Double.parseDouble(s)));
			}
		}
		catch(NumberFormatException e) {
			return(0);
		}
		// For example, 2.5 mm at 320 dpi is 800 / 25.4 = 31.496, which rounds to 31.
		return((int)java.lang.Math.rint(mm * dpi / 25.4));
	}
}
