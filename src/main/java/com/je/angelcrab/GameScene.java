/*
 * Runs one round of play: a periodic timer spawns waves of monsters from the top and side edges,
 * the player's glob fires bullets, and update checks collisions every frame until life reaches
 * zero. initialize must run first, because it loads textures, fonts and sounds into rsc, builds
 * both layers and the HUD sprites, and creates the glob and the life markers that every later
 * method uses. The fired counter is shared by fire, reload, resetAmmo and spawnPlayer, and it
 * decides which reload button image is shown. score and life change only through the public
 * updateScore and updateLife. flushMonsters kills every monster, respawns the glob and refills the
 * ammo.
 */
package com.je.angelcrab;

import com.fenrorio.libaudioclip.AudioClipManager;
import com.fenrorio.libspriteengine.SEEntity;
import com.fenrorio.libspriteengine.SEImage;
import com.fenrorio.libspriteengine.SELayer;
import com.fenrorio.libspriteengine.SELayerStatic;
import com.fenrorio.libspriteengine.SEPeriodicTimer;
import com.fenrorio.libspriteengine.SEPeriodicTimerHandler;
import com.fenrorio.libspriteengine.SEPointerInfo;
import com.fenrorio.libspriteengine.SEResourceCache;
import com.fenrorio.libspriteengine.SEScene;
import com.fenrorio.libspriteengine.SESprite;

import eq.api.Array;
import eq.api.ArrayStatic;
import eq.api.Collection;
import eq.api.Iterator;
import eq.api.IteratorStatic;
import eq.api.Log;
import eq.api.Primitive;
import eq.api.StringStatic;
import eq.api.TimeVal;

public class GameScene extends SEScene implements SEPeriodicTimerHandler
{
	/**
	 * Back button sprite; its image is swapped to back_press on pointer press and restored to
	 * back_normal on any pointer release.
	 */
	private SESprite sprBackButton = null;
	private SESprite sprKilledText = null;

	private SESprite sprLifeText = null;
	private SESprite life_sprite = null;
	private SESprite kill_sprite = null;
	private SESprite trophy_sprite = null;
	private SESprite highScoreText = null;
	private SESprite readyText = null;

	private SESprite sprFireButton = null;
	private SESprite sprReloadButton = null;

	/**
	 * Full-scene layer for the buttons and the HUD text and icons.
	 */
	private SELayer controlLayer = null;
	/**
	 * Covers the top 85% of the scene; monsters and respawned globs are placed in it.
	 */
	private SELayer crabLayer = null;
	private SELayer life_layer = null;
	/**
	 * Set to true once the READY text has been blanked after the first spawn wave; spawnPlayer
	 * clears it so the next wave blanks the text again.
	 */
	private boolean is_empty = false;

	private double moveX = 0, moveY = 0;
	private double width = 0;
	private double height = 0;
	private double btnHeight = 0;
	/**
	 * Current player glob; spawnPlayer replaces it, so a reference held from before a respawn
	 * points at the old glob.
	 */
	private GlobEntity globEntity = null;
	private BackgroundEntity bgEntity = null;
	private double playerX = 0;
	private double playerY = 0;

	/**
	 * Bounds for the random spawn threshold that on_timer draws again on every tick.
	 */
	private final int MIN_TIME = 2;
	private final int MAX_TIME = 10;
	/**
	 * Shots allowed before a reload; fired equal to this value means empty, and only then does
	 * reload do anything.
	 */
	private final int MAX_BULLET = 10;
	/**
	 * Starting lives; initialize creates this many LifeEntity markers, and updateLife uses the
	 * value after decrementing as the index of the marker to remove.
	 */
	private int life = 3;

	private int spawnTimer = 0;
	/**
	 * Shots fired since the last reload, kept between 0 and MAX_BULLET by fire's guard.
	 */
	private int fired = 0;
	private int score = 0;
	private int bgtimer = 0;
	private int high_score = 0;
	/**
	 * Size in pixels of the HUD icons and the HUD font: 7% of scene height, so a height of 1000
	 * gives 70.
	 */
	private int life_width = 0;

