/*
 * on_create_custom builds a vertical layout in which the drawing area takes the height left over
 * by the bottom slot. It then asks create_main_object for a controller and calls on_create and
 * initialize_frame before any lifecycle callback reaches it. onResume, onPause and onDestroy
 * become start, stop and destroy. Touches on the area and key presses are turned into libgui
 * events and pass through on_event, which drops them when there is no controller. Surfaces are
 * views added to the area or to container surfaces nested inside it.
 */
package com.fenrorio.libandroidgui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fenrorio.libgui.Frame;
import com.fenrorio.libgui.FrameController;
import com.fenrorio.libgui.FrameResizeEvent;
import com.fenrorio.libgui.KeyPressEvent;
import com.fenrorio.libgui.KeyReleaseEvent;
import com.fenrorio.libgui.PointerEvent;
import com.fenrorio.libgui.PointerLeaveEvent;
import com.fenrorio.libgui.PointerMoveEvent;
import com.fenrorio.libgui.PointerPressEvent;
import com.fenrorio.libgui.PointerReleaseEvent;
import com.fenrorio.libgui.Size;
import com.fenrorio.libgui.Surface;
import com.fenrorio.libgui.SurfaceContainer;
import com.fenrorio.libgui.SurfaceOptions;

import eq.api.StringStatic;

/**
 * The activity as the program's frame: a drawing area that holds the surfaces, above a bottom
 * slot for a view such as an ad banner. It drives the main object that create_main_object gives
 * as its FrameController, and turns touches and keys into libgui events for it.
 */
public class FrameActivity extends AppMainActivity implements Frame, Size, SurfaceContainer
{
	private FrameController controller = null;
	private DrawingArea area = null;
	private FrameLayout bottom = null;

	private class DrawingArea extends FrameLayout
	{
		public DrawingArea(Context ctx) {
			super(ctx);
		}

