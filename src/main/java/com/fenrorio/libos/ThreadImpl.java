/*
 * Runs the given Runnable on a new Java thread, returning false only when starting the thread
 * throws.
 */
package com.fenrorio.libos;

public class ThreadImpl extends eq.api.Object
{
	public static final boolean com_fenrorio_libos_ThreadImpl_start(Runnable r) {
		boolean v = false;
		java.lang.Thread t = new java.lang.Thread(new ThreadRunnable(r));
		try {
			t.start();
			v = true;
		}
		catch(Exception e) {
		}
		return(v);
	}

	/**
	 * Adapts the given Runnable to java.lang.Runnable so a java.lang.Thread can run it.
	 */
	private static class ThreadRunnable implements java.lang.Runnable
	{
		private Runnable runnable = null;

		public ThreadRunnable(Runnable r) {
			this.runnable = r;
		}

		@Override
		public void run() {
			this.runnable.run();
		}

	}

}