	/**
	 * Upper bound for the number of monsters per wave; spawnMonster picks one of the three bounds
	 * from the score.
	 */
	private final int MAX_SPAWN_NUM_LEVEL1 = 5;
	private final int MAX_SPAWN_NUM_LEVEL2 = 8;
	private final int MAX_SPAWN_NUM_LEVEL3 = 10;

	private boolean isFirePressed = false;
	private SEResourceCache rsc = null;
	/**
	 * Life markers in creation order, left to right; updateLife removes them from the right.
	 */
	private Array arr_life_entity = null;

	@Override
	public void initialize(SEResourceCache rsc)
	{
		// The base scene is initialized before any of its methods are used here (sizes, px,
		// add_layer, add_entity).
		super.initialize(rsc);
		this.rsc = rsc;
		arr_life_entity = ArrayStatic.eq_api_ArrayStatic_create(0);
		width = get_scene_width();
		height = get_scene_height();
		// Buttons are sized from scene height: a height of 1000 gives btnHeight 200, so the back
		// button is 200 by 100 and fire and reload are 200 by 200.
		btnHeight = height * 0.2;
		// Game sprites are 8% of scene width: a width of 1600 gives 128-pixel crabs, monsters and
		// bullets, and a READY font size of about 89.6.
		double spr_width = width * 0.08;
		life_width = (int)(height * 0.07);
		// Two millimetres converted to pixels; used as the screen-edge margin and as the gap
		// between HUD items.
		int space = px(StringStatic.eq_api_StringStatic_for_strptr("2mm"), -1);
		rsc.prepare_image(StringStatic.eq_api_StringStatic_for_strptr("back_normal"), StringStatic.eq_api_StringStatic_for_strptr("back_button_normal"), btnHeight, btnHeight/2);
		rsc.prepare_image(StringStatic.eq_api_StringStatic_for_strptr("back_press"), StringStatic.eq_api_StringStatic_for_strptr("back_button_press"), btnHeight, btnHeight/2);
		rsc.prepare_image(StringStatic.eq_api_StringStatic_for_strptr("fire_normal"), StringStatic.eq_api_StringStatic_for_strptr("fire_button_normal"), btnHeight, btnHeight);
		rsc.prepare_image(StringStatic.eq_api_StringStatic_for_strptr("fire_press"), StringStatic.eq_api_StringStatic_for_strptr("fire_button_press"), btnHeight, btnHeight);
		rsc.prepare_image(StringStatic.eq_api_StringStatic_for_strptr("reload_normal"), StringStatic.eq_api_StringStatic_for_strptr("reload_button_normal"), btnHeight, btnHeight);
		rsc.prepare_image(StringStatic.eq_api_StringStatic_for_strptr("reload_press"), StringStatic.eq_api_StringStatic_for_strptr("reload_button_press"), btnHeight, btnHeight);
		rsc.prepare_image(StringStatic.eq_api_StringStatic_for_strptr("reload_disable"), StringStatic.eq_api_StringStatic_for_strptr("reload_button_disable"), btnHeight, btnHeight);
		rsc.prepare_font(StringStatic.eq_api_StringStatic_for_strptr("myfont"), StringStatic.eq_api_StringStatic_for_strptr("Segoe Script.ttf bold color=#df4e6d outline-color=#152642"), life_width);
		rsc.prepare_font(StringStatic.eq_api_StringStatic_for_strptr("readyfont"), StringStatic.eq_api_StringStatic_for_strptr("Segoe Script.ttf bold color=#df4e6d outline-color=#152642"), spr_width * 0.7);
		rsc.prepare_image(StringStatic.eq_api_StringStatic_for_strptr("shadow_image"), StringStatic.eq_api_StringStatic_for_strptr("shadow"), spr_width, 0);
		rsc.prepare_image_sheet(StringStatic.eq_api_StringStatic_for_strptr("tile_crab_left"), null, 5, 1, 5, spr_width, spr_width);
		rsc.prepare_image_sheet(StringStatic.eq_api_StringStatic_for_strptr("tile_crab_right"), null, 5, 1, 5, spr_width, spr_width);
		rsc.prepare_image_sheet(StringStatic.eq_api_StringStatic_for_strptr("tile_monster_left"), null, 5, 1, 5, spr_width, spr_width);
		rsc.prepare_image_sheet(StringStatic.eq_api_StringStatic_for_strptr("tile_monster_right"), null, 5, 1, 5, spr_width, spr_width);
		rsc.prepare_image_sheet(StringStatic.eq_api_StringStatic_for_strptr("monster_killed"), null, 1, 1, 1, spr_width, spr_width);
		rsc.prepare_image(StringStatic.eq_api_StringStatic_for_strptr("bullet_image_right"), StringStatic.eq_api_StringStatic_for_strptr("bullet_right"), spr_width, spr_width);
		rsc.prepare_image(StringStatic.eq_api_StringStatic_for_strptr("life"), StringStatic.eq_api_StringStatic_for_strptr("glob_normal"), life_width, life_width);
		rsc.prepare_image(StringStatic.eq_api_StringStatic_for_strptr("kill"), StringStatic.eq_api_StringStatic_for_strptr("monster_killed"), life_width, life_width);
		rsc.prepare_image(StringStatic.eq_api_StringStatic_for_strptr("trophy"), StringStatic.eq_api_StringStatic_for_strptr("trophy"), life_width, life_width);

		// Periodic timer that calls on_timer on this scene, with a period of 1000000.
		add_entity(SEPeriodicTimer.com_fenrorio_libspriteengine_SEPeriodicTimer_for_handler(this, 1000000));
		AudioClipManager.com_fenrorio_libaudioclip_AudioClipManager_prepare(StringStatic.eq_api_StringStatic_for_strptr("bitbop"));
		AudioClipManager.com_fenrorio_libaudioclip_AudioClipManager_prepare(StringStatic.eq_api_StringStatic_for_strptr("pop"));
		AudioClipManager.com_fenrorio_libaudioclip_AudioClipManager_prepare(StringStatic.eq_api_StringStatic_for_strptr("player_pop"));

		bgEntity = BackgroundEntity.com_je_angelcrab_BackgroundEntity_create();
		add_entity(bgEntity);

		// This first glob is added without a container, whereas spawnPlayer puts later globs into
		// crabLayer.
		globEntity = GlobEntity.com_je_angelcrab_GlobEntity_create();
		add_entity(globEntity);

		crabLayer = add_layer(0, 0, width, height * 0.85);
		controlLayer = add_layer(0, 0, width, height);
		sprBackButton = controlLayer.add_sprite_for_image(SEImage.com_fenrorio_libspriteengine_SEImage_for_texture(rsc.get_texture(StringStatic.eq_api_StringStatic_for_strptr("back_normal"))));
		// Centred horizontally and lifted 1mm above the bottom edge.
		sprBackButton.move(0.5 * width - sprBackButton.get_width() * 0.5, height - sprBackButton.get_height() - px(StringStatic.eq_api_StringStatic_for_strptr("1mm"), -1));

		sprFireButton = controlLayer.add_sprite_for_image(SEImage.com_fenrorio_libspriteengine_SEImage_for_texture(rsc.get_texture(StringStatic.eq_api_StringStatic_for_strptr("fire_normal"))));
		// Bottom-right corner, inset by space.
		sprFireButton.move(width - sprFireButton.get_width() - space, height - sprFireButton.get_height());

		// Starts with the disabled image because fired is 0 and reload has nothing to do yet.
		sprReloadButton = controlLayer.add_sprite_for_image(SEImage.com_fenrorio_libspriteengine_SEImage_for_texture(rsc.get_texture(StringStatic.eq_api_StringStatic_for_strptr("reload_disable"))));
		sprReloadButton.move(space, height - sprReloadButton.get_height());

		kill_sprite = controlLayer.add_sprite_for_image(SEImage.com_fenrorio_libspriteengine_SEImage_for_texture(rsc.get_texture(StringStatic.eq_api_StringStatic_for_strptr("kill"))));
		kill_sprite.move(space, height * 0.015);

		sprKilledText = controlLayer.add_sprite_for_text(StringStatic.eq_api_StringStatic_for_strptr("0"), StringStatic.eq_api_StringStatic_for_strptr("myfont"));
		// Kill count text sits right of the kill icon, one icon width plus a gap from the icon's
		// left edge.
		sprKilledText.move(kill_sprite.get_x() + life_width + space    , height * 0.001);

		high_score = HighScore.com_je_angelcrab_HighScore_get_current();

		highScoreText = controlLayer.add_sprite_for_text(StringStatic.eq_api_StringStatic_for_strptr("%d").printf().add(Primitive.eq_api_Primitive_for_integer(high_score)).to_string(), StringStatic.eq_api_StringStatic_for_strptr("myfont"));
		// High score text is right-aligned with the margin; its width measured here also fixes
		// where the trophy goes.
		highScoreText.move(width - highScoreText.get_width() - space, height * 0.001);

		trophy_sprite = controlLayer.add_sprite_for_image(SEImage.com_fenrorio_libspriteengine_SEImage_for_texture(rsc.get_texture(StringStatic.eq_api_StringStatic_for_strptr("trophy"))));
		// Trophy sits one icon width plus a gap left of the high score text.
		trophy_sprite.move(highScoreText.get_x() - life_width - space, height * 0.015);

		readyText = controlLayer.add_sprite_for_text(StringStatic.eq_api_StringStatic_for_strptr("READY"), StringStatic.eq_api_StringStatic_for_strptr("readyfont"));
		// READY is centred horizontally, with its top at mid-height.
		readyText.move(width / 2 - readyText.get_width()/2, height/2);

		// Markers start 1.5 icon sizes from the top and step right by one icon size; with
		// life_width 70 and space 12 they land at x 12, 82 and 152.
		double yle = life_width * 1.5;
		double xle = space;

		for (int n = 0; n < life; n++){
			LifeEntity le = new LifeEntity();
			le.set_xle(xle);
			le.set_yle(yle);
			add_entity(le);
			((Collection)arr_life_entity).add(le);
			xle = xle + life_width;
		}
	}

