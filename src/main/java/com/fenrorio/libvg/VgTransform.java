/*
 * A mutable set of drawing parameters with chained setters; a new instance changes nothing, so a
 * caller sets only the fields it needs.
 */
package com.fenrorio.libvg;

/**
 * How a VgContext draws: scaled, rotated (radians, about the centre), faded and flipped.
 * Defaults are the identity.
 */
public class VgTransform extends eq.api.Object
{
	/**
	 * Separate x and y factors allow stretching on one axis; 1.0 keeps the size.
	 */
	private double scale_x = 1.0;
	private double scale_y = 1.0;
	private double rotate_angle = 0.0;
	/**
	 * 1.0 leaves the drawing opaque.
	 */
	private double alpha = 1.0;
	/**
	 * The flips are kept apart from the scales, so mirroring needs no negative scale.
	 */
	private boolean flip_horizontal = false;
	private boolean flip_vertical = false;

	public final VgTransform set_scale_x(double v) { scale_x = v; return this; }
	public final double get_scale_x() { return scale_x; }
	public final VgTransform set_scale_y(double v) { scale_y = v; return this; }
	public final double get_scale_y() { return scale_y; }
	public final VgTransform set_rotate_angle(double v) { rotate_angle = v; return this; }
	public final double get_rotate_angle() { return rotate_angle; }
	public final VgTransform set_alpha(double v) { alpha = v; return this; }
	public final double get_alpha() { return alpha; }
	public final VgTransform set_flip_horizontal(boolean v) { flip_horizontal = v; return this; }
	public final boolean get_flip_horizontal() { return flip_horizontal; }
	public final VgTransform set_flip_vertical(boolean v) { flip_vertical = v; return this; }
	public final boolean get_flip_vertical() { return flip_vertical; }
}
