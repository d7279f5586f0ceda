/*
 * Routes file operations on a virtual tree whose first path segment names a filesystem stored as a
 * property of this object. Each operation makes the path absolute through Path and uses the first
 * segment as the key to look up a FileSystem property. It passes the rest of the path on as an
 * absolute path. When no filesystem matches, it logs an error and returns false or null. The root
 * "/" is handled here: entries lists one "/name" per mounted filesystem and is_directory reports
 * true. Entries from a mounted filesystem are wrapped so they come back under their mount prefix.
 */
package com.fenrorio.libos;

import com.fenrorio.libio.SizedReader;
import com.fenrorio.libio.Writer;

import eq.api.Iterator;
import eq.api.IteratorStatic;
import eq.api.LinkedList;
import eq.api.Log;
import eq.api.PropertyObject;
import eq.api.StringStatic;

/**
 * Mounted filesystems are this object's own properties; a property whose value is not a FileSystem
 * is ignored by lookups and by the root listing.
 */
public class FileSystemProxy extends PropertyObject implements FileSystem
{
	// Strips leading slashes and the first path segment (the filesystem name), returning the rest as an absolute path
	private final eq.api.String filesystem_relative_path(eq.api.String path) {
		eq.api.String v = null;
		if(path != null) {
			eq.api.String pp = path;
			// Looping removes any number of leading slashes, e.g. "//data/a/b" becomes "data/a/b".
			while(pp.has_prefix(StringStatic.eq_api_StringStatic_for_strptr("/"))) {
				pp = pp.substring(1, -1);
			}
			// A limit of 2 keeps everything after the first slash in one piece, so "data/a/b"
			// yields "data" and then "a/b".
			Iterator sp = pp.split('/', 2);
			if(sp != null) {
				// The first piece is the filesystem name and is skipped here.
				sp.next();
				eq.api.Object next = sp.next();
				eq.api.String frp = null;
				if(next instanceof eq.api.String) {
					frp = (eq.api.String)next;
				}
				// A path holding only the name, such as "/data", has no second piece and maps to
				// that filesystem's root "/".
				if(frp == null) {
					v = StringStatic.eq_api_StringStatic_for_strptr("/");
				}
				else {
					v = StringStatic.eq_api_StringStatic_for_strptr("/").append(frp);
				}
			}
		}
		return v;
	}

	/**
	 * Returns the first segment left after stripping leading slashes, e.g. "data" for
	 * "//data/a/b", or null for a null path.
	 */
	private final eq.api.String filesystem_name(eq.api.String path) {
		eq.api.String v = null;
		if(path != null) {
			eq.api.String pp = path;
			while(pp.has_prefix(StringStatic.eq_api_StringStatic_for_strptr("/"))) {
				pp = pp.substring(1, -1);
			}
			Iterator sp = pp.split('/', 2);
			if(sp != null) {
				eq.api.Object next = sp.next();
				if(next instanceof eq.api.String) {
					v = (eq.api.String)next;
				}
			}
		}
		return v;
	}

	private final FileSystem get_filesystem_for_path(eq.api.String path) {
		FileSystem v = null;
		eq.api.String fsname = filesystem_name(path);
		// The length check keeps an empty name, as from the root path, from being used as a
		// property key, so "/" never resolves to a filesystem.
		if(fsname != null && fsname.get_length() > 0) {
			eq.api.Object o = get(fsname, null);
			v = o instanceof FileSystem ? (FileSystem)o : null;
		}
		return v;
	}