	@Override
	public boolean on_timer(TimeVal now)
	{
		// Both counters advance by one per timer tick.
		spawnTimer++;
		bgtimer++;
		// The threshold is drawn again on every tick, so wave spacing varies; after a wave,
		// spawnTimer restarts at 1 rather than 0.
		if (spawnTimer >= eq.api.Math.eq_api_Math_random(MIN_TIME, MAX_TIME)) {
			spawnMonster();
			spawnTimer = 1;
			// The first wave after a READY blanks the text with a single space, once, until
			// spawnPlayer shows READY again.
			if (!is_empty) {
				readyText.set_text(StringStatic.eq_api_StringStatic_for_strptr(" "), null);
				is_empty = true;
			}
		}

		// bgtimer wraps back to 0 when it reaches 7.
		if (bgtimer >= 7) {
			bgtimer = 0;
		}

		return true;
	}

	private final void spawnMonster()
	{
		// No wave is spawned unless the current glob reports ready.
		if (globEntity.get_ready()) {
			// The bound grows with score: below 50 it is MAX_SPAWN_NUM_LEVEL1, from 50 to 99 it is
			// LEVEL2, and from 100 it is LEVEL3; a score of 75 draws from 1 to 8.
			int num = eq.api.Math.eq_api_Math_random(1, MAX_SPAWN_NUM_LEVEL1);
			if (score >= 100) {
				num = eq.api.Math.eq_api_Math_random(1, MAX_SPAWN_NUM_LEVEL3);
			} else if (score >= 50) {
				num = eq.api.Math.eq_api_Math_random(1, MAX_SPAWN_NUM_LEVEL2);
			}

			int xSpawn = 0;
			int ySpawn = 0;
			for (int i = 0; i < num; i++) {
				// 0 = top, 1 = left, 2 = right
				int side = eq.api.Math.eq_api_Math_random(0, 3);
				if (side == 0){
					// Monsters start 200 pixels outside the chosen edge; side spawns are limited
					// to the top 70% of scene height.
					xSpawn = eq.api.Math.eq_api_Math_random(0, (int)width);
					ySpawn = -200;
				}	else if (side == 1){
					xSpawn = -200;
					ySpawn = eq.api.Math.eq_api_Math_random(0, (int)(height * 0.7));
				} else if (side == 2){
					xSpawn = (int)(width + 200);
					ySpawn = eq.api.Math.eq_api_Math_random(0, (int)(height * 0.7));
				}

				MonsterEntity me = MonsterEntity.com_je_angelcrab_MonsterEntity_create(xSpawn, ySpawn);
				// Each monster goes into crabLayer before being added to the scene.
				me.set_container(crabLayer);
				add_entity(me);
			}
		}
	}

