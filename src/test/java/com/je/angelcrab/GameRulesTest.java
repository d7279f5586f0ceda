/*
 * Tests game rules one at a time by running a single scene inside TestFrameActivity, with no
 * splash or menu in front. run() puts the given scene in as the first scene of an anonymous
 * SceneApplication and builds the activity. The tests then call scene methods directly
 * (updateLife, updateScore, on_timer) and count entities by class. The random seed is fixed before
 * each test, as in GameDriver, so the spawn counts repeat.
 */
package com.je.angelcrab;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.fenrorio.libandroidgui.TestFrameActivity;
import com.fenrorio.libaudioclip.AudioClipManager;
import com.fenrorio.libgui.Color;
import com.fenrorio.libgui.FrameController;
import com.fenrorio.libgui.SceneApplication;
import com.fenrorio.libspriteengine.SEScene;
import com.fenrorio.libspriteengine.SESprite;

import eq.api.StringStatic;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameRulesTest
{
	private TestFrameActivity activity = null;
	private SceneApplication app = null;

	static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@org.junit.Before
	public void seed() throws Exception {
		GameDriver.seed();
	}

	/** Runs the scene as the app's first scene in a frame of 800x480. */
	private <T extends SEScene> T run(final T scene) {
		// Every run() builds a new application and activity, so calling it again, as the
		// best-score test does, starts a fresh scene.
		app = new SceneApplication() {
			public FrameController create_main_scene() { return scene; }
		};
		// The static is set before the activity is built, so the scene is in place when the
		// activity starts.
		TestFrameActivity.main = app;
		activity = Robolectric.buildActivity(TestFrameActivity.class).setup().get();
		idle(50);
		return scene;
	}

	private static int count(SEScene scene, Class<?> type) {
		int n = 0;
		// The entity iterator signals its end by returning null.
		eq.api.Iterator it = ((eq.api.Iterateable)scene.get_entities()).iterate();
		for(eq.api.Object o = it.next(); o != null; o = it.next()) {
			n += type.isInstance(o) ? 1 : 0;
		}
		return n;
	}

	/**
	 * Unlike GameDriver.key, this does not idle the looper, so no game time passes between a key
	 * and the count that follows it.
	 */
	private void key(int code) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	@Test
	public void sprites_collide_by_circles_of_half_their_width() {
		SEScene scene = run(new SEScene());
		Color c = Color.com_fenrorio_libgui_Color_instance(StringStatic.eq_api_StringStatic_for_strptr("red"));
		SESprite a = scene.add_sprite_for_color(c, 40, 10);
		SESprite b = scene.add_sprite_for_color(c, 60, 200);
		a.move(0, 0);
		// The figures fit circles of radius 20 and 30 (half of 40 and 60), 50 apart in total:
		// sqrt(30²+39.9²)≈49.92 collides, exactly 50 does not, and 49 does again with the
		// arguments swapped.
		b.move(30, 39.9);
		assertTrue(SpriteUtil.com_je_angelcrab_SpriteUtil_isCollide(a, b));
		b.move(30, 40);
		assertFalse(SpriteUtil.com_je_angelcrab_SpriteUtil_isCollide(a, b));
		b.move(-49, 0);
		assertTrue(SpriteUtil.com_je_angelcrab_SpriteUtil_isCollide(b, a));
	}

	@Test
	public void each_life_lost_takes_the_last_icon_and_the_last_one_ends_the_game() {
		GameScene scene = run(new GameScene());
		assertEquals(3, count(scene, LifeEntity.class));
		scene.updateLife();
		// The first removal only shows after idling, while the next two are counted at once.
		idle(50);
		assertEquals(2, count(scene, LifeEntity.class));
		scene.updateLife();
		scene.updateLife();
		assertEquals(0, count(scene, LifeEntity.class));
		idle(50);
		// With no lives left, the scene has left its frame and the game-over screen is drawn.
		assertNull(scene.get_frame());
		android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(800, 480, android.graphics.Bitmap.Config.ARGB_8888);
		activity.getWindow().getDecorView().draw(new android.graphics.Canvas(b));
		assertEquals(GameDriver.OVER, b.getPixel(400, 240));
	}

	@Test
	public void ten_shots_then_only_an_empty_magazine_reloads() throws Exception {
		AudioClipManager.com_fenrorio_libaudioclip_AudioClipManager_clear();
		GameScene scene = run(new GameScene());
		key(KeyEvent.KEYCODE_SPACE);
		// Fire does nothing in the first 2500 ms.
		assertEquals(0, count(scene, BulletEntity.class));
		idle(2500);
		for(int i = 0; i < 5; i++) {
			key(KeyEvent.KEYCODE_SPACE);
		}
		// After 5 shots the magazine is half full, so R is ignored and only 5 of the next 10
		// presses fire, giving 10 bullets. Once it is empty, R reloads and one more shot makes 11.
		key(KeyEvent.KEYCODE_R);
		for(int i = 0; i < 10; i++) {
			key(KeyEvent.KEYCODE_SPACE);
		}
		assertEquals(10, count(scene, BulletEntity.class));
		key(KeyEvent.KEYCODE_R);
		key(KeyEvent.KEYCODE_SPACE);
		assertEquals(11, count(scene, BulletEntity.class));
	}

	/** The most monsters that one spawn makes, over many spawns. */
	private static int most_per_spawn(GameScene scene) {
		int most = 0;
		for(int i = 0; i < 400; i++) {
			int before = count(scene, MonsterEntity.class);
			// Calling on_timer directly makes one spawn, and 400 tries are enough to hit the
			// largest group.
			scene.on_timer(null);
			most = Math.max(most, count(scene, MonsterEntity.class) - before);
		}
		return most;
	}

	@Test
	public void more_monsters_spawn_at_once_as_the_score_grows() {
		GameScene scene = run(new GameScene());
		// Spawns made in the first 2500 ms add no monsters.
		scene.on_timer(null);
		scene.on_timer(null);
		assertEquals(0, count(scene, MonsterEntity.class));
		idle(2500);
		assertEquals(4, most_per_spawn(scene));
		for(int i = 0; i < 50; i++) {
			scene.updateScore();
		}
		// The largest group per spawn goes from 4 at score 0, to 7 after 50 points, to 9 after
		// 100.
		assertEquals(7, most_per_spawn(scene));
		for(int i = 0; i < 50; i++) {
			scene.updateScore();
		}
		assertEquals(9, most_per_spawn(scene));
	}

	@Test
	public void best_score_is_kept_only_when_beaten() throws Exception {
		run(GameOverScene.com_je_angelcrab_GameOverScene_create(3));
		java.io.File hs = new java.io.File(activity.getFilesDir(), "highscore.txt");
		assertEquals("3", new String(java.nio.file.Files.readAllBytes(hs.toPath())));
		// The timestamp is set to 1000 so that any rewrite would show. A score equal to the best
		// (3) or lower (1) must not touch the file.
		hs.setLastModified(1000);
		run(GameOverScene.com_je_angelcrab_GameOverScene_create(3));
		run(GameOverScene.com_je_angelcrab_GameOverScene_create(1));
		assertEquals(1000, hs.lastModified());
		assertEquals(3, HighScore.com_je_angelcrab_HighScore_get_current());
		run(GameOverScene.com_je_angelcrab_GameOverScene_create(12));
		assertEquals(12, HighScore.com_je_angelcrab_HighScore_get_current());
		// An empty file reads as a best score of 0.
		java.nio.file.Files.write(hs.toPath(), new byte[0]);
		assertEquals(0, HighScore.com_je_angelcrab_HighScore_get_current());
	}
}
