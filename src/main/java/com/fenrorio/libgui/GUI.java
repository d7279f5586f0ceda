/*
 * Contract for the platform engine. It runs a frame controller, opens URLs and files, makes images
 * from files, buffers, resources or blank renderable surfaces, and lays out text. It also exposes
 * the window manager, background tasks, orientation control and clipboard. GUIStatic.engine holds
 * the active one.
 */
package com.fenrorio.libgui;

import com.fenrorio.libbackgroundtask.BackgroundTaskManager;
import com.fenrorio.libos.File;

import eq.api.Buffer;
import eq.api.Collection;

public interface GUI
{
	boolean execute(FrameController fcontroller, eq.api.String execname, Collection args);
	boolean open_url(eq.api.String url);
	boolean open_file(File file);
	BackgroundTaskManager get_background_task_manager();
	WindowManager get_window_manager();
	ScreenOrientationControl get_screen_orientation_control();
	boolean is_image_file(File file);
	Image create_image_for_file(File file, int w, int h);
	Image create_image_for_buffer(Buffer b, eq.api.String ft);
	Image create_image_for_resource(eq.api.String name, int w, int h);
	RenderableImage create_renderable_image(int w, int h);
	TextLayout layout_text(TextProperties tprops, Frame frame, int pitch);
	Clipboard get_default_clipboard();
}
