/*
 * A bullet that appears at a given point and travels sideways at a fixed speed. It moves left when
 * direction is 0 and right for any other value, and it removes itself once its sprite has left the
 * scene on either side.
 */
package com.je.angelcrab;

import com.fenrorio.libspriteengine.SEEntity;
import com.fenrorio.libspriteengine.SEImage;
import com.fenrorio.libspriteengine.SEResourceCache;
import com.fenrorio.libspriteengine.SESprite;

import eq.api.StringStatic;
import eq.api.TimeVal;

public class BulletEntity extends SEEntity 
{
	/**
	 * The direction argument follows this rule: 0 means left, and any other value means right.
	 */
	public static final BulletEntity com_je_angelcrab_BulletEntity_create(double _x, double _y, int direction) {
		BulletEntity v = new BulletEntity();
		v.x = _x;
		v.y = _y;
		v.faceDirection = direction;
		return v;
	}

	private SESprite sprite = null;
	private double shadowAlpha = 0.0;
	private double x = 0.0;
	private double y = 0.0;
	private boolean isLeft = false;
	private int randomSpeed = 0;
	private int faceDirection = 0;
	
	@Override
	public void initialize(SEResourceCache rsc) {
		super.initialize(rsc);
		sprite = add_sprite_for_image(SEImage.com_fenrorio_libspriteengine_SEImage_for_texture(rsc.get_texture(StringStatic.eq_api_StringStatic_for_strptr("bullet_image_right"))));
		// Bullets heading left start 150 units left of the spawn point.
		if(faceDirection == 0) {
			x -=150.0;
		}
		sprite.move(x, y);		
		randomSpeed = eq.api.Math.eq_api_Math_random(50,200);
	}

	@Override
	public void cleanup() {
		super.cleanup();
		SpriteUtil.com_je_angelcrab_SpriteUtil_cleanup(sprite);
	}

	@Override
	public void tick(TimeVal now, double delta) {
		if (faceDirection == 0) {
			// Bullets travel at 800 units per second in either direction.
			x -= 800.0 * delta;
		}
		else {
			x += 800.0 * delta;
		}
		// The bounds test reads the sprite's position from the previous tick, because the sprite
		// is only moved after the test. A bullet is removed when it is fully past the left edge (x
		// below minus its width) or when its left edge has passed the scene width.
		if (sprite.get_x() < -sprite.get_width()) {
			remove_entity();
		}
		else if(sprite.get_x() > get_scene().get_scene_width()) {
			remove_entity();
		}
		else {
		sprite.move(x, y);
		}
	}

	public final BulletEntity set_sprite(SESprite v) { sprite = v; return this; }
	public final SESprite get_sprite() { return sprite; }
}
