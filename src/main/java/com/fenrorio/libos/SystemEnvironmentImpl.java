/*
 * Implements the environment contract on the Java platform: environment variables come from
 * System.getenv, the current directory from the user.dir system property, waiting from
 * Thread.sleep and exit from System.exit. Paths move from native to fenrorio form by putting
 * "/native" in front.
 */
package com.fenrorio.libos;

import eq.api.HashTable;
import eq.api.Log;
import eq.api.StringStatic;

import java.util.Map;

public class SystemEnvironmentImpl extends eq.api.Object implements SystemEnvironmentInterface
{
	/**
	 * Wraps a Java string as an eq.api.String.
	 */
	private final eq.api.String to_string(String ptr) {
		return(StringStatic.eq_api_StringStatic_for_strptr(ptr));
	}

	@Override
	public /*override*/ HashTable get_env_vars() {
		// Fills a new table with every variable, converting both keys and values, so changing the
		// table leaves the process environment alone.
		HashTable v = new HashTable();
		Map<String, String> env = java.lang.System.getenv();
		for(String envName: env.keySet()) {
			v.set(to_string(envName), (eq.api.Object)to_string(env.get(envName)));
		}
		return(v);
	}

	@Override
	public /*override*/ eq.api.String get_env_var(eq.api.String key) {
		// getenv gives null for an unset variable, and that null is passed on.
		String val = java.lang.System.getenv(key.to_strptr());
		return(((val!=null)?(StringStatic.eq_api_StringStatic_for_strptr(val)):(null)));
	}

	@Override
	public /*override*/ void unset_env_var(eq.api.String key) {
	}

	public final eq.api.String get_current_directory() {
		// Returns the "user.dir" property in fenrorio form, so "/home/u" becomes "/native/home/u".
		// get_current_dir passes this to for_fenrorio_path.
		String v = java.lang.System.getProperty("user.dir");
		return(StringStatic.eq_api_StringStatic_for_strptr("/native").append(StringStatic.eq_api_StringStatic_for_strptr(v)));
	}

	private final eq.api.String get_home_directory() {
		return(StringStatic.eq_api_StringStatic_for_strptr(java.lang.System.getProperty("user.home")));
	}

	@Override
	public /*override*/ void set_current_directory(eq.api.String d) {
		java.lang.System.setProperty("user.dir", d.to_strptr());
	}

	@Override
	public /*override*/ void set_env_var(eq.api.String key, eq.api.String val) {
		Log.eq_api_Log_warning((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("SystemEnvironmentImpl.set_env_var for Java is not implemented."), null);
	}

	@Override
	public /*override*/ void terminate(int rv) {
		// Ends the JVM at once; code after this call does not run.
		java.lang.System.exit(rv);
	}

	@Override
	public /*override*/ void sleep(int sec) {
		// An interruption ends the wait early and no error reaches the caller.
		try {
			java.lang.Thread.sleep(sec*1000);
		}
		catch(Exception e) {
		}
	}

	@Override
	public /*override*/ void usleep(int usec) {
		// Splits microseconds into milliseconds and leftover nanoseconds for Thread.sleep; e.g.
		// 2500 gives 2 ms and 500000 ns.
		int msec = usec/1000;
		int nsec = (usec-(msec*1000))*1000;
		long l = (long)msec;
		try {
			java.lang.Thread.sleep(l, nsec);
		}
		catch(Exception e) {
		}
	}

	/**
	 * Absolute native paths get "/native" in front, e.g. "/etc" becomes "/native/etc"; relative
	 * ones are resolved by Path.absolute_path with a null base; null stays null.
	 */
	public final eq.api.String convert_native_path(eq.api.String path) {
		return((path!=null)?(path.has_prefix(StringStatic.eq_api_StringStatic_for_strptr("/"))?(StringStatic.eq_api_StringStatic_for_strptr("/native").append(path)):(Path.com_fenrorio_libos_Path_absolute_path(path, null))):(null));
	}

	@Override
	public /*override*/ File find_command(eq.api.String cmd) {
		return(null);
	}

	@Override
	public /*override*/ eq.api.String get_current_url() {
		return(null);
	}

	@Override
	public /*override*/ File get_photo_dir() {
		return(null);
	}

	@Override
	public /*override*/ File get_documents_dir() {
		return(null);
	}

	@Override
	public /*override*/ File get_music_dir() {
		return(null);
	}

	@Override
	public /*override*/ File get_download_dir() {
		return(null);
	}

	@Override
	public /*override*/ File get_home_dir() {
		return(null);
	}

	@Override
	public /*override*/ File get_temporary_dir() {
		return(null);
	}

	@Override
	public /*override*/ File get_current_dir() {
		// Builds the File from the "/native" form of user.dir.
		return(FileStatic.com_fenrorio_libos_FileStatic_for_fenrorio_path(get_current_directory(), null));
	}

	@Override
	public /*override*/ File find_self() {
		return(null);
	}

}
