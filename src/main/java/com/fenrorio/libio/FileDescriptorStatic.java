package com.fenrorio.libio;

/**
 * Callers get the FileDescriptor interface type, never the implementation class.
 */
public class FileDescriptorStatic
{
	/**
	 * Creates a new object that implements the FileDescriptor
	 * interface for the given file descriptor.
	 */
	public static final FileDescriptor com_fenrorio_libio_FileDescriptorStatic_for_fd(int fd) {
		return new FileDescriptorImpl().set_fd(fd);
	}
}
