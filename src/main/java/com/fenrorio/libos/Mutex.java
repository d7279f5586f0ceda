/*
 * Lock contract with a lock call to acquire and an unlock call to release, implemented by
 * MutexImpl.
 */
package com.fenrorio.libos;

public interface Mutex
{
	public abstract void lock();
	public abstract void unlock();

}
