/*
 * Logs plain Java strings through the eq Log API at debug, error, message and warning levels. Each
 * string is wrapped with StringStatic, and null is passed as the second argument.
 */
package com.fenrorio.libandroidgui;

import eq.api.Log;
import eq.api.StringStatic;

public class AndroidLogger
{
	public static void debug(String text) {
		Log.eq_api_Log_debug((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr(text), null);
	}

	public static void error(String text) {
		Log.eq_api_Log_error((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr(text), null);
	}

	public static void message(String text) {
		Log.eq_api_Log_message((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr(text), null);
	}

	public static void warning(String text) {
		Log.eq_api_Log_warning((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr(text), null);
	}
}