	@Override
	public void update(TimeVal now, double delta)
	{
		super.update(now, delta);

		// Once life is zero or less, update hands off to showGameOver instead of checking
		// collisions.
		if (life <= 0) {
			showGameOver();
		} else {
			// Every frame, check collisions
			checkCollision();
		}
	}

	/**
	 * Scans all entities; each MonsterEntity triggers a full scan for bullets, and each GlobEntity
	 * a full scan for monsters, so the cost grows with the square of the entity count. Every scan
	 * uses a fresh iterator and stops when next returns null.
	 */
	private final void checkCollision()
	{
		Iterator iter = IteratorStatic.eq_api_IteratorStatic_for_object((eq.api.Object)get_entities());
		if(iter != null) {
			eq.api.Object collidData = iter.next();
			while(collidData != null) {

				SEEntity col = collidData instanceof SEEntity ? (SEEntity) collidData : null;
				if (col != null) {
					if (col instanceof MonsterEntity) {
						Iterator bullit = IteratorStatic.eq_api_IteratorStatic_for_object((eq.api.Object)get_entities());
						if(bullit != null) {
							eq.api.Object bullitData = bullit.next();
							while(bullitData != null) {
								if(bullitData instanceof BulletEntity) {
									BulletEntity bl = (BulletEntity) bullitData;
									// A bullet hit plays pop, calls killSelf(false) on the monster
									// and removes that bullet.
									if (SpriteUtil.com_je_angelcrab_SpriteUtil_isCollide(bl.get_sprite(), (MonsterEntity)col)) {
										AudioClipManager.com_fenrorio_libaudioclip_AudioClipManager_play(StringStatic.eq_api_StringStatic_for_strptr("pop"));
										((MonsterEntity) col).killSelf(false);
										bl.remove_entity();
									}
								}

								bullitData = bullit.next();
							}
						}
					} else if (col instanceof GlobEntity) {
						Iterator monsters = IteratorStatic.eq_api_IteratorStatic_for_object((eq.api.Object)get_entities());
						if(monsters != null) {
							eq.api.Object monster_data = monsters.next();
							while(monster_data != null) {
								if(monster_data instanceof MonsterEntity) {
									MonsterEntity monster = (MonsterEntity) monster_data;
									// Only monsters not yet marked killed can hit the glob. A hit
									// kills the glob, removes that monster and clears every bullet
									// in the scene.
									if (SpriteUtil.com_je_angelcrab_SpriteUtil_isCollide(monster, (GlobEntity) col) && !monster.get_killed()) {
										AudioClipManager.com_fenrorio_libaudioclip_AudioClipManager_play(StringStatic.eq_api_StringStatic_for_strptr("pop"));
										((GlobEntity) col).killSelf();
										monster.remove_entity();
										clearBullets();
									}
								}

								monster_data = monsters.next();
							}
						}
					}
				}

				collidData = iter.next();
			}
		}
	}

