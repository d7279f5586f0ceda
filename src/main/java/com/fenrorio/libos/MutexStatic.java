/*
 * Returns a new MutexImpl on each call, so callers depend only on the Mutex interface.
 */
package com.fenrorio.libos;

public class MutexStatic
{
	public static final Mutex com_fenrorio_libos_MutexStatic_create() {
		return MutexImpl.com_fenrorio_libos_MutexImpl_create();
	}

}
