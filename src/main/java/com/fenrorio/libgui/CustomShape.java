/*
 * Builds a path shape from a start point and a collection of line, curve and arc elements, which
 * iterate exposes. Each builder call appends a CustomShapeElement and marks the cached bounding
 * box stale by setting fields to -1. Each Shape getter first calls compute_height_width, which
 * rebuilds x, y, w and h from the start point and the elements unless the cache is still valid.
 */
package com.fenrorio.libgui;

public class CustomShape extends eq.api.Object implements eq.api.Iterateable, com.fenrorio.libgui.Shape
{
	private double x = 0;
	private double y = 0;
	private double w = 0;
	private double h = 0;
	private double start_x = 0;
	private double start_y = 0;

	/**
	 * The start point is kept apart from the elements and seeds the bounding box.
	 */
	public static final com.fenrorio.libgui.CustomShape com_fenrorio_libgui_CustomShape_create(double x, double y) {
		com.fenrorio.libgui.CustomShape v = new com.fenrorio.libgui.CustomShape();
		v.start_x = x;
		v.start_y = y;
		return(v);
	}

	public CustomShape() {
		// The element list is created here, so every instance, including those from create, has
		// one before any builder call.
		elements = eq.api.LinkedList.eq_api_LinkedList_create();
	}

	private eq.api.Collection elements = null;

	public eq.api.Iterator iterate() {
		return(((eq.api.Iterateable)elements).iterate());
	}

	public final double get_start_x() {
		return(start_x);
	}

	public final double get_start_y() {
		return(start_y);
	}

	public double get_x() {
		compute_height_width();
		return(x);
	}

	public double get_y() {
		compute_height_width();
		return(y);
	}

	public double get_width() {
		compute_height_width();
		return(w);
	}

	public double get_height() {
		compute_height_width();
		return(h);
	}

	private final void compute_height_width() {
		// The cache counts as valid only when all four values are positive, so a box whose x or y
		// is 0 or below is recomputed on every call.
		if(((((((x > 0)) && ((y > 0)))) && ((w > 0)))) && ((h > 0))) {
			return;
		}
		// The extremes start at the start point, truncated to int, and widen as the elements are
		// read.
		int wh = (int)(start_x);
		int wl = (int)(start_x);
		int hh = (int)(start_y);
		int hl = (int)(start_y);
		{
			eq.api.Iterator it = eq.api.IteratorStatic.eq_api_IteratorStatic_for_object(((eq.api.Object)iterate()));
			eq.api.Object item = null;
			if(it != null) {
				for(item = it.next() ; item != null ; item = it.next()) {
					// Items that are not a CustomShapeElement are skipped. An element with any
					// other operation code keeps wc and hc at 0, so it adds the point (0, 0).
					if((item instanceof com.fenrorio.libgui.CustomShapeElement) != false) {
						com.fenrorio.libgui.CustomShapeElement e = (com.fenrorio.libgui.CustomShapeElement)item;
						{
							int wc = 0;
							int hc = 0;
							int op = 0;
							op = e.get_operation();
							// A line adds its end point (x1, y1).
							if(op == com.fenrorio.libgui.CustomShapeElement.OP_LINE) {
								{
									wc = (int)(e.get_x1());
									hc = (int)(e.get_y1());
								}
							}
							else {
								if(op == com.fenrorio.libgui.CustomShapeElement.OP_CURVE) {
									{
										// A curve adds the largest of its three x values and the
										// largest of its three y values as one point, which feeds
										// both the minimum and maximum checks.
										wc = (int)(e.get_x1());
										if(wc <= e.get_x2()) {
											wc = (int)(e.get_x2());
										}
										if(wc <= e.get_x3()) {
											wc = (int)(e.get_x3());
										}
										hc = (int)(e.get_y1());
										if(hc <= e.get_y2()) {
											hc = (int)(e.get_y2());
										}
										if(hc <= e.get_y3()) {
											hc = (int)(e.get_y3());
										}
									}
								}
								else {
									if(op == com.fenrorio.libgui.CustomShapeElement.OP_ARC) {
										{
											// An arc adds the point (x1 + radius, y1 + radius).
											wc = (int)(e.get_x1() + e.get_radius());
											hc = (int)(e.get_y1() + e.get_radius());
										}
									}
								}
							}
							if(wh <= wc) {
								wh = wc;
							}
							if(wl >= wc) {
								wl = wc;
							}
							if(hh <= hc) {
								hh = hc;
							}
							if(hl >= hc) {
								hl = hc;
							}
						}
					}
				}
			}
		}
		// Example: start (10, 10) then line(50, 30) gives wl = 10, wh = 50, hl = 10 and hh = 30,
		// so x = 10, y = 10, w = 40 and h = 20.
		x = wl;
		y = hl;
		w = wh - wl;
		h = hh - hl;
	}

	public final com.fenrorio.libgui.CustomShape line(double x, double y) {
		elements.add(com.fenrorio.libgui.CustomShapeElement.com_fenrorio_libgui_CustomShapeElement_create(com.fenrorio.libgui.CustomShapeElement.OP_LINE).set_x1(x).set_y1(y));
		// Resetting only w and h is enough to fail the cache test and force a recompute.
		w = -1;
		h = -1;
		return(this);
	}

	public final com.fenrorio.libgui.CustomShape curve(double x1, double y1, double x2, double y2, double x3, double y3) {
		elements.add(com.fenrorio.libgui.CustomShapeElement.com_fenrorio_libgui_CustomShapeElement_create(com.fenrorio.libgui.CustomShapeElement.OP_CURVE).set_x1(x1).set_y1(y1).set_x2(x2).set_y2(y2).set_x3(x3).set_y3(y3));
		// A curve also resets x and y, though the reset of w and h alone already fails the cache
		// test.
		x = -1;
		y = -1;
		w = -1;
		h = -1;
		return(this);
	}

	public final com.fenrorio.libgui.CustomShape arc(double x, double y, double radius, double angle1, double angle2) {
		elements.add(com.fenrorio.libgui.CustomShapeElement.com_fenrorio_libgui_CustomShapeElement_create(com.fenrorio.libgui.CustomShapeElement.OP_ARC).set_x1(x).set_y1(y).set_radius(radius).set_angle1(angle1).set_angle2(angle2));
		w = -1;
		h = -1;
		return(this);
	}

}
