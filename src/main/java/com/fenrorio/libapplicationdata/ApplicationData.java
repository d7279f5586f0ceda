/*
 * Finds the per-app files directory through the running activity's context.
 */
package com.fenrorio.libapplicationdata;

import com.fenrorio.libandroidgui.AppMainActivity;
import com.fenrorio.libos.File;
import com.fenrorio.libos.FileStatic;

import eq.api.StringStatic;

public class ApplicationData extends eq.api.Object
{
	/**
	 * The app's own files directory, or null when no app runs.
	 */
	public static final File com_fenrorio_libapplicationdata_ApplicationData_for_this_application() {
		if(AppMainActivity.context == null) {
			return null;
		}
		// The platform path is wrapped as a libos File.
		return FileStatic.com_fenrorio_libos_FileStatic_for_native_path(StringStatic.eq_api_StringStatic_for_strptr(AppMainActivity.context.getFilesDir().getPath()), null);
	}
}
