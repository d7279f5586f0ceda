/*
 * Pairs a task with its own abort flag.
 */
package com.fenrorio.libbackgroundtask;

/**
 * The BackgroundTask of a running RunnableTask: abort raises the flag that the task's thread
 * reads, and aborts the task itself when it is a BackgroundTask too.
 */
public class BackgroundTaskAdapter extends eq.api.Object implements BackgroundTask
{
	private BackgroundTask task = null;
	/**
	 * The same BooleanValue instance is handed to the task's run, so setting it here is what the
	 * task sees.
	 */
	private eq.api.BooleanValue abortflag = new eq.api.BooleanValue();

	public final BackgroundTaskAdapter set_task(BackgroundTask v) {
		task = v;
		return this;
	}

	public final eq.api.BooleanValue get_abortflag() {
		return abortflag;
	}

	public boolean abort() {
		abortflag.set_value(true);
		if(task != null) {
			task.abort();
		}
		return true;
	}
}
