/*
 * Runs queued tasks one after another on a background thread and brings the events they emit back
 * to the thread that first scheduled work. schedule appends to schedulequeue and, through init,
 * creates an EventLoopProxy Handler and starts the thread if needed. run drains the queue in
 * batches and runs each task with this object as its event receiver. on_event stores each event in
 * messagequeue and posts message 1, which makes the Handler deliver all queued events to the
 * listener of the emitting task. All shared state is guarded by the one mutex. When run finds no
 * work it clears running, and the Handler side then drops the proxy so the next schedule starts
 * over.
 */
package com.fenrorio.libandroidgui;

import android.os.Handler;

import com.fenrorio.libbackgroundtask.RunnableTask;
import com.fenrorio.libos.Mutex;
import com.fenrorio.libos.MutexStatic;

import eq.api.BooleanValue;
import eq.api.Collection;
import eq.api.EventReceiver;
import eq.api.Iterateable;
import eq.api.Iterator;
import eq.api.IteratorStatic;
import eq.api.LinkedList;
import eq.api.Log;
import eq.api.Primitive;
import eq.api.StringStatic;

public class AndroidTaskThread extends eq.api.Object implements com.fenrorio.libos.Runnable, EventReceiver
{
	/**
	 * Pairs a task with its abort flag and the listener that should receive its events.
	 */
	private static class ScheduledEntry extends eq.api.Object
	{
		public RunnableTask task;
		public BooleanValue flag;
		public EventReceiver listener;

		public static final ScheduledEntry com_fenrorio_libandroidgui_AndroidTaskThread_ScheduledEntry_create(RunnableTask task, BooleanValue flag, EventReceiver listener) {
			ScheduledEntry e = new ScheduledEntry();
			e.task = task;
			e.flag = flag;
			e.listener = listener;
			return e;
		}
	}

	/**
	 * Guards schedulequeue, messagequeue and running, which both the worker thread and the Handler
	 * thread touch.
	 */
	private Mutex mutex = null;
	/**
	 * Null means no pending work; run takes the whole queue and leaves null behind.
	 */
	private Collection schedulequeue = null;
	private Collection messagequeue = null;
	private boolean running = false;
	private boolean inited = false;
	/**
	 * Listener of the task currently running on the worker thread; it is set only for the span of
	 * that task's run, so on_event tags events correctly.
	 */
	private EventReceiver task_listener = null;

	public AndroidTaskThread() {
		mutex = MutexStatic.com_fenrorio_libos_MutexStatic_create();
		messagequeue = LinkedList.eq_api_LinkedList_create();
	}

	/**
	 * Called from schedule while the mutex is held, so the check of running cannot race with run
	 * clearing it.
	 */
	private final boolean init() {
		if(inited == false) {
			elp = new EventLoopProxy(this);
			if(elp == null) {
				return false; 
			}
			inited = true;
		}
		if(running == false) {
			running = com.fenrorio.libos.Thread.com_fenrorio_libos_Thread_start(this);
		}
		return true;
	}

	/**
	 * Swaps in a fresh queue under the lock before delivering, so listeners can queue new
	 * messages. Delivery stops at the first item that is not a Message.
	 */
	public final void on_proxy_event_loop_reader_event() {
		// Swapping the queue under the lock, then delivering outside it, keeps listeners from
		// blocking the worker thread's on_event.
		mutex.lock();
		Collection mq = messagequeue;
		// Read in the same locked step as the swap, so events queued before the thread ended are
		// delivered before shutdown.
		boolean was_running = running;
		messagequeue = LinkedList.eq_api_LinkedList_create();
		mutex.unlock();
		if(mq != null) {
			Iterator it = ((Iterateable)mq).iterate();
			while(it != null) {
				eq.api.Object item = it.next();
				Message message = item instanceof Message ? (Message)item : null;
				if(message == null) {
					break;
				}
				if(message.listener != null) {
					message.listener.on_event(message.event);
				}
			}
		}
		// The worker has finished, so the proxy is dropped; the next schedule call creates a new
		// one and restarts the thread.
		if(was_running == false) {
			shutdown();
		}
	}

