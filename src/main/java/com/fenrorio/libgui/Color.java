/*
 * Holds an RGBA colour with double channels, filled either from a string by parse or from numbers
 * directly. parse accepts a null string (opaque black), #rrggbb or #rrggbbaa hex, and a small set
 * of names. instance wraps parse and maps "none" and parse failures to null. dup derives a
 * lighter, darker or scaled copy, and to_rgb_string and to_rgba_string format the channels back
 * into hex by scaling with 255.
 */
package com.fenrorio.libgui;

public class Color extends eq.api.Object implements eq.api.Stringable
{
	/**
	 * parse yields channels in 0..1 because each hex pair is divided by 255, while the setters
	 * store any value unchanged.
	 */
	private double r = 0;
	private double g = 0;
	private double b = 0;
	private double a = 0;

	public static final com.fenrorio.libgui.Color com_fenrorio_libgui_Color_instance(eq.api.String str) {
		com.fenrorio.libgui.Color v = null;
		// "none" gives null without parsing. A null str does not match here, so it reaches parse
		// and yields opaque black.
		if(eq.api.StringStatic.eq_api_StringStatic_for_strptr("none").equals(((eq.api.Object)str))) {
			v = null;
		}
		else {
			v = new com.fenrorio.libgui.Color();
			// Any string that fails to parse returns null rather than a partly set colour.
			if(v.parse(str) == false) {
				return(null);
			}
		}
		return(v);
	}

	public static final com.fenrorio.libgui.Color com_fenrorio_libgui_Color_instance_double(double r, double g, double b, double a) {
		return(new com.fenrorio.libgui.Color().set_r(r).set_g(g).set_b(b).set_a(a));
	}

	public final boolean parse(eq.api.String str) {
		if(str == null) {
			r = 0;
			g = 0;
			b = 0;
			a = 1;
			return(true);
		}
		// Alpha is set to opaque for every later branch, the failing ones included.
		a = 1;
		int slen = 0;
		if(str.get_char(0) == '#') {
			slen = str.get_length();
			// Only lengths 7 and 9 are accepted. Any other length sets r, g and b to 0, keeps a at
			// 1 and returns false.
			if((slen != 7)&&(slen != 9)) {
				r = 0;
				g = 0;
				b = 0;
				return(false);
			}
			// The hex digit pairs at offsets 1, 3 and 5 are each divided by 255. For example,
			// "#ff8000" gives r = 1, g = 128/255 ≈ 0.502 and b = 0.
			r = str.substring(1, 2).to_integer_base(16) / 255.0;
			g = str.substring(3, 2).to_integer_base(16) / 255.0;
			b = str.substring(5, 2).to_integer_base(16) / 255.0;
			a = 1;
			if(slen == 9) {
				// The optional fourth pair sets alpha the same way, so "#ff800080" gives a ≈
				// 0.502.
				a = str.substring(7, 2).to_integer_base(16) / 255.0;
			}
			return(true);
		}
		if(eq.api.StringStatic.eq_api_StringStatic_for_strptr("black").equals(((eq.api.Object)str))) {
			r = 0;
			g = 0;
			b = 0;
		}
		else {
			if(eq.api.StringStatic.eq_api_StringStatic_for_strptr("white").equals(((eq.api.Object)str))) {
				r = 1;
				g = 1;
				b = 1;
			}
			else {
				if(eq.api.StringStatic.eq_api_StringStatic_for_strptr("red").equals(((eq.api.Object)str))) {
					r = 1;
					g = 0;
					b = 0;
				}
				else {
					if(eq.api.StringStatic.eq_api_StringStatic_for_strptr("green").equals(((eq.api.Object)str))) {
						r = 0;
						g = 1;
						b = 0;
					}
					else {
						if(eq.api.StringStatic.eq_api_StringStatic_for_strptr("blue").equals(((eq.api.Object)str))) {
							r = 0;
							g = 0;
							b = 1;
						}
						else {
							// The light names are muted tints: the named channel is 0.6 and the
							// other two are 0.4.
							if(eq.api.StringStatic.eq_api_StringStatic_for_strptr("lightred").equals(((eq.api.Object)str))) {
								r = 0.6;
								g = 0.4;
								b = 0.4;
							}
							else {
								if(eq.api.StringStatic.eq_api_StringStatic_for_strptr("lightgreen").equals(((eq.api.Object)str))) {
									r = 0.4;
									g = 0.6;
									b = 0.4;
								}
								else {
									if(eq.api.StringStatic.eq_api_StringStatic_for_strptr("lightblue").equals(((eq.api.Object)str))) {
										r = 0.4;
										g = 0.4;
										b = 0.6;
									}
									else {
										// An unknown name fails, leaving r, g and b as they were
										// and a at 1.
										return(false);
									}
								}
							}
						}
					}
				}
			}
		}
		a = 1;
		return(true);
	}

