/*
 * Shows the title scene. On setup it enables ads, prepares a background image sized to the scene
 * and the background sound clip. A pointer release over the background switches to a new
 * GameScene. The background sprite is held in a field from initialize until cleanup removes it.
 */
package com.je.angelcrab;

import com.fenrorio.libadmob.AdMob;
import com.fenrorio.libaudioclip.AudioClipManager;
import com.fenrorio.libspriteengine.SEImage;
import com.fenrorio.libspriteengine.SEPointerInfo;
import com.fenrorio.libspriteengine.SEResourceCache;
import com.fenrorio.libspriteengine.SEScene;
import com.fenrorio.libspriteengine.SESprite;
import com.fenrorio.libspriteengine.SESpriteStatic;

import eq.api.Iterator;
import eq.api.IteratorStatic;
import eq.api.LinkedList;
import eq.api.StringSplitter;
import eq.api.StringStatic;

public class MainMenuScene extends SEScene
{
	/**
	 * Splits a string into pieces, keeps only the String results, strips each one and collects
	 * them as test devices, then passes the scene's frame, an ad unit identifier and that list to
	 * AdMob.
	 */
	private final void enable_admob() {
		LinkedList testdevs = LinkedList.eq_api_LinkedList_create();
		Iterator fv = IteratorStatic.eq_api_IteratorStatic_for_object((eq.api.Object)StringSplitter.eq_api_StringSplitter_split(StringStatic.eq_api_StringStatic_for_strptr(""), 44, -1));
		if(fv != null) {
			for(eq.api.Object v = fv.next(); v != null; v = fv.next()) {
				if(v instanceof eq.api.String) {
					eq.api.String s = (eq.api.String)v;
					testdevs.add((eq.api.Object)s.strip());
				}
			}
		}
		AdMob.com_fenrorio_libadmob_AdMob_apply_to_frame(get_frame(), StringStatic.eq_api_StringStatic_for_strptr("ca-app-pub-0000000000000000/0000000000"), testdevs);
	}

	public void initialize(SEResourceCache rsc) {
		super.initialize(rsc);

		enable_admob();

		// The image is sized to the whole scene, so the background sprite placed at 0,0 covers the
		// scene and serves as the tap target in on_pointer_release.
		rsc.prepare_image(StringStatic.eq_api_StringStatic_for_strptr("background_image"), StringStatic.eq_api_StringStatic_for_strptr("angelcrab_background"), get_scene_width(), get_scene_height());

		bg = add_sprite_for_image(SEImage.com_fenrorio_libspriteengine_SEImage_for_texture(rsc.get_texture(StringStatic.eq_api_StringStatic_for_strptr("background_image"))));
		bg.move(0,0);

		AudioClipManager.com_fenrorio_libaudioclip_AudioClipManager_prepare(StringStatic.eq_api_StringStatic_for_strptr("bgsound"));
	}

	public void cleanup() {
		super.cleanup();
		bg = SESpriteStatic.com_fenrorio_libspriteengine_SESpriteStatic_remove(bg);
	}

	public void on_pointer_release(SEPointerInfo info) {
		super.on_pointer_release(info);
		if(SpriteUtil.com_je_angelcrab_SpriteUtil_isClicked(bg, info)) {
			switch_scene(new GameScene());
		}
	}

	private SESprite bg = null;

}
