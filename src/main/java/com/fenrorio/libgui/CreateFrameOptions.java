/*
 * Option set for creating a frame: a fullscreen flag, a target screen and a parent frame, each set
 * through a setter that returns this.
 */
package com.fenrorio.libgui;

public class CreateFrameOptions extends eq.api.Object
{
	/**
	 * By default the frame is not fullscreen, and screen and parent stay null until set.
	 */
	private boolean fullscreen = false;
	private com.fenrorio.libgui.WindowManagerScreen screen = null;
	private com.fenrorio.libgui.Frame parent = null;

	public final com.fenrorio.libgui.CreateFrameOptions set_fullscreen(boolean v) {
		fullscreen = v;
		return(this);
	}

	public final boolean get_fullscreen() {
		return(fullscreen);
	}

	public final com.fenrorio.libgui.CreateFrameOptions set_screen(com.fenrorio.libgui.WindowManagerScreen v) {
		screen = v;
		return(this);
	}

	public final com.fenrorio.libgui.WindowManagerScreen get_screen() {
		return(screen);
	}

	public final com.fenrorio.libgui.CreateFrameOptions set_parent(com.fenrorio.libgui.Frame v) {
		parent = v;
		return(this);
	}

	public final com.fenrorio.libgui.Frame get_parent() {
		return(parent);
	}

}
