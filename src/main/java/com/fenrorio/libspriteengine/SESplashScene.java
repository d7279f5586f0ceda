/*
 * Shows a logo centered on a black background and asks to switch to the next scene when its
 * periodic timer fires. end_scene only stores the listener; update then lowers the logo's alpha
 * each tick and hands the request to SEScene.end_scene once the alpha reaches zero.
 */
package com.fenrorio.libspriteengine;

import com.fenrorio.libgui.Color;
import com.fenrorio.libgui.FrameController;
import com.fenrorio.libgui.Scene;
import com.fenrorio.libgui.SceneEndListener;

import eq.api.StringStatic;
import eq.api.TimeVal;

public class SESplashScene extends SEScene implements SEPeriodicTimerHandler
{
	/**
	 * on_timer casts this to FrameController, so the scene given must also implement that
	 * interface.
	 */
	private Scene next_scene;
	private eq.api.String imagename;
	private SceneEndListener sel;
	private SESprite logo;
	private SESprite bg;

	public SESplashScene()
	{
		next_scene = null;
		imagename = StringStatic.eq_api_StringStatic_for_strptr("logo");
		sel = null;
		logo = null;
		bg = null;
	}

	@Override
	public void initialize(SEResourceCache rsc)
	{
		super.initialize(rsc);
		// The logo is prepared at 30% of the scene width, for example 307.2 pixels on a scene 1024
		// wide.
		rsc.prepare_image(StringStatic.eq_api_StringStatic_for_strptr("logo"), imagename, 0.3*get_scene_width(), -1.0);
		bg = add_sprite_for_color(Color.com_fenrorio_libgui_Color_instance(StringStatic.eq_api_StringStatic_for_strptr("black")), get_scene_width(), get_scene_height());
		logo = add_sprite_for_image(SEImage.com_fenrorio_libspriteengine_SEImage_for_resource(StringStatic.eq_api_StringStatic_for_strptr("logo")));
		// Centering: on a 1024 by 768 scene, a logo 300 wide and 100 high is placed at 362, 334.
		logo.move((get_scene_width()/2.0)-(logo.get_width()/2.0), (get_scene_height()/2.0)-(logo.get_height()/2.0));
		// switch to the next scene after two seconds
		add_entity(SEPeriodicTimer.com_fenrorio_libspriteengine_SEPeriodicTimer_for_handler(this, 2000000));
	}

	@Override
	public void cleanup()
	{
		super.cleanup();
		logo = SESpriteStatic.com_fenrorio_libspriteengine_SESpriteStatic_remove(logo);
		bg = SESpriteStatic.com_fenrorio_libspriteengine_SESpriteStatic_remove(bg);
	}

	// the scene ends only after the logo has faded out in update()
	@Override
	public void end_scene(SceneEndListener sel)
	{
		this.sel = sel;
	}

	@Override
	public void update(TimeVal now, double delta)
	{
		super.update(now, delta);
		if(sel!=null) {
			// The alpha falls by one unit per second of elapsed time, for example by 0.016 in a
			// tick with a delta of 0.016.
			logo.set_alpha(logo.get_alpha()-delta);
			if(logo.get_alpha()<=0.0) {
				super.end_scene(sel);
			}
		}
	}

	@Override
	public boolean on_timer(TimeVal now)
	{
		switch_scene((FrameController)next_scene);
		return(false);
	}

	public final SESplashScene set_next_scene(Scene value) { next_scene = value; return(this); }
	public final Scene get_next_scene() { return(next_scene); }
	public final SESplashScene set_imagename(eq.api.String value) { imagename = value; return(this); }
	public final eq.api.String get_imagename() { return(imagename); }
}