	private final void no_filesystem_found(eq.api.String path) {
		Log.eq_api_Log_error((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("No filesystem found for path: '%s'").printf().add((eq.api.Object)path).to_string(), null);
	}

	@Override
	public int size_used() {
		// Size figures come from the property named "native" and from no other mounted filesystem;
		// without one, 0 is returned.
		eq.api.Object o = get(StringStatic.eq_api_StringStatic_for_strptr("native"), null);
		FileSystem fs = o instanceof FileSystem ? (FileSystem)o : null;
		return fs != null ? fs.size_used() : 0;
	}

	@Override
	public int size_total() {
		eq.api.Object o = get(StringStatic.eq_api_StringStatic_for_strptr("native"), null);
		FileSystem fs = o instanceof FileSystem ? (FileSystem)o : null;
		return fs != null ? fs.size_total() : 0;
	}

	@Override
	public Iterator entries(eq.api.String apath) {
		eq.api.String path = Path.com_fenrorio_libos_Path_absolute_path(apath, null);
		// The root has no backing filesystem, so its listing is built from the property keys
		// instead of being forwarded.
		if(StringStatic.eq_api_StringStatic_for_strptr("/").equals((eq.api.Object)path)) {
			LinkedList ll = LinkedList.eq_api_LinkedList_create();
			Iterator keys = IteratorStatic.eq_api_IteratorStatic_for_object((eq.api.Object)iterate_property_keys());
			if(keys != null) {
				// Iteration stops at the first null the key iterator returns.
				for(eq.api.Object k = keys.next(); k != null; k = keys.next()) {
					if(k instanceof eq.api.String) {
						eq.api.String key = (eq.api.String)k;
						eq.api.Object o = get(key, null);
						if(o instanceof FileSystem) {
							// Each mount is listed as an absolute path, e.g. a FileSystem stored
							// under "data" appears as "/data".
							ll.add((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("/").append(key));
						}
					}
				}
			}
			return ll.iterate();
		}
		Iterator v = null;
		FileSystem fs = get_filesystem_for_path(path);
		if(fs != null) {
			// The mounted filesystem sees the path without its name, e.g. "/data/a" is passed as
			// "/a".
			Iterator e = fs.entries(filesystem_relative_path(path));
			if(e != null) {
				// If the mounted filesystem returns null, null is returned without logging; only a
				// missing filesystem is logged.
				v = ProxyIterator.com_fenrorio_libos_FileSystemProxy_ProxyIterator_create(e, filesystem_name(path));
			}
		}
		else {
			no_filesystem_found(path);
		}
		return v;
	}

	@Override
	public boolean remove(eq.api.String apath) {
		eq.api.String path = Path.com_fenrorio_libos_Path_absolute_path(apath, null);
		boolean v = false;
		// The same resolve, forward or log pattern is used by every path operation below; a false
		// result can mean either a missing filesystem or a failure inside it.
		FileSystem fs = get_filesystem_for_path(path);
		if(fs != null) {
			v = fs.remove(filesystem_relative_path(path));
		}
		else {
			no_filesystem_found(path);
		}
		return v;
	}

	@Override
	public boolean rename(eq.api.String anold, eq.api.String annew) {
		eq.api.String nold = Path.com_fenrorio_libos_Path_absolute_path(anold, null);
		eq.api.String nnew = Path.com_fenrorio_libos_Path_absolute_path(annew, null);
		FileSystem fso = get_filesystem_for_path(nold);
		if(fso == null) {
			no_filesystem_found(nold);
			return false;
		}
		FileSystem fsn = get_filesystem_for_path(nnew);
		if(fsn == null) {
			no_filesystem_found(nnew);
			return false;
		}
		// The comparison is by reference, so two property names holding the same FileSystem object
		// count as one filesystem and the rename is allowed.
		if(fso != fsn) {
			Log.eq_api_Log_error((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("Renaming across filesystems is not possible."), null);
			return false;
		}
		// Both paths are converted to the shared filesystem's own paths, e.g. "/data/a" to
		// "/data/b" becomes "/a" to "/b".
		return fso.rename(filesystem_relative_path(nold), filesystem_relative_path(nnew));
	}

	@Override
	public boolean touch(eq.api.String apath) {
		eq.api.String path = Path.com_fenrorio_libos_Path_absolute_path(apath, null);
		boolean v = false;
		FileSystem fs = get_filesystem_for_path(path);
		if(fs != null) {
			v = fs.touch(filesystem_relative_path(path));
		}
		else {
			no_filesystem_found(path);
		}
		return v;
	}

	@Override
	public SizedReader read(eq.api.String apath) {
		eq.api.String path = Path.com_fenrorio_libos_Path_absolute_path(apath, null);
		SizedReader v = null;
		FileSystem fs = get_filesystem_for_path(path);
		if(fs != null) {
			v = fs.read(filesystem_relative_path(path));
		}
		else {
			no_filesystem_found(path);
		}
		return v;
	}

	@Override
	public Writer write(eq.api.String apath) {
		eq.api.String path = Path.com_fenrorio_libos_Path_absolute_path(apath, null);
		Writer v = null;
		FileSystem fs = get_filesystem_for_path(path);
		if(fs != null) {
			v = fs.write(filesystem_relative_path(path));
		}
		else {
			no_filesystem_found(path);
		}
		return v;
	}

	@Override
	public Writer append(eq.api.String apath) {
		eq.api.String path = Path.com_fenrorio_libos_Path_absolute_path(apath, null);
		Writer v = null;
		FileSystem fs = get_filesystem_for_path(path);
		if(fs != null) {
			v = fs.append(filesystem_relative_path(path));
		}
		else {
			no_filesystem_found(path);
		}
		return v;
	}

	@Override
	public boolean set_properties(eq.api.String apath, PropertyObject props) {
		eq.api.String path = Path.com_fenrorio_libos_Path_absolute_path(apath, null);
		boolean v = false;
		FileSystem fs = get_filesystem_for_path(path);
		if(fs != null) {
			v = fs.set_properties(filesystem_relative_path(path), props);
		}
		else {
			no_filesystem_found(path);
		}
		return v;
	}

	@Override
	public FileInfo stat(eq.api.String apath) {
		eq.api.String path = Path.com_fenrorio_libos_Path_absolute_path(apath, null);
		FileInfo v = null;
		FileSystem fs = get_filesystem_for_path(path);
		if(fs != null) {
			v = fs.stat(filesystem_relative_path(path));
		}
		else {
			no_filesystem_found(path);
		}
		return v;
	}

	@Override
	public boolean is_file(eq.api.String apath) {
		eq.api.String path = Path.com_fenrorio_libos_Path_absolute_path(apath, null);
		boolean v = false;
		FileSystem fs = get_filesystem_for_path(path);
		if(fs != null) {
			v = fs.is_file(filesystem_relative_path(path));
		}
		else {
			no_filesystem_found(path);
		}
		return v;
	}

	@Override
	public boolean is_directory(eq.api.String apath) {
		eq.api.String path = Path.com_fenrorio_libos_Path_absolute_path(apath, null);
		// The root counts as a directory without any lookup. Other queries on "/" go through the
		// lookup, find no filesystem and log an error.
		if(StringStatic.eq_api_StringStatic_for_strptr("/").equals((eq.api.Object)path)) {
			return true;
		}
		boolean v = false;
		FileSystem fs = get_filesystem_for_path(path);
		if(fs != null) {
			v = fs.is_directory(filesystem_relative_path(path));
		}
		else {
			no_filesystem_found(path);
		}
		return v;
	}

	@Override
	public boolean is_link(eq.api.String apath) {
		eq.api.String path = Path.com_fenrorio_libos_Path_absolute_path(apath, null);
		boolean v = false;
		FileSystem fs = get_filesystem_for_path(path);
		if(fs != null) {
			v = fs.is_link(filesystem_relative_path(path));
		}
		else {
			no_filesystem_found(path);
		}
		return v;
	}

	@Override
	public boolean create_fifo(eq.api.String apath) {
		eq.api.String path = Path.com_fenrorio_libos_Path_absolute_path(apath, null);
		boolean v = false;
		FileSystem fs = get_filesystem_for_path(path);
		if(fs != null) {
			v = fs.create_fifo(filesystem_relative_path(path));
		}
		else {
			no_filesystem_found(path);
		}
		return v;
	}

	@Override
	public boolean create_directory(eq.api.String apath) {
		eq.api.String path = Path.com_fenrorio_libos_Path_absolute_path(apath, null);
		boolean v = false;
		FileSystem fs = get_filesystem_for_path(path);
		if(fs != null) {
			v = fs.create_directory(filesystem_relative_path(path));
		}
		else {
			no_filesystem_found(path);
		}
		return v;
	}

	@Override
	public boolean remove_directory(eq.api.String apath) {
		eq.api.String path = Path.com_fenrorio_libos_Path_absolute_path(apath, null);
		boolean v = false;
		FileSystem fs = get_filesystem_for_path(path);
		if(fs != null) {
			v = fs.remove_directory(filesystem_relative_path(path));
		}
		else {
			no_filesystem_found(path);
		}
		return v;
	}

	@Override
	public boolean set_tag(eq.api.String apath, eq.api.String tag) {
		eq.api.String path = Path.com_fenrorio_libos_Path_absolute_path(apath, null);
		boolean v = false;
		FileSystem fs = get_filesystem_for_path(path);
		if(fs != null) {
			v = fs.set_tag(filesystem_relative_path(path), tag);
		}
		else {
			no_filesystem_found(path);
		}
		return v;
	}

	@Override
	public eq.api.String get_native_path(eq.api.String apath) {
		// A null path returns null before Path or the lookup run, so no error is logged for it.
		if(apath == null) {
			return null;
		}
		eq.api.String path = Path.com_fenrorio_libos_Path_absolute_path(apath, null);
		eq.api.String v = null;
		FileSystem fs = get_filesystem_for_path(path);
		if(fs != null) {
			v = fs.get_native_path(filesystem_relative_path(path));
		}
		else {
			no_filesystem_found(path);
		}
		return v;
	}

	@Override
	public boolean sync() {
		// Not forwarded to any mounted filesystem; every call logs an error and returns false.
		Log.eq_api_Log_error((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("Not implemented on FileSystemProxy: sync()"), null);
		return false;
	}

	// Prefixes each entry of the wrapped iterator with the filesystem name
	private static class ProxyIterator extends eq.api.Object implements Iterator
	{
		/**
		 * The mounted filesystem's own iterator, whose entries are relative to that filesystem.
		 */
		private Iterator actual = null;
		/**
		 * Mount name placed in front of every entry.
		 */
		private eq.api.String fsname = null;

		public ProxyIterator() {
		}

		public static final ProxyIterator com_fenrorio_libos_FileSystemProxy_ProxyIterator_create(Iterator actual, eq.api.String fsname) {
			ProxyIterator v = new ProxyIterator();
			v.actual = actual;
			v.fsname = fsname;
			return v;
		}

		@Override
		public eq.api.Object next() {
			eq.api.Object v = null;
			if(actual != null) {
				eq.api.Object next = actual.next();
				// A null or non-string entry yields null. That ends iteration for callers that
				// loop until null, even if the wrapped iterator holds more.
				eq.api.String e = next instanceof eq.api.String ? (eq.api.String)next : null;
				if(e != null) {
					if(e.has_prefix(StringStatic.eq_api_StringStatic_for_strptr("/"))) {
						v = (eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("/%s%s").printf().add((eq.api.Object)fsname).add((eq.api.Object)e).to_string();
					}
					else {
						v = (eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("/%s/%s").printf().add((eq.api.Object)fsname).add((eq.api.Object)e).to_string();
					}
				}
			}
			return v;
		}
	}

}
