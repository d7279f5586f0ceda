/*
 * Frames that can be shown and hidden without being closed.
 */
package com.fenrorio.libgui;

public interface HidableFrame
{
	void show();
	void hide();
}
