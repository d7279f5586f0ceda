/*
 * Each surface view creates one helper and forwards its Surface calls to it.
 */
package com.fenrorio.libandroidgui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The position, size, scale, rotation (radians) and alpha of a surface shown as a view. Each is
 * applied to the view and kept here, so it reads back at once, before any layout. Views apply
 * their alpha themselves, so legacy_alpha, for drawing code that would fade by hand, stays false.
 */
class SurfaceViewHelper
{
	private View view = null;
	/**
	 * The unrounded position is kept here, while the view gets the rounded one.
	 */
	double x = 0;
	double y = 0;
	double width = 0;
	double height = 0;
	double scale = 1.0;
	double alpha = 1.0;
	boolean legacy_alpha = false;
	boolean legacy_alpha_render = false;

	SurfaceViewHelper(View view) {
		this.view = view;
		// FrameLayout parameters of 0 x 0 hide the view until resize; surfaces are always placed
		// in FrameLayouts.
		view.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
		// each surface draws into a layer of its own, where clearing it leaves the surfaces below
		view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
	}

	void move(double x, double y) {
		this.x = x;
		this.y = y;
		// whole pixels, so that surfaces that meet leave no seam
		view.setTranslationX((float)java.lang.Math.rint(x));
		view.setTranslationY((float)java.lang.Math.rint(y));
	}

	void resize(double width, double height) {
		this.width = width;
		this.height = height;
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		// Sizes are truncated, so 10.7 becomes 10.
		lp.width = (int)width;
		lp.height = (int)height;
		view.setLayoutParams(lp);
	}

	void set_scale(double scale) {
		this.scale = scale;
		view.setScaleX((float)scale);
		view.setScaleY((float)scale);
	}

	void set_alpha(double alpha) {
		this.alpha = alpha;
		// The view's alpha is clamped, so 1.5 shows as 1 while the field keeps 1.5.
		view.setAlpha((float)java.lang.Math.max(0.0, java.lang.Math.min(1.0, alpha)));
	}

	void set_rotation_angle(double angle) {
		// The angle is not stored.
		view.setRotation((float)java.lang.Math.toDegrees(angle));
	}
}
