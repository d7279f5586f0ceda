/*
 * Pairs a FileSystem with a fenrorio path and builds every new File through one factory, which
 * fills in the default filesystem and resolves relative paths. Navigation calls such as entry,
 * get_parent and entries create further instances on the same filesystem, so a whole tree shares
 * one backend. Entry listings arrive from the filesystem as path strings and are wrapped into
 * instances lazily as they are iterated. A static flag shared by all instances controls how
 * to_string renders a file.
 */
package com.fenrorio.libos;

import com.fenrorio.libio.SizedReader;
import com.fenrorio.libio.Writer;

import eq.api.Iterator;
import eq.api.PropertyObject;
import eq.api.StringStatic;

/**
 * File backed by a FileSystem plus a fenrorio path. Most operations forward the path to fs, giving
 * null, false or an empty FileInfo when fs is unset.
 */
public class FileSystemFile extends FileAdapter
{
	/**
	 * When false, to_string of every instance gives only the basename instead of the native path.
	 */
	private static boolean full_path_to_string = true;
	private FileSystem fs = null;
	private eq.api.String path = null;

	public static final void com_fenrorio_libos_FileSystemFile_set_full_path_to_string(boolean r) {
		FileSystemFile.full_path_to_string = r;
	}

	/**
	 * Converts each path string from FileSystem.entries into an instance on the same filesystem,
	 * marked absolute; a null or non-string item ends iteration by returning null, which
	 * FileFinder reads as the end of a directory.
	 */
	private static class EntryIteratorWrapper extends eq.api.Object implements Iterator
	{
		private FileSystem fs = null;
		private Iterator it = null;

		public EntryIteratorWrapper() {
		}

		public static final EntryIteratorWrapper com_fenrorio_libos_FileSystemFile_EntryIteratorWrapper_create(FileSystem fs, Iterator it) {
			EntryIteratorWrapper v = new EntryIteratorWrapper();
			v.fs = fs;
			v.it = it;
			return(v);
		}

		public eq.api.Object next() {
			if(this.it == null || this.fs == null) {
				return(null);
			}
			eq.api.Object o = this.it.next();
			eq.api.String n = (eq.api.String)(o instanceof eq.api.String ? o : null);
			if(n == null) {
				return(null);
			}
			return((eq.api.Object)FileSystemFile.com_fenrorio_libos_FileSystemFile_instance(n, this.fs, true));
		}
	}

	/**
	 * Only this factory applies the defaults: a null fs becomes the shared default filesystem, and
	 * with is_absolute false the path goes through Path.absolute_path with a null base.
	 */
	public static final File com_fenrorio_libos_FileSystemFile_instance(eq.api.String path, FileSystem fs, boolean is_absolute) {
		FileSystemFile v = new FileSystemFile();
		v.set_fs(fs);
		if(v.get_fs() == null) {
			v.set_fs(FileSystemStatic.com_fenrorio_libos_FileSystemStatic_instance());
		}
		if(is_absolute) {
			v.set_path(path);
		}
		else {
			v.set_path(Path.com_fenrorio_libos_Path_absolute_path(path, null));
		}
		return(v);
	}

	public eq.api.String get_fenrorio_path() {
		return(this.path);
	}

	/**
	 * A null path counts as "", so both "" and "/" with segment "a" give "/a" rather than "//a",
	 * while "/x" gives "/x/a"; the result is passed as relative so Path.absolute_path normalises
	 * it.
	 */
	public File entry(eq.api.String segment) {
		eq.api.String p = this.path;
		if(p == null) {
			p = StringStatic.eq_api_StringStatic_for_strptr("");
		}
		if(StringStatic.eq_api_StringStatic_for_strptr("/").equals((eq.api.Object)(p))) {
			return(FileSystemFile.com_fenrorio_libos_FileSystemFile_instance(StringStatic.eq_api_StringStatic_for_strptr("/%s").printf().add((eq.api.Object)(segment)).to_string(), this.fs, false));
		}
		return(FileSystemFile.com_fenrorio_libos_FileSystemFile_instance(StringStatic.eq_api_StringStatic_for_strptr("%s/%s").printf().add((eq.api.Object)(p)).add((eq.api.Object)(segment)).to_string(), this.fs, false));
	}

	public File as_executable() {
		return(this);
	}

	/**
	 * With no native path, "/x" renders as "(eq)/x", a form FileStatic.for_native_path parses back
	 * into the same fenrorio path.
	 */
	public eq.api.String to_string() {
		if(FileSystemFile.full_path_to_string == false) {
			return(Path.com_fenrorio_libos_Path_basename(this.path));
		}
		eq.api.String v = this.get_native_path();
		if(StringStatic.eq_api_StringStatic_is_empty((eq.api.Object)v)) {
			v = StringStatic.eq_api_StringStatic_for_strptr("(eq)").append(this.path);
		}
		return(v);
	}

