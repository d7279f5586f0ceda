/*
 * Exposes a shape's integer bounding box as corner x, y plus width and height.
 */
package com.fenrorio.libvg;

public interface VgPath
{
	int get_x();
	int get_y();
	int get_w();
	int get_h();
}