		@Override
		protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			// Posting delivers the resize after the current layout pass, instead of during it.
			post(new java.lang.Runnable() {
				public void run() {
					on_event(new FrameResizeEvent().set_width(w).set_height(h));
				}
			});
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			on_touch(ev);
			// Returning true claims every gesture, so move and up events keep arriving.
			return true;
		}
	}

	public eq.api.Object create_main_object() {
		// When this is not overridden there is no controller, and every event is dropped.
		return null;
	}

	@Override
	public void on_create_custom() {
		super.on_create_custom();
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		area = new DrawingArea(this);
		// A height of 0 with weight 1 makes the area fill whatever the bottom slot leaves.
		root.addView(area, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		bottom = new FrameLayout(this);
		root.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(root);
		eq.api.Object main = create_main_object();
		controller = (main instanceof FrameController) ? (FrameController)main : null;
		if(controller != null) {
			controller.on_create(null, null);
			controller.initialize_frame(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(controller != null) {
			controller.start();
		}
	}

	@Override
	protected void onPause() {
		if(controller != null) {
			// The controller stops before the activity pauses.
			controller.stop();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if(controller != null) {
			controller.destroy();
		}
		super.onDestroy();
	}

	private final void on_event(eq.api.Object e) {
		if(controller != null) {
			controller.on_event(e);
		}
	}

	/**
	 * Shows v below the drawing area; null empties the slot.
	 */
	public final void set_bottom_view(View v) {
		bottom.removeAllViews();
		if(v != null) {
			bottom.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	public int get_dpi() {
		return getResources().getDisplayMetrics().densityDpi;
	}

	public FrameController get_controller() {
		return controller;
	}

	public double get_width() {
		// This is 0 before the first layout pass.
		return area.getWidth();
	}

	public double get_height() {
		return area.getHeight();
	}

	/**
	 * A new surface goes to the TOP or BOTTOM of the drawing area, ABOVE or BELOW the relative
	 * surface in that surface's own container, or at the top INSIDE a container surface.
	 */
	public Surface add_surface(SurfaceOptions opts) {
		View v = null;
		if(opts.get_surface_type() == SurfaceOptions.SURFACE_TYPE_CONTAINER) {
			v = new SurfaceContainerView(this);
		}
		else {
			v = new RenderableSurfaceView(this);
		}
		int placement = opts.get_placement();
		View rel = (opts.get_relative() instanceof View) ? (View)opts.get_relative() : null;
		ViewGroup parent = area;
		// An index of -1 appends the view, and the last child of a FrameLayout is drawn on top.
		int index = -1;
		if(placement == SurfaceOptions.BOTTOM) {
			index = 0;
		}
		else if((placement == SurfaceOptions.ABOVE || placement == SurfaceOptions.BELOW) && rel != null && rel.getParent() instanceof ViewGroup) {
			parent = (ViewGroup)rel.getParent();
			// For example, with rel at index 2, ABOVE inserts at 3 and BELOW inserts at 2, which
			// pushes rel up.
			index = parent.indexOfChild(rel) + ((placement == SurfaceOptions.ABOVE) ? 1 : 0);
		}
		else if(placement == SurfaceOptions.INSIDE && rel instanceof ViewGroup) {
			// INSIDE with a relative view that is not a container, or a relative surface without a
			// parent, falls back to the top of the drawing area.
			parent = (ViewGroup)rel;
		}
		parent.addView(v, index);
		// Both view classes implement Surface, so the cast holds.
		return (Surface)v;
	}

	public void remove_surface(Surface surface) {
		if(surface instanceof View && ((View)surface).getParent() instanceof ViewGroup) {
			((ViewGroup)((View)surface).getParent()).removeView((View)surface);
		}
	}

	private final void pointer(PointerEvent e, MotionEvent ev, int i) {
		// Coordinates are truncated to whole pixels relative to the area, and every touch is
		// button 1.
		on_event(e.set_id(ev.getPointerId(i)).set_x((int)ev.getX(i)).set_y((int)ev.getY(i)).set_button(1));
	}

	/**
	 * Down, move, up and cancel of each finger become pointer press, move, release and leave.
	 */
	private final void on_touch(MotionEvent ev) {
		int action = ev.getActionMasked();
		if(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
			// getActionIndex picks the finger that went down or up.
			pointer(new PointerPressEvent(), ev, ev.getActionIndex());
		}
		else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
			pointer(new PointerReleaseEvent(), ev, ev.getActionIndex());
		}
		else if(action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL) {
			// A move or cancel carries every finger, so each finger gets its own event.
			for(int i = 0; i < ev.getPointerCount(); i++) {
				pointer((action == MotionEvent.ACTION_MOVE) ? new PointerMoveEvent() : new PointerLeaveEvent(), ev, i);
			}
		}
	}

	/**
	 * back, escape and space by their names, other keys by the lower-case character they type;
	 * null for keys of neither kind.
	 */
	private static final eq.api.String key_name(int keycode, android.view.KeyEvent event) {
		if(keycode == android.view.KeyEvent.KEYCODE_BACK) {
			return StringStatic.eq_api_StringStatic_for_strptr("back");
		}
		if(keycode == android.view.KeyEvent.KEYCODE_ESCAPE) {
			return StringStatic.eq_api_StringStatic_for_strptr("escape");
		}
		if(keycode == android.view.KeyEvent.KEYCODE_SPACE) {
			return StringStatic.eq_api_StringStatic_for_strptr("space");
		}
		// This is 0 for keys that type nothing, and those keys get no name.
		int c = event.getUnicodeChar();
		// Lower case makes shift+R still named "r", while str keeps the typed case.
		return (c > 0) ? StringStatic.eq_api_StringStatic_for_character(java.lang.Character.toLowerCase(c)) : null;
	}

	private static final eq.api.String key_str(android.view.KeyEvent event) {
		int c = event.getUnicodeChar();
		return (c > 0) ? StringStatic.eq_api_StringStatic_for_character(c) : null;
	}

	/**
	 * Hands a key with a name on as e; false for a key without one.
	 */
	private final boolean on_key(com.fenrorio.libgui.KeyEvent e, int keycode, android.view.KeyEvent event) {
		eq.api.String name = key_name(keycode, event);
		if(name == null) {
			return false;
		}
		on_event(e.set_name(name).set_str(key_str(event)));
		return true;
	}

	@Override
	public boolean onKeyDown(int keycode, android.view.KeyEvent event) {
		// Keys without a name go to Android's default handling, but back always has a name, so the
		// default back handling never runs here.
		return on_key(new KeyPressEvent(), keycode, event) || super.onKeyDown(keycode, event);
	}

	@Override
	public boolean onKeyUp(int keycode, android.view.KeyEvent event) {
		return on_key(new KeyReleaseEvent(), keycode, event) || super.onKeyUp(keycode, event);
	}
}
