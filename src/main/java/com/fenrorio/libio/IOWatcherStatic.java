/*
 * Delegates IOWatcher creation to IOWatcherImpl and returns its result unchanged.
 */
package com.fenrorio.libio;

public class IOWatcherStatic
{
	public static final IOWatcher com_fenrorio_libio_IOWatcherStatic_create() {
		return IOWatcherImpl.com_fenrorio_libio_IOWatcherImpl_create();
	}
}
