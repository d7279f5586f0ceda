/*
 * Carries the options for creating a surface: a placement code, an optional surface that the
 * placement is relative to, a surface, and a surface type code. Each static factory starts from
 * the constructor defaults and sets a placement, and also the relative surface for ABOVE, BELOW
 * and INSIDE. Every setter returns the same object, so calls chain.
 */
package com.fenrorio.libgui;

public class SurfaceOptions extends eq.api.Object
{
	/**
	 * Placement codes held in placement; TOP is the constructor default.
	 */
	public static int TOP = 0;
	public static int BOTTOM = 1;
	public static int ABOVE = 2;
	public static int BELOW = 3;
	public static int INSIDE = 4;

	/**
	 * Codes for surface_type; the constructor defaults to SURFACE_TYPE_RENDERABLE.
	 */
	public static int SURFACE_TYPE_RENDERABLE = 0;
	public static int SURFACE_TYPE_CONTAINER = 1;
	
	/**
	 * The top and bottom factories set no relative surface, so it stays null from the constructor.
	 */
	public static final SurfaceOptions com_fenrorio_libgui_SurfaceOptions_top() {
		return new SurfaceOptions().set_placement(TOP);
	}

	public static final SurfaceOptions com_fenrorio_libgui_SurfaceOptions_bottom() {
		return new SurfaceOptions().set_placement(BOTTOM);
	}

	public static final SurfaceOptions com_fenrorio_libgui_SurfaceOptions_above(Surface ss) {
		return new SurfaceOptions().set_placement(ABOVE).set_relative(ss);
	}

	public static final SurfaceOptions com_fenrorio_libgui_SurfaceOptions_below(Surface ss) {
		return new SurfaceOptions().set_placement(BELOW).set_relative(ss);
	}

	public static final SurfaceOptions com_fenrorio_libgui_SurfaceOptions_inside(Surface ss) {
		return new SurfaceOptions().set_placement(INSIDE).set_relative(ss);
	}

	private int placement;
	/**
	 * Reference point for the placement; only the ABOVE, BELOW and INSIDE factories set it.
	 */
	private Surface relative;
	private Surface surface;
	private int surface_type;
	
	public SurfaceOptions() {
		placement = SurfaceOptions.TOP;
		relative = null;
		surface = null;
		surface_type = SurfaceOptions.SURFACE_TYPE_RENDERABLE;
	}

	public final SurfaceOptions set_placement(int v) {
		placement = v;
		return this;
	}

	public final int get_placement() {
		return placement;
	}

	public final SurfaceOptions set_relative(Surface v) {
		relative = v;
		return this;
	}

	public final Surface get_relative() {
		return relative;
	}

	public final SurfaceOptions set_surface(Surface v) {
		surface = v;
		return this;
	}

	public final Surface get_surface() {
		return surface;
	}

	public final SurfaceOptions set_surface_type(int v) {
		surface_type = v;
		return this;
	}

	public final int get_surface_type() {
		return surface_type;
	}
}
