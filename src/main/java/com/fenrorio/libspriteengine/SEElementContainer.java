/*
 * Creates layers and sprites; a sprite can start empty, from an image, from text with a font, or
 * as a colored rectangle.
 */
package com.fenrorio.libspriteengine;

public interface SEElementContainer
{
	SELayer add_layer(double x, double y, double width, double height);
	SESprite add_sprite();
	SESprite add_sprite_for_image(SEImage image);
	SESprite add_sprite_for_text(eq.api.String text, eq.api.String fontid);
	SESprite add_sprite_for_color(com.fenrorio.libgui.Color color, double width, double height);
}
