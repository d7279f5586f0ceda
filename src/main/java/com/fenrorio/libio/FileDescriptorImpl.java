/*
 * Stores an integer descriptor through set_fd and reports it from get_fd; it starts at 0.
 */
package com.fenrorio.libio;

public class FileDescriptorImpl extends eq.api.Object
  implements FileDescriptor
{
	private int fd = 0;

	public final FileDescriptorImpl set_fd(int fd) { this.fd = fd; return this; }

	public int get_fd() {
		return fd;
	}
}
