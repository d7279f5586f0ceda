/*
 * Scrolls a scene-sized background image leftward in an endless loop. The entity's own image and a
 * second sprite with the same image sit side by side, one scene width apart. Each tick shifts
 * both, and the pair jumps back once the first copy has moved a full width off the left edge.
 */
package com.je.angelcrab;

import com.fenrorio.libspriteengine.SEImage;
import com.fenrorio.libspriteengine.SEResourceCache;
import com.fenrorio.libspriteengine.SESprite;
import com.fenrorio.libspriteengine.SESpriteEntity;

import eq.api.StringStatic;
import eq.api.TimeVal;

public class BackgroundEntity extends SESpriteEntity
{
	public static final BackgroundEntity com_je_angelcrab_BackgroundEntity_create() {
		BackgroundEntity v = new BackgroundEntity();
		return v;
	}

	private SESprite sprite = null;

	@Override
	public void initialize(SEResourceCache rsc) {
		super.initialize(rsc);
		// The image is sized to the scene so that two copies tile the screen exactly; the second
		// sprite is placed one scene width to the right of the entity.
		rsc.prepare_image(StringStatic.eq_api_StringStatic_for_strptr("background_image"), StringStatic.eq_api_StringStatic_for_strptr("game_scene_background"), get_scene_width(), get_scene_height());
		sprite = add_sprite_for_image(SEImage.com_fenrorio_libspriteengine_SEImage_for_resource(StringStatic.eq_api_StringStatic_for_strptr("background_image")));
		set_image(SEImage.com_fenrorio_libspriteengine_SEImage_for_resource(StringStatic.eq_api_StringStatic_for_strptr("background_image")));
		sprite.move(get_scene_width(), 0.0);
	}

	@Override
	public void cleanup() {
		super.cleanup();
		SpriteUtil.com_je_angelcrab_SpriteUtil_cleanup(sprite);
	}

	@Override
	public void tick(TimeVal now, double delta) {
		// The background moves at 400 units per second, so a delta of 0.05 shifts it 20 units
		// left.
		double _x = get_x() - 400.0 * delta;
		// At this point the entity's image is fully off the left edge and the second copy fills
		// the screen, so resetting to 0 makes the jump invisible.
		if (_x <= -get_scene_width()) {
			_x = 0.0;
		}
		move(_x, 0.0);
		// Keeps the second copy attached to the right edge of the first.
		sprite.move(get_scene_width() + _x, 0.0);
	}

	public final BackgroundEntity set_sprite(SESprite v) { sprite = v; return this; }
	public final SESprite get_sprite() { return sprite; }
}
