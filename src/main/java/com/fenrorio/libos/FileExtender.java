/*
 * Wraps one File and forwards every File method to it, so the wrapper can stand in wherever a File
 * is expected while its target is chosen or replaced later through set_file. Each forwarding
 * method reads the field at call time, so swapping the target takes effect on the very next call.
 * With no target set, methods give a neutral value instead of throwing: null for objects, false
 * for booleans and 0 for ints.
 */
package com.fenrorio.libos;

import com.fenrorio.libio.Reader;
import com.fenrorio.libio.SizedReader;
import com.fenrorio.libio.Writer;

import eq.api.Buffer;
import eq.api.Collection;
import eq.api.Iterator;
import eq.api.Stringable;

public class FileExtender extends eq.api.Object implements Stringable, File
{
	/**
	 * Target of all forwarding; null until set_file is called, and it may be set back to null at
	 * any time.
	 */
	private File file = null;

	@Override
	public eq.api.String get_fenrorio_path()
	{
		return file == null ? null : file.get_fenrorio_path();
	}
	@Override
	public File entry(eq.api.String segment)
	{
		return file == null ? null : file.entry(segment);
	}
	@Override
	public File as_executable()
	{
		return file == null ? null : file.as_executable();
	}
	@Override
	public File get_parent()
	{
		return file == null ? null : file.get_parent();
	}
	@Override
	public File get_sibling(eq.api.String filename)
	{
		return file == null ? null : file.get_sibling(filename);
	}
	@Override
	public boolean has_extension(eq.api.String ext)
	{
		return file == null ? false : file.has_extension(ext);
	}
	@Override
	public eq.api.String extension()
	{
		return file == null ? null : file.extension();
	}
	@Override
	public eq.api.String strip_extension()
	{
		return file == null ? null : file.strip_extension();
	}
	@Override
	public Iterator entries()
	{
		return file == null ? null : file.entries();
	}
	@Override
	public boolean remove()
	{
		return file == null ? false : file.remove();
	}
	@Override
	public boolean move(File dest, boolean override_existing)
	{
		return file == null ? false : file.move(dest, override_existing);
	}
	@Override
	public boolean rename(eq.api.String newname, boolean override_existing)
	{
		return file == null ? false : file.rename(newname, override_existing);
	}
	@Override
	public boolean touch()
	{
		return file == null ? false : file.touch();
	}
	@Override
	public SizedReader read()
	{
		return file == null ? null : file.read();
	}
	@Override
	public Writer write()
	{
		return file == null ? null : file.write();
	}
	@Override
	public Writer append()
	{
		return file == null ? null : file.append();
	}
	@Override
	public boolean set_mode(int mode)
	{
		return file == null ? false : file.set_mode(mode);
	}
	@Override
	public boolean set_owner_user(int uid)
	{
		return file == null ? false : file.set_owner_user(uid);
	}
	@Override
	public boolean set_owner_group(int gid)
	{
		return file == null ? false : file.set_owner_group(gid);
	}
	@Override
	public FileInfo stat()
	{
		return file == null ? null : file.stat();
	}
	@Override
	public int get_size()
	{
		// An unset target reports size 0, the same as an existing empty file, so this value alone
		// cannot tell the two apart.
		return file == null ? 0 : file.get_size();
	}
	@Override
	public boolean exists()
	{
		return file == null ? false : file.exists();
	}
	@Override
	public boolean is_executable()
	{
		return file == null ? false : file.is_executable();
	}
	@Override
	public boolean is_file()
	{
		return file == null ? false : file.is_file();
	}
	@Override
	public boolean is_directory()
	{
		return file == null ? false : file.is_directory();
	}
	@Override
	public boolean is_link()
	{
		return file == null ? false : file.is_link();
	}
	@Override
	public boolean create_fifo()
	{
		return file == null ? false : file.create_fifo();
	}
	@Override
	public boolean create_directory()
	{
		return file == null ? false : file.create_directory();
	}
	@Override
	public boolean remove_directory()
	{
		return file == null ? false : file.remove_directory();
	}
	@Override
	public eq.api.String get_native_path()
	{
		return file == null ? null : file.get_native_path();
	}
	@Override
	public boolean is_same(File o)
	{
		// For a FileSystemFile target, passing a FileExtender as o gives false, because
		// FileSystemFile.is_same accepts only FileSystemFile instances.
		return file == null ? false : file.is_same(o);
	}
	@Override
	public boolean delete_recursive()
	{
		return file == null ? false : file.delete_recursive();
	}
	@Override
	public boolean mkdir_recursive()
	{
		return file == null ? false : file.mkdir_recursive();
	}
	@Override
	public boolean write_from_reader(Reader reader, boolean append)
	{
		return file == null ? false : file.write_from_reader(reader, append);
	}
	@Override
	public boolean match_pattern(Collection patterns)
	{
		return file == null ? false : file.match_pattern(patterns);
	}
	@Override
	public boolean copy_to(File dest, Collection exclude_patterns)
	{
		return file == null ? false : file.copy_to(dest, exclude_patterns);
	}
	@Override
	public int compare_modification_time(File relativeto)
	{
		// Gives 0 when unset, so a caller that reads 0 as equal modification times sees an unset
		// wrapper as equal to any file.
		return file == null ? 0 : file.compare_modification_time(relativeto);
	}
	@Override
	public boolean is_newer_than(File relativeto)
	{
		return file == null ? false : file.is_newer_than(relativeto);
	}
	@Override
	public boolean is_older_than(File relativeto)
	{
		return file == null ? false : file.is_older_than(relativeto);
	}
	@Override
	public eq.api.String dirname()
	{
		return file == null ? null : file.dirname();
	}
	@Override
	public eq.api.String basename()
	{
		return file == null ? null : file.basename();
	}
	@Override
	public eq.api.String idname()
	{
		return file == null ? null : file.idname();
	}
	@Override
	public boolean is_identical(File o)
	{
		return file == null ? false : file.is_identical(o);
	}
	@Override
	public Buffer get_contents_buffer()
	{
		return file == null ? null : file.get_contents_buffer();
	}
	@Override
	public eq.api.String get_contents_string()
	{
		return file == null ? null : file.get_contents_string();
	}
	@Override
	public boolean set_contents_buffer(Buffer buf)
	{
		return file == null ? false : file.set_contents_buffer(buf);
	}
	@Override
	public boolean set_contents_string(eq.api.String str)
	{
		return file == null ? false : file.set_contents_string(str);
	}
	@Override
	public Iterator lines()
	{
		return file == null ? null : file.lines();
	}
	@Override
	public eq.api.String to_string()
	{
		// Unlike the other methods, this one casts the target to Stringable, so a target that does
		// not implement it makes the call throw ClassCastException.
		return file == null ? null : ((Stringable)file).to_string();
	}
	/**
	 * Returns this so the call can be chained after construction, as in new
	 * FileExtender().set_file(f); passing null puts the wrapper back on its neutral answers.
	 */
	public final FileExtender set_file(File value) {
		this.file = value;
		return this;
	}
	public final File get_file() {
		return file;
	}
}