	/**
	 * Removes every BulletEntity currently in the scene; called when the glob is hit.
	 */
	private final void clearBullets()
	{
		Iterator bullit = IteratorStatic.eq_api_IteratorStatic_for_object((eq.api.Object)get_entities());
		if(bullit != null) {
			eq.api.Object bullitData = bullit.next();
			while(bullitData != null) {
				SEEntity col = bullitData instanceof SEEntity ? (SEEntity) bullitData : null;
				if (col instanceof BulletEntity) {
					col.remove_entity();
				}

				bullitData = bullit.next();
			}
		}
	}

	@Override
	public void cleanup()
	{
		// The base cleanup runs before the sprites, glob, background and both layers are released.
		super.cleanup();
		SpriteUtil.com_je_angelcrab_SpriteUtil_cleanup(sprBackButton);
		SpriteUtil.com_je_angelcrab_SpriteUtil_cleanup(sprKilledText);
		SpriteUtil.com_je_angelcrab_SpriteUtil_cleanup(sprFireButton);
		SpriteUtil.com_je_angelcrab_SpriteUtil_cleanup(sprLifeText);
		SpriteUtil.com_je_angelcrab_SpriteUtil_cleanup(highScoreText);

		globEntity.remove_entity();
		bgEntity.remove_entity();
		SpriteUtil.com_je_angelcrab_SpriteUtil_cleanup(readyText);
		SpriteUtil.com_je_angelcrab_SpriteUtil_cleanup(sprReloadButton);
		// The layer fields take the return value of the remove call rather than keeping the old
		// reference.
		controlLayer = SELayerStatic.com_fenrorio_libspriteengine_SELayerStatic_remove(controlLayer);

		crabLayer = SELayerStatic.com_fenrorio_libspriteengine_SELayerStatic_remove(crabLayer);
		// After this, rsc is null, so no handler that fetches textures may run on this scene.
		rsc = null;
	}

