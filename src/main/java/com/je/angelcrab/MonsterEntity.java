/*
 * Drives one enemy that chases the player around a GameScene at a jittered speed chosen per
 * instance, casts a fading shadow on a fixed ground line, and animates on a periodic timer. After
 * killSelf, tick stops chasing and hands over to gotoHeaven. gotoHeaven either removes the entity
 * at once, or scores it a single time, shows the killed image sheet and lets it float up off the
 * top before removal. The x and y fields hold the target position that tick feeds to move.
 */
package com.je.angelcrab;

import com.fenrorio.libspriteengine.SEImage;
import com.fenrorio.libspriteengine.SEMovingSpriteEntity;
import com.fenrorio.libspriteengine.SEPeriodicTimer;
import com.fenrorio.libspriteengine.SEPeriodicTimerHandler;
import com.fenrorio.libspriteengine.SEResourceCache;
import com.fenrorio.libspriteengine.SEScene;
import com.fenrorio.libspriteengine.SESprite;

import eq.api.Array;
import eq.api.StringStatic;
import eq.api.TimeVal;

public class MonsterEntity extends SEMovingSpriteEntity implements SEPeriodicTimerHandler
{
	/**
	 * Only records the starting position; move is first called from tick.
	 */
	public static final MonsterEntity com_je_angelcrab_MonsterEntity_create(double x, double y) {
		MonsterEntity v = new MonsterEntity();
		v.x = x;
		v.y = y;
		return v;
	}

	public MonsterEntity() {
		sprite = null;
		sprShadow = null;
		sprShadowY = 0;
		shadowAlpha = 0;
		x = 0;
		y = 0;
		randomSpeed = 0;
		killed = false;
		flagGainedScore = false;
		isFlush = false;
		imagesLeft = null;
		imagesRight = null;
		currentImages = null;
		current_frame = -1;
		sersc = null;
		scene_width = 0;
		scene_height = 0;
		scene = null;
	}

	public void initialize(SEResourceCache rsc) {
		super.initialize(rsc);
		sersc = rsc;

		//note: cache the scene dimensions in fields
		scene_width = get_scene_width();
		scene_height = get_scene_height();

		sprShadow = add_sprite_for_image(SEImage.com_fenrorio_libspriteengine_SEImage_for_texture(rsc.get_texture(StringStatic.eq_api_StringStatic_for_strptr("shadow_image"))));
		sprShadow.set_alpha(0);

		// A larger randomSpeed makes the monster cover a smaller fraction of the remaining
		// distance per tick, so it chases more slowly.
		randomSpeed = eq.api.Math.eq_api_Math_random(50, 200);

		imagesLeft = rsc.get_image_sheet(StringStatic.eq_api_StringStatic_for_strptr("tile_monster_left"));
		imagesRight = rsc.get_image_sheet(StringStatic.eq_api_StringStatic_for_strptr("tile_monster_right"));

		add_entity(SEPeriodicTimer.com_fenrorio_libspriteengine_SEPeriodicTimer_for_handler(this, 100000));

		SEScene currentScene = get_scene();
		if(currentScene instanceof GameScene)
			scene = (GameScene)currentScene;
		else
			scene = null;

		// Ground line for the shadow: with a scene height of 800 the shadow sits at y 624.
		sprShadowY = scene_height*0.78;
	}

	public boolean on_timer(TimeVal now)
	{
		if(!killed)
		{
			next_frame();
		}
		return true;
	}

	public void cleanup() {
		super.cleanup();
		SpriteUtil.com_je_angelcrab_SpriteUtil_cleanup(sprite);
		SpriteUtil.com_je_angelcrab_SpriteUtil_cleanup(sprShadow);
		imagesLeft = null;
		imagesRight = null;
		currentImages = null;
		sersc = null;
		scene = null;
	}

	public void tick(TimeVal now, double delta) {
		sprShadow.move(this.get_x()+15, sprShadowY);

		// Shadow opacity grows as the monster moves down the scene: at y 400 in an 800-high scene
		// the alpha is 0.5, while non-positive values leave the last alpha in place.
		shadowAlpha = this.get_y() / scene_height;
		if(shadowAlpha > 0){
			sprShadow.set_alpha(shadowAlpha);
		}
		if (!killed)
		{
			// Steps toward the player position plus a random 0 to 100 offset: at x 300, player x
			// 100, offset 50 and randomSpeed 100, distX is 150 and x drops by 1.5. This relies on
			// the entity sitting in a GameScene.
			double distX=this.get_x()-(scene.get_playerX()+eq.api.Math.eq_api_Math_random(0, 100));
			x = x - distX/randomSpeed;
			double distY=this.get_y()-(scene.get_playerY()+eq.api.Math.eq_api_Math_random(0, 100));
			y = y - distY/randomSpeed;
			this.move(x,y);
			if (this.get_x()>scene.get_playerX()){
				set_image_sheet(imagesLeft);
			}else {
				set_image_sheet(imagesRight);
			}
		}
		else {
			gotoHeaven(delta);
		}
	}

	private final void gotoHeaven(double delta){
		if (isFlush) {
			remove_entity();
		}
		else {
			if (!flagGainedScore){
				scene.updateScore();
				flagGainedScore = true;
			}
			set_image_sheet(sersc.get_image_sheet(StringStatic.eq_api_StringStatic_for_strptr("monster_killed")));
			this.move(this.get_x(), this.get_y()-200*delta);
			// Removal waits until the sprite has risen so that y + height - 50 < 0; with a height
			// of 80 that happens once y falls below -30.
			if (this.get_y()+get_height()-50 < 0) remove_entity();
		}
	}

	public final void killSelf(boolean flush){
		killed=true;
		isFlush=flush;
	}

	public final MonsterEntity set_sprite(SESprite v) { sprite = v; return this; }
	public final SESprite get_sprite() { return sprite; }
	public final MonsterEntity set_killed(boolean v) { killed = v; return this; }
	public final boolean get_killed() { return killed; }

	private SESprite sprite;
	private SESprite sprShadow;
	private double sprShadowY;
	private double shadowAlpha;
	private double x;
	private double y;
	private int randomSpeed;
	private boolean killed;
	private boolean flagGainedScore;
	private boolean isFlush;
	private Array imagesLeft;
	private Array imagesRight;
	private Array currentImages;
	private int current_frame;
	private SEResourceCache sersc;
	private double scene_width;
	private double scene_height;
	private GameScene scene;
}
