/*
 * Describes how to draw something: x and y scale, rotation angle, alpha and two flip flags, with
 * identity defaults. Factories and setters build a transform fluently. scale and rotate change
 * this object in place, while dup and merge return new ones. merge composes two transforms by
 * multiplying the scales and alpha and adding the angles.
 */
package com.fenrorio.libgui;

public class Transform extends eq.api.Object
{
	public static final Transform com_fenrorio_libgui_Transform_for_rotate_angle(double rotate_angle) {
		return new Transform().set_rotate_angle(rotate_angle);
	}

	public static final Transform com_fenrorio_libgui_Transform_for_alpha(double alpha) {
		return new Transform().set_alpha(alpha);
	}

	public static final Transform com_fenrorio_libgui_Transform_for_scale(double sx, double sy) {
		return new Transform().set_scale_x(sx).set_scale_y(sy);
	}

	private double scale_x;
	private double scale_y;
	private double rotate_angle;
	private double alpha;
	private boolean flip_horizontal;
	private boolean flip_vertical;
	
	public Transform() {
		scale_x = 1.0;
		scale_y = 1.0;
		rotate_angle = 0.0;
		alpha = 1.0;
		flip_horizontal = false;
		flip_vertical = false;
	}

	public final Transform dup() {
		Transform v;
		v = new Transform();
		v.scale_x = scale_x;
		v.scale_y = scale_y;
		v.rotate_angle = rotate_angle;
		v.alpha = alpha;
		v.flip_horizontal = flip_horizontal;
		v.flip_vertical = flip_vertical;
		return(v);
	}

	/**
	 * The flip flags are not carried into the result, and a null argument yields a fresh identity
	 * transform rather than a copy of this one. For example, scale 2 and alpha 0.5 merged with
	 * scale 3 and alpha 0.5 gives scale 6 and alpha 0.25.
	 */
	public final Transform merge(Transform vt) {
		Transform v;
		v = new Transform();
		if(vt != null) {
			v.scale_x = (scale_x * vt.get_scale_x());
			v.scale_y = (scale_y * vt.get_scale_y());
			v.rotate_angle = (rotate_angle + vt.get_rotate_angle());
			v.alpha = (alpha * vt.get_alpha());
		}
		return(v);
	}

	/**
	 * Multiplies into the current scale; for example, scale 2 followed by scale(1.5, 1) gives an x
	 * scale of 3.
	 */
	public final Transform scale(double sx, double sy) {
		scale_x = (scale_x * sx);
		scale_y = (scale_y * sy);
		return(this);
	}

	/**
	 * Angles accumulate with no reduction to a fixed range.
	 */
	public final Transform rotate(double angle) {
		rotate_angle = (rotate_angle + angle);
		return(this);
	}

	/**
	 * Compares exactly against the identity values; the flip flags play no part.
	 */
	public final boolean is_noop() {
		if((((((scale_x == 1.0) && (scale_y == 1.0)) && (rotate_angle == 0.0)) && (alpha == 1.0)))) {
			return(true);
		}
		return(false);
	}

	public final Transform set_scale_x(double v) {
		scale_x = v;
		return this;
	}

	public final double get_scale_x() {
		return(scale_x);
	}

	public final Transform set_scale_y(double v) {
		scale_y = v;
		return this;
	}

	public final double get_scale_y() {
		return(scale_y);
	}

	public final Transform set_rotate_angle(double v) {
		rotate_angle = v;
		return this;
	}

	public final double get_rotate_angle() {
		return(rotate_angle);
	}

	public final Transform set_alpha(double v) {
		alpha = v;
		return this;
	}

	public final double get_alpha() {
		return(alpha);
	}

	public final Transform set_flip_horizontal(boolean v) {
		flip_horizontal = v;
		return this;
	}

	public final boolean get_flip_horizontal() {
		return(flip_horizontal);
	}

	public final Transform set_flip_vertical(boolean v) {
		flip_vertical = v;
		return this;
	}

	public final boolean get_flip_vertical() {
		return(flip_vertical);
	}
}