	@Override
	public void on_key_release(eq.api.String k, eq.api.String txt)
	{
		super.on_key_release(k, txt);
		// The keyboard fires only while the glob is ready, as the fire button does.
		if (StringStatic.eq_api_StringStatic_for_strptr("space").equals((eq.api.Object)k) && globEntity.get_ready()) {
			fire();
		}
		// The r key calls reload, which only acts when the ammo is empty.
		if (StringStatic.eq_api_StringStatic_for_strptr("r").equals((eq.api.Object)k)){
			reload();
		}
	}

	/**
	 * Does nothing unless all MAX_BULLET shots have been fired; with fired at 7, pressing reload
	 * leaves it at 7. On success it zeroes fired and shows the disabled image again.
	 */
	private final void reload() {
		if(fired == MAX_BULLET) {
			fired = 0;
			SpriteUtil.com_je_angelcrab_SpriteUtil_swapSprite(sprReloadButton, SEImage.com_fenrorio_libspriteengine_SEImage_for_texture(rsc.get_texture(StringStatic.eq_api_StringStatic_for_strptr("reload_disable"))));
		}
	}

	@Override
	public void on_pointer_press(SEPointerInfo info)
	{
		super.on_pointer_press(info);
		if (SpriteUtil.com_je_angelcrab_SpriteUtil_isClicked(sprBackButton, info)){
			SpriteUtil.com_je_angelcrab_SpriteUtil_swapSprite(sprBackButton, SEImage.com_fenrorio_libspriteengine_SEImage_for_texture(rsc.get_texture(StringStatic.eq_api_StringStatic_for_strptr("back_press"))));
		}
		if (SpriteUtil.com_je_angelcrab_SpriteUtil_isClicked(sprFireButton, info)){
			SpriteUtil.com_je_angelcrab_SpriteUtil_swapSprite(sprFireButton, SEImage.com_fenrorio_libspriteengine_SEImage_for_texture(rsc.get_texture(StringStatic.eq_api_StringStatic_for_strptr("fire_press"))));
			isFirePressed = true;
		}
		// The reload button shows its pressed image only when empty, so a press on the disabled
		// button leaves it unchanged.
		if (SpriteUtil.com_je_angelcrab_SpriteUtil_isClicked(sprReloadButton, info) && fired == MAX_BULLET){
			SpriteUtil.com_je_angelcrab_SpriteUtil_swapSprite(sprReloadButton, SEImage.com_fenrorio_libspriteengine_SEImage_for_texture(rsc.get_texture(StringStatic.eq_api_StringStatic_for_strptr("reload_press"))));
		}
	}

