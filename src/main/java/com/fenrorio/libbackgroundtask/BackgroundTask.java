/*
 * Lets a caller stop a running timer or task.
 */
package com.fenrorio.libbackgroundtask;

/**
 * A timer or task that runs in the background until it ends or is aborted.
 */
public interface BackgroundTask
{
	boolean abort();
}
