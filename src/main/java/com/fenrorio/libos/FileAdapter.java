/*
 * Derives the convenience members of File from a few abstract ones: every type and size query
 * calls stat() afresh, contents go through read() or write() wrapped in libio streams, and name
 * handling runs get_fenrorio_path() through Path. copy_to recurses through entries(), calling
 * copy_to, match_pattern and entry on each child. No state is kept between calls.
 */
package com.fenrorio.libos;

import com.fenrorio.libio.InputStream;
import com.fenrorio.libio.OutputStream;
import com.fenrorio.libio.Reader;
import com.fenrorio.libio.ReaderUtil;
import com.fenrorio.libio.SizedReader;
import com.fenrorio.libio.Writer;

import eq.api.Buffer;
import eq.api.Collection;
import eq.api.Iterator;
import eq.api.IteratorStatic;
import eq.api.StringStatic;
import eq.api.Stringable;

/**
 * The File members that follow from stat(), read(), write(), entries() and the path, for a
 * subclass that provides those.
 */
public abstract class FileAdapter extends eq.api.Object implements File, Stringable
{
	/**
	 * Requires stat() to return an object even for a missing file, since its result is
	 * dereferenced at once.
	 */
	public boolean is_file() {
		return stat().is_file();
	}

	public boolean is_directory() {
		return stat().is_directory();
	}

	public boolean is_link() {
		return stat().is_link();
	}

	/**
	 * Anything that stat reports as neither a file nor a directory counts as not existing.
	 */
	public boolean exists() {
		return is_file() || is_directory();
	}

	public int get_size() {
		return stat().get_size();
	}

	public boolean is_executable() {
		return stat().get_executable();
	}

	/**
	 * Narrows read() to a Reader; a null result, or a SizedReader that is not a Reader, is passed
	 * on as null.
	 */
	private final Reader reader() {
		SizedReader r = read();
		return (r instanceof Reader) ? (Reader)r : null;
	}

	/**
	 * Null for a missing or empty file.
	 */
	public Buffer get_contents_buffer() {
		return ReaderUtil.com_fenrorio_libio_ReaderUtil_as_buffer(reader());
	}

	public eq.api.String get_contents_string() {
		return ReaderUtil.com_fenrorio_libio_ReaderUtil_as_string(reader());
	}

	/**
	 * Replaces the contents with the string's UTF-8 bytes.
	 */
	public boolean set_contents_string(eq.api.String str) {
		// When for_writer gives no stream, nothing is written and the result is false.
		OutputStream os = OutputStream.com_fenrorio_libio_OutputStream_for_writer(write());
		return os != null && os.write_string(str);
	}

	public boolean set_contents_buffer(Buffer buf) {
		OutputStream os = OutputStream.com_fenrorio_libio_OutputStream_for_writer(write());
		return os != null && os.write_buffer(buf);
	}

	private static class LineIterator extends eq.api.Object implements Iterator
	{
		private InputStream ins = null;

		public eq.api.Object next() {
			return (ins == null) ? null : (eq.api.Object)ins.readline();
		}
	}

	/**
	 * Iterates over the lines of the file, without their line ends.
	 */
	public Iterator lines() {
		LineIterator v = new LineIterator();
		// 4096 is the stream's buffer size; the file is opened here when lines() is called, not on
		// the first next().
		v.ins = InputStream.com_fenrorio_libio_InputStream_create(reader(), 4096);
		return v;
	}

	public boolean mkdir_recursive() {
		return FileUtil.com_fenrorio_libos_FileUtil_mkdir_recursive(this);
	}

	public boolean delete_recursive() {
		return FileUtil.com_fenrorio_libos_FileUtil_delete_recursive(this);
	}

	public eq.api.String basename() {
		return Path.com_fenrorio_libos_Path_basename(get_fenrorio_path());
	}

	public eq.api.String dirname() {
		return Path.com_fenrorio_libos_Path_dirname(get_fenrorio_path());
	}

	/**
	 * The part of the basename after its last '.', or null when it has none: "a.tar.gz" gives
	 * "gz".
	 */
	public eq.api.String extension() {
		// rchr finds the last '.', so the split is at the final dot; a dotfile such as ".profile"
		// has the extension "profile".
		eq.api.String bn = basename();
		int n = (bn == null) ? -1 : bn.rchr('.');
		return (n < 0) ? null : bn.substring(n + 1, -1);
	}

	public boolean has_extension(eq.api.String ext) {
		eq.api.String x = extension();
		// ext is given without the dot: for "a.tar.gz", "gz" matches, while ".gz" and "tar.gz" do
		// not.
		return x != null && x.equals((eq.api.Object)ext);
	}

