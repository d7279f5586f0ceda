/*
 * This package's own interface, not java.lang.Runnable.
 */
package com.fenrorio.libos;

/**
 * Work to run on a thread of its own.
 */
public interface Runnable
{
	public void run();
}
