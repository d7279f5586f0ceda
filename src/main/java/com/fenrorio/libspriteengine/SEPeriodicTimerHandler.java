/*
 * Called by SEPeriodicTimer. Returning false makes the timer remove itself.
 */
package com.fenrorio.libspriteengine;

import eq.api.TimeVal;

public interface SEPeriodicTimerHandler
{
	boolean on_timer(TimeVal now);
}
