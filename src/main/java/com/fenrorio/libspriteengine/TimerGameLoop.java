/*
 * Drives a scene's tick from a repeating background timer. The factory sets the scene and rate and
 * starts the timer. It returns null when the scene is null or the start fails. Each timer callback
 * ticks the scene until stop sets the flag. After that the callback clears the timer reference and
 * returns false.
 */
package com.fenrorio.libspriteengine;

import com.fenrorio.libbackgroundtask.BackgroundTask;
import com.fenrorio.libbackgroundtask.Timer;
import com.fenrorio.libbackgroundtask.TimerHandler;
import com.fenrorio.libgui.GUIStatic;

public class TimerGameLoop extends eq.api.Object implements TimerHandler, SEGameLoop
{
	private BackgroundTask timer = null;
	private SEScene scene = null;
	private int target_fps = 60;
	private boolean stop_flag = false;

	public static final TimerGameLoop com_fenrorio_libspriteengine_TimerGameLoop_for_scene(SEScene scene, int fps)
	{
		if(scene == null) {
			return(null);
		}
		TimerGameLoop glp = new TimerGameLoop().set_scene(scene).set_target_fps(fps);
		if(glp.start() == false) {
			return(null);
		}
		return(glp);
	}

	public final boolean start()
	{
		if((timer == null) && (GUIStatic.engine != null)) {
			// The interval is 1000000 divided by target_fps using integer division, so 60 gives
			// 16666. A loop that already holds a timer, or that has no GUI engine, does not start.
			timer = Timer.com_fenrorio_libbackgroundtask_Timer_start(GUIStatic.engine.get_background_task_manager(), 1000000 / target_fps, this, null);
			if(timer == null) {
				return(false);
			}
			return(true);
		}
		return(false);
	}

	public boolean on_timer(eq.api.Object data) {
		if(stop_flag == false) {
			scene.tick();
		}
		if(stop_flag == true) {
			timer = null;
			return(false);
		}
		return(true);
	}

	public void stop() {
		stop_flag = true;
	}

	public final TimerGameLoop set_scene(SEScene v)
	{
		scene = v;
		return this;
	}

	public final SEScene get_scene()
	{
		return(scene);
	}

	public final TimerGameLoop set_target_fps(int v)
	{
		target_fps = v;
		return this;
	}

	public final int get_target_fps()
	{
		return(target_fps);
	}
}
