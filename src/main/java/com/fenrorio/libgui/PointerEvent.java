/*
 * A mutable value for one pointer's id, position and button, whose setters return the same event
 * so a sender can chain them. The four subclasses add no members, so the kind of event is carried
 * by the class alone.
 */
package com.fenrorio.libgui;

/**
 * An event of one pointer (a finger or a mouse), told apart by its id; x and y are in pixels of
 * the frame. button is 1 for the primary button or a touch.
 */
public class PointerEvent extends eq.api.Object
{
	private int id = 0;
	private int x = 0;
	private int y = 0;
	/**
	 * Starts at 1, so an event built without set_button reads as the primary button.
	 */
	private int button = 1;

	public final PointerEvent set_id(int v) { id = v; return(this); }
	public final int get_id() { return(id); }
	public final PointerEvent set_x(int v) { x = v; return(this); }
	public final int get_x() { return(x); }
	public final PointerEvent set_y(int v) { y = v; return(this); }
	public final int get_y() { return(y); }
	public final PointerEvent set_button(int v) { button = v; return(this); }
	public final int get_button() { return(button); }
}
