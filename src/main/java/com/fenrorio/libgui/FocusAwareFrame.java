/*
 * Frames told when their focus is reset.
 */
package com.fenrorio.libgui;

public interface FocusAwareFrame
{
	void on_focus_reset();
}
