/*
 * Small sprite helpers used by the scenes: image swapping, a rectangle hit test for pointer
 * releases, removal, and a circle overlap test.
 */
package com.je.angelcrab;

import com.fenrorio.libspriteengine.SEImage;
import com.fenrorio.libspriteengine.SEPointerInfo;
import com.fenrorio.libspriteengine.SESprite;
import com.fenrorio.libspriteengine.SESpriteStatic;

import eq.api.Log;
import eq.api.StringStatic;

public class SpriteUtil extends eq.api.Object
{
	public static final void com_je_angelcrab_SpriteUtil_swapSprite(SESprite orig, SEImage newImage) {
		orig.set_image(newImage);
	}

	public static final boolean com_je_angelcrab_SpriteUtil_isClicked(SESprite spr, SEPointerInfo info) {
		if (info.is_inside(spr.get_x(), spr.get_y(), spr.get_width(), spr.get_height())) {
			Log.eq_api_Log_message((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("You've clicked a SPRITE!"), null);
			return true;
		}

		return false;
	}

	public static final void com_je_angelcrab_SpriteUtil_cleanup(SESprite spr)
	{
		SESpriteStatic.com_fenrorio_libspriteengine_SESpriteStatic_remove(spr);
	}

	/**
	 * Treats each sprite as a circle whose radius is half its width, centred on its reported
	 * position. Widths 40 and 60 give rr 50, and offsets 30 and 40 give dr 50, which is not a
	 * collision because the test is strict.
	 */
	public static final boolean com_je_angelcrab_SpriteUtil_isCollide(SESprite sprA, SESprite sprB)
	{
		double rA=sprA.get_width()*0.5;
		double rB=sprB.get_width()*0.5;
		double rr=rA+rB;
		double vx=sprA.get_x()-sprB.get_x();
		double vy=sprA.get_y()-sprB.get_y();
		double dr=eq.api.Math.eq_api_Math_sqrt((vx*vx)+(vy*vy));
		if (dr<rr) {
			return true;
		} else {
			return false;
		}
	}

}
