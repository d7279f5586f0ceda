package com.fenrorio.libbackgroundtask;

/**
 * Runs timers and tasks for the event loop of a program.
 */
public interface BackgroundTaskManager
{
	/**
	 * Calls o.on_timer(arg) every usec microseconds, on the event loop's thread.
	 */
	BackgroundTask start_timer(int usec, TimerHandler o, eq.api.Object arg);
	/**
	 * Runs task on a thread of its own; the events it sends reach listener on the event loop's
	 * thread.
	 */
	BackgroundTask start_task(RunnableTask task, eq.api.EventReceiver listener);
}
