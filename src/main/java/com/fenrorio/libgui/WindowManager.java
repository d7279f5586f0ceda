/*
 * Gives access to screens and creates frames from a controller and creation options.
 */
package com.fenrorio.libgui;

import eq.api.Collection;

public interface WindowManager
{
	WindowManagerScreen get_default_screen();
	Collection get_screens();
	Frame create_frame(FrameController fc, CreateFrameOptions cfo);
}
