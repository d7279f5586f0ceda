/*
 * Calls a handler each time the TimeVal difference since its last firing reaches delay, and
 * removes itself once the handler returns false. With no handler set, on_timer returns false, so
 * the timer removes itself on its first firing.
 */
package com.fenrorio.libspriteengine;

import eq.api.TimeVal;

public class SEPeriodicTimer extends SEEntity
{
	private int delay = 0;
	private SEPeriodicTimerHandler handler = null;
	private TimeVal starttime = null;

	public SEPeriodicTimer() {
	}

	public static final SEPeriodicTimer com_fenrorio_libspriteengine_SEPeriodicTimer_for_handler(SEPeriodicTimerHandler handler, int delay) {
		return new SEPeriodicTimer().set_handler(handler).set_delay(delay);
	}

	public boolean on_timer(TimeVal now) {
		return handler != null ? handler.on_timer(now) : false;
	}

	public void tick(TimeVal now, double delta) {
		// The first tick only records the start time, so a positive delay waits in full before the
		// first firing.
		if(starttime == null) {
			starttime = now;
		}
		boolean keep = true;
		if(eq.api.TimeVal.eq_api_TimeVal_diff(now, starttime) >= delay) {
			// Restarting from now lets a late tick push every later firing back.
			starttime = now;
			keep = on_timer(now);
		}
		if(!keep) {
			remove_entity();
		}
	}

	public final SEPeriodicTimer set_delay(int delay) {
		this.delay = delay;
		return this;
	}

	public final int get_delay() {
		return delay;
	}

	public final SEPeriodicTimer set_handler(SEPeriodicTimerHandler handler) {
		this.handler = handler;
		return this;
	}

	public final SEPeriodicTimerHandler get_handler() {
		return handler;
	}
}