	private final void shutdown() {
		elp = null;
		inited = false;
	}

	private static class Message extends eq.api.Object
	{
		public eq.api.Object event = null;
		public EventReceiver listener = null;
		public static final Message com_fenrorio_libandroidgui_AndroidTaskThread_Message_create(eq.api.Object event, EventReceiver listener) {
			Message m = new Message();
			m.event = event;
			m.listener = listener;
			return m;
		}
	}

	public final void send_thread_signal() {
		if(elp != null) {
			// Message code 1 is the only one EventLoopProxy acts on; with no proxy the signal is
			// dropped.
			elp.sendEmptyMessage(1);
		}
	}

	public final void schedule(RunnableTask task, BooleanValue flag, EventReceiver listener)
	{
		if(task == null) {
			return;
		}
		int max = 100000000;
		if (mutex != null) {
			mutex.lock();
		}
		if (schedulequeue == null) {
			schedulequeue = LinkedList.eq_api_LinkedList_create();
		}
		// Entries are added while the count is at most max, so the queue tops out at max+1
		// entries; later tasks are logged and discarded.
		if((max >= 0) && (schedulequeue.count() >= (max+1))) {
			Log.eq_api_Log_warning((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("Maximum task queue size %d reached. Discarding task.").printf().add(Primitive.eq_api_Primitive_for_integer(max)), null);
		}
		else {
			schedulequeue.add(ScheduledEntry.com_fenrorio_libandroidgui_AndroidTaskThread_ScheduledEntry_create(task, flag, listener));
		}
		if(init() == false) {
			Log.eq_api_Log_error((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("TaskThread failed to initialize!"), null);
		}
		mutex.unlock();
	}

	/**
	 * A Handler bound to the Looper of the thread that first called schedule, which is where all
	 * task events are delivered.
	 */
	private class EventLoopProxy extends Handler
	{
		AndroidTaskThread tt = null;

		public EventLoopProxy(AndroidTaskThread tt) {
			this.tt = tt;
		}

		public void handleMessage(android.os.Message msg)
		{
			switch(msg.what)
			{
				case 1: {
					if(tt != null) {
						tt.on_proxy_event_loop_reader_event();
					}
				}
				break;
			}
		}
	}

	private EventLoopProxy elp = null;

	public void on_event(eq.api.Object o) {
		// Runs on the worker thread during a task, so task_listener names that task's listener.
		add_to_messagequeue(Message.com_fenrorio_libandroidgui_AndroidTaskThread_Message_create(o, task_listener));
	}

	public void run()
	{
		Log.eq_api_Log_debug((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("TaskThread started"), null);
		while(true) {
			mutex.lock();
			// Taking the whole queue lets tasks scheduled while this batch runs collect in a fresh
			// queue for the next pass.
			Collection q = schedulequeue;
			schedulequeue = null;
			if(q == null) {
				// Cleared in the same locked step as finding the queue empty, so a later schedule
				// sees running false and starts a new thread.
				running = false;
			}
			mutex.unlock();
			if(q == null) {
				Log.eq_api_Log_debug((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("TaskThread ended"), null);
				// The final signal makes the Handler side flush remaining events and, seeing
				// running false, shut down.
				send_thread_signal();
				return;
			}
			Iterator iterator = IteratorStatic.eq_api_IteratorStatic_for_object((eq.api.Object)q);
			if(iterator != null) {
				eq.api.Object o = iterator.next();
				while(o != null) {
					if(o instanceof ScheduledEntry) {
						ScheduledEntry e = (ScheduledEntry)o;
						if(e.task != null) {
							task_listener = e.listener;
							e.task.run(this, e.flag);
							task_listener = null;
						}
					}
					o = iterator.next();
				}
			}
		}
	}

	private final void add_to_messagequeue(eq.api.Object o) {
		mutex.lock();
		messagequeue.add(o);
		mutex.unlock();
		// Signalled after unlocking, so the Handler thread can take the lock when it handles the
		// message.
		send_thread_signal();
	}
}
