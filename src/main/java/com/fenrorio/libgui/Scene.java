/*
 * SceneApplication calls set_scene_controller and get_preferred_orientation when it installs a
 * scene, and end_scene when it switches away from one.
 */
package com.fenrorio.libgui;

/**
 * A FrameController that a SceneController can switch away from.
 */
public interface Scene
{
	void set_scene_controller(SceneController sc);
	/**
	 * Ends the scene, at once or after an outro; sel hears when it has ended.
	 */
	void end_scene(SceneEndListener sel);
	/**
	 * One of the ScreenOrientationControl codes.
	 */
	int get_preferred_orientation();
}
