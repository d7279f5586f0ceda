/*
 * Runs a test activity under Robolectric on a landscape 800x480 dp mdpi screen and checks the
 * frame layer: a recording controller sees the lifecycle calls and the touch, key and resize
 * events turned into library events, surfaces are stacked in the view tree as their options ask,
 * and a renderable surface draws its operations. TestFrameActivity.main is static, so every test
 * sets it, to a recorder or to null, before building the activity.
 */
package com.fenrorio.libandroidgui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenrorio.libgui.*;

import eq.api.StringStatic;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AndroidFrameTest
{
	/** Writes down what the frame hands its controller. */
	static class Recorder extends eq.api.Object implements FrameController
	{
		/**
		 * Entries in arrival order; the test compares the list whole and clears it between phases.
		 */
		java.util.List<java.lang.String> log = new java.util.ArrayList<java.lang.String>();
		public Size get_preferred_size() { return null; }
		public eq.api.String get_preferred_type() { return null; }
		/**
		 * Logs the width the frame has when handed over; concatenating a double prints 0 as 0.0.
		 */
		public void initialize_frame(Frame frame) { log.add("frame " + ((Size)frame).get_width()); }
		public void on_create(eq.api.String cmd, eq.api.Collection args) { log.add("create"); }
		public void start() { log.add("start"); }
		public void stop() { log.add("stop"); }
		public void destroy() { log.add("destroy"); }
		public boolean on_event(eq.api.Object e) {
			if(e instanceof FrameResizeEvent) {
				// The int casts drop the fraction, so the log reads 800x480.
				log.add("resize " + (int)((FrameResizeEvent)e).get_width() + "x" + (int)((FrameResizeEvent)e).get_height());
			}
			else if(e instanceof PointerEvent) {
				PointerEvent pe = (PointerEvent)e;
				log.add(e.getClass().getSimpleName() + " " + pe.get_id() + " " + pe.get_x() + "," + pe.get_y() + " " + pe.get_button());
			}
			else if(e instanceof com.fenrorio.libgui.KeyEvent) {
				com.fenrorio.libgui.KeyEvent ke = (com.fenrorio.libgui.KeyEvent)e;
				log.add(e.getClass().getSimpleName() + " " + ke.get_name().to_strptr() + " " + (ke.get_str() == null ? "null" : ke.get_str().to_strptr()));
			}
			// Every event is reported as handled.
			return true;
		}
	}

	static void idle(int ms) {
		// Runs the main looper's messages that fall due within ms, moving its clock on; posted
		// work runs only then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static MotionEvent touch(int action, float x, float y) {
		// Down and event times are 0 with no meta state; only action and position matter here.
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	@Test
	public void frame_drives_its_controller_with_touches_keys_and_resizes() {
		Recorder r = new Recorder();
		TestFrameActivity.main = r;
		ActivityController<TestFrameActivity> ac = Robolectric.buildActivity(TestFrameActivity.class).setup();
		TestFrameActivity a = ac.get();
		idle(10);
		// Setup alone yields on_create, initialize_frame while the width is still 0, and start;
		// after idling comes one resize to the full window, and at mdpi one dp is one pixel.
		assertEquals(java.util.List.of("create", "frame 0.0", "start", "resize 800x480"), r.log);
		// mdpi is 160 dpi, which the frame reports.
		assertEquals(160, a.get_dpi());
		r.log.clear();
		View root = a.getWindow().getDecorView();
		root.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
		root.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 15, 25));
		// A cancel arrives as a leave event at the cancel's own position.
		root.dispatchTouchEvent(touch(MotionEvent.ACTION_CANCEL, 17, 27));
		root.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
		root.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 16, 26));
		// Only presses for these four keys; R alone also gets a release below.
		for(int code : new int[] { KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_R, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE }) {
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		}
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_R));
		// Every pointer event carries id 0 and button 1, the move and leave included. Space logs
		// the name space with a one-space text, hence two spaces at the end; r has text r; back
		// and escape have a name but no text, so they log null.
		assertEquals(java.util.List.of("PointerPressEvent 0 10,20 1", "PointerMoveEvent 0 15,25 1", "PointerLeaveEvent 0 17,27 1", "PointerPressEvent 0 10,20 1", "PointerReleaseEvent 0 16,26 1",
			"KeyPressEvent space  ", "KeyPressEvent r r", "KeyPressEvent back null", "KeyPressEvent escape null", "KeyReleaseEvent r r"), r.log);
		r.log.clear();
		// Pausing logs nothing; the controller sees stop and then destroy.
		ac.pause().stop().destroy();
		assertEquals(java.util.List.of("stop", "destroy"), r.log);
	}

	@Test
	public void surfaces_are_placed_by_their_options_and_read_back_at_once() {
		// No controller this time; the test drives surfaces through the activity itself.
		TestFrameActivity.main = null;
		TestFrameActivity a = Robolectric.buildActivity(TestFrameActivity.class).setup().get();
		Surface s1 = a.add_surface(SurfaceOptions.com_fenrorio_libgui_SurfaceOptions_top());
		Surface s2 = a.add_surface(SurfaceOptions.com_fenrorio_libgui_SurfaceOptions_top());
		Surface s0 = a.add_surface(SurfaceOptions.com_fenrorio_libgui_SurfaceOptions_bottom());
		Surface above1 = a.add_surface(SurfaceOptions.com_fenrorio_libgui_SurfaceOptions_above(s1));
		Surface below1 = a.add_surface(SurfaceOptions.com_fenrorio_libgui_SurfaceOptions_below(s1));
		ViewGroup area = (ViewGroup)((View)s1).getParent();
		// Bottom child first. Traced: s1 and s2 give [s1, s2]; bottom puts s0 in front; above(s1)
		// lands right after s1 and below(s1) right before it, giving this order.
		View[] order = { (View)s0, (View)below1, (View)s1, (View)above1, (View)s2 };
		for(int i = 0; i < order.length; i++) {
			assertSame(order[i], area.getChildAt(i));
		}
		// A container surface is itself a ViewGroup that later surfaces can be placed inside.
		Surface box = a.add_surface(SurfaceOptions.com_fenrorio_libgui_SurfaceOptions_top().set_surface_type(SurfaceOptions.SURFACE_TYPE_CONTAINER));
		Surface helper = a.add_surface(SurfaceOptions.com_fenrorio_libgui_SurfaceOptions_inside(box));
		// Placing relative to helper puts child in the same container, at index 0 just below
		// helper.
		Surface child = a.add_surface(SurfaceOptions.com_fenrorio_libgui_SurfaceOptions_below(helper));
		assertTrue(box instanceof ViewGroup);
		assertTrue(child instanceof Renderable);
		assertSame(child, ((ViewGroup)box).getChildAt(0));
		assertSame(helper, ((ViewGroup)box).getChildAt(1));
		child.resize(30, 20);
		child.move(5, 6);
		child.set_alpha(0.5);
		child.set_scale(2);
		// The new size, alpha and scale read back at once without idling the looper, and move
		// shows as a translation of the view.
		assertEquals(30, ((Size)child).get_width(), 0);
		assertEquals(0.5, child.get_alpha(), 0);
		assertEquals(2, child.get_scale(), 0);
		assertEquals(5, ((View)child).getTranslationX(), 0);
		a.remove_surface(box);
		// Removing the container detaches it with its children, leaving the five surfaces placed
		// first.
		assertNull(((View)box).getParent());
		assertEquals(5, area.getChildCount());
	}

	@Test
	public void renderable_surface_draws_its_operations() {
		TestFrameActivity.main = null;
		TestFrameActivity a = Robolectric.buildActivity(TestFrameActivity.class).setup().get();
		Surface s = a.add_surface(SurfaceOptions.com_fenrorio_libgui_SurfaceOptions_top());
		s.resize(40, 20);
		// The surface covers x 100 to 139 and y 50 to 69 of the window, in pixels at mdpi.
		s.move(100, 50);
		((Renderable)s).render(eq.api.LinkedList.eq_api_LinkedList_create().add(new FillColorOperation().set_color(Color.com_fenrorio_libgui_Color_instance(StringStatic.eq_api_StringStatic_for_strptr("red"))).set_shape(RectangleShape.com_fenrorio_libgui_RectangleShape_create(0, 0, 20, 20))));
		// Lets the posted layout and drawing run before the window is captured.
		idle(10);
		View root = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		// The red square fills x 100 to 119: 110 is opaque red, 130 lies inside the surface but
		// past the square, and 90 lies left of the surface.
		assertEquals(0xffff0000, b.getPixel(110, 60));
		assertNotEquals(0xffff0000, b.getPixel(130, 60));
		assertNotEquals(0xffff0000, b.getPixel(90, 60));
	}
}
