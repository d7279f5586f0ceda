/*
 * Contract behind SystemEnvironment's static methods: environment variables, current and
 * well-known directories, sleeping in seconds or microseconds, command lookup, self-location and
 * exit. SystemEnvironmentImpl is the implementation SystemEnvironment creates.
 */
package com.fenrorio.libos;

public interface SystemEnvironmentInterface
{

	public eq.api.HashTable get_env_vars();
	public eq.api.String get_env_var(eq.api.String key);
	public void set_env_var(eq.api.String key, eq.api.String val);
	public void unset_env_var(eq.api.String key);
	public void set_current_directory(eq.api.String d);
	public void terminate(int rv);
	public void sleep(int sec);
	public void usleep(int usec);
	public File find_command(eq.api.String cmd);
	public File get_photo_dir();
	public File get_documents_dir();
	public File get_music_dir();
	public File get_download_dir();
	public File get_home_dir();
	public File get_temporary_dir();
	public File get_current_dir();
	public File find_self();
	public eq.api.String get_current_url();

}
