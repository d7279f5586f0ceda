/*
 * A read-only size; Rectangle and Shape combine it with Position.
 */
package com.fenrorio.libgui;

/**
 * Anything with a width and a height, in pixels.
 */
public interface Size
{
	double get_width();
	double get_height();
}
