/*
 * SurfaceContainer creates and removes these; only scale and alpha can be read back, while
 * position, size and rotation are set but not read here.
 */
package com.fenrorio.libgui;

/**
 * A rectangular area of a frame that shows one sprite or holds other surfaces. Position and size
 * are in pixels; the scale and the rotation (in radians) turn about its centre.
 */
public interface Surface
{
	void move(double x, double y);
	void resize(double width, double height);
	void set_scale(double scale);
	double get_scale();
	void set_alpha(double alpha);
	double get_alpha();
	void set_rotation_angle(double angle);
}
