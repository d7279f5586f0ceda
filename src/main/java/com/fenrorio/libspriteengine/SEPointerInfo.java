/*
 * Holds one pointer's id, its current position, whether it is pressed, and where the press began.
 * Setters are chainable, and the class adds a rectangle hit test on the current position.
 */
package com.fenrorio.libspriteengine;

public class SEPointerInfo extends eq.api.Object
{
	/**
	 * Every integer field starts at -1 until a setter stores a value.
	 */
	private int id = -1;
	private int x = -1;
	private int y = -1;
	private boolean pressed = false;
	private int pressed_x = -1;
	private int pressed_y = -1;

	public final boolean is_inside(double sx, double sy, double sw, double sh) {
		// The left and top edges count as inside, but the right and bottom edges do not. With
		// sx=10 and sw=20, x=10 hits and x=30 misses.
		return (x >= sx) && (x < (sx + sw)) && (y >= sy) && (y < (sy + sh));
	}

	public final SEPointerInfo set_id(int id) {
		this.id = id;
		return this;
	}

	public final int get_id() {
		return id;
	}

	public final SEPointerInfo set_x(int x) {
		this.x = x;
		return this;
	}

	public final int get_x() {
		return x;
	}

	public final SEPointerInfo set_y(int y) {
		this.y = y;
		return this;
	}

	public final int get_y() {
		return y;
	}

	public final SEPointerInfo set_pressed(boolean pressed) {
		this.pressed = pressed;
		return this;
	}

	public final boolean get_pressed() {
		return pressed;
	}

	public final SEPointerInfo set_pressed_x(int pressed_x) {
		this.pressed_x = pressed_x;
		return this;
	}

	public final int get_pressed_x() {
		return pressed_x;
	}

	public final SEPointerInfo set_pressed_y(int pressed_y) {
		this.pressed_y = pressed_y;
		return this;
	}

	public final int get_pressed_y() {
		return pressed_y;
	}
}
