/*
 * Describes a font as name, style flags, size, scale factor and optional colors. The size is kept
 * twice: configured_size is what the caller set, and size is derived from it by update_size. Every
 * change to either input calls update_size again to refresh the derived value. modify parses a
 * space-separated description string into these fields, and the static factory applies it to a
 * default Font.
 */
package com.fenrorio.libgui;

import eq.api.DoubleStatic;
import eq.api.Iterator;
import eq.api.Primitive;
import eq.api.StringBufferStatic;
import eq.api.StringStatic;
import eq.api.Stringable;

public class Font extends eq.api.Object implements Stringable
{
	private eq.api.String name = null;
	private boolean bold = false;
	private boolean italic = false;
	private boolean underline = false;
	private eq.api.String configured_size = null;
	private double scale_factor = 0.0;
	private eq.api.String size = null;
	private Color color = null;
	private Color outline_color = null;
	private Color shadow_color = null;

	public static Font com_fenrorio_libgui_Font_instance(eq.api.String desc) { return(new Font()).modify(desc); }

	/**
	 * The defaults are Sans at 2500um with scale 1.0. update_size is called so that size starts
	 * equal to configured_size.
	 */
	public Font()
	{
		name = StringStatic.eq_api_StringStatic_for_strptr("Sans");
		configured_size = StringStatic.eq_api_StringStatic_for_strptr("2500um");
		bold = false;
		italic = false;
		underline = false;
		scale_factor = 1.0;
		update_size();
	}

	public final Font set_size(eq.api.String sz)
	{
		configured_size = sz;
		update_size();
		return(this);
	}

	public final eq.api.String get_configured_size()
	{
		return(configured_size);
	}

	public final Font set_scale_factor(double factor)
	{
		scale_factor = factor;
		update_size();
		return(this);
	}

	public final double get_scale_factor()
	{
		return(scale_factor);
	}

	public final eq.api.String get_size()
	{
		return(size);
	}

	/**
	 * With a factor of exactly 1.0, or a null configured size, the value is copied directly.
	 * Otherwise an mm value is first rewritten as um by dropping "mm" and appending "000", so
	 * "3mm" becomes "3000um". px and um values are then multiplied by the factor, rounded with
	 * rint and reformatted with their unit. Values with any other unit are kept unchanged.
	 */
	private final void update_size()
	{
		if(scale_factor == 1.0) {
			size = configured_size;
		}
		else if(configured_size == null) {
			size = null;
		}
		else {
			eq.api.String sz = configured_size;
			if(sz.has_suffix(StringStatic.eq_api_StringStatic_for_strptr("mm"))) {
				sz = sz.substring(0, sz.get_length()-2).append(StringStatic.eq_api_StringStatic_for_strptr("000")).append(StringStatic.eq_api_StringStatic_for_strptr("um"));
			}
			eq.api.String nsz = sz;
			if(sz.has_suffix(StringStatic.eq_api_StringStatic_for_strptr("px"))) {
				int px = sz.substring(0, sz.get_length()).to_integer();
				px = (int)eq.api.Math.eq_api_Math_rint(px*scale_factor);
				nsz = StringStatic.eq_api_StringStatic_for_strptr("%dpx").printf().add(Primitive.eq_api_Primitive_for_integer(px)).to_string();
			}
			else if(sz.has_suffix(StringStatic.eq_api_StringStatic_for_strptr("um"))) {
				int px = sz.substring(0, sz.get_length()).to_integer();
				px = (int)eq.api.Math.eq_api_Math_rint(px*scale_factor);
				nsz = StringStatic.eq_api_StringStatic_for_strptr("%dum").printf().add(Primitive.eq_api_Primitive_for_integer(px)).to_string();
			}
			size = nsz;
		}
	}

	/**
	 * Copies the name, both sizes, the style flags and the scale. The three colors stay null in
	 * the copy, as after the constructor.
	 */
	public final Font dup()
	{
		Font r = new Font();
		r.name = name;
		r.size = size;
		r.configured_size = configured_size;
		r.bold = bold;
		r.italic = italic;
		r.underline = underline;
		r.scale_factor = scale_factor;
		return(r);
	}