	/**
	 * Builds a new colour from a factor f. "light" gives f = 1.2 and "dark" gives f = 0.8. A
	 * string ending in % gives f as its integer value over 100. Anything else, null included,
	 * keeps f = 1.
	 */
	public final com.fenrorio.libgui.Color dup(eq.api.String arg) {
		double f = 1;
		if(arg != null) {
			if(eq.api.StringStatic.eq_api_StringStatic_for_strptr("light").equals(((eq.api.Object)arg))) {
				f = 1.2;
			}
			else {
				if(eq.api.StringStatic.eq_api_StringStatic_for_strptr("dark").equals(((eq.api.Object)arg))) {
					f = 0.8;
				}
				else {
					if(arg.has_suffix(eq.api.StringStatic.eq_api_StringStatic_for_strptr("%"))) {
						f = arg.to_integer() / 100.0;
					}
				}
			}
		}
		com.fenrorio.libgui.Color v = new com.fenrorio.libgui.Color();
		// Above 1, each channel moves toward 1 by f - 1 of its remaining gap; with f = 1.2, r =
		// 0.5 becomes 0.5 + 0.5 × 0.2 = 0.6.
		if(f > 1) {
			{
				v.set_r(r + ((1 - r) * (f - 1)));
				v.set_g(g + ((1 - g) * (f - 1)));
				v.set_b(b + ((1 - b) * (f - 1)));
			}
		}
		else {
			// Below 1, the channels are scaled directly, so with f = 0.8, r = 0.5 becomes 0.4. An
			// f of exactly 1 copies them unchanged.
			if(f < 1) {
				{
					v.set_r(r * f);
					v.set_g(g * f);
					v.set_b(b * f);
				}
			}
			else {
				{
					v.set_r(r);
					v.set_g(g);
					v.set_b(b);
				}
			}
		}
		// Alpha is copied unchanged whatever f is.
		v.set_a(a);
		return(v);
	}

	public eq.api.String to_string() {
		return(to_rgba_string());
	}

	/**
	 * Each channel is scaled by 255 and truncated by the int cast before it is printed as two hex
	 * digits, so r = 0.5 gives 127, printed as 7f.
	 */
	public final eq.api.String to_rgb_string() {
		return(eq.api.StringStatic.eq_api_StringStatic_for_strptr("#%02x%02x%02x").printf().add(eq.api.Primitive.eq_api_Primitive_for_integer((int)(r * 255.0))).add(eq.api.Primitive.eq_api_Primitive_for_integer((int)(g * 255.0))).add(eq.api.Primitive.eq_api_Primitive_for_integer((int)(b * 255.0))).to_string());
	}

	/**
	 * Works like to_rgb_string with alpha appended as a fourth pair. to_string uses this form, so
	 * opaque white prints #ffffffff.
	 */
	public final eq.api.String to_rgba_string() {
		return(eq.api.StringStatic.eq_api_StringStatic_for_strptr("#%02x%02x%02x%02x").printf().add(eq.api.Primitive.eq_api_Primitive_for_integer((int)(r * 255.0))).add(eq.api.Primitive.eq_api_Primitive_for_integer((int)(g * 255.0))).add(eq.api.Primitive.eq_api_Primitive_for_integer((int)(b * 255.0))).add(eq.api.Primitive.eq_api_Primitive_for_integer((int)(a * 255.0))).to_string());
	}

	public final com.fenrorio.libgui.Color set_r(double v) {
		r = v;
		return(this);
	}

	public final double get_r() {
		return(r);
	}

	public final com.fenrorio.libgui.Color set_g(double v) {
		g = v;
		return(this);
	}

	public final double get_g() {
		return(g);
	}

	public final com.fenrorio.libgui.Color set_b(double v) {
		b = v;
		return(this);
	}

	public final double get_b() {
		return(b);
	}

	public final com.fenrorio.libgui.Color set_a(double v) {
		a = v;
		return(this);
	}

	public final double get_a() {
		return(a);
	}

}
