/*
 * Reads the Java wall clock in milliseconds and turns it into whole seconds or a
 * seconds-plus-microseconds TimeVal.
 */
package com.fenrorio.libos;

import eq.api.TimeVal;

public class SystemClockImpl extends eq.api.Object
{
	public static final long com_fenrorio_libos_SystemClockImpl_seconds() {
		return(java.lang.System.currentTimeMillis()/1000);
	}

	public static final eq.api.TimeVal com_fenrorio_libos_SystemClockImpl_timeval() {
		TimeVal v = eq.api.TimeVal.eq_api_TimeVal_create();
		if(v!=null) {
			long ct = java.lang.System.currentTimeMillis();
			v.set_seconds((int)(ct/1000));
			// E.g. 1234567 ms gives 1234 seconds and 567 ms, stored as 567000 microseconds.
			long ms = ct%1000;
			v.set_useconds((int)(ms*1000));
		}
		return(v);
	}

}
