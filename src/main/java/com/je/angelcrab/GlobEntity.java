/*
 * The player crab. It first glides in from off the left edge toward the scene centre, then
 * switches the GameScene's ready text to GO and marks the scene as not empty. From then on, each
 * tick it eases toward active pointers in the upper play area unless the scene reports fire
 * pressed, faces left or right by screen half, and publishes its position to the scene. A periodic
 * timer advances the animation frames, and a shadow sprite follows along a fixed line. After
 * killSelf, the next tick updates the scene's life and monsters once and removes the entity.
 */
package com.je.angelcrab;

import com.fenrorio.libspriteengine.SEImage;
import com.fenrorio.libspriteengine.SEMovingSpriteEntity;
import com.fenrorio.libspriteengine.SEPeriodicTimer;
import com.fenrorio.libspriteengine.SEPeriodicTimerHandler;
import com.fenrorio.libspriteengine.SEPointerInfo;
import com.fenrorio.libspriteengine.SEResourceCache;
import com.fenrorio.libspriteengine.SEScene;
import com.fenrorio.libspriteengine.SESprite;

import eq.api.Array;
import eq.api.Iterator;
import eq.api.IteratorStatic;
import eq.api.StringStatic;
import eq.api.TimeVal;

public class GlobEntity extends SEMovingSpriteEntity implements SEPeriodicTimerHandler
{
	public static final GlobEntity com_je_angelcrab_GlobEntity_create() {
		GlobEntity v = new GlobEntity();
		return v;
	}

	private SESprite sprite = null;
	private boolean ready = false;
	private SESprite sprShadow = null;
	/**
	 * The starting position is 200 units left of the scene edge and 200 units down; once the crab
	 * is in control, these fields track its last position.
	 */
	private double moveX = -200.0;
	private double moveY = 200.0;
	private double shadowAlpha = 0.0;
	private double sprShadowY = 0.0;
	private double stageX = 0.0;
	private double stageY = 0.0;
	private double scene_width = 0.0;
	private double scene_height = 0.0;
	private boolean killed = false;
	private Array imagesLeft = null;
	private Array imagesRight = null;
	private Array currentImages = null;
	private int current_frame = -1;
	private boolean flagUpdateLife = false;
	private GameScene scene = null;

	@Override
	public void initialize(SEResourceCache rsc) {
		super.initialize(rsc);
		scene_width = get_scene_width();
		scene_height = get_scene_height();
		sprShadow = add_sprite_for_image(SEImage.com_fenrorio_libspriteengine_SEImage_for_texture(rsc.get_texture(StringStatic.eq_api_StringStatic_for_strptr("shadow_image"))));
		sprShadow.set_alpha(0.0);
		imagesLeft = rsc.get_image_sheet(StringStatic.eq_api_StringStatic_for_strptr("tile_crab_left"));
		imagesRight = rsc.get_image_sheet(StringStatic.eq_api_StringStatic_for_strptr("tile_crab_right"));
		set_image_sheet(imagesRight);
		move(moveX, moveY);
		// The timer calls on_timer on this entity, which advances the image sheet by one frame
		// each time.
		add_entity(SEPeriodicTimer.com_fenrorio_libspriteengine_SEPeriodicTimer_for_handler(this, 50000));
		SEScene currentScene = get_scene();
		// tick uses this field without a null check, so the entity has to be added to a GameScene.
		scene = currentScene instanceof GameScene ? (GameScene) currentScene : null;
		sprShadowY = scene_height * 0.78;
	}

	@Override
	public boolean on_timer(TimeVal now) {
		next_frame();
		return true;
	}

	@Override
	public void cleanup() {
		super.cleanup();
		SpriteUtil.com_je_angelcrab_SpriteUtil_cleanup(sprShadow);
		SpriteUtil.com_je_angelcrab_SpriteUtil_cleanup(sprite);
		imagesLeft = null;
		imagesRight = null;
		currentImages = null;
		scene = null;
	}

