/*
 * Presents a directory of another FileSystem as a file system of its own. Each path-taking method
 * passes its path through actualpath, which puts root in front, and forwards the call to the
 * wrapped fs; size_used, size_total and sync forward with no path. Listings from entries go
 * through EntryIterator, which cuts root back off each name. When fs is null, every FileSystem
 * method returns a neutral result (0, false, null or an empty iterator) instead of forwarding.
 */
package com.fenrorio.libos;

import com.fenrorio.libio.SizedReader;
import com.fenrorio.libio.Writer;

import eq.api.Iterator;
import eq.api.LinkedList;
import eq.api.PropertyObject;
import eq.api.StringStatic;

public class SubFileSystem extends eq.api.Object implements FileSystem
{
	/**
	 * Wrapped file system; while it is null each FileSystem method below answers with its neutral
	 * value and makes no call.
	 */
	private FileSystem fs = null;
	/**
	 * Path in fs where this view starts; it is put in front of each incoming path and cut from
	 * names returned by entries.
	 */
	private eq.api.String root = null;

	/**
	 * Builds a view of fs rooted at root; either may be null, which actualpath and the null checks
	 * handle.
	 */
	public static final SubFileSystem com_fenrorio_libos_SubFileSystem_create(FileSystem fs, eq.api.String root) {
		SubFileSystem v = new SubFileSystem();
		v.set_fs(fs);
		v.set_root(root);
		return v;
	}

	// Maps a path of this file system to the corresponding path below root
	private final eq.api.String actualpath(eq.api.String apath) {
		eq.api.String v;
		// A null path with a root set maps to the root itself, so null means the top of this view.
		if((apath==null) && root!=null) {
			v = root;
		}
		else if(apath!=null && root!=null) {
			// The caller's path is normalized before joining; e.g. root "/data" and path "x" give
			// "/data/" followed by the normalized form of "x".
			eq.api.String np = Path.com_fenrorio_libos_Path_normalize_path(apath);
			v = StringStatic.eq_api_StringStatic_for_strptr("%s/%s").printf().add((eq.api.Object)root).add((eq.api.Object)np).to_string();
		}
		else {
			// Without a root the path passes through unchanged.
			v = apath;
		}
		// When path and root are both null, v is still null, so "/" is used instead.
		if(v==null) {
			v = StringStatic.eq_api_StringStatic_for_strptr("/");
		}
		return(v);
	}

	@Override
	public /*override*/ int size_used() {
		return((fs==null)?(0):(fs.size_used()));
	}

	@Override
	public /*override*/ int size_total() {
		return((fs==null)?(0):(fs.size_total()));
	}

	@Override
	public /*override*/ Iterator entries(eq.api.String path) {
		// Names from fs come back with root in front, and EntryIterator removes it so callers see
		// names relative to this view. A null fs yields an iterator over a new empty list.
		return((fs==null)?(LinkedList.eq_api_LinkedList_create().iterate()):(new EntryIterator().set_prefix(root).set_iterator(fs.entries(actualpath(path)))));
	}

	@Override
	public /*override*/ boolean remove(eq.api.String path) {
		return((fs==null)?(false):fs.remove(actualpath(path)));
	}

	@Override
	public /*override*/ boolean rename(eq.api.String nold, eq.api.String nnew) {
		// Both names are mapped, so the rename happens between two paths below the same root.
		return((fs==null)?(false):fs.rename(actualpath(nold), actualpath(nnew)));
	}

	@Override
	public /*override*/ boolean touch(eq.api.String path) {
		return((fs==null)?(false):fs.touch(actualpath(path)));
	}

	@Override
	public /*override*/ SizedReader read(eq.api.String path) {
		return((fs==null)?(null):fs.read(actualpath(path)));
	}

	@Override
	public /*override*/ Writer write(eq.api.String path) {
		return((fs==null)?(null):fs.write(actualpath(path)));
	}

	@Override
	public /*override*/ Writer append(eq.api.String path) {
		return((fs==null)?(null):fs.append(actualpath(path)));
	}

	@Override
	public /*override*/ boolean set_properties(eq.api.String path, PropertyObject props) {
		return((fs==null)?(false):fs.set_properties(actualpath(path), props));
	}

	@Override
	public /*override*/ FileInfo stat(eq.api.String path) {
		return((fs==null)?(null):fs.stat(actualpath(path)));
	}

	@Override
	public /*override*/ boolean is_file(eq.api.String path) {
		return((fs==null)?(false):fs.is_file(actualpath(path)));
	}

	@Override
	public /*override*/ boolean is_directory(eq.api.String path) {
		return((fs==null)?(false):fs.is_directory(actualpath(path)));
	}

	@Override
	public /*override*/ boolean is_link(eq.api.String path) {
		return((fs==null)?(false):fs.is_link(actualpath(path)));
	}

	@Override
	public /*override*/ boolean create_fifo(eq.api.String path) {
		return((fs==null)?(false):fs.create_fifo(actualpath(path)));
	}

	@Override
	public /*override*/ boolean create_directory(eq.api.String path) {
		return((fs==null)?(false):fs.create_directory(actualpath(path)));
	}

	@Override
	public /*override*/ boolean remove_directory(eq.api.String path) {
		return((fs==null)?(false):fs.remove_directory(actualpath(path)));
	}

	@Override
	public /*override*/ eq.api.String get_native_path(eq.api.String path) {
		return((fs==null)?(null):fs.get_native_path(actualpath(path)));
	}

	@Override
	public /*override*/ boolean set_tag(eq.api.String path, eq.api.String tag) {
		return((fs==null)?(false):fs.set_tag(actualpath(path), tag));
	}

	@Override
	public /*override*/ boolean sync() {
		// sync and the two size methods take no path and report on the whole wrapped fs, not only
		// the part below root.
		return((fs==null)?(false):fs.sync());
	}

	public final SubFileSystem set_fs(FileSystem v) {
		this.fs = v;
		return(this);
	}

	public final FileSystem get_fs() {
		return(this.fs);
	}

	public final SubFileSystem set_root(eq.api.String v) {
		this.root = v;
		return(this);
	}

	public final eq.api.String get_root() {
		return(this.root);
	}

	// Iterates over entries, stripping the given prefix from each one
	private static class EntryIterator extends eq.api.Object implements Iterator
	{
		private eq.api.String prefix = null;
		private Iterator iterator = null;

		public EntryIterator() {
		}

		@Override
		public /*override*/ eq.api.Object next() {
			eq.api.Object object = null;
			// With no iterator set, next returns null at once.
			if(iterator!=null) {
				eq.api.Object item = iterator.next();
				// Items that are not strings turn into null rather than being passed through.
				eq.api.String o = (eq.api.String)((item instanceof eq.api.String)?(item):(null));
				if(o!=null) {
					// Only names that start with prefix are shortened; e.g. prefix "/data" and
					// entry "/data/x" keep just the text after "/data". Other names are returned
					// as they are.
					object = (eq.api.Object)(((prefix!=null) && o.has_prefix(prefix))?(o.substring(prefix.get_length(), -1)):(o));
				}
			}
			return(object);
		}

		public final EntryIterator set_prefix(eq.api.String v) {
			this.prefix = v;
			return(this);
		}

		public final eq.api.String get_prefix() {
			return(this.prefix);
		}

		public final EntryIterator set_iterator(Iterator v) {
			this.iterator = v;
			return(this);
		}

		public final Iterator get_iterator() {
			return(this.iterator);
		}

	}

}
