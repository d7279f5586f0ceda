/*
 * Declares the operations a storage backend offers, each taking a path string; FileSystemFile
 * holds one of these and forwards its calls here.
 */
package com.fenrorio.libos;

import com.fenrorio.libio.SizedReader;
import com.fenrorio.libio.Writer;

import eq.api.Iterator;
import eq.api.PropertyObject;

/**
 * Every path argument is a fenrorio path as held by FileSystemFile. get_native_path maps one to the
 * host form.
 */
public interface FileSystem
{
	FileInfo stat(eq.api.String path);
	SizedReader read(eq.api.String path);
	Writer write(eq.api.String path);
	Writer append(eq.api.String path);
	boolean set_tag(eq.api.String path, eq.api.String tag);
	/**
	 * FileSystemFile sends a PropertyObject holding one int under the key mode, uid or gid.
	 */
	boolean set_properties(eq.api.String path, PropertyObject props);
	eq.api.String get_native_path(eq.api.String path);
	Iterator entries(eq.api.String path);
	boolean touch(eq.api.String path);
	boolean remove(eq.api.String path);
	/**
	 * FileSystemFile.move passes its own path and the destination's fenrorio path here, and adopts
	 * newpath only when this returns true.
	 */
	boolean rename(eq.api.String oldpath, eq.api.String newpath);
	boolean is_file(eq.api.String path);
	boolean is_directory(eq.api.String path);
	boolean is_link(eq.api.String path);
	boolean create_fifo(eq.api.String path);
	boolean create_directory(eq.api.String path);
	boolean remove_directory(eq.api.String path);
	boolean sync();
	int size_total();
	int size_used();
}
