/*
 * Creates frames for a controller through the engine's window manager, and closes them. as_popup
 * and for_controller share one path: check the controller, get the window manager from
 * GUIStatic.engine, fill a CreateFrameOptions and call create_frame. Both log an error and return
 * null when the controller or the window manager is missing. They rely on GUIStatic.engine being
 * set before they are called.
 */
package com.fenrorio.libgui;

import eq.api.Collection;
import eq.api.Log;
import eq.api.StringStatic;

public class FrameStatic
{
	/**
	 * A popup sets no screen and passes the parent frame, so the window manager can place it
	 * relative to that parent.
	 */
	public static Frame com_fenrorio_libgui_FrameStatic_as_popup(FrameController fc, Frame parent, boolean force_fullscreen)
	{
		Frame r = null;
		if(fc == null) {
			Log.eq_api_Log_error((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("Frame.as_popup: No frame controller given."), null);
		}
		else {
			WindowManager wm = GUIStatic.engine.get_window_manager();
			if(wm == null) {
				Log.eq_api_Log_error((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("Frame.as_popup: No window manager. Cannot create a new frame"), null);
			}
			else {
				CreateFrameOptions opts = new CreateFrameOptions();
				opts.set_fullscreen(force_fullscreen);
				opts.set_screen(null);
				opts.set_parent(parent);
				r = wm.create_frame(fc, opts);
			}
		}
		return(r);
	}

	public static Frame com_fenrorio_libgui_FrameStatic_for_controller(FrameController fc, boolean fullscreen, boolean externalscreen)
	{
		Frame r = null;
		if(fc == null) {
			Log.eq_api_Log_error((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("Frame.for_controller: No frame controller given."), null);
		}
		else {
			WindowManager wm = GUIStatic.engine.get_window_manager();
			if(wm == null) {
				Log.eq_api_Log_error((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("Frame.for_controller: No window manager. Cannot create a new frame"), null);
			}
			else {
				CreateFrameOptions opts = new CreateFrameOptions();
				opts.set_fullscreen(fullscreen);
				// An external screen means the second entry of get_screens(). It is chosen only
				// when more than one screen exists; otherwise no screen is set.
				if(externalscreen) {
					Collection screens = wm.get_screens();
					if((screens != null) && (screens.count() > 1)) {
						eq.api.Object item = screens.get(1);
						WindowManagerScreen screen = item instanceof WindowManagerScreen ? (WindowManagerScreen)item : null;
						opts.set_screen(screen);
					}
				}
				r = wm.create_frame(fc, opts);
			}
		}
		return(r);
	}

	/**
	 * Only frames that implement ClosableFrame are closed; others are ignored. The result is
	 * always null, so callers can write frame = close(frame).
	 */
	public static Frame com_fenrorio_libgui_FrameStatic_close(Frame frame)
	{
		ClosableFrame cf = frame instanceof ClosableFrame ? (ClosableFrame)frame : null;
		if(cf != null) {
			cf.close();
		}
		return(null);
	}
}
