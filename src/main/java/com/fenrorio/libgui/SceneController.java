/*
 * Implemented by SceneApplication; scenes receive it through set_scene_controller and use it to
 * ask for a switch.
 */
package com.fenrorio.libgui;

public interface SceneController
{
	boolean switch_scene(FrameController scene);
}
