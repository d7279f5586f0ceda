/*
 * Base game object tied to an SEScene. The hooks on_message, initialize, cleanup and tick do
 * nothing here, and subclasses override them. The remaining methods forward to the scene. Every
 * forwarding method returns a neutral value (null, 0 or false) when no scene is set, so an entity
 * can be called before set_scene or after the scene is cleared.
 */
package com.fenrorio.libspriteengine;

public class SEEntity extends eq.api.Object implements SEMessageListener, SEElementContainer
{
	public SEEntity() {
	}

	private SEScene scene = null;
	/**
	 * Linked-list node stored through set_mynode; this class only keeps it and hands it back.
	 */
	private eq.api.LinkedListNode mynode = null;

	public void on_message(eq.api.Object msg) {
	}

	public void initialize(SEResourceCache rsc) {
	}

	public void cleanup() {
	}

	public void tick(eq.api.TimeVal now, double delta) {
	}

	public final eq.api.Iterator iterate_pointers() {
		return (scene == null ? null : scene.iterate_pointers());
	}

	/**
	 * Does nothing when no scene is set; otherwise the scene does the removal.
	 */
	public final void remove_entity() {
		if(scene != null) {
			scene.remove_entity(this);
		}
	}

	public final SEEntity add_entity(SEEntity entity) {
		return (scene == null ? null : scene.add_entity(entity));
	}

	public final int get_scene_width() {
		// Casts the scene's width to int, dropping the fraction: 799.6 becomes 799.
		return (scene == null ? 0 : (int)scene.get_scene_width());
	}

	public final int get_scene_height() {
		return (scene == null ? 0 : (int)scene.get_scene_height());
	}

	public final boolean is_key_pressed(eq.api.String name) {
		return (scene == null ? false : scene.is_key_pressed(name));
	}

	@Override
	public SESprite add_sprite() {
		return (scene == null ? null : scene.add_sprite());
	}

	@Override
	public SESprite add_sprite_for_image(SEImage image) {
		return (scene == null ? null : scene.add_sprite_for_image(image));
	}

	@Override
	public SESprite add_sprite_for_text(eq.api.String text, eq.api.String fontid) {
		return (scene == null ? null : scene.add_sprite_for_text(text, fontid));
	}

	@Override
	public SESprite add_sprite_for_color(com.fenrorio.libgui.Color color, double width, double height) {
		return (scene == null ? null : scene.add_sprite_for_color(color, width, height));
	}

	@Override
	public SELayer add_layer(double x, double y, double width, double height) {
		return (scene == null ? null : scene.add_layer(x, y, width, height));
	}

	public final SEEntity set_scene(SEScene v) {
		scene = v;
		return this;
	}

	public final SEScene get_scene() {
		return scene;
	}

	public final SEEntity set_mynode(eq.api.LinkedListNode v) {
		mynode = v;
		return this;
	}

	public final eq.api.LinkedListNode get_mynode() {
		return mynode;
	}
}
