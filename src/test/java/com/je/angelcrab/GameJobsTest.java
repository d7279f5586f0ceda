/*
 * Plays the whole app end to end through GameDriver: the splash, the menu, the crab's start,
 * firing and reloading, scoring, losing lives, game over, the best-score file and leaving. Each
 * test reads rendered pixel colours at fixed screen spots, counts sounds, and waits on the "LIFE:
 * n" lines the game prints as it loses lives. Because of the fixed seed, the monsters come the
 * same way every run, so waits with generous limits still reach the same states. play_until_kill,
 * wait_for_log and width_of hold the polling and measuring that several tests share.
 */
package com.je.angelcrab;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

public class GameJobsTest extends GameDriver
{
	static final int TEXT = 0xffdf4e6d, LIFE = 0xffff4d6d, BACK_PRESSED = 0xff1d3557;

	private int lives_lost() {
		// The -1 limit keeps the empty piece after a trailing match. For example, "x LIFE: 2 y
		// LIFE: 1" splits into 3 pieces, which means 2 lives lost.
		return log().split("\\[MESSAGE\\] LIFE: ", -1).length - 1;
	}

	/** Fires at what comes, reloading when empty, until a shot monster shows; false when none does. */
	private boolean play_until_kill(int ms) throws Exception {
		// Each round takes 250 ms of game time, so 60000 ms gives at most 240 shots.
		for(int t = 0; t < ms; t += 250) {
			key(KeyEvent.KEYCODE_SPACE);
			wait_ms(250);
			Bitmap b = shot();
			// When the bottom-left pixel has the game-over colour, tapping (300, 395) starts a new
			// game (see g8), and shooting goes on.
			if(b.getPixel(5, 475) == OVER) {
				tap(300, 395);
				wait_ms(2000);
			}
			else if(count(b, KILLED, 0, 60, 800, 480) > 100) {
				return true;
			}
			// A fresh frame is drawn here, so a reload button that lit up after the shot above is
			// seen too.
			if(pixel(61, 400) == RELOAD_ON) {
				key(KeyEvent.KEYCODE_R);
			}
		}
		return false;
	}

	private void wait_for_log(String text, int ms) {
		// Polls in 100 ms steps until the text appears. If it never does within ms, the assert
		// below fails.
		for(int t = 0; t < ms && !log().contains(text); t += 100) {
			wait_ms(100);
		}
		assertTrue(log().contains(text));
	}

	/** The width of the box around the pixels of the colour in the middle of the screen. */
	private static int width_of(Bitmap b, int color) {
		// With no pixel of the colour found, l stays 800 and r stays 0, so the result is -800.
		int l = 800, r = 0;
		for(int y = 200; y < 340; y++) {
			for(int x = 150; x < 650; x++) {
				if(b.getPixel(x, y) == color) {
					l = Math.min(l, x);
					r = Math.max(r, x);
				}
			}
		}
		return r - l;
	}

