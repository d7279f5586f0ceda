/*
 * Runs a whole scene inside a Robolectric activity. The test's SceneApplication is handed over
 * through TestFrameActivity.main, the main looper is idled to advance frames, touch events go to
 * the window's decor view, and a bitmap render checks the layer output. PlayScene builds a button,
 * a layer sprite, a falling and a still sprite and a 100 ms timer, and records the button's
 * messages.
 */
package com.fenrorio.libspriteengine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.fenrorio.libandroidgui.TestFrameActivity;
import com.fenrorio.libgui.Color;
import com.fenrorio.libgui.FrameController;
import com.fenrorio.libgui.PositionStatic;
import com.fenrorio.libgui.SceneApplication;

import eq.api.StringStatic;
import eq.api.TimeVal;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * At mdpi one dp is one pixel, so the 800x480 frame and the touch coordinates share units.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SpriteEngineTest
{
	static eq.api.String s(java.lang.String v) {
		return StringStatic.eq_api_StringStatic_for_strptr(v);
	}

	static class PlayScene extends SEScene implements SEPeriodicTimerHandler
	{
		java.util.List<java.lang.String> messages = new java.util.ArrayList<java.lang.String>();
		SEButtonEntity button;
		SEFallingSpriteEntity faller;
		SEMovingSpriteEntity still;
		SESprite in_layer;
		int timer_ticks = 0;

		public void initialize(SEResourceCache rsc) {
			super.initialize(rsc);
			rsc.prepare_image(s("btn"), s("retry"), 100, 50);
			rsc.prepare_image(s("btn_pressed"), s("quit"), 100, 50);
			button = SEButtonEntity.com_fenrorio_libspriteengine_SEButtonEntity_for_images(SEImage.com_fenrorio_libspriteengine_SEImage_for_resource(s("btn")), null, SEImage.com_fenrorio_libspriteengine_SEImage_for_resource(s("btn_pressed")));
			// The button carries "go" and reports to this scene, which collects it in on_message.
			add_entity(button.set_data((eq.api.Object)s("go")).set_listener(this).set_xy(100, 100));
			// The layer starts at x 300, y 0; the red 50×50 sprite moved to 10,10 inside it covers
			// 310 to 360 by 10 to 60 on screen, which the pixel checks at the end rely on.
			SELayer layer = add_layer(300, 0, 400, 200);
			in_layer = layer.add_sprite_for_color(Color.com_fenrorio_libgui_Color_instance(s("red")), 50, 50);
			in_layer.move(10, 10);
			faller = new SEFallingSpriteEntity();
			faller.set_initial_color(Color.com_fenrorio_libgui_Color_instance(s("blue"))).set_initial_width(20).set_initial_height(20).set_initial_position(PositionStatic.com_fenrorio_libgui_PositionStatic_instance(500, 400));
			add_entity(faller);
			still = new SEMovingSpriteEntity();
			still.set_initial_color(Color.com_fenrorio_libgui_Color_instance(s("blue"))).set_initial_width(20).set_initial_height(20).set_initial_position(PositionStatic.com_fenrorio_libgui_PositionStatic_instance(600, 470));
			add_entity(still);
			add_entity(SEPeriodicTimer.com_fenrorio_libspriteengine_SEPeriodicTimer_for_handler(this, 100000));
		}

		public boolean on_timer(TimeVal now) {
			timer_ticks++;
			return true;
		}

		public void on_message(eq.api.Object m) {
			messages.add(((eq.api.String)m).to_strptr());
		}
	}

	/**
	 * Moves the main looper's clock on by ms and runs whatever falls due.
	 */
	static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void scenes_entities_sprites_layers_buttons_timers_and_falling_sprites() {
		final PlayScene scene = new PlayScene();
		TestFrameActivity.main = new SceneApplication() {
			public FrameController create_main_scene() { return scene; }
		};
		TestFrameActivity a = Robolectric.buildActivity(TestFrameActivity.class).setup().get();
		idle(20);
		assertEquals(100, scene.button.get_width(), 0);
		assertEquals(50, scene.button.get_height(), 0);
		View root = a.getWindow().getDecorView();
		// 120,120 lies inside the button's 100×50 area placed at 100,100.
		root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 120, 0));
		assertTrue(scene.button.get_pressed());
		root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 121, 121, 0));
		assertEquals(java.util.List.of("go"), scene.messages);
		root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// A press that starts outside and ends on the button sends nothing.
		root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 120, 120, 0));
		assertEquals(1, scene.messages.size());
		root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 120, 0));
		// Dragging off the button before release also sends nothing and leaves it unpressed.
		root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300, 300, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 300, 0));
		assertFalse(scene.button.get_pressed());
		double y0 = scene.faller.get_y();
		idle(500);
		double y1 = scene.faller.get_y();
		idle(500);
		double y2 = scene.faller.get_y();
		// The faller's y grows in each 500 ms, and by more in the second, so it is accelerating.
		assertTrue(y1 > y0 && y2 - y1 > y1 - y0);
		// About 1000 ms of idling at one tick per 100 ms gives 10; the range allows for frame
		// timing.
		assertTrue(scene.timer_ticks >= 9 && scene.timer_ticks <= 11);
		idle(3000);
		assertNull(scene.faller.get_scene());
		// After three more seconds the falling sprite has left the scene while the still one
		// remains.
		assertNotNull(scene.still.get_scene());
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		assertEquals(0xffff0000, b.getPixel(330, 30));
		assertNotEquals(0xffff0000, b.getPixel(370, 70));
	}
}
