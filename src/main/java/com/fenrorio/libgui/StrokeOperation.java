/*
 * A mutable description of one stroke, filled through chained setters and read back by whatever
 * renders it; it draws nothing itself and checks none of its values.
 */
package com.fenrorio.libgui;

/**
 * Describes drawing the outline of a shape at an offset with a colour and a line width.
 */
public class StrokeOperation extends eq.api.Object
{
	private double x = 0;
	private double y = 0;
	/**
	 * Null until set_shape, like transform and color; nothing here requires them to be set.
	 */
	private Shape shape = null;
	private Transform transform = null;
	private Color color = null;
	/**
	 * Starts at 1 rather than 0, so an operation built without set_width still has a visible line
	 * width.
	 */
	private double width = 1;

	public final StrokeOperation set_x(double v) { x = v; return(this); }
	public final double get_x() { return(x); }
	public final StrokeOperation set_y(double v) { y = v; return(this); }
	public final double get_y() { return(y); }
	public final StrokeOperation set_shape(Shape v) { shape = v; return(this); }
	public final Shape get_shape() { return(shape); }
	public final StrokeOperation set_transform(Transform v) { transform = v; return(this); }
	public final Transform get_transform() { return(transform); }
	public final StrokeOperation set_color(Color v) { color = v; return(this); }
	public final Color get_color() { return(color); }
	public final StrokeOperation set_width(double v) { width = v; return(this); }
	public final double get_width() { return(width); }
}
