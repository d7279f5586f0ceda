/*
 * Receives each tick of a timer.
 */
package com.fenrorio.libbackgroundtask;

/**
 * Called each time a timer fires, with the argument given at its start; returning false ends the
 * timer.
 */
public interface TimerHandler
{
	boolean on_timer(eq.api.Object arg);
}
