/*
 * A window the GUI created, with its DPI and controller.
 */
package com.fenrorio.libgui;

public interface Frame
{
	int get_dpi();
	FrameController get_controller();
}
