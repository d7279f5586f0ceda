/*
 * Shows the end-of-round screen. It compares the round's score with the stored high score and
 * saves the score when it is higher. It then lays out a background, two icon-and-number pairs for
 * the round score and the best score, and retry and quit buttons, all placed as fractions of the
 * scene size. Each button carries its name as data and reports to this scene, whose on_message
 * opens a new GameScene or the MainMenuScene. cleanup removes each stored sprite and stores the
 * result back in its field.
 */
package com.je.angelcrab;

import com.fenrorio.libspriteengine.SEButtonEntity;
import com.fenrorio.libspriteengine.SEImage;
import com.fenrorio.libspriteengine.SEResourceCache;
import com.fenrorio.libspriteengine.SEScene;
import com.fenrorio.libspriteengine.SESprite;
import com.fenrorio.libspriteengine.SESpriteStatic;

import eq.api.Primitive;
import eq.api.StringStatic;

public class GameOverScene extends SEScene
{
	/**
	 * The score is the result of the round just played; initialize reads it to decide whether to
	 * save a new best and to render the numbers.
	 */
	public static final GameOverScene com_je_angelcrab_GameOverScene_create(int score) {
		GameOverScene v = new GameOverScene();
		v.score = score;
		return v;
	}

	private SESprite bg = null;
	private SESprite sprKilledText = null;
	private SESprite sprHighScore = null;
	private SESprite trophy_sprite = null;
	private SESprite kill_sprite = null;
	private int score = 0;

	@Override
	public void initialize(SEResourceCache rsc) {
		super.initialize(rsc);
		int high_score = HighScore.com_je_angelcrab_HighScore_get_current();
		// Only a strictly higher score is written, so an equal score leaves the file untouched.
		// Example: stored 12 and score 15 writes 15, and both numbers then show 15.
		if (high_score < score) {
			HighScore.com_je_angelcrab_HighScore_update(score);
			high_score = score;
		}
		double width = get_scene_width();
		double height = get_scene_height();
		// All sizes scale with scene height. For example, a height of 1000 gives buttons 120 high,
		// icons 100 square, and icons placed at y 150.
		double btn_height = (height * 0.12);
		double trophy_width = (height* 0.1);
		double kill_y = height* 0.15;
		px(StringStatic.eq_api_StringStatic_for_strptr("2mm"), -1);
		// The 2.2112 factor sets the button width from its height, so a height of 120 makes a
		// button about 265 wide.
		rsc.prepare_image(StringStatic.eq_api_StringStatic_for_strptr("retry"), null, 2.2112 * btn_height, btn_height);
		rsc.prepare_image(StringStatic.eq_api_StringStatic_for_strptr("quit"), null, 2.2112 * btn_height, btn_height);
		rsc.prepare_image(StringStatic.eq_api_StringStatic_for_strptr("background_image"), StringStatic.eq_api_StringStatic_for_strptr("background_gameover"), get_scene_width(), get_scene_height());
		rsc.prepare_image(StringStatic.eq_api_StringStatic_for_strptr("end_kill"), StringStatic.eq_api_StringStatic_for_strptr("monster_killed"), trophy_width, trophy_width);
		rsc.prepare_image(StringStatic.eq_api_StringStatic_for_strptr("end_trophy"), StringStatic.eq_api_StringStatic_for_strptr("trophy"), trophy_width, trophy_width);
		bg = add_sprite_for_image(SEImage.com_fenrorio_libspriteengine_SEImage_for_resource(StringStatic.eq_api_StringStatic_for_strptr("background_image")));
		bg.move(0.0, 0.0);
		// The font height is a tenth of the scene height, which matches the icon size.
		rsc.prepare_font(StringStatic.eq_api_StringStatic_for_strptr("myfont"), StringStatic.eq_api_StringStatic_for_strptr("Segoe Script.ttf bold color=#FFFFFF outline-color=#000000"), 0.1 * height);
		sprKilledText = add_sprite_for_text(StringStatic.eq_api_StringStatic_for_strptr("%d ").printf().add(Primitive.eq_api_Primitive_for_integer(score)).to_string(), StringStatic.eq_api_StringStatic_for_strptr("myfont"));
		// The score text starts one icon width to the right of 0.27 of the scene width, just past
		// the kill icon at 0.26. The best-score text sits beside the trophy at 0.5 in the same
		// way.
		sprKilledText.move(0.27 * width + trophy_width, 0.125 * height);
		kill_sprite = add_sprite_for_image(SEImage.com_fenrorio_libspriteengine_SEImage_for_resource(StringStatic.eq_api_StringStatic_for_strptr("end_kill")));
		kill_sprite.move(0.26* width, kill_y);
		sprHighScore = add_sprite_for_text(StringStatic.eq_api_StringStatic_for_strptr("%d ").printf().add(Primitive.eq_api_Primitive_for_integer(high_score)).to_string(), StringStatic.eq_api_StringStatic_for_strptr("myfont"));
		sprHighScore.move(0.51 * width + trophy_width, 0.125 * height);
		trophy_sprite = add_sprite_for_image(SEImage.com_fenrorio_libspriteengine_SEImage_for_resource(StringStatic.eq_api_StringStatic_for_strptr("end_trophy")));
		trophy_sprite.move(0.5 * width, kill_y);
		// The data string attached to each button is the same literal that on_message compares
		// against.
		add_entity(SEButtonEntity.com_fenrorio_libspriteengine_SEButtonEntity_for_image(SEImage.com_fenrorio_libspriteengine_SEImage_for_resource(StringStatic.eq_api_StringStatic_for_strptr("retry"))).set_data((eq.api.Object) StringStatic.eq_api_StringStatic_for_strptr("retry")).set_listener(this).set_xy(0.30 * width,0.7695 * height));
		add_entity(SEButtonEntity.com_fenrorio_libspriteengine_SEButtonEntity_for_image(SEImage.com_fenrorio_libspriteengine_SEImage_for_resource(StringStatic.eq_api_StringStatic_for_strptr("quit"))).set_data((eq.api.Object) StringStatic.eq_api_StringStatic_for_strptr("quit")).set_listener(this).set_xy(0.55 * width, 0.7695 * height));
	}

	@Override
	public void cleanup() {
		super.cleanup();
		bg = SESpriteStatic.com_fenrorio_libspriteengine_SESpriteStatic_remove(bg);
		kill_sprite = SESpriteStatic.com_fenrorio_libspriteengine_SESpriteStatic_remove(kill_sprite);
		trophy_sprite = SESpriteStatic.com_fenrorio_libspriteengine_SESpriteStatic_remove(trophy_sprite);
		sprKilledText = SESpriteStatic.com_fenrorio_libspriteengine_SESpriteStatic_remove(sprKilledText);
		sprHighScore = SESpriteStatic.com_fenrorio_libspriteengine_SESpriteStatic_remove(sprHighScore);
	}

	@Override
	public void on_message(eq.api.Object m) {
		// Messages are matched against the two button names. Anything else is passed to the base
		// scene's handling.
		if (StringStatic.eq_api_StringStatic_for_strptr("retry").equals(m)) {
			switch_scene(new GameScene());
		}
		else if (StringStatic.eq_api_StringStatic_for_strptr("quit").equals(m)) {
			switch_scene(new MainMenuScene());
		}
		else {
			super.on_message(m);
		}
	}
}
