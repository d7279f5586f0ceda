/*
 * Runs the game as an interactive program, with Robolectric standing in for an Android device.
 * main runs the play test through JUnitCore, so the usual Robolectric runner builds the Android
 * environment first. play then reads standard input one line at a time and turns each word command
 * into clock moves, touches, keys or PNG screenshots. After every command the main looper is
 * idled, so the app takes in the input before the next line is read.
 */
package com.je.angelcrab;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the game: Robolectric is this Android app's host here. It runs MainActivity on an
 * 800x480 landscape screen and reads commands from standard input, one a line:
 *   wait MS          advance the app's clock by MS milliseconds
 *   tap X Y          touch and let go at X, Y (pixels from the top left)
 *   press X Y, move X Y, release X Y   a touch in steps
 *   key NAME         press and release a key: back, escape, space or a letter
 *   shot FILE        save a PNG of the whole window
 *   quit             end (so does the end of the input)
 * The app's log lines show on standard output.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Start
{
	public static void main(String[] args) {
		// Printing each failure's trace and exiting with 1 lets a calling script see that the
		// session failed.
		Result r = JUnitCore.runClasses(Start.class);
		for(Failure f : r.getFailures()) {
			System.out.println(f.getTrace());
		}
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	static void touch(View root, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// This sends the event and nothing more, since play() idles after the whole command.
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	static int keycode(String name) {
		switch(name) {
			case "back": return KeyEvent.KEYCODE_BACK;
			case "escape": return KeyEvent.KEYCODE_ESCAPE;
			case "space": return KeyEvent.KEYCODE_SPACE;
		}
		// A single letter becomes KEYCODE_<letter>, so "r" gives KEYCODE_R. Anything else gives
		// -1, which play rejects through its > 0 check.
		return (name.length() == 1 && Character.isLetter(name.charAt(0))) ? KeyEvent.keyCodeFromString("KEYCODE_" + name.toUpperCase()) : -1;
	}

	static void shot(View root, String file) throws Exception {
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try(FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument has no effect.
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void play() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View root = activity.getWindow().getDecorView();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null; line = in.readLine()) {
			// A blank line splits into one empty word, which the length check further down skips
			// without a message.
			String[] w = line.trim().split("\\s+");
			try {
				if(w[0].equals("quit")) {
					break;
				}
				else if(w[0].equals("wait") && w.length == 2) {
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(w[1])));
				}
				else if(w[0].matches("tap|press|move|release") && w.length == 3) {
					float x = Float.parseFloat(w[1]);
					float y = Float.parseFloat(w[2]);
					if(w[0].equals("tap") || w[0].equals("press")) {
						touch(root, MotionEvent.ACTION_DOWN, x, y);
					}
					if(w[0].equals("move")) {
						touch(root, MotionEvent.ACTION_MOVE, x, y);
					}
					if(w[0].equals("tap") || w[0].equals("release")) {
						touch(root, MotionEvent.ACTION_UP, x, y);
					}
				}
				else if(w[0].equals("key") && w.length == 2 && keycode(w[1]) > 0) {
					activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keycode(w[1])));
					activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keycode(w[1])));
				}
				else if(w[0].equals("shot") && w.length == 2) {
					shot(root, w[1]);
				}
				else if(w[0].length() > 0) {
					System.out.println("Cannot read the command: " + line);
				}
				// Idling runs the work the command posted without moving the clock. Only wait
				// moves it.
				shadowOf(Looper.getMainLooper()).idle();
			}
			catch(NumberFormatException e) {
				System.out.println("Cannot read the command: " + line);
			}
		}
	}
}
