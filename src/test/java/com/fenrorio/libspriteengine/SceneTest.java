/*
 * Drives scenes without a real display. TestFrame hands out surfaces that only record size and
 * alpha, LogScene records lifecycle and press calls in a shared list, and at builds times from a
 * fixed base so that only microsecond offsets matter. The tests cover switching scenes from an
 * application, the splash fade, pointer and key tracking, periodic timers, and entities removed
 * mid-update.
 */
package com.fenrorio.libspriteengine;

import static org.junit.Assert.*;

import com.fenrorio.libgui.*;

import eq.api.StringStatic;
import eq.api.TimeVal;

import org.junit.Test;

public class SceneTest
{
	static eq.api.String s(java.lang.String v) {
		return StringStatic.eq_api_StringStatic_for_strptr(v);
	}

	/** A frame of 800x480 whose surfaces only keep what they are given. */
	static class TestFrame extends eq.api.Object implements Frame, Size, SurfaceContainer
	{
		/**
		 * Kept in creation order, so index 1 is the second surface the scene adds.
		 */
		java.util.List<TestSurface> surfaces = new java.util.ArrayList<TestSurface>();
		public int get_dpi() { return 160; }
		public FrameController get_controller() { return null; }
		public double get_width() { return 800; }
		public double get_height() { return 480; }
		public Surface add_surface(SurfaceOptions opts) { TestSurface v = new TestSurface(); surfaces.add(v); return v; }
		public void remove_surface(Surface ss) { surfaces.remove(ss); }
	}

	static class TestSurface extends eq.api.Object implements Surface, Size, Renderable
	{
		double w, h, alpha = 1;
		public void move(double x, double y) { }
		public void resize(double w, double h) { this.w = w; this.h = h; }
		public void set_scale(double s) { }
		public double get_scale() { return 1; }
		public void set_alpha(double a) { alpha = a; }
		public double get_alpha() { return alpha; }
		public void set_rotation_angle(double a) { }
		public double get_width() { return w; }
		public double get_height() { return h; }
		public void render(eq.api.Collection ops) { }
	}

	static class LogScene extends SEScene
	{
		java.util.List<java.lang.String> calls;
		java.lang.String name;
		LogScene(java.lang.String name, java.util.List<java.lang.String> calls) { this.name = name; this.calls = calls; }
		/**
		 * Each override calls super first, so the log entry follows the scene's own work.
		 */
		public void initialize(SEResourceCache rsc) { super.initialize(rsc); calls.add(name + " init"); }
		public void start() { super.start(); calls.add(name + " start"); }
		public void destroy() { super.destroy(); calls.add(name + " destroy"); }
		public void on_pointer_press(SEPointerInfo pi) { calls.add(name + " press " + pi.get_x() + "," + pi.get_y()); }
	}

	static class PressCounter extends SEEntity implements SEPointerListener
	{
		int presses = 0;
		public void on_pointer_press(SEPointerInfo pi) { presses++; }
		public void on_pointer_move(SEPointerInfo pi) { }
		public void on_pointer_release(SEPointerInfo pi) { }
	}

	private static TimeVal at(int usec) {
		return TimeVal.eq_api_TimeVal_for_seconds(100).add(0, usec);
	}

	@Test
	public void scene_application_switches_scenes_after_they_end() {
		final java.util.List<java.lang.String> calls = new java.util.ArrayList<java.lang.String>();
		final LogScene first = new LogScene("first", calls);
		SceneApplication app = new SceneApplication() {
			public FrameController create_main_scene() { return first; }
		};
		TestFrame frame = new TestFrame();
		app.on_create(null, null);
		app.initialize_frame(frame);
		app.start();
		assertEquals(java.util.List.of("first init", "first start"), calls);
		app.on_event(new PointerPressEvent().set_id(0).set_x(5).set_y(6));
		LogScene second = new LogScene("second", calls);
		// switch_scene only requests the change: nothing is logged until tick.
		first.switch_scene(second);
		assertEquals(3, calls.size());
		first.tick();
		// On tick the old scene is destroyed before the new one is initialized and started, and
		// later events reach the new one.
		assertEquals(java.util.List.of("first init", "first start", "first press 5,6", "first destroy", "second init", "second start"), calls);
		app.on_event(new PointerPressEvent().set_id(0).set_x(1).set_y(2));
		assertEquals("second press 1,2", calls.get(6));
	}

	@Test
	public void splash_fades_its_logo_before_it_ends() {
		final boolean[] ended = new boolean[1];
		SESplashScene splash = new SESplashScene();
		TestFrame frame = new TestFrame();
		splash.initialize_frame(frame);
		// The splash adds two surfaces; the second is the one that fades.
		assertEquals(2, frame.surfaces.size());
		splash.end_scene(new SceneEndListener() { public void on_scene_ended() { ended[0] = true; } });
		splash.update(at(0), 0.6);
		assertFalse(ended[0]);
		// One update of 0.6 takes alpha from 1 to 0.4.
		assertEquals(0.4, frame.surfaces.get(1).alpha, 0.0001);
		splash.update(at(0), 0.6);
		splash.tick();
		// A second 0.6 goes past the end of the fade, and by the following tick the end listener
		// has run.
		assertTrue(ended[0]);
	}

