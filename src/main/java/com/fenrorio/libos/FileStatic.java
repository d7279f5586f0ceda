/*
 * Turns a path string in fenrorio notation or in the host's native notation into a File. Empty
 * input gives null, and a relative path is resolved through relativeto.entry when relativeto is
 * given.
 */
package com.fenrorio.libos;

import eq.api.StringStatic;

public class FileStatic
{
	public static final File com_fenrorio_libos_FileStatic_for_fenrorio_path(eq.api.String path, File relativeto) {
		if(StringStatic.eq_api_StringStatic_is_empty((eq.api.Object)path)) {
			return(null);
		}
		// An absolute path ignores relativeto; a relative one without relativeto is made absolute
		// by FileSystemFile's factory through Path.absolute_path.
		if(path.has_prefix(StringStatic.eq_api_StringStatic_for_strptr("/")) == false && relativeto != null) {
			return(relativeto.entry(path));
		}
		return(FileSystemFile.com_fenrorio_libos_FileSystemFile_instance(path, FileSystemStatic.com_fenrorio_libos_FileSystemStatic_instance(), false));
	}

	public static final File com_fenrorio_libos_FileStatic_for_native_path(eq.api.String path, File relativeto) {
		if(StringStatic.eq_api_StringStatic_is_empty((eq.api.Object)path)) {
			return(null);
		}
		// Reverses FileSystemFile.to_string, which prefixes "(eq)" when no native path exists:
		// "(eq)/a/b" keeps "/a/b" as the fenrorio path.
		if(path.has_prefix(StringStatic.eq_api_StringStatic_for_strptr("(eq)/"))) {
			return(FileSystemFile.com_fenrorio_libos_FileSystemFile_instance(path.substring(4, -1), FileSystemStatic.com_fenrorio_libos_FileSystemStatic_instance(), true));
		}
		eq.api.String pp = Path.com_fenrorio_libos_Path_from_native_notation(path);
		if(StringStatic.eq_api_StringStatic_is_empty((eq.api.Object)pp)) {
			return(null);
		}
		if(pp.has_prefix(StringStatic.eq_api_StringStatic_for_strptr("/"))) {
			// Absolute native paths are placed under /native, so a converted /tmp/x becomes
			// /native/tmp/x.
			pp = StringStatic.eq_api_StringStatic_for_strptr("/native").append(pp);
		}
		else if(relativeto != null) {
			return(relativeto.entry(pp));
		}
		else {
			pp = Path.com_fenrorio_libos_Path_absolute_path(pp, null);
		}
		return(FileSystemFile.com_fenrorio_libos_FileSystemFile_instance(pp, FileSystemStatic.com_fenrorio_libos_FileSystemStatic_instance(), true));
	}
}
