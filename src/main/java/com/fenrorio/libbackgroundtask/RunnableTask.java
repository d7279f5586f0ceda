/*
 * Work meant for a background thread.
 */
package com.fenrorio.libbackgroundtask;

/**
 * Work for a background thread. It reports through listener's on_event and stops early once
 * abortflag turns true.
 */
public interface RunnableTask
{
	void run(eq.api.EventReceiver listener, eq.api.BooleanValue abortflag);
}
