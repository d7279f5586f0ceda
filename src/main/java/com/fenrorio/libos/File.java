/*
 * Declares every operation on a virtual-file-system entry: path navigation, name parsing, reading
 * and writing through libio readers and writers, metadata from stat, and whole-tree helpers such
 * as copy_to and delete_recursive. FileAdapter derives most of these, so an implementation still
 * supplies the path, entry, get_parent, entries, stat, read, write, append, move and the other
 * calls that change the file system. Mutating members report success as a boolean.
 */
package com.fenrorio.libos;

import com.fenrorio.libio.Reader;
import com.fenrorio.libio.SizedReader;
import com.fenrorio.libio.Writer;

import eq.api.Buffer;
import eq.api.Collection;
import eq.api.Iterator;

/**
 * A file or directory, named by its path in the virtual file system.
 */
public interface File
{
	public eq.api.String get_fenrorio_path();
	public File entry(eq.api.String segment);
	public File as_executable();
	public File get_parent();
	public File get_sibling(eq.api.String filename);
	public boolean has_extension(eq.api.String ext);
	public eq.api.String extension();
	public eq.api.String strip_extension();
	public Iterator entries();
	public boolean remove();
	public boolean move(File dest, boolean override_existing);
	public boolean rename(eq.api.String newname, boolean override_existing);
	public boolean touch();
	public SizedReader read();
	public Writer write();
	public Writer append();
	public boolean set_mode(int mode);
	public boolean set_owner_user(int uid);
	public boolean set_owner_group(int gid);
	public FileInfo stat();
	public int get_size();
	public boolean exists();
	public boolean is_executable();
	public boolean is_file();
	public boolean is_directory();
	public boolean is_link();
	public boolean create_fifo();
	public boolean create_directory();
	public boolean remove_directory();
	public eq.api.String get_native_path();
	public boolean is_same(File o);
	public boolean delete_recursive();
	public boolean mkdir_recursive();
	public boolean write_from_reader(Reader reader, boolean append);
	public boolean match_pattern(Collection patterns);
	public boolean copy_to(File dest, Collection exclude_patterns);
	/**
	 * In FileAdapter the sign follows Integer.compare of the two stat modification times.
	 */
	public int compare_modification_time(File relativeto);
	public boolean is_newer_than(File relativeto);
	public boolean is_older_than(File relativeto);
	public eq.api.String dirname();
	public eq.api.String basename();
	public eq.api.String idname();
	/**
	 * Unlike is_same, FileAdapter answers this by comparing sizes and then the bytes of both
	 * files.
	 */
	public boolean is_identical(File o);
	public Buffer get_contents_buffer();
	public eq.api.String get_contents_string();
	public boolean set_contents_buffer(Buffer buf);
	public boolean set_contents_string(eq.api.String str);
	public Iterator lines();
}