	@Override
	public void on_pointer_release(SEPointerInfo info)
	 {
		super.on_pointer_release(info);
		if (SpriteUtil.com_je_angelcrab_SpriteUtil_isClicked(sprBackButton, info)) {
			// Releasing on the back button leaves for a new MainMenuScene.
			switch_scene(new MainMenuScene());
		}
		if (SpriteUtil.com_je_angelcrab_SpriteUtil_isClicked(sprFireButton, info)){
			// Fire happens on release, not on press, and only while the glob reports ready.
			if (globEntity.get_ready()) {
				fire();
			}
			isFirePressed = false;
		}
		if (SpriteUtil.com_je_angelcrab_SpriteUtil_isClicked(sprReloadButton, info)) {
			reload();
		}
		// Back and fire images are restored on every release, wherever the pointer is, so dragging
		// off a held button still resets it; the reload image is set only by fire, reload and
		// resetAmmo.
		SpriteUtil.com_je_angelcrab_SpriteUtil_swapSprite(sprBackButton, SEImage.com_fenrorio_libspriteengine_SEImage_for_texture(rsc.get_texture(StringStatic.eq_api_StringStatic_for_strptr("back_normal"))));
		SpriteUtil.com_je_angelcrab_SpriteUtil_swapSprite(sprFireButton, SEImage.com_fenrorio_libspriteengine_SEImage_for_texture(rsc.get_texture(StringStatic.eq_api_StringStatic_for_strptr("fire_normal"))));
	 }

	 @Override
	 public void on_pointer_move(SEPointerInfo info)
	 {
	 	super.on_pointer_move(info);
	 }

	 private final void showGameOver()
	 {
	 	// The stored high score is replaced only when this round's score beats it.
	 	int hs = HighScore.com_je_angelcrab_HighScore_get_current();
		if (score > hs){
			HighScore.com_je_angelcrab_HighScore_update(score);
		}
		// Queued audio is cleared before switching to GameOverScene, which receives the final
		// score.
		AudioClipManager.com_fenrorio_libaudioclip_AudioClipManager_clear();
		switch_scene(GameOverScene.com_je_angelcrab_GameOverScene_create(score));
	 }

	 private final void fire()
	 {
	 	// With the ammo empty, fire is a no-op until reload or resetAmmo sets fired back to 0.
	 	if (fired != MAX_BULLET) {

			AudioClipManager.com_fenrorio_libaudioclip_AudioClipManager_play(StringStatic.eq_api_StringStatic_for_strptr("player_pop"));

	 		int faceDirection;
	 		// faceDirection is 0 when the glob is right of centre and 1 otherwise; with width
	 		// 1600, a glob at x 900 gives 0.
	 		if (globEntity.get_x() > width / 2) {
	 			faceDirection = 0;
	 		} else {
	 			faceDirection = 1;
	 		}
	 		// The bullet starts at the glob's horizontal middle, at the glob's y position.
	 		double bullet_x = globEntity.get_x() +  globEntity.get_width() / 2;
	 		double bullet_y = globEntity.get_y();

			add_entity(BulletEntity.com_je_angelcrab_BulletEntity_create(bullet_x, bullet_y, faceDirection));
			fired++;

			// The shot that empties the ammo switches the reload button from disabled to normal.
			if (fired == MAX_BULLET) {
				SpriteUtil.com_je_angelcrab_SpriteUtil_swapSprite(sprReloadButton, SEImage.com_fenrorio_libspriteengine_SEImage_for_texture(rsc.get_texture(StringStatic.eq_api_StringStatic_for_strptr("reload_normal"))));
			}
		}
	 }

