/*
 * Moving sprite that gains downward speed on each tick before the parent's tick runs.
 */
package com.fenrorio.libspriteengine;

public class SEFallingSpriteEntity extends SEMovingSpriteEntity
{
	public SEFallingSpriteEntity() {
	}

	/**
	 * Scaled by scene width / 2880 on each tick: with width 1440 and value 50, yspeed grows by 25
	 * per unit of delta.
	 */
	private int acceleration = 50;

	@Override
	public void tick(eq.api.TimeVal now, double delta) {
		// acceleration is relative to the scene width
		set_yspeed(get_yspeed() + (get_scene_width() * acceleration / 2880.0) * delta);
		super.tick(now, delta);
	}

	public final SEFallingSpriteEntity set_acceleration(int v) {
		acceleration = v;
		return this;
	}

	public final int get_acceleration() {
		return acceleration;
	}
}
