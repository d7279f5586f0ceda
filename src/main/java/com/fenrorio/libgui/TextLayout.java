/*
 * Lays out text, mapping a point to a character index and an index to a cursor rectangle.
 */
package com.fenrorio.libgui;

public interface TextLayout
{
	TextProperties get_text_properties();
	int xy_to_index(double posx, double posy);
	Rectangle get_cursor_position(int pos);
}
