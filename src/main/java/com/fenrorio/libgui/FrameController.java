/*
 * Callbacks a frame's owner implements. GuiApplication calls on_create before passing the
 * controller to the engine.
 */
package com.fenrorio.libgui;

import eq.api.Collection;

public interface FrameController
{
	Size get_preferred_size();
	eq.api.String get_preferred_type();
	boolean on_event(eq.api.Object e);
	void initialize_frame(Frame frame);
	void on_create(eq.api.String execname, Collection args);
	void start();
	void stop();
	void destroy();
}