	 public final void updateScore()
	 {
	 	score++;
	 	// The kill count text is redrawn with a trailing space after the number.
	 	sprKilledText.set_text(StringStatic.eq_api_StringStatic_for_strptr("%d ").printf().add(Primitive.eq_api_Primitive_for_integer(score)).to_string(), null);
	 }

	 public final void updateLife()
	 {
 		// Decrementing first makes the new count the index of the marker to remove: going from 3
 		// to 2 removes index 2, the rightmost marker.
 		life--;
 		Log.eq_api_Log_message((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("LIFE: %d ").printf().add(Primitive.eq_api_Primitive_for_integer(life)).to_string(), null);
 		eq.api.Object item = ((Collection)arr_life_entity).get_index(life);
 		LifeEntity le = item instanceof LifeEntity ? (LifeEntity) item : null;
		if (le != null) {
			remove_entity(le);
		}
	 }

	 /**
	  * Calls killSelf(true) on every monster, then respawns the glob and refills the ammo.
	  */
	 public final void flushMonsters()
	 {
	 	Iterator col = IteratorStatic.eq_api_IteratorStatic_for_object((eq.api.Object)get_entities());
		if(col != null) {
			eq.api.Object collidData = col.next();
			while(collidData != null) {
				SEEntity entity1 = collidData instanceof SEEntity ? (SEEntity) collidData : null;
				if(entity1 != null) {
					if(entity1 instanceof MonsterEntity) {
						((MonsterEntity) entity1).killSelf(true);
					}
				}
				collidData = col.next();
			}
		}

		// spawnPlayer sets fired to MAX_BULLET, and resetAmmo then sets it to 0 with the disabled
		// reload image, so after this call fired is 0.
		spawnPlayer();
		resetAmmo();
	 }

	 private final void spawnPlayer()
	 {
		fired = MAX_BULLET;
		// A new glob replaces the field and is placed in crabLayer.
		globEntity = GlobEntity.com_je_angelcrab_GlobEntity_create();
		globEntity.set_container(crabLayer);
		add_entity(globEntity);
		readyText.set_text(StringStatic.eq_api_StringStatic_for_strptr("READY"), null);
		// READY is centred again because the text was replaced by a single space after the first
		// wave.
		readyText.move(width / 2 - readyText.get_width()/2, height/2);
		is_empty = false;
	 }

	 private final void resetAmmo()
	 {
		fired = 0;
		SpriteUtil.com_je_angelcrab_SpriteUtil_swapSprite(sprReloadButton, SEImage.com_fenrorio_libspriteengine_SEImage_for_texture(rsc.get_texture(StringStatic.eq_api_StringStatic_for_strptr("reload_disable"))));
	 }

	/**
	 * Chained setters return this; setting readyText only replaces the reference that on_timer,
	 * spawnPlayer and cleanup use.
	 */
	public final GameScene set_readyText(SESprite v)
	{
		readyText = v;
		return this;
	}

	public final SESprite get_readyText()
	{
		return readyText;
	}

	public final GameScene set_crabLayer(SELayer v)
	{
		crabLayer = v;
		return this;
	}

	public final SELayer get_crabLayer()
	{
		return crabLayer;
	}

	public final GameScene set_is_empty(boolean v)
	{
		is_empty = v;
		return this;
	}

	public final boolean get_is_empty()
	{
		return is_empty;
	}

	/**
	 * Within this class, playerX and playerY are read and written only through these accessors.
	 */
	public final GameScene set_playerX(double v)
	{
		playerX = v;
		return this;
	}

	public final double get_playerX()
	{
		return playerX;
	}

	public final GameScene set_playerY(double v)
	{
		playerY = v;
		return this;
	}

	public final double get_playerY()
	{
		return playerY;
	}

	public final GameScene set_isFirePressed(boolean v)
	{
		isFirePressed = v;
		return this;
	}

	public final boolean get_isFirePressed()
	{
		return isFirePressed;
	}
}
