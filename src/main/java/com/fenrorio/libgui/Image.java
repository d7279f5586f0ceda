/*
 * Encodable, croppable and resizable image that also reports its size.
 */
package com.fenrorio.libgui;

import eq.api.Buffer;

public interface Image extends Size
{
	Buffer encode(eq.api.String ft);
	void release();
	Image crop(int x, int y, int w, int h);
	Image resize(int w, int h);
}
