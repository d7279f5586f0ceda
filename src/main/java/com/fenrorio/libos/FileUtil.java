/*
 * Deletes or creates directory trees over File objects, logging each step at debug level.
 */
package com.fenrorio.libos;

import eq.api.Iterator;
import eq.api.Log;
import eq.api.StringStatic;

public class FileUtil extends eq.api.Object
{
	public static final boolean com_fenrorio_libos_FileUtil_delete_recursive(File path) {
		if(path == null) {
			return false;
		}
		// A link to a directory is removed as a link, not followed, so files outside the tree are
		// not touched.
		if(path.is_directory() && !path.is_link()) {
			Iterator it = path.entries();
			while(it != null) {
				eq.api.Object next = it.next();
				File f = next instanceof File ? (File)next : null;
				if(f == null) {
					// The loop stops at the first null or non-File entry.
					break;
				}
				if(!f.is_file() && !f.is_link()) {
					if(f.is_directory()) {
						com_fenrorio_libos_FileUtil_delete_recursive(f);
					}
					// The nested result is not checked. Entries that are neither file, link nor
					// directory are left in place, and the final remove_directory result reports
					// overall success.
					continue;
				}
				Log.eq_api_Log_debug((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("Rm: %s").printf().add((eq.api.Object)f), null);
				f.remove();
			}
			Log.eq_api_Log_debug((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("Rmdir: %s").printf().add((eq.api.Object)path), null);
			return path.remove_directory();
		}
		Log.eq_api_Log_debug((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("Rm: %s").printf().add((eq.api.Object)path), null);
		return path.remove();
	}

	public static final boolean com_fenrorio_libos_FileUtil_mkdir_recursive(File path) {
		if(path == null) {
			return false;
		}
		// Recursion climbs to the first existing directory or a null parent, then creates each
		// level on the way back, e.g. for /a/b/c with only /a present it creates /a/b, then
		// /a/b/c.
		if(!path.is_directory() && com_fenrorio_libos_FileUtil_mkdir_recursive(path.get_parent())) {
			Log.eq_api_Log_debug((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("Mkdir: %s").printf().add((eq.api.Object)path), null);
			path.create_directory();
		}
		// The result is whether the directory exists afterwards, so an existing directory gives
		// true and a failed create gives false.
		return path.is_directory();
	}

}
