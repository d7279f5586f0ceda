/*
 * Runs timers and background tasks on Android. Timers are re-posted on a Handler after each tick
 * for as long as the timer handler returns true. Each started task gets its own AndroidTaskThread,
 * with a BackgroundTaskAdapter whose abort flag is handed to the task.
 */
package com.fenrorio.libandroidgui;

import android.os.Handler;

import com.fenrorio.libbackgroundtask.BackgroundTask;
import com.fenrorio.libbackgroundtask.BackgroundTaskAdapter;
import com.fenrorio.libbackgroundtask.BackgroundTaskManager;
import com.fenrorio.libbackgroundtask.RunnableTask;
import com.fenrorio.libbackgroundtask.TimerHandler;

import eq.api.EventReceiver;

public class AndroidEventLoop extends eq.api.Object implements BackgroundTaskManager
{
	private static class TimerWrapper extends eq.api.Object implements java.lang.Runnable, BackgroundTask
	{
		private Handler handler = null;
		private TimerHandler timer = null;
		private eq.api.Object arg = null;
		private boolean stop = false;
		private int msec = 0;

		public TimerWrapper(TimerHandler timer, eq.api.Object arg) {
			// A Handler created without a Looper argument binds to the calling thread's Looper, so
			// ticks run on the thread that started the timer.
			this.handler = new Handler();
			this.timer = timer;
			this.arg = arg;
		}

		public void start(int msec) {
			this.msec = msec;
			handler.postDelayed(this, msec);
		}

		public boolean abort() {
			// Only sets a flag; a tick already posted still fires, but run returns without calling
			// the timer or re-posting.
			stop = true;
			return true;
		}

		public void run() {
			if(stop) {
				return;
			}
			if(timer == null) {
				return;
			}
			boolean ret = timer.on_timer(arg);
			if(ret == true) {
				handler.postDelayed(this, msec);
			}
		}
	}

	public BackgroundTask start_timer(int usec, TimerHandler o, eq.api.Object arg)
	{
		TimerWrapper wrapper = null;
		if(o != null) {
			wrapper = new TimerWrapper(o, arg);
			// Converts microseconds to milliseconds by integer division: 1500000 gives 1500, and
			// anything under 1000 gives an immediate post.
			wrapper.start(usec/1000);
		}
		return wrapper;
	}

	public BackgroundTask start_task(RunnableTask task, EventReceiver listener)
	{
		BackgroundTaskAdapter result = null;
		if(task != null) {
			AndroidTaskThread tt = new AndroidTaskThread();
			BackgroundTaskAdapter adapter = new BackgroundTaskAdapter();
			// The adapter wraps the task for aborting only when the task itself implements
			// BackgroundTask.
			result = adapter.set_task((task instanceof BackgroundTask) ? (BackgroundTask)task : null);
			tt.schedule(task, result.get_abortflag(), listener);
		}
		return result;
	}
}
