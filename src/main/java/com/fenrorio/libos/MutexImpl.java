/*
 * Implements Mutex over a ReentrantLock, so one thread may lock repeatedly and must unlock once
 * per lock.
 */
package com.fenrorio.libos;

import java.util.concurrent.locks.ReentrantLock;

public class MutexImpl extends eq.api.Object implements Mutex
{
	private ReentrantLock mut = new ReentrantLock();

	@Override
	public void lock() {
		mut.lock();
	}

	@Override
	public void unlock() {
		mut.unlock();
	}

	public static final Mutex com_fenrorio_libos_MutexImpl_create() {
		return new MutexImpl();
	}

}
