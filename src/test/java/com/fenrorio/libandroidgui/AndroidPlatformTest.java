/*
 * Checks platform services reached through the test activity: timers and background tasks on the
 * main looper, screen orientation, opening a link, placing an ad view on the frame, playing sound
 * clips by name, and the application data directory. Robolectric runs the main looper only when
 * idled, so each check idles it before reading what ran.
 */
package com.fenrorio.libandroidgui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.SoundPool;
import android.os.Looper;
import android.view.ViewGroup;

import com.fenrorio.libadmob.AdMob;
import com.fenrorio.libapplicationdata.ApplicationData;
import com.fenrorio.libaudioclip.AudioClipManager;
import com.fenrorio.libbackgroundtask.*;
import com.fenrorio.libgui.GUIStatic;
import com.fenrorio.libgui.ScreenOrientationControl;
import com.fenrorio.libos.File;

import eq.api.StringStatic;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AndroidPlatformTest
{
	private TestFrameActivity activity = null;

	static eq.api.String s(java.lang.String v) {
		return StringStatic.eq_api_StringStatic_for_strptr(v);
	}

	static void idle(int ms) {
		// Runs the main looper's messages due in the next ms and moves its clock on, which is what
		// fires the timers.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Before
	public void start() {
		TestFrameActivity.main = null;
		// TestFrameActivity.main is static, so it is cleared before every fresh activity.
		activity = Robolectric.buildActivity(TestFrameActivity.class).setup().get();
	}

	@Test
	public void timers_and_tasks_on_the_event_loop() throws Exception {
		BackgroundTaskManager btm = GUIStatic.engine.get_background_task_manager();
		final int[] fired = new int[2];
		// The timer keeps going while the handler returns true, so this one stops itself on its
		// third call.
		Timer.com_fenrorio_libbackgroundtask_Timer_start(btm, 100000, new TimerHandler() {
			public boolean on_timer(eq.api.Object arg) { fired[0]++; return fired[0] < 3; }
		}, null);
		// The returned task is kept so this timer can be aborted later.
		BackgroundTask aborted = btm.start_timer(100000, new TimerHandler() {
			public boolean on_timer(eq.api.Object arg) { fired[1]++; return true; }
		}, null);
		// By 250 ms each timer has fired twice.
		idle(250);
		assertEquals(2, fired[0]);
		// abort returns true for the running timer, and it fires no more.
		assertTrue(aborted.abort());
		idle(1000);
		// The first timer made its third call and then stopped, though 1000 more ms passed.
		assertEquals(3, fired[0]);
		assertEquals(2, fired[1]);
		final java.util.List<java.lang.String> got = new java.util.ArrayList<java.lang.String>();
		final Thread main = Thread.currentThread();
		final boolean[] off_main = new boolean[1];
		// run executes off the main thread, and the events it sends reach the receiver back on the
		// main thread, in order.
		btm.start_task(new RunnableTask() {
			public void run(eq.api.EventReceiver listener, eq.api.BooleanValue abortflag) {
				off_main[0] = Thread.currentThread() != main;
				listener.on_event((eq.api.Object)s("one"));
				listener.on_event((eq.api.Object)s("two"));
			}
		}, new eq.api.EventReceiver() {
			public void on_event(eq.api.Object o) {
				assertSame(main, Thread.currentThread());
				got.add(((eq.api.String)o).to_strptr());
			}
		});
		// Polls up to 200 times, 10 ms apart, idling the main looper each time so the events
		// posted from the task get delivered.
		for(int i = 0; i < 200 && got.size() < 2; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(off_main[0]);
		assertEquals(java.util.List.of("one", "two"), got);
	}

	@Test
	public void orientation_url_and_ads_on_the_frame() {
		ScreenOrientationControl soc = GUIStatic.engine.get_screen_orientation_control();
		// In this landscape configuration get_orientation reports 1, and 2 requests portrait.
		assertEquals(1, soc.get_orientation());
		soc.set_orientation(2);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		// set_orientation returns the orientation in force before the call, here 2.
		assertEquals(2, soc.set_orientation(1));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		// open_url returns true and starts a view intent carrying the address unchanged.
		assertTrue(GUIStatic.engine.open_url(s("https://example.com/crab")));
		Intent i = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("https://example.com/crab", i.getDataString());
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		java.io.PrintStream old = System.out;
		// Standard output is captured to see what the ad code prints, and restored in finally even
		// when an assertion fails.
		System.setOut(new java.io.PrintStream(out, true));
		try {
			// An empty ad id is refused with false.
			assertFalse(AdMob.com_fenrorio_libadmob_AdMob_apply_to_frame(activity, s(""), null));
			assertTrue(AdMob.com_fenrorio_libadmob_AdMob_apply_to_frame(activity, s("ca-app-pub-0000000000000000/0000000000"), eq.api.LinkedList.eq_api_LinkedList_create()));
			idle(10);
		}
		finally {
			System.setOut(old);
		}
		ViewGroup root = (ViewGroup)((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
		// The frame's root view holds the ad slot as its second child, with the ad view inside it.
		ViewGroup slot = (ViewGroup)root.getChildAt(1);
		assertTrue(slot.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
		// The failed ad load is reported on standard output.
		assertTrue(out.toString().contains("ADMOB: NETWORK ERROR"));
		AdMob.com_fenrorio_libadmob_AdMob_remove_from_frame(activity);
		// Removing the ad empties the slot.
		assertEquals(0, slot.getChildCount());
	}

	@Test
	public void sounds_play_by_name() throws Exception {
		// The manager keeps its clips statically, so clips from earlier tests are cleared first.
		AudioClipManager.com_fenrorio_libaudioclip_AudioClipManager_clear();
		assertTrue(AudioClipManager.com_fenrorio_libaudioclip_AudioClipManager_prepare(s("pop")));
		assertFalse(AudioClipManager.com_fenrorio_libaudioclip_AudioClipManager_prepare(s("no_such_clip")));
		// player_pop was never prepared, yet play by name still plays it.
		AudioClipManager.com_fenrorio_libaudioclip_AudioClipManager_play(s("player_pop"));
		// Reads the private static pool by reflection so the Robolectric shadow can tell which
		// resources were played.
		java.lang.reflect.Field f = AudioClipManager.class.getDeclaredField("pool");
		f.setAccessible(true);
		SoundPool pool = (SoundPool)f.get(null);
		assertTrue(shadowOf(pool).wasResourcePlayed(com.je.angelcrab.R.raw.player_pop));
		// pop was only prepared, never played.
		assertFalse(shadowOf(pool).wasResourcePlayed(com.je.angelcrab.R.raw.pop));
	}

	@Test
	public void data_directory_is_the_apps_files_directory() throws Exception {
		File dd = ApplicationData.com_fenrorio_libapplicationdata_ApplicationData_for_this_application();
		// The data directory is the app's files directory.
		assertEquals(activity.getFilesDir().getPath(), dd.get_native_path().to_strptr());
		assertTrue(dd.entry(s("note.txt")).set_contents_string(s("kept")));
		// Text written through the File API reads back unchanged from the same path with java.nio.
		assertEquals("kept", new java.lang.String(java.nio.file.Files.readAllBytes(new java.io.File(activity.getFilesDir(), "note.txt").toPath())));
	}
}
