/*
 * SceneApplication gets it from the GUI engine and sets each installed scene's preferred
 * orientation.
 */
package com.fenrorio.libgui;

/**
 * Orientation codes: 0 = any, 1 = horizontal, 2 = vertical.
 */
public interface ScreenOrientationControl
{
	int get_orientation();
	/**
	 * Returns the code that was requested before.
	 */
	int set_orientation(int orientation);
}
