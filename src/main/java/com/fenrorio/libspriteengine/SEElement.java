/*
 * Common handle for anything placed on screen: position, rotation, alpha and size, plus removal
 * from its container.
 */
package com.fenrorio.libspriteengine;

public interface SEElement
{
	public void remove_from_container();
	public void move(double x, double y);
	public void set_rotation(double angle);
	public void set_alpha(double alpha);
	public double get_x();
	public double get_y();
	public double get_width();
	public double get_height();
	public double get_rotation();
	public double get_alpha();
}