	/**
	 * Tokens are read in order and only change what they name; a null description leaves the font
	 * as it is. Style words only ever set flags to true. Words not recognised are joined with
	 * spaces into a pending name. That name is committed when a style word, a size or the end of
	 * the string follows, so "DejaVu Sans bold 12px" gives the name "DejaVu Sans", bold, and size
	 * "12px".
	 */
	public final Font modify(eq.api.String desc)
	{
		if(desc == null) {
			return(this);
		}
		Iterator dit = desc.split(' ', -1);
		eq.api.String nc = StringStatic.eq_api_StringStatic_for_strptr("");
		while(dit != null) {
			eq.api.String comp;
			eq.api.Object o = dit.next();
			if(o == null) {
				break;
			}
			comp = o instanceof eq.api.String ? (eq.api.String)o : null;
			if(comp == null) {
				break;
			}
			// A token starting with a digit is taken as a size; the unit suffix is kept as
			// written.
			int c0 = comp.get_char(0);
			if(StringStatic.eq_api_StringStatic_for_strptr("bold").equals((eq.api.Object)comp)) {
				if(nc.get_length() > 0) {
					name = nc;
					nc = StringStatic.eq_api_StringStatic_for_strptr("");
				}
				bold = true;
			}
			else if(StringStatic.eq_api_StringStatic_for_strptr("italic").equals((eq.api.Object)comp)) {
				if(nc.get_length() > 0) {
					name = nc;
					nc = StringStatic.eq_api_StringStatic_for_strptr("");
				}
				italic = true;
			}
			else if(StringStatic.eq_api_StringStatic_for_strptr("underline").equals((eq.api.Object)comp)) {
				if(nc.get_length() > 0) {
					name = nc;
					nc = StringStatic.eq_api_StringStatic_for_strptr("");
				}
				underline = true;
			}
			else if(comp.has_suffix(StringStatic.eq_api_StringStatic_for_strptr("%"))) {
				scale_factor = DoubleStatic.eq_api_DoubleStatic_as_double((eq.api.Object)comp.substring(0, comp.get_length()-1), 100.0)/100.0;
			}
			else if(c0 >= '0' && c0 <= '9') {
				if(nc.get_length() > 0) {
					name = nc;
					nc = StringStatic.eq_api_StringStatic_for_strptr("");
				}
				configured_size = comp;
			}
			else if(comp.has_prefix(StringStatic.eq_api_StringStatic_for_strptr("color="))) {
				color = Color.com_fenrorio_libgui_Color_instance(comp.substring(6, -1));
			}
			else if(comp.has_prefix(StringStatic.eq_api_StringStatic_for_strptr("outline-color="))) {
				outline_color = Color.com_fenrorio_libgui_Color_instance(comp.substring(14, -1));
			}
			else if(comp.has_prefix(StringStatic.eq_api_StringStatic_for_strptr("shadow-color="))) {
				shadow_color = Color.com_fenrorio_libgui_Color_instance(comp.substring(13, -1));
			}
			else {
				if(nc.get_length() > 0) {
					nc = nc.append(StringStatic.eq_api_StringStatic_for_strptr(" "));
				}
				nc = nc.append(comp);
			}
		}
		// After the loop the size is recomputed, because a size or scale token may have changed
		// its inputs.
		if(nc.get_length() > 0) {
			name = nc;
			nc = StringStatic.eq_api_StringStatic_for_strptr("");
		}
		update_size();
		return(this);
	}

	public final boolean is_bold()
	{
		return(bold);
	}

	public final boolean is_italic()
	{
		return(italic);
	}

	public final boolean is_underline()
	{
		return(underline);
	}

	/**
	 * Joins the set flags with single spaces in the order bold, italic, underline. With none set
	 * the result is empty.
	 */
	public final eq.api.String get_style()
	{
        eq.api.StringBuffer sb = StringBufferStatic.eq_api_StringBufferStatic_create(null);
        if(is_bold()) {
            sb.append(StringStatic.eq_api_StringStatic_for_strptr("bold"));
        }
        if(is_italic()) {
            if(sb.count() > 0) { sb.append_c(' '); }
            sb.append(StringStatic.eq_api_StringStatic_for_strptr("italic"));
        }
        if(is_underline()) {
            if(sb.count() > 0) { sb.append_c(' '); }
            sb.append(StringStatic.eq_api_StringStatic_for_strptr("underline"));
        }
        return(sb.to_string());
	}

	/**
	 * Gives the name, style, derived size and scale as a percent, so a scale of 1.5 prints "150%".
	 * The int cast truncates any fraction.
	 */
	public eq.api.String to_string()
	{
		return(StringStatic.eq_api_StringStatic_for_strptr("%s %s %s %d%%").printf().add((eq.api.Object)get_name()).add((eq.api.Object)get_style()).add((eq.api.Object)get_size()).add(Primitive.eq_api_Primitive_for_integer((int)(get_scale_factor()*100.0))).to_string());
	}

	public final Font set_name(eq.api.String value) {
		this.name = value;
		return this;
	}

	public final eq.api.String get_name() {
		return this.name;
	}

	public final Font set_bold(boolean value) {
		this.bold = value;
		return this;
	}

	public final boolean get_bold() {
		return this.bold;
	}

	public final Font set_italic(boolean value) {
		this.italic = value;
		return this;
	}

	public final boolean get_italic() {
		return this.italic;
	}

	public final Font set_underline(boolean value) {
		this.underline = value;
		return this;
	}

	public final boolean get_underline() {
		return this.underline;
	}

	public final Font set_color(Color value) {
		this.color = value;
		return this;
	}

	public final Color get_color() {
		return this.color;
	}

	public final Font set_outline_color(Color value) {
		this.outline_color = value;
		return this;
	}

	public final Color get_outline_color() {
		return this.outline_color;
	}

	public final Font set_shadow_color(Color value) {
		this.shadow_color = value;
		return this;
	}

	public final Color get_shadow_color() {
		return this.shadow_color;
	}
}
