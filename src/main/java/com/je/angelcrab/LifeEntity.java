/*
 * Draws one life icon at a fixed point. The caller sets xle and yle before the entity is
 * initialized, because initialize places the sprite once from them and nothing here moves it
 * later. cleanup releases the sprite.
 */
package com.je.angelcrab;

import com.fenrorio.libspriteengine.SEEntity;
import com.fenrorio.libspriteengine.SEImage;
import com.fenrorio.libspriteengine.SEResourceCache;
import com.fenrorio.libspriteengine.SESprite;

import eq.api.StringStatic;

	public class LifeEntity extends SEEntity
	{
		private SESprite life_sprite = null;
		private double xle = 0.0;
			public final LifeEntity set_xle(double v) { xle = v; return this; }
			public final double get_xle() { return xle; }
		private double yle = 0.0;
		public final LifeEntity set_yle(double v) { yle = v; return this; }
		public final double get_yle() { return yle; }
	
		@Override
		public void initialize (SEResourceCache rsc){
			super.initialize (rsc);
			life_sprite = add_sprite_for_image(SEImage.com_fenrorio_libspriteengine_SEImage_for_texture(rsc.get_texture (StringStatic.eq_api_StringStatic_for_strptr("life"))));
			life_sprite.move (xle,yle);
		}
		
		@Override
		public void cleanup (){
			super.cleanup ();
			SpriteUtil.com_je_angelcrab_SpriteUtil_cleanup (life_sprite);
		}
	}
