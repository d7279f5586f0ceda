/*
 * Builds a free-form path from a start point and an ordered list of VgPathElement steps, which
 * line, curve and arc add and chain. Each bounds getter first calls compute_height_width, which
 * finds the box from the start point and the step coordinates and caches it in x, y, w and h. Each
 * add writes -1 into some of those fields so that the next getter recomputes.
 */
package com.fenrorio.libvg;

import eq.api.Collection;
import eq.api.Iterateable;
import eq.api.Iterator;
import eq.api.LinkedList;

public class VgPathCustom extends eq.api.Object
implements Iterateable, VgPath
{
	private int x = 0;
	private int y = 0;
	private int w = 0;
	private int h = 0;
	private int start_x = 0;
	private int start_y = 0;
	private Collection elements = null;

	public final static VgPathCustom com_fenrorio_libvg_VgPathCustom_create(int x, int y) {
		VgPathCustom v = new VgPathCustom();
		v.start_x = x;
		v.start_y = y;
		return v;
	}

	public VgPathCustom() {
		// The list is created here rather than in the factory, so both ways of creating an
		// instance start with an empty list.
		elements = LinkedList.eq_api_LinkedList_create();
	}

	public Iterator iterate() {
		return ((Iterateable)elements).iterate();
	}

	public final int get_start_x() {
		return start_x;
	}

	public final int get_start_y() {
		return start_y;
	}

	public int get_x() {
		compute_height_width();
		return x;
	}

	public int get_y() {
		compute_height_width();
		return y;
	}

	public int get_w() {
		compute_height_width();
		return w;
	}

	public int get_h() {
		compute_height_width();
		return h;
	}

	// Recomputes the bounding box from the start point and all elements when it is not valid
	private final void compute_height_width() {
		// The cache counts as valid only while all four values are positive, so a box at
		// coordinate 0 or with zero width is recomputed on every getter call.
		if((x>0) && (y>0) && (w>0) && (h>0)) {
			return;
		}
		int wh = start_x;
		int wl = start_x;
		int hh = start_y;
		int hl = start_y;
		Iterator it = iterate();
		// The loop ends only through the break on the first null or non-element value returned by
		// next.
		while(it != null) {
			eq.api.Object next = it.next();
			VgPathElement e = (next instanceof VgPathElement) ? (VgPathElement)next : null;
			int wc = 0;
			int hc = 0;
			if(e == null) { break; }
			else if(e.get_operation() == VgPathElement.OP_LINE) {
				wc = e.get_x1();
				hc = e.get_y1();
			}
			else if(e.get_operation() == VgPathElement.OP_CURVE) {
				// A curve contributes only its largest x and its largest y among its three points,
				// and an arc only x1 and y1 each plus the radius.
				wc = e.get_x1();
				hc = e.get_y1();
				if(wc <= e.get_x2()) { wc = e.get_x2(); }
				if(wc <= e.get_x3()) { wc = e.get_x3(); }
				if(hc <= e.get_y2()) { hc = e.get_y2(); }
				if(hc <= e.get_y3()) { hc = e.get_y3(); }
			}
			else if(e.get_operation() == VgPathElement.OP_ARC) {
				wc = e.get_x1()+e.get_radius();
				hc = e.get_y1()+e.get_radius();
			}
			if(wh <= wc) { wh = wc; }
			if(wl >= wc) { wl = wc; }
			if(hh <= hc) { hh = hc; }
			if(hl >= hc) { hl = hc; }
		}
		// Example: start 10,10 and one line to 30,40 give x 10, y 10, w 20 and h 30.
		x = wl;
		y = hl;
		w = wh - wl;
		h = hh - hl;
	}

	public final VgPathCustom line(int x, int y) {
		elements.add(VgPathElement.com_fenrorio_libvg_VgPathElement_create(VgPathElement.OP_LINE).set_x1(x).set_y1(y));
		w = -1;
		h = -1;
		return this;
	}

	public final VgPathCustom curve(int x1, int y1, int x2, int y2, int x3, int y3) {
		elements.add(VgPathElement.com_fenrorio_libvg_VgPathElement_create(VgPathElement.OP_CURVE).set_x1(x1).set_y1(y1).set_x2(x2).set_y2(y2).set_x3(x3).set_y3(y3));
		// Unlike line and arc, curve also clears x and y, though any single nonpositive field
		// already forces a recompute.
		x = -1;
		y = -1;
		w = -1;
		h = -1;
		return this;
	}

	public final VgPathCustom arc(int x, int y, int radius, double angle1, double angle2) {
		elements.add(VgPathElement.com_fenrorio_libvg_VgPathElement_create(VgPathElement.OP_ARC).set_x1(x).set_y1(y).set_radius(radius).set_angle1(angle1).set_angle2(angle2));
		w = -1;
		h = -1;
		return this;
	}

}
