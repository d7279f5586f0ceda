/*
 * Value object for drawing any object at a position with a transform. Unlike the clip, clear and
 * fill operations, it holds no shape.
 */
package com.fenrorio.libgui;

public class DrawObjectOperation extends eq.api.Object
{
	private double x = 0;
	private double y = 0;
	private com.fenrorio.libgui.Transform transform = null;
	/**
	 * Object and transform stay null until set, and x and y default to 0.
	 */
	private eq.api.Object object = null;

	public final com.fenrorio.libgui.DrawObjectOperation set_x(double v) {
		x = v;
		return(this);
	}

	public final double get_x() {
		return(x);
	}

	public final com.fenrorio.libgui.DrawObjectOperation set_y(double v) {
		y = v;
		return(this);
	}

	public final double get_y() {
		return(y);
	}

	public final com.fenrorio.libgui.DrawObjectOperation set_transform(com.fenrorio.libgui.Transform v) {
		transform = v;
		return(this);
	}

	public final com.fenrorio.libgui.Transform get_transform() {
		return(transform);
	}

	public final com.fenrorio.libgui.DrawObjectOperation set_object(eq.api.Object v) {
		object = v;
		return(this);
	}

	public final eq.api.Object get_object() {
		return(object);
	}

}