	@Override
	public void tick(TimeVal now, double delta) {
		sprShadow.move(get_x(), sprShadowY);
		// Shadow opacity rises as the crab moves down; for example, y 390 in a scene 780 high
		// gives 0.5. A value of zero or less leaves the previous alpha in place.
		shadowAlpha = get_y() / scene_height;
		if (shadowAlpha > 0.0) {
			sprShadow.set_alpha(shadowAlpha);
		}
		// centerX centres the crab horizontally, and centerY puts its bottom edge at mid-height.
		double centerX = scene_width / 2.0 - get_width() / 2.0;
		double centerY = scene_height / 2.0 - get_height();
		if (!ready) {
			// The 1-unit tolerance is needed because the approach below shrinks the gap by a
			// fraction each step and never closes it exactly.
			if (get_x() >= centerX - 1.0) {
				ready = true;
				move(centerX, get_y());
				set_image_sheet(imagesRight);
				SESprite rdText = scene.get_readyText();
				rdText.set_text(StringStatic.eq_api_StringStatic_for_strptr("GO"), null);
				rdText.move(scene_width / 2.0 - rdText.get_width() / 2.0, scene_height / 2.0);
				scene.set_is_empty(false);
			}
			else {
				double sprite_x = get_x();
				// Each step covers a tenth of the remaining distance per tick, not scaled by
				// delta. Example: x -200 and centerX 300 give -200 - (-500)/10 = -150. The y
				// coordinate snaps straight to centerY.
				sprite_x -= (get_x() - centerX) / 10.0;
				move(sprite_x, centerY);
				moveX = get_x();
				moveY = get_y();
			}
		}
			// This check also runs in the tick where ready was just set, so control starts at
			// once.
			if (ready) {
				if (!killed) {
					stageX = get_x();
					stageY = get_y();
					Iterator pointers = IteratorStatic.eq_api_IteratorStatic_for_object((eq.api.Object) scene.iterate_pointers());
					if (pointers != null) {
						for (eq.api.Object item = pointers.next(); item != null; item = pointers.next()) {
							if (!(item instanceof SEPointerInfo)) {
								continue;
							}
							SEPointerInfo pi = (SEPointerInfo) item;
							// Only pointers in the top 73% of the scene steer the crab, and a
							// pressed fire control suspends steering. With several pointers, each
							// one applies its own step in turn.
							if (pi.is_inside(0.0, 0.0, scene_width, scene_height * 0.73) && !scene.get_isFirePressed()) {
								// The step moves the crab's centre a tenth of the way toward the
								// pointer. Example: stageX 100, pointer at 300 and width 80 give
								// 100 - (100 - 300 + 40)/10 = 116.
								stageX -= (stageX - pi.get_x() + get_width() * 0.5) / 10.0;
								stageY -= (stageY - pi.get_y() + get_height() * 0.5) / 10.0;
								// If the target would put the crab too low, stageY is clamped but
								// set_xy is skipped, so the crab does not move on this step.
								if (stageY >= scene_height + sprShadow.get_height() - get_height()) {
									stageY = scene_height + sprShadow.get_height() - get_height();
								}
								else {
									set_xy(stageX, stageY);
								}
								// The crab faces left when on the right half of the scene and
								// right otherwise, so it always faces the centre.
								if (get_x() > scene_width / 2.0) {
									set_image_sheet(imagesLeft);
								}
								else {
									set_image_sheet(imagesRight);
								}
								moveX = get_x();
								moveY = get_y();
							}
						}
					}
				// The position is published every tick, even when no pointer moved the crab.
				scene.set_playerX(get_x());
				scene.set_playerY(get_y());
			}
			else {
				gotoHeaven(delta);
			}
		}
	}
	
	private final void gotoHeaven(double delta) {
		// The flag ensures the life update, the monster flush and the removal run only once, even
		// if tick is called again before the removal takes effect.
		if (!flagUpdateLife) {
			scene.updateLife();
			scene.flushMonsters();
			flagUpdateLife = true;
			remove_entity();
		}
	}

	/**
	 * This only sets the flag; the follow-up runs on a later tick, and only after the crab has
	 * become ready.
	 */
	public final void killSelf() {
		killed = true;
	}

	public final GlobEntity set_sprite(SESprite v) { sprite = v; return this; }
	public final SESprite get_sprite() { return sprite; }
	public final GlobEntity set_ready(boolean v) { ready = v; return this; }
	public final boolean get_ready() { return ready; }
}
