/*
 * Holds the text, font, wrap width, alignment and colors used to lay out text. Setters chain, and
 * dup copies every field into a new object that shares the same text, font and color references.
 * The text color falls back in order from the explicit color to the font's color to the default
 * color; the outline color falls back only to the font.
 */
package com.fenrorio.libgui;

public class TextProperties extends eq.api.Object
{
	/**
	 * Alignment codes held in alignment; LEFT is the constructor default.
	 */
	public static int LEFT = 0;
	public static int CENTER = 1;
	public static int RIGHT = 2;
	public static int JUSTIFY = 3;

	public static final TextProperties com_fenrorio_libgui_TextProperties_for_string(eq.api.String tt) {
		return new TextProperties().set_text(tt);
	}

	private eq.api.String text;
	private Font font;
	private int wrap_width;
	private int alignment;
	private Color color;
	private Color outline_color;
	private Color default_color;
	
	public TextProperties() {
		text = null;
		font = null;
		wrap_width = 0;
		alignment = TextProperties.LEFT;
		color = null;
		outline_color = null;
		default_color = null;
	}

	public final TextProperties dup() {
		return new TextProperties().set_text(text).set_font(font).set_wrap_width(wrap_width).set_alignment(alignment).set_color(color).set_outline_color(outline_color).set_default_color(default_color);
	}

	public final TextProperties set_color(Color c) {
		color = c;
		return this;
	}

	public final TextProperties set_outline_color(Color c) {
		outline_color = c;
		return this;
	}

	public final Color get_color() {
		// For example, with no color set and a font whose color is null, a set default color is
		// returned; with no default color either, the result is null.
		if(color != null) {
			return(color);
		}
		if(font != null) {
			Color v;
			v = font.get_color();
			if(v != null) {
				return(v);
			}
		}
		if(default_color != null) {
			return(default_color);
		}
		return(null);
	}

	public final Color get_outline_color() {
		if(outline_color != null) {
			return(outline_color);
		}
		if(font != null) {
			// Returns the font's outline color even when it is null; default_color is not
			// consulted here.
			return(font.get_outline_color());
		}
		return(null);
	}

	public final TextProperties set_text(eq.api.String v) {
		text = v;
		return this;
	}

	public final eq.api.String get_text() {
		return(text);
	}

	public final TextProperties set_font(Font v) {
		font = v;
		return this;
	}

	public final Font get_font() {
		return(font);
	}

	public final TextProperties set_wrap_width(int v) {
		wrap_width = v;
		return this;
	}

	public final int get_wrap_width() {
		return(wrap_width);
	}

	public final TextProperties set_alignment(int v) {
		alignment = v;
		return this;
	}

	public final int get_alignment() {
		return(alignment);
	}

	public final TextProperties set_default_color(Color v) {
		default_color = v;
		return this;
	}

	public final Color get_default_color() {
		return(default_color);
	}
}
