/*
 * Keeps one FileSystemImpl created on the first call to instance and returns that same object on
 * every later call.
 */
package com.fenrorio.libos;

public class FileSystemStatic
{
	private static FileSystem _instance = null;

	public static final FileSystem com_fenrorio_libos_FileSystemStatic_instance() {
		if(_instance == null) {
			_instance = FileSystemImpl.com_fenrorio_libos_FileSystemImpl_create();
		}
		return _instance;
	}

}