	@Test
	public void g1_splash_then_menu() {
		wait_ms(100);
		Bitmap b = shot();
		assertEquals(LOGO, b.getPixel(400, 240));
		assertEquals(0xff000000, b.getPixel(20, 20));
		int[] c = centre(b, LOGO);
		assertTrue(Math.abs(c[0] - 400) <= 2 && Math.abs(c[1] - 240) <= 2);
		wait_ms(2500);
		int fading = pixel(400, 240);
		// About 2.6 s in, the centre is a blend: neither the logo, nor black, nor the menu yet.
		assertTrue(fading != LOGO && fading != 0xff000000 && fading != MENU);
		wait_ms(1000);
		assertEquals(MENU, pixel(400, 240));
		assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void g2_main_menu() {
		wait_ms(3500);
		// Every one of the 800*480 pixels must be the menu colour, so the ad stub's view adds
		// nothing visible.
		assertEquals(800 * 480, count(shot(), MENU, 0, 0, 800, 480));
		ViewGroup content = (ViewGroup)((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((ViewGroup)content.getChildAt(1)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
		// A tap anywhere on the menu, here at (700, 50), starts a game with a full magazine.
		tap(700, 50);
		wait_ms(500);
		assertEquals(GAME, pixel(600, 300));
		assertEquals(RELOAD_OFF, pixel(61, 400));
	}

	@Test
	public void g3_crab_glides_in_follows_the_pointer_and_monsters_chase_it() {
		start_game();
		Bitmap b = shot();
		// Right after the start, the crab is still gliding in from the left.
		assertTrue(centre(b, CRAB)[0] < 300);
		int ready = width_of(b, TEXT);
		// Waits up to 3 s for the first text's width to change, which is when the second, shorter
		// text replaces it.
		for(int t = 0; t < 3000 && width_of(b, TEXT) == ready; t += 50) {
			wait_ms(50);
			b = shot();
		}
		int[] c = centre(b, CRAB);
		// the crab's middle, left of the centre of its box as it points right
		assertTrue(Math.abs(c[0] - 391) < 5 && Math.abs(c[1] - 208) < 5);
		int go = width_of(b, TEXT);
		// The second text is wider than 30 px, and the first one is more than one and a half times
		// as wide.
		assertTrue(go > 30 && ready > 1.5 * go);
		wait_ms(1000);
		java.util.List<Float> xs = new java.util.ArrayList<Float>();
		// The translations of the full-screen background layers are recorded now so they can be
		// compared after the crab moves.
		collect_backgrounds(root, xs);
		touch(MotionEvent.ACTION_DOWN, 600, 120);
		touch(MotionEvent.ACTION_MOVE, 620, 130);
		wait_ms(1500);
		c = centre(shot(), CRAB);
		// on the right half it points left, its middle right of the pointer
		assertTrue(Math.abs(c[0] - 629) < 10 && Math.abs(c[1] - 130) < 10);
		java.util.List<Float> xs2 = new java.util.ArrayList<Float>();
		collect_backgrounds(root, xs2);
		assertEquals(2, xs2.size());
		// Moving the pointer must shift at least one of the two background layers.
		assertNotEquals(xs, xs2);
		// a monster is made off the screen, and then comes nearer to the crab
		View monster = null;
		// Polls for up to 15 s until a 64x64 sprite shows up outside the screen.
		for(int t = 0; t < 15000 && (monster = off_screen(root)) == null; t += 100) {
			wait_ms(100);
		}
		assertNotNull(monster);
		double d0 = Math.hypot(monster.getTranslationX() - 620, monster.getTranslationY() - 130);
		wait_ms(300);
		// After 300 ms, the monster is nearer to the spot (620, 130) where the crab was led.
		assertTrue(Math.hypot(monster.getTranslationX() - 620, monster.getTranslationY() - 130) < d0);
	}

	/** A sprite of a monster's size that lies wholly outside the screen. */
	private static View off_screen(View v) {
		// Only left, right and above count, since monsters are not looked for below the screen.
		if(v.getWidth() == 64 && v.getHeight() == 64 && (v.getTranslationX() <= -64 || v.getTranslationX() >= 800 || v.getTranslationY() <= -64)) {
			return v;
		}
		for(int i = 0; v instanceof ViewGroup && i < ((ViewGroup)v).getChildCount(); i++) {
			View o = off_screen(((ViewGroup)v).getChildAt(i));
			if(o != null) {
				return o;
			}
		}
		return null;
	}

	private static void collect_backgrounds(View v, java.util.List<Float> xs) {
		// A full-size RenderableSurfaceView counts as one background layer, and g3 expects two of
		// them.
		if(v.getWidth() == 800 && v.getHeight() == 480 && v instanceof com.fenrorio.libandroidgui.RenderableSurfaceView) {
			xs.add(v.getTranslationX());
		}
		if(v instanceof ViewGroup) {
			for(int i = 0; i < ((ViewGroup)v).getChildCount(); i++) {
				collect_backgrounds(((ViewGroup)v).getChildAt(i), xs);
			}
		}
	}

	@Test
	public void g4_fire_and_reload() throws Exception {
		start_game();
		wait_ms(2000);
		key(KeyEvent.KEYCODE_SPACE);
		// One press gives one pop at once, because key() already idles the looper.
		assertEquals(1, plays(R.raw.player_pop));
		wait_ms(50);
		// The bullet is looked for only above y 380, which keeps the controls at the bottom out of
		// the count.
		assertTrue(count(shot(), BULLET, 0, 0, 800, 380) > 100);
		// Of these 11 presses, only 9 fire, because the magazine holds 10. That makes 10 pops in
		// all, and the reload button lights up.
		for(int i = 0; i < 11; i++) {
			key(KeyEvent.KEYCODE_SPACE);
			wait_ms(20);
		}
		assertEquals(10, plays(R.raw.player_pop));
		assertEquals(RELOAD_ON, pixel(61, 400));
		key(KeyEvent.KEYCODE_R);
		wait_ms(20);
		assertEquals(RELOAD_OFF, pixel(61, 400));
		// (739, 420) is an on-screen fire button. After the reload it fires the 11th shot.
		tap(739, 420);
		assertEquals(11, plays(R.raw.player_pop));
	}

	@Test
	public void g5_score() throws Exception {
		start_game();
		wait_ms(2000);
		Bitmap before = shot();
		assertTrue(play_until_kill(60000));
		assertTrue(plays(R.raw.pop) > 0);
		int[] k0 = centre(shot(), KILLED);
		wait_ms(100);
		Bitmap later = shot();
		// The killed monster moves upward, to a smaller y, within 100 ms.
		assertTrue(centre(later, KILLED)[1] < k0[1]);
		// The score area (50..130, 0..50) must have changed since before the kill.
		assertFalse(same(before, later, 50, 0, 130, 50));
	}

	private static boolean same(Bitmap a, Bitmap b, int x0, int y0, int x1, int y1) {
		for(int y = y0; y < y1; y++) {
			for(int x = x0; x < x1; x++) {
				if(a.getPixel(x, y) != b.getPixel(x, y)) {
					return false;
				}
			}
		}
		return true;
	}

	@Test
	public void g6_lose_a_life() throws Exception {
		start_game();
		// Life icons are counted by their pixels. Losing one leaves 2/3 of them, within 0.05.
		int lives = count(shot(), LIFE, 0, 40, 130, 100);
		wait_for_log("LIFE: 2", 30000);
		assertEquals(1, plays(R.raw.pop));
		wait_ms(50);
		Bitmap b = shot();
		assertEquals(2.0 / 3, count(b, LIFE, 0, 40, 130, 100) / (double)lives, 0.05);
		// After a life is lost, the monsters are gone, the crab restarts on the left, the text is
		// back and the reload button is off.
		assertNull(centre(b, MONSTER));
		assertTrue(centre(b, CRAB)[0] < 200);
		assertTrue(width_of(b, TEXT) > 100);
		assertEquals(RELOAD_OFF, b.getPixel(61, 400));
		// After 2500 ms the crab can fire again, and ten presses give ten pops.
		wait_ms(2500);
		for(int i = 0; i < 10; i++) {
			key(KeyEvent.KEYCODE_SPACE);
		}
		assertEquals(10, plays(R.raw.player_pop));
	}

	@Test
	public void g7_back_to_menu() {
		start_game();
		wait_ms(500);
		touch(MotionEvent.ACTION_DOWN, 400, 450);
		// While the touch is still down, the back button at the bottom is drawn in its pressed
		// colour. Letting go goes back to the menu.
		assertEquals(BACK_PRESSED, pixel(400, 440));
		touch(MotionEvent.ACTION_UP, 400, 450);
		wait_ms(100);
		assertEquals(MENU, pixel(400, 240));
	}

	@Test
	public void g8_game_over() {
		start_game();
		// Waits up to 120 s for the third life to be lost.
		wait_for_log("LIFE: 0", 120000);
		wait_ms(200);
		Bitmap b = shot();
		assertEquals(OVER, b.getPixel(400, 240));
		// There must be white text in two separate boxes of the game-over screen.
		assertTrue(count(b, 0xffffffff, 260, 60, 400, 140) > 50);
		assertTrue(count(b, 0xffffffff, 450, 60, 600, 140) > 50);
		tap(300, 395);
		wait_ms(300);
		assertEquals(GAME, pixel(600, 300));
		// Waits until "LIFE: 0" has shown up twice (3 pieces), so the second game is over too
		// before (500, 395) goes to the menu.
		for(int t = 0; t < 120000 && log().split("LIFE: 0", -1).length < 3; t += 100) {
			wait_ms(100);
		}
		wait_ms(200);
		tap(500, 395);
		wait_ms(300);
		assertEquals(MENU, pixel(400, 240));
	}

	@Test
	public void g9_best_score_kept() throws Exception {
		start_game();
		// Each test gets new app files, so there is no best score before the first game.
		assertFalse(highscore().exists());
		assertTrue(play_until_kill(60000));
		wait_for_log("LIFE: 0", 120000);
		wait_ms(200);
		String best = new String(java.nio.file.Files.readAllBytes(highscore().toPath()));
		assertTrue(Integer.parseInt(best) > 0);
		tap(300, 395);
		wait_ms(300);
		// The file's contents are logged when the new game starts. That line is either last, or is
		// followed only by the trophy image being prepared.
		assertTrue(log().endsWith("[DEBUG] High score file contents: `" + best + "'\n") || log().contains("High score file contents: `" + best + "'\n[DEBUG] SEResourceCache: Prepared image `trophy'"));
	}

	@Test
	public void g10_leave_the_app() {
		wait_ms(3500);
		SecurityManager old = System.getSecurityManager();
		// checkPermission allows everything, while checkExit throws, so System.exit comes back as
		// an exception carrying its status instead of stopping the JVM.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(java.security.Permission p) {
			}
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			key(KeyEvent.KEYCODE_BACK);
			fail("the app goes on");
		}
		catch(SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		}
		finally {
			// The old manager is put back even when the test fails, so later tests can exit
			// normally.
			System.setSecurityManager(old);
		}
	}
}
