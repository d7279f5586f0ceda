/*
 * Moves a sprite each tick by its stored x and y speeds scaled by the frame delta, and turns it by
 * an integer rotation rate. Once the sprite leaves the scene, tick calls an overridable handler,
 * and by default that handler removes the entity.
 */
package com.fenrorio.libspriteengine;

import eq.api.TimeVal;

public class SEMovingSpriteEntity extends SESpriteEntity
{
	private double xspeed = 0;
	private double yspeed = 0;
	private int rotatespeed = 0;

	public SEMovingSpriteEntity() {
	}

	public void randomize_speed() {
		// Each speed is the scene width times a random value between -100 and 100, divided by
		// 1500. For example, a draw of 30 on an 800-wide scene gives 800 * 30 / 1500 = 16 per
		// delta unit. Both axes scale by width.
		set_xspeed(get_scene_width() * ((double)(eq.api.Math.eq_api_Math_random(-100,100)) / 1500));
		set_yspeed(get_scene_width() * ((double)(eq.api.Math.eq_api_Math_random(-100,100)) / 1500));
		set_rotatespeed(eq.api.Math.eq_api_Math_random(1, 3));
	}

	public void on_outside_x() {
		remove_entity();
	}

	public void on_outside_y() {
		remove_entity();
	}

	public final void move_vector(double x, double y, double f) {
		// Offsets the position by the vector scaled by f, so tick's speeds mean distance per delta
		// unit.
		move(get_x() + (x * f), get_y() + (y * f));
	}

	public void tick(TimeVal now, double delta)
	{
		super.tick(now, delta);
		double xspeed = get_xspeed();
		double yspeed = get_yspeed();
		move_vector(xspeed, yspeed, delta);
		set_rotation(get_rotation() + (rotatespeed * delta));
		// Each exit waits until the sprite is wholly past the top or left edge, but fires once it
		// passes the scene's width or height. Only one handler fires per tick, horizontal first.
		if(get_x() < (0.0 - get_width()) || get_x() > get_scene_width()) {
			on_outside_x();
		}
		else if(get_y() < (0.0 - get_height()) || get_y() > get_scene_height()) {
			on_outside_y();
		}
	}

	public final SEMovingSpriteEntity set_xspeed(double xspeed) {
		this.xspeed = xspeed;
		return this;
	}

	public final double get_xspeed() {
		return xspeed;
	}

	public final SEMovingSpriteEntity set_yspeed(double yspeed) {
		this.yspeed = yspeed;
		return this;
	}

	public final double get_yspeed() {
		return yspeed;
	}

	public final SEMovingSpriteEntity set_rotatespeed(int rotatespeed) {
		this.rotatespeed = rotatespeed;
		return this;
	}

	public final int get_rotatespeed() {
		return rotatespeed;
	}
}
