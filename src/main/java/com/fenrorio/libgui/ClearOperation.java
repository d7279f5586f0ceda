/*
 * Value object for a clear step: a position, the shape to clear and a transform, set through
 * setters that return this so calls chain.
 */
package com.fenrorio.libgui;

public class ClearOperation extends eq.api.Object
{
	private double x = 0;
	private double y = 0;
	/**
	 * Shape and transform stay null until set, and the position defaults to (0, 0).
	 */
	private com.fenrorio.libgui.Shape shape = null;
	private com.fenrorio.libgui.Transform transform = null;

	public final com.fenrorio.libgui.ClearOperation set_x(double v) {
		x = v;
		return(this);
	}

	public final double get_x() {
		return(x);
	}

	public final com.fenrorio.libgui.ClearOperation set_y(double v) {
		y = v;
		return(this);
	}

	public final double get_y() {
		return(y);
	}

	public final com.fenrorio.libgui.ClearOperation set_shape(com.fenrorio.libgui.Shape v) {
		shape = v;
		return(this);
	}

	public final com.fenrorio.libgui.Shape get_shape() {
		return(shape);
	}

	public final com.fenrorio.libgui.ClearOperation set_transform(com.fenrorio.libgui.Transform v) {
		transform = v;
		return(this);
	}

	public final com.fenrorio.libgui.Transform get_transform() {
		return(transform);
	}

}
