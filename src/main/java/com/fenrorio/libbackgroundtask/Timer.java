/*
 * Starts a timer through a manager, returning its handle.
 */
package com.fenrorio.libbackgroundtask;

public class Timer extends eq.api.Object
{
	/**
	 * Starts a timer of usec microseconds through manager; null without a manager.
	 */
	public static final BackgroundTask com_fenrorio_libbackgroundtask_Timer_start(BackgroundTaskManager manager, int usec, TimerHandler handler, eq.api.Object arg) {
		if(manager == null) {
			return null;
		}
		// Whatever the manager returns is returned unchanged.
		return manager.start_timer(usec, handler, arg);
	}
}
