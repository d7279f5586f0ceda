/*
 * Static facade for process environment tasks: environment variables, current and standard
 * directories, sleeping, command lookup and exit. It keeps one shared SystemEnvironmentInterface
 * and creates a SystemEnvironmentImpl on first use. Every method calls initialize before touching
 * it, so implementation is set whenever it is used. Each method only forwards its arguments and
 * result.
 */
package com.fenrorio.libos;

public class SystemEnvironment extends eq.api.Object
{
	/**
	 * Shared by all callers; stays null until the first call of any public method.
	 */
	private static SystemEnvironmentInterface implementation = null;

	/**
	 * Creates the implementation on the first call; later calls find it set and do nothing.
	 */
	private static final void initialize() {
		if(implementation==null) {
			implementation = new SystemEnvironmentImpl();
		}
	}

	public static final eq.api.HashTable com_fenrorio_libos_SystemEnvironment_get_env_vars() {
		initialize();
		return(implementation.get_env_vars());
	}

	public static final eq.api.String com_fenrorio_libos_SystemEnvironment_get_env_var(eq.api.String key) {
		initialize();
		return(implementation.get_env_var(key));
	}

	public static final void com_fenrorio_libos_SystemEnvironment_set_env_var(eq.api.String key, eq.api.String val) {
		initialize();
		implementation.set_env_var(key, val);
	}

	public static final void com_fenrorio_libos_SystemEnvironment_unset_env_var(eq.api.String key) {
		initialize();
		implementation.unset_env_var(key);
	}

	public static final void com_fenrorio_libos_SystemEnvironment_set_current_dir(File d) {
		initialize();
		// A null directory is ignored. The implementation receives the File's native path, not its
		// fenrorio path.
		if(d!=null) {
			implementation.set_current_directory(d.get_native_path());
		}
	}

	/**
	 * Goes to the implementation's terminate, which for SystemEnvironmentImpl ends the JVM with rv
	 * as exit status.
	 */
	public static final void com_fenrorio_libos_SystemEnvironment_terminate(int rv) {
		initialize();
		implementation.terminate(rv);
	}

	/**
	 * Delay in whole seconds; usleep below takes microseconds.
	 */
	public static final void com_fenrorio_libos_SystemEnvironment_sleep(int sec) {
		initialize();
		implementation.sleep(sec);
	}

	public static final void com_fenrorio_libos_SystemEnvironment_usleep(int usec) {
		initialize();
		implementation.usleep(usec);
	}

	/**
	 * This result and those of the directory getters come straight from the implementation and may
	 * be null.
	 */
	public static final File com_fenrorio_libos_SystemEnvironment_find_command(eq.api.String cmd) {
		initialize();
		return(implementation.find_command(cmd));
	}

	public static final eq.api.String com_fenrorio_libos_SystemEnvironment_get_current_url() {
		initialize();
		return(implementation.get_current_url());
	}

	public static final File com_fenrorio_libos_SystemEnvironment_get_photo_dir() {
		initialize();
		return(implementation.get_photo_dir());
	}

	public static final File com_fenrorio_libos_SystemEnvironment_get_documents_dir() {
		initialize();
		return(implementation.get_documents_dir());
	}

	public static final File com_fenrorio_libos_SystemEnvironment_get_music_dir() {
		initialize();
		return(implementation.get_music_dir());
	}

	public static final File com_fenrorio_libos_SystemEnvironment_get_download_dir() {
		initialize();
		return(implementation.get_download_dir());
	}

	public static final File com_fenrorio_libos_SystemEnvironment_get_home_dir() {
		initialize();
		return(implementation.get_home_dir());
	}

	public static final File com_fenrorio_libos_SystemEnvironment_get_temporary_dir() {
		initialize();
		return(implementation.get_temporary_dir());
	}

	public static final File com_fenrorio_libos_SystemEnvironment_get_current_dir() {
		initialize();
		return(implementation.get_current_dir());
	}

	public static final File com_fenrorio_libos_SystemEnvironment_find_self() {
		initialize();
		return(implementation.find_self());
	}

}