	/**
	 * The basename without its extension.
	 */
	public eq.api.String strip_extension() {
		eq.api.String bn = basename();
		int n = (bn == null) ? -1 : bn.rchr('.');
		// Only the last extension goes, so "a.tar.gz" gives "a.tar"; a name with no dot is
		// returned whole.
		return (n < 0) ? bn : bn.substring(0, n);
	}

	public eq.api.String idname() {
		return strip_extension();
	}

	public File get_sibling(eq.api.String filename) {
		File parent = get_parent();
		return (parent == null) ? null : parent.entry(filename);
	}

	public boolean rename(eq.api.String newname, boolean override_existing) {
		File dest = get_sibling(newname);
		return dest != null && move(dest, override_existing);
	}

	public boolean write_from_reader(Reader reader, boolean append) {
		if(reader == null) {
			return false;
		}
		OutputStream os = OutputStream.com_fenrorio_libio_OutputStream_for_writer(append ? append() : write());
		if(os == null) {
			return false;
		}
		os.write_from_reader(reader);
		return true;
	}

	/**
	 * Copies a file, or a directory with all it holds, to dest; entries whose name matches one of
	 * exclude_patterns are left out.
	 */
	public boolean copy_to(File dest, Collection exclude_patterns) {
		if(dest == null) {
			return false;
		}
		// Anything that is not a directory is copied as a file by streaming its reader into dest,
		// replacing dest's contents.
		if(is_directory() == false) {
			return dest.write_from_reader(reader(), false);
		}
		if(dest.mkdir_recursive() == false) {
			return false;
		}
		// A failed child does not stop the loop; the rest are still copied, but the result becomes
		// false.
		boolean v = true;
		Iterator it = entries();
		while(it != null) {
			eq.api.Object o = it.next();
			if(o == null) {
				break;
			}
			File f = (File)o;
			// An excluded name is skipped whole, directory included, and the same patterns apply
			// at every depth: with "*.tmp", "x.tmp" is left out and "sub" goes to dest's "sub".
			if(f.match_pattern(exclude_patterns) == false && f.copy_to(dest.entry(f.basename()), exclude_patterns) == false) {
				v = false;
			}
		}
		return v;
	}

	/**
	 * True when the basename matches one of the patterns: "*x" by its end, "x*" by its start, any
	 * other pattern exactly.
	 */
	public boolean match_pattern(Collection patterns) {
		// A star counts only at one end: "*.txt" matches "a.txt" and "tmp*" matches "tmp1", but
		// "a*b" matches only a file literally named "a*b".
		eq.api.String bn = basename();
		Iterator it = IteratorStatic.eq_api_IteratorStatic_for_object((eq.api.Object)patterns);
		while(it != null && bn != null) {
			eq.api.Object o = it.next();
			if(o == null) {
				break;
			}
			eq.api.String p = StringStatic.eq_api_StringStatic_as_string(o);
			if(p == null) {
				continue;
			}
			if(p.equals((eq.api.Object)bn)) {
				return true;
			}
			eq.api.String star = StringStatic.eq_api_StringStatic_for_strptr("*");
			if(p.has_prefix(star) && bn.has_suffix(p.substring(1, -1))) {
				return true;
			}
			if(p.has_suffix(star) && bn.has_prefix(p.substring(0, p.get_length() - 1))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when both are files with the same bytes.
	 */
	public boolean is_identical(File o) {
		// The cheap checks, being files and equal sizes, come first, so files of different sizes
		// are rejected without reading either.
		if(o == null || is_file() == false || o.is_file() == false || get_size() != o.get_size()) {
			return false;
		}
		Buffer a = get_contents_buffer();
		Buffer b = o.get_contents_buffer();
		if(a == null || b == null) {
			return a == b;
		}
		return java.util.Arrays.equals(a.get_pointer().get_native_pointer(), b.get_pointer().get_native_pointer());
	}

	/**
	 * Above 0 when this file was modified later than relativeto, below 0 when earlier.
	 */
	public int compare_modification_time(File relativeto) {
		if(relativeto == null) {
			return 1;
		}
		// A null relativeto has already given 1; here times 100 against 90 give 1, so
		// is_newer_than is true.
		return java.lang.Integer.compare(stat().get_modify_time(), relativeto.stat().get_modify_time());
	}

	public boolean is_newer_than(File relativeto) {
		return compare_modification_time(relativeto) > 0;
	}

	public boolean is_older_than(File relativeto) {
		return compare_modification_time(relativeto) < 0;
	}
}