	public final FileSystem as_filesystem() {
		return(SubFileSystem.com_fenrorio_libos_SubFileSystem_create(this.fs, this.path));
	}

	public final FileSystem get_filesystem() {
		return(this.fs);
	}

	public final eq.api.String get_name() {
		return(Path.com_fenrorio_libos_Path_basename(this.path));
	}

	/**
	 * A null, empty or "/" path has no parent and gives null; otherwise the dirname is taken as
	 * already absolute.
	 */
	public File get_parent() {
		if(this.path == null || this.path.get_length() < 1 || StringStatic.eq_api_StringStatic_for_strptr("/").equals((eq.api.Object)(this.path))) {
			return(null);
		}
		return(FileSystemFile.com_fenrorio_libos_FileSystemFile_instance(Path.com_fenrorio_libos_Path_dirname(this.path), this.fs, true));
	}

	public Iterator entries() {
		if(this.fs == null) {
			return(null);
		}
		return(EntryIteratorWrapper.com_fenrorio_libos_FileSystemFile_EntryIteratorWrapper_create(this.fs, this.fs.entries(this.path)));
	}

	public boolean remove() {
		if(this.fs == null) {
			return(false);
		}
		return(this.fs.remove(this.path));
	}

	/**
	 * An existing destination is a failure unless replace_existing is set and delete_recursive
	 * succeeds. The path field changes only after rename succeeds, so on failure this object still
	 * names the old location.
	 */
	public boolean move(File dst, boolean replace_existing) {
		if(dst == null) {
			return(false);
		}
		if(dst.exists() && (replace_existing == false || dst.delete_recursive() == false)) {
			return(false);
		}
		if(this.fs == null) {
			return(false);
		}
		eq.api.String newpath = dst.get_fenrorio_path();
		if(this.fs.rename(this.path, newpath) == false) {
			return(false);
		}
		this.path = newpath;
		return(true);
	}

	public boolean touch() {
		if(this.fs == null) {
			return(false);
		}
		return(this.fs.touch(this.path));
	}

	public SizedReader read() {
		if(this.fs == null) {
			return(null);
		}
		return(this.fs.read(this.path));
	}

	public Writer write() {
		if(this.fs == null) {
			return(null);
		}
		return(this.fs.write(this.path));
	}

	public Writer append() {
		if(this.fs == null) {
			return(null);
		}
		return(this.fs.append(this.path));
	}

	public boolean set_mode(int mode) {
		return(this.fs.set_properties(this.path, new PropertyObject().set_int(StringStatic.eq_api_StringStatic_for_strptr("mode"), mode)));
	}

	public boolean set_owner_user(int uid) {
		return(this.fs.set_properties(this.path, new PropertyObject().set_int(StringStatic.eq_api_StringStatic_for_strptr("uid"), uid)));
	}

	public boolean set_owner_group(int gid) {
		return(this.fs.set_properties(this.path, new PropertyObject().set_int(StringStatic.eq_api_StringStatic_for_strptr("gid"), gid)));
	}

	/**
	 * Never returns null: a missing filesystem or a null stat result gives an all-default record,
	 * and a real one gets its file set to this instance.
	 */
	public FileInfo stat() {
		if(this.fs == null) {
			return(new FileInfo());
		}
		FileInfo ss = this.fs.stat(this.path);
		if(ss == null) {
			return(new FileInfo());
		}
		return(ss.set_file(this));
	}

	public boolean create_fifo() {
		if(this.fs == null) {
			return(false);
		}
		return(this.fs.create_fifo(this.path));
	}

	public boolean create_directory() {
		if(this.fs == null) {
			return(false);
		}
		return(this.fs.create_directory(this.path));
	}

	public boolean remove_directory() {
		if(this.fs == null) {
			return(false);
		}
		return(this.fs.remove_directory(this.path));
	}

	public eq.api.String get_native_path() {
		if(this.fs == null) {
			return(null);
		}
		return(this.fs.get_native_path(this.path));
	}

	/**
	 * Same means the identical filesystem object, compared with ==, plus equal path strings, with
	 * two null paths counting as equal; any other File type is never the same.
	 */
	public boolean is_same(File o) {
		FileSystemFile f = (FileSystemFile)(o instanceof FileSystemFile ? o : null);
		if(f == null) {
			return(false);
		}
		if(f.get_fs() == this.get_fs()) {
			eq.api.String fpath = f.get_path();
			eq.api.String thispath = this.get_path();
			if(fpath == null && thispath == null) {
				return(true);
			}
			if(fpath != null && fpath.equals((eq.api.Object)(thispath))) {
				return(true);
			}
		}
		return(false);
	}

	public final FileSystemFile set_fs(FileSystem value) {
		this.fs = value;
		return this;
	}
	public final FileSystem get_fs() {
		return(this.fs);
	}
	public final FileSystemFile set_path(eq.api.String value) {
		this.path = value;
		return this;
	}
	public final eq.api.String get_path() {
		return(this.path);
	}
}
