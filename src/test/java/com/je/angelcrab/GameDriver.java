/*
 * Gives the tests a common way to drive MainActivity the way a player would, through Robolectric's
 * main looper and its clock. Each test starts from a fixed random seed, an empty clip pool and
 * standard output redirected into a buffer, in that order, before the activity is built. After
 * that, touch, tap and key send input and run whatever it posted, while wait_ms moves the clock
 * forward. shot renders the whole window so count and centre can look for the exact colours below.
 * plays, log and highscore read the sounds played, the printed lines and the best-score file.
 */
package com.je.angelcrab;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.fenrorio.libaudioclip.AudioClipManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Plays MainActivity as a player would, on an 800x480 landscape screen, and looks at what it
 * shows, plays, writes and logs. The game's random numbers start from a fixed seed, so each run
 * plays the same game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameDriver
{
	/**
	 * These are exact ARGB values, compared with == against rendered pixels, so a shade that is
	 * off by even one step counts as a different colour.
	 */
	static final int MENU = 0xff87ceeb, GAME = 0xffb8e0d2, OVER = 0xff2b2d42, CRAB = 0xffe76f51, MONSTER = 0xff3d1f5c;
	static final int KILLED = 0xffdddddd, BULLET = 0xffffd60a, RELOAD_ON = 0xff2a9d3f, RELOAD_OFF = 0xff9a9a9a, LOGO = 0xfff4a261;

	MainActivity activity = null;
	View root = null;
	/**
	 * Every System.out line the app prints while a test runs collects here, and log() and the LIFE
	 * counters read it.
	 */
	java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
	private java.io.PrintStream stdout = null;

	/** Starts the game's random numbers from a fixed seed. */
	static void seed() throws Exception {
		// The private static Random of eq.api.Math is reached through reflection, and reseeding it
		// with 7 makes every run draw the same numbers, so spawns and their timing repeat.
		java.lang.reflect.Field f = eq.api.Math.class.getDeclaredField("random");
		f.setAccessible(true);
		((java.util.Random)f.get(null)).setSeed(7);
	}

	@Before
	public void start_app() throws Exception {
		// The seed has to be set before buildActivity, so the game draws its first numbers from
		// the fixed seed.
		seed();
		// Clearing the clips resets the pool that plays() reads, so each test counts only its own
		// sounds.
		AudioClipManager.com_fenrorio_libaudioclip_AudioClipManager_clear();
		stdout = System.out;
		// autoflush is true, so each println reaches the buffer at once and log() sees it right
		// away.
		System.setOut(new java.io.PrintStream(log, true));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		root = activity.getWindow().getDecorView();
	}

	@After
	public void restore_stdout() {
		System.setOut(stdout);
	}

	void wait_ms(int ms) {
		// idleFor moves the looper's clock forward by ms and runs every task that falls due on the
		// way, which is how game time passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
		// idle() runs whatever the touch posted, without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void key(int code) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits through the splash, then taps the menu: the game then runs. */
	void start_game() {
		// 3500 ms is long enough for the splash and its fade to finish, as g1 shows.
		wait_ms(3500);
		tap(400, 240);
		wait_ms(100);
	}

	Bitmap shot() {
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		return b;
	}

	int pixel(int x, int y) {
		// Each call renders a whole new 800x480 frame, so code that reads many pixels should take
		// one shot() and reuse it.
		return shot().getPixel(x, y);
	}

	/** How many pixels of the colour there are in the box x0..x1, y0..y1 of the window. */
	static int count(Bitmap b, int color, int x0, int y0, int x1, int y1) {
		int n = 0;
		// The box is half-open, so x1 and y1 are left out. For example, (0, 0, 800, 480) covers
		// all 384000 pixels.
		for(int y = y0; y < y1; y++) {
			for(int x = x0; x < x1; x++) {
				n += (b.getPixel(x, y) == color) ? 1 : 0;
			}
		}
		return n;
	}

	/** The centre of the pixels of the colour, or null when there are none. */
	static int[] centre(Bitmap b, int color) {
		long sx = 0, sy = 0, n = 0;
		// Only every other row and column is sampled, so the result is the mean of even
		// coordinates, close to the true centre but not exact.
		for(int y = 0; y < b.getHeight(); y += 2) {
			for(int x = 0; x < b.getWidth(); x += 2) {
				if(b.getPixel(x, y) == color) {
					sx += x;
					sy += y;
					n++;
				}
			}
		}
		// Dividing two longs truncates. For example, sums of 798 over 2 pixels give 399.
		return (n == 0) ? null : new int[] { (int)(sx / n), (int)(sy / n) };
	}

	/** How often the clip res/raw/<id> was played since the clips were last cleared. */
	int plays(int resid) throws Exception {
		java.lang.reflect.Field f = AudioClipManager.class.getDeclaredField("pool");
		f.setAccessible(true);
		SoundPool pool = (SoundPool)f.get(null);
		// The pool is null until a clip has been loaded, and that counts as zero plays.
		return (pool == null) ? 0 : shadowOf(pool).getResourcePlaybacks(resid).size();
	}

	String log() {
		return log.toString();
	}

	java.io.File highscore() {
		return new java.io.File(activity.getFilesDir(), "highscore.txt");
	}
}
