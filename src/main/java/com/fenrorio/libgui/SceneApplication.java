/*
 * Every FrameController callback is forwarded to the one scene field, which get_scene fills lazily
 * from create_main_scene. install is the only place a scene is set up, and it replays what the
 * application has already received, the frame and a start, so a scene that arrives later is in the
 * same state as one present from the beginning. switch_scene waits for a Scene's end callback
 * before destroying it and installing the next scene, but stops and destroys a plain controller at
 * once, and it always returns true.
 */
package com.fenrorio.libgui;

import eq.api.Collection;

/**
 * The main object of a scene-based program: a FrameController that hands everything to its
 * current scene, which is first the one create_main_scene returns. switch_scene ends the current
 * scene, and once it has ended destroys it and puts the next one in its place.
 */
public class SceneApplication extends eq.api.Object implements FrameController, SceneController
{
	/**
	 * Null until get_scene runs, and again after destroy; on_event, start and stop skip it while
	 * it is null rather than creating it.
	 */
	private FrameController scene = null;
	private Frame frame = null;
	private boolean started = false;

	public FrameController create_main_scene() {
		return(null);
	}

	private final FrameController get_scene() {
		if(scene == null) {
			install(create_main_scene());
		}
		return(scene);
	}

	/**
	 * The scene gets this controller, the screen orientation it prefers, the frame and, when the
	 * application runs, a start.
	 */
	private final void install(FrameController sc) {
		scene = sc;
		if(sc == null) {
			return;
		}
		if(sc instanceof Scene) {
			((Scene)sc).set_scene_controller(this);
			ScreenOrientationControl soc = (GUIStatic.engine == null) ? null : GUIStatic.engine.get_screen_orientation_control();
			if(soc != null) {
				soc.set_orientation(((Scene)sc).get_preferred_orientation());
			}
		}
		if(frame != null) {
			sc.initialize_frame(frame);
		}
		if(started) {
			sc.start();
		}
	}

	public boolean switch_scene(FrameController next) {
		final FrameController current = scene;
		if(current instanceof Scene) {
			((Scene)current).end_scene(new SceneEndListener() {
				public void on_scene_ended() {
					current.destroy();
					// A later switch or destroy may have replaced the scene while this one was
					// ending; then next is not installed.
					if(scene == current) {
						install(next);
					}
				}
			});
		}
		else {
			if(current != null) {
				current.stop();
				current.destroy();
			}
			install(next);
		}
		return(true);
	}

	public Size get_preferred_size() {
		FrameController sc = get_scene();
		return((sc == null) ? null : sc.get_preferred_size());
	}

	public eq.api.String get_preferred_type() {
		FrameController sc = get_scene();
		return((sc == null) ? null : sc.get_preferred_type());
	}

	public boolean on_event(eq.api.Object e) {
		return((scene == null) ? false : scene.on_event(e));
	}

	public void initialize_frame(Frame frame) {
		this.frame = frame;
		// With no scene yet, get_scene creates one and install hands it the frame stored just
		// above, so the scene is not initialized twice.
		if(scene == null) {
			get_scene();
		}
		else {
			scene.initialize_frame(frame);
		}
	}

	public void on_create(eq.api.String execname, Collection args) {
		FrameController sc = get_scene();
		if(sc != null) {
			sc.on_create(execname, args);
		}
	}

	public void start() {
		started = true;
		if(scene != null) {
			scene.start();
		}
	}

	public void stop() {
		started = false;
		if(scene != null) {
			scene.stop();
		}
	}

	public void destroy() {
		if(scene != null) {
			scene.destroy();
		}
		scene = null;
		frame = null;
	}
}
