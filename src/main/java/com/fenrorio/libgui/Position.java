/*
 * A read-only point; Rectangle and Shape extend it with a Size.
 */
package com.fenrorio.libgui;

/**
 * A point, in pixels from the top left.
 */
public interface Position
{
	double get_x();
	double get_y();
}
