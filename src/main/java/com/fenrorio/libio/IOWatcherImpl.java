/*
 * Holds the factory that IOWatcherStatic delegates to; it returns null.
 */
package com.fenrorio.libio;

public class IOWatcherImpl extends eq.api.Object
{
	public static final IOWatcher com_fenrorio_libio_IOWatcherImpl_create() {
		return null;
	}
}
