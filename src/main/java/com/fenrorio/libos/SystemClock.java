/*
 * Static entry points for the current time; each one hands the request to SystemClockImpl.
 */
package com.fenrorio.libos;

public class SystemClock extends eq.api.Object
{
	public static final long com_fenrorio_libos_SystemClock_seconds() {
		return(SystemClockImpl.com_fenrorio_libos_SystemClockImpl_seconds());
	}

	public static final eq.api.TimeVal com_fenrorio_libos_SystemClock_timeval() {
		return(SystemClockImpl.com_fenrorio_libos_SystemClockImpl_timeval());
	}

}
