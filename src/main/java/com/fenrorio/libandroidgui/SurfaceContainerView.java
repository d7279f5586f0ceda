/*
 * Forwards every Surface call to a SurfaceViewHelper that applies the value to this FrameLayout
 * and keeps it. The getters read the helper's fields, so they return the last value set even
 * before layout.
 */
package com.fenrorio.libandroidgui;

import android.content.Context;
import android.widget.FrameLayout;

import com.fenrorio.libgui.Size;
import com.fenrorio.libgui.Surface;

/**
 * A surface that holds other surfaces, placed inside it and cut off at its edges.
 */
public class SurfaceContainerView extends FrameLayout implements Surface, Size
{
	private SurfaceViewHelper helper = null;

	public SurfaceContainerView(Context ctx) {
		super(ctx);
		// The helper starts the view at 0 x 0, so it shows nothing until resize.
		helper = new SurfaceViewHelper(this);
	}

	public void move(double x, double y) { helper.move(x, y); }
	public void resize(double width, double height) { helper.resize(width, height); }
	public void set_scale(double scale) { helper.set_scale(scale); }
	public double get_scale() { return helper.scale; }
	public void set_alpha(double alpha) { helper.set_alpha(alpha); }
	public double get_alpha() { return helper.alpha; }
	public void set_rotation_angle(double angle) { helper.set_rotation_angle(angle); }
	public double get_width() { return helper.width; }
	public double get_height() { return helper.height; }
}
