/*
 * Passed to Scene.end_scene; SceneApplication destroys the scene when this is called.
 */
package com.fenrorio.libgui;

public interface SceneEndListener
{
	void on_scene_ended();
}