	@Test
	public void scene_tracks_pointers_and_keys() {
		SEScene scene = new SEScene();
		PressCounter pc = (PressCounter)scene.add_entity(new PressCounter());
		scene.on_event(new PointerPressEvent().set_id(3).set_x(10).set_y(20));
		SEPointerInfo pi = scene.get_pointer_info(3);
		assertTrue(pi.get_pressed());
		// The press position is kept apart from the current one; a move updates x but leaves the
		// pointer pressed.
		assertEquals(10, pi.get_pressed_x());
		scene.on_event(new PointerMoveEvent().set_id(3).set_x(30).set_y(40));
		assertEquals(30, pi.get_x());
		assertTrue(pi.get_pressed());
		scene.on_event(new PointerReleaseEvent().set_id(3).set_x(31).set_y(41));
		assertFalse(pi.get_pressed());
		// Release clears the press and resets the press position to -1.
		assertEquals(-1, pi.get_pressed_x());
		assertEquals(41, pi.get_y());
		scene.on_event(new PointerPressEvent().set_id(4).set_x(1).set_y(1).set_button(2));
		// A press with button 2 is tracked but not marked pressed.
		assertFalse(scene.get_pointer_info(4).get_pressed());
		scene.on_event(new PointerLeaveEvent().set_id(3));
		eq.api.Iterator left = scene.iterate_pointers();
		// The leave event dropped pointer 3, leaving only pointer 4.
		assertEquals(4, ((SEPointerInfo)left.next()).get_id());
		assertNull(left.next());
		scene.clear_entities();
		scene.on_event(new PointerPressEvent().set_id(4).set_x(1).set_y(1));
		// Both earlier presses reached the entity, including the button-2 one; after
		// clear_entities the third did not.
		assertEquals(2, pc.presses);
		scene.on_event(new KeyPressEvent().set_name(s("space")).set_str(s(" ")));
		assertTrue(scene.is_key_pressed(s("space")));
		// A key is known both by its name and by its text, and releasing by name clears only the
		// name.
		assertTrue(scene.is_key_pressed(s(" ")));
		scene.on_event(new KeyReleaseEvent().set_name(s("space")));
		assertFalse(scene.is_key_pressed(s("space")));
		assertTrue(scene.is_key_pressed(s(" ")));
		// The scene does not handle a resize, so on_event returns false.
		assertFalse(scene.on_event(new FrameResizeEvent()));
	}

	@Test
	public void periodic_timers_fire_by_delay_until_they_stop() {
		SEScene scene = new SEScene();
		final int[] fired = new int[1];
		SEPeriodicTimer timer = SEPeriodicTimer.com_fenrorio_libspriteengine_SEPeriodicTimer_for_handler(new SEPeriodicTimerHandler() {
			// Fires twice: the handler returns false on its second call, which stops the timer.
			public boolean on_timer(TimeVal now) { fired[0]++; return fired[0] < 2; }
		}, 100000);
		scene.add_entity(timer);
		// The first tick sets the start; 99999 µs later is one short of the delay.
		timer.tick(at(0), 0);
		timer.tick(at(99999), 0);
		assertEquals(0, fired[0]);
		timer.tick(at(100000), 0);
		assertEquals(1, fired[0]);
		// At 150000 only 50000 µs have passed since the last firing, so the next one waits until
		// 200000.
		timer.tick(at(150000), 0);
		assertEquals(1, fired[0]);
		timer.tick(at(200000), 0);
		assertEquals(2, fired[0]);
		// Once stopped, the timer has left the scene.
		assertEquals(0, scene.get_entities().count());
		assertNull(timer.get_scene());
	}

	@Test
	public void entities_may_remove_themselves_and_others_during_update() {
		final SEScene scene = new SEScene();
		final java.util.List<java.lang.String> ticks = new java.util.ArrayList<java.lang.String>();
		final SEEntity[] e = new SEEntity[4];
		for(int i = 0; i < 4; i++) {
			final int n = i;
			e[i] = new SEEntity() {
				public void tick(TimeVal now, double delta) {
					ticks.add("e" + n);
					if(n == 1) {
						remove_entity();
						scene.remove_entity(e[2]);
					}
				}
			};
			scene.add_entity(e[i]);
		}
		scene.update(at(0), 0.1);
		// e1 removed itself and e2 during its own tick, so e2 never ticks while e3 still does.
		assertEquals(java.util.List.of("e0", "e1", "e3"), ticks);
		assertEquals(2, scene.get_entities().count());
		scene.switch_scene(null);
		scene.tick();
		// After switching to null and ticking, the list grows from 3 to 5, two more entries for
		// the two entities left.
		assertEquals(5, ticks.size());
	}
}
