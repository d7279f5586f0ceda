/*
 * Declares one callback taking a rectangle as corner x, y plus width and height.
 */
package com.fenrorio.libvg;

public interface VgFrame
{
	void invalidate(int x, int y, int w, int h);
}
