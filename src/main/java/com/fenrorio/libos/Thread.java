/*
 * Starts a Runnable on a new thread through ThreadImpl.
 */
package com.fenrorio.libos;

public class Thread extends eq.api.Object
{
	public static final boolean com_fenrorio_libos_Thread_start(Runnable r) {
		return(ThreadImpl.com_fenrorio_libos_ThreadImpl_start(r));
	}

}
