/*
 * Checks how colour, font, text-property, length and transform values are parsed from strings and
 * printed back, with each assertion pinning one parsing or conversion rule.
 */
package com.fenrorio.libgui;

import static org.junit.Assert.*;

import eq.api.StringStatic;

import org.junit.Test;

public class GuiValuesTest
{
	static eq.api.String s(java.lang.String v) {
		return StringStatic.eq_api_StringStatic_for_strptr(v);
	}

	@Test
	public void colours_fonts_and_lengths() {
		Color c = Color.com_fenrorio_libgui_Color_instance(s("#df4e6d"));
		// Six hex digits gain an opaque "ff" alpha when printed.
		assertEquals("#df4e6dff", c.to_string().to_strptr());
		assertEquals("#ffffff", Color.com_fenrorio_libgui_Color_instance(s("white")).to_rgb_string().to_strptr());
		Font f = Font.com_fenrorio_libgui_Font_instance(s("Segoe Script.ttf bold color=#FFFFFF outline-color=#152642"));
		f.set_size(s("13px"));
		// The colour settings do not appear in the printed font, which shows the size and a 100%
		// scale.
		assertEquals("Segoe Script.ttf bold 13px 100%", f.to_string().to_strptr());
		assertEquals("#152642ff", f.get_outline_color().to_string().to_strptr());
		TextProperties tp = TextProperties.com_fenrorio_libgui_TextProperties_for_string(s("READY")).set_font(f);
		// With no colour of its own, the text takes the font's white.
		assertEquals("#ffffffff", tp.get_color().to_string().to_strptr());
		// 2mm at 160 dpi is 2 / 25.4 × 160 ≈ 12.6, rounded to 13.
		assertEquals(13, Length.com_fenrorio_libgui_Length_to_pixels(s("2mm"), 160));
		Transform t = Transform.com_fenrorio_libgui_Transform_for_scale(2, 2).set_flip_horizontal(true).set_flip_vertical(true).dup();
		assertTrue(t.get_flip_horizontal() && t.get_flip_vertical());
	}

	@Test
	public void length_units() {
		assertEquals(8, Length.com_fenrorio_libgui_Length_to_pixels(s("2mm"), 96));
		assertEquals(6, Length.com_fenrorio_libgui_Length_to_pixels(s("1mm"), 160));
		// 2500um is 2.5mm, so 2.5 / 25.4 × 96 ≈ 9.45 gives 9; the lines above round 7.56 to 8 and
		// 6.3 to 6. Pixels and bare numbers ignore the dpi.
		assertEquals(9, Length.com_fenrorio_libgui_Length_to_pixels(s("2500um"), 96));
		assertEquals(13, Length.com_fenrorio_libgui_Length_to_pixels(s("13px"), 300));
		assertEquals(42, Length.com_fenrorio_libgui_Length_to_pixels(s("42"), 300));
		// Unparseable text and null both give 0 rather than failing.
		assertEquals(0, Length.com_fenrorio_libgui_Length_to_pixels(s("wide"), 96));
		assertEquals(0, Length.com_fenrorio_libgui_Length_to_pixels(null, 96));
	}

	@Test
	public void colour_and_font_parsing_rules() {
		// "none" yields no colour at all, while null yields opaque black.
		assertNull(Color.com_fenrorio_libgui_Color_instance(s("none")));
		assertEquals("#000000ff", Color.com_fenrorio_libgui_Color_instance(null).to_string().to_strptr());
		// Five hex digits and unknown colour names are rejected with null.
		assertNull(Color.com_fenrorio_libgui_Color_instance(s("#12345")));
		assertNull(Color.com_fenrorio_libgui_Color_instance(s("purple")));
		assertEquals("#00000080", Color.com_fenrorio_libgui_Color_instance(s("#00000080")).to_string().to_strptr());
		// "dark" scales each channel: 0x80 = 128 becomes 0x66 = 102, about 0.8 of it.
		assertEquals("#666666ff", Color.com_fenrorio_libgui_Color_instance(s("#808080")).dup(s("dark")).to_string().to_strptr());
		Font f = Font.com_fenrorio_libgui_Font_instance(s("Deja Vu italic underline 10px 150%"));
		assertEquals("Deja Vu", f.get_name().to_strptr());
		assertEquals("italic underline", f.get_style().to_strptr());
		// The percentage is folded into the size: 10px at 150% reads back as 15px.
		assertEquals("15px", f.get_size().to_strptr());
		assertEquals("3mm", Font.com_fenrorio_libgui_Font_instance(s("3mm 100%")).get_size().to_strptr());
		// Scaled millimetres come back in micrometres: 3mm at 150% is 4500um.
		assertEquals("4500um", Font.com_fenrorio_libgui_Font_instance(s("3mm 150%")).get_size().to_strptr());
		TextProperties tp = new TextProperties().set_default_color(Color.com_fenrorio_libgui_Color_instance(s("red")));
		assertEquals("#ff0000ff", tp.get_color().to_string().to_strptr());
		// The default colour survives dup, and with no font set there is no outline colour.
		assertEquals("#ff0000ff", tp.dup().get_color().to_string().to_strptr());
		assertNull(tp.get_outline_color());
		assertEquals("#0000ffff", tp.dup().set_color(Color.com_fenrorio_libgui_Color_instance(s("blue"))).get_color().to_string().to_strptr());
	}
}
