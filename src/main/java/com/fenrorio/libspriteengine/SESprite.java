/*
 * A sprite element whose content can be set to an image, text or a sized color.
 */
package com.fenrorio.libspriteengine;

import com.fenrorio.libgui.Color;

public interface SESprite extends SEElement
{
	void set_image(SEImage image);
	void set_text(eq.api.String text, eq.api.String fontid);
	void set_color(Color color, double width, double height);
}
