/*
 * Lets a frame take a title string and an icon image.
 */
package com.fenrorio.libgui;

public interface TitledFrame
{
	void set_title(eq.api.String title);
	void set_icon(Image icon);
}
