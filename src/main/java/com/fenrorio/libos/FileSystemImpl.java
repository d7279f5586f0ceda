/*
 * Implements the FileSystem interface on Android with java.io.File, optionally confined below a
 * root directory that is prefixed onto every path. The create factory assembles a FileSystemProxy
 * of several such instances: an unrooted "native" one, a "tmp" one when /tmp exists, a "my" one at
 * the home directory and an "app" one next to the program path. Each path operation first maps its
 * argument through actualpath, then calls java.io and records a message in current_error, which
 * get_error returns until a later call overwrites it. Reading and writing are delegated to the
 * nested FileReader and FileWriter classes, which own the opened streams.
 */
package com.fenrorio.libos;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.fenrorio.libio.Reader;
import com.fenrorio.libio.SizedReader;
import com.fenrorio.libio.Writer;

import eq.api.Array;
import eq.api.ArrayStatic;
import eq.api.Buffer;
import eq.api.Iterateable;
import eq.api.Iterator;
import eq.api.Log;
import eq.api.Pointer;
import eq.api.PropertyObject;
import eq.api.StringStatic;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileSystemImpl extends eq.api.Object implements FileSystem
{
	public static Context mycontext = null;

	/**
	 * Last failure message of this instance; successful calls in most methods reset it to null, so
	 * get_error only describes the most recent call.
	 */
	private eq.api.String current_error = null;
	/**
	 * Prefix joined onto every path by actualpath; null means paths are used as given.
	 */
	private eq.api.String root = null;

	public static final eq.api.String com_fenrorio_libos_FileSystemImpl_get_home_directory()
	{
		eq.api.String v = null;
		String jpath = Environment.getExternalStorageDirectory().getPath();
		if(jpath!=null) {
			v = StringStatic.eq_api_StringStatic_for_strptr(jpath);
		}
		// Falls back to "/" when the storage path is missing or empty, so callers never get a null
		// or empty home directory.
		if(v==null || v.get_length()<1) { v = StringStatic.eq_api_StringStatic_for_strptr("/"); }
		return v;
	}

	public static final FileSystem com_fenrorio_libos_FileSystemImpl_create() {
		FileSystemProxy fs = new FileSystemProxy();
		FileSystemImpl nat = new FileSystemImpl();
		fs.set(StringStatic.eq_api_StringStatic_for_strptr("native"), nat);
		// The check uses the unrooted instance, so "/tmp" here is a real device path.
		if(nat.is_directory(StringStatic.eq_api_StringStatic_for_strptr("/tmp"))) {
			fs.set(StringStatic.eq_api_StringStatic_for_strptr("tmp"), com_fenrorio_libos_FileSystemImpl_for_rootdir(StringStatic.eq_api_StringStatic_for_strptr("/tmp")));
		}
		fs.set(StringStatic.eq_api_StringStatic_for_strptr("my"), com_fenrorio_libos_FileSystemImpl_for_rootdir(com_fenrorio_libos_FileSystemImpl_get_home_directory()));
		// the "app" root is derived from the program path, when one is known
		eq.api.String av0 = SystemEnvironment.com_fenrorio_libos_SystemEnvironment_get_env_var(StringStatic.eq_api_StringStatic_for_strptr("_EQ_ARGV0"));
		if(av0!=null && av0.get_length()>0) {
			eq.api.String dn = Path.com_fenrorio_libos_Path_dirname(
				Path.com_fenrorio_libos_Path_absolute_path(av0, null));
			// Drops the 7 characters of a leading "/native", the name of the mount created above,
			// so the result is a device path usable as a root.
			if(dn!=null) { if(dn.has_prefix(StringStatic.eq_api_StringStatic_for_strptr("/native"))) { dn = dn.substring(7, -1); } }
			fs.set(StringStatic.eq_api_StringStatic_for_strptr("app"), com_fenrorio_libos_FileSystemImpl_for_rootdir(dn));
		}
		return fs;
	}

	public static final FileSystemImpl com_fenrorio_libos_FileSystemImpl_for_rootdir(eq.api.String root) {
		FileSystemImpl v = new FileSystemImpl();
		// Any path of the new instance is resolved under this root by actualpath.
		v.root = root;
		return v;
	}

	// maps a path of this file system to a native path below the root directory
	private final eq.api.String actualpath(eq.api.String apath) {
		eq.api.String v;
		// A null root gives the unrooted "native" behaviour: the path is only converted to native
		// notation.
		if(apath==null || root==null) { v = apath; }
		else {
			eq.api.String np = Path.com_fenrorio_libos_Path_normalize_path(apath);
			// Plain concatenation: with root "/tmp" and normalized path "/x", the result is
			// "/tmp/x"; a missing separator is not added.
			v = StringStatic.eq_api_StringStatic_for_strptr("%s%s").printf().add((eq.api.Object)root).add((eq.api.Object)np).to_string();
		}
		return Path.com_fenrorio_libos_Path_to_native_notation(v);
	}

	public int size_used() {
		return get_filesystem_size(true);
	}

	public int size_total() {
		return get_filesystem_size(false);
	}

	/**
	 * Reports device storage in bytes, not the space under root: external storage when it is
	 * mounted, otherwise the data directory.
	 */
	private final int get_filesystem_size(boolean used) {
		long total = 0;
		long available = 0;
		String error = null;
		String path;
		boolean external = false;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			path = Environment.getExternalStorageDirectory().getPath();
			external = true;
		}
		else {
			path = Environment.getDataDirectory().getPath();
		}
		try {
			StatFs stat = new StatFs(path);
			// Bytes are computed as blocks times block size in long, so no overflow happens before
			// the clamp below.
			total = stat.getBlockCountLong() * stat.getBlockSizeLong();
			available = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
		}
		catch(Exception e) {
			error = "Failed to retrieve storage size information: "+e;
		}

		if(external) {
			Log.eq_api_Log_debug((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("Retrieving external storage size information."), null);
		}
		else {
			Log.eq_api_Log_debug((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("No external storage found. Retrieving internal storage size information."), null);
		}
		if(error!=null) { current_error = StringStatic.eq_api_StringStatic_for_strptr(error).dup(); } else { current_error = null; }
		// If StatFs failed, total and available both stay 0, so either figure is 0 and get_error()
		// holds the reason. A figure past the int range gives the largest int.
		if(used) { return (int)java.lang.Math.min(total-available, Integer.MAX_VALUE); }
		return (int)java.lang.Math.min(total, Integer.MAX_VALUE);
	}

	public Iterator entries(eq.api.String path) {
		eq.api.String apath = actualpath(path);
		if(apath==null) return null;
		String jpath = apath.to_strptr();
		if(jpath==null) return null;
		// Collects the listed names so the caller receives a plain iterator rather than the raw
		// java.io array.
		Array v = ArrayStatic.eq_api_ArrayStatic_create(0);
		boolean succ = false;
		String error = null;
		succ = true;
		String ent[];
		try {
			java.io.File file = new java.io.File(jpath);
			// File.list returns null when the path is not a readable directory; that case yields
			// an empty iterator below.
			ent = file.list();
		}
		catch(Exception e) {
			error = "Getting entries "+jpath+" FAILED: "+e;
			return null;
		}
		if(ent!=null) {
			for(String s : ent) {
				// Joins each name with the listed directory, so entries are full paths rather than
				// bare names.
				eq.api.String ss = StringStatic.eq_api_StringStatic_for_strptr(new java.io.File(jpath, s).getPath());
				// Cuts off the first root.get_length() characters, turning the native path back
				// into a path of this file system, e.g. "/tmp/x/f" under root "/tmp" becomes
				// "/x/f".
				if(root!=null) { ss = ss.substring(root.get_length(), -1); }
				v.add((eq.api.Object)ss);
			}
		}
		if(succ==false) { current_error = StringStatic.eq_api_StringStatic_for_strptr(error).dup(); } else { current_error = null; }
		return ((Iterateable)v).iterate();
	}

	public final eq.api.Object watch(eq.api.String apath) {
		return null;
	}

	public boolean remove(eq.api.String path) {
		eq.api.String apath = actualpath(path);
		if(apath==null) return false;
		String jpath = apath.to_strptr();
		boolean v = false;
		String error = null;
		try	{
			java.io.File file = new java.io.File(jpath);
			// Only regular files are removed here; directories must go through remove_directory.
			if(file.isFile()) {
				try {
					v = file.delete();
				}
				catch (Exception e) {
					error = "Removing "+jpath+" FAILED: "+e;
				}
			}
			else {
				error = jpath+" is not a file";
			}
		}
		catch (Exception e) {
			error = "Removing "+jpath+" FAILED: "+e;
		}
		if(error!=null) { current_error = StringStatic.eq_api_StringStatic_for_strptr(error).dup(); } else { current_error = null; }
		return v;
	}

	public boolean remove_directory(eq.api.String path) {
		eq.api.String apath = actualpath(path);
		if(apath==null) return false;
		String jpath = apath.to_strptr();
		boolean v = false;
		String error = null;
		try	{
			java.io.File file = new java.io.File(jpath);
			if(file.isDirectory()) {
				// File.delete removes only an empty directory and returns false otherwise.
				v = file.delete();
			}
			else {
				error = jpath+" is not a directory";
			}
		}
		catch (Exception e) {
			error = "Error "+e;
		}
		if(error!=null) { current_error = StringStatic.eq_api_StringStatic_for_strptr(error).dup(); } else { current_error = null; }
		return v;
	}

	public boolean rename(eq.api.String nold, eq.api.String nnew) {
		eq.api.String aold = actualpath(nold);
		eq.api.String anew = actualpath(nnew);
		boolean v = false;
		// Both names are mapped through the same root, so a rename stays inside this file system;
		// with either null, current_error is left unchanged.
		if(aold!=null && anew!=null) {
			String error = null;
			String oldjpath = aold.to_strptr();
			String newjpath = anew.to_strptr();
			java.io.File ff = new java.io.File(oldjpath);
			try {
				v = ff.renameTo(new java.io.File(newjpath));
			}
			catch (Exception e) {
				error = "Security Error "+e;
			}
			if(error!=null) { current_error = StringStatic.eq_api_StringStatic_for_strptr(error).dup(); } else { current_error = null; }
		}
		return v;
	}

	public boolean touch(eq.api.String path) {
		eq.api.String apath = actualpath(path);
		boolean v = false;
		if(apath!=null) {
			String jpath = apath.to_strptr();
			String error = null;
			java.io.File file = new java.io.File(jpath);
			try {
				// createNewFile returns false when the file already exists, so touch reports
				// failure for an existing file instead of updating its time.
				if(file.createNewFile()==false) {
					error = jpath+" not created";
				}
				else {
					v = true;
				}
			}
			catch (Exception e) {
				error = "Error "+e;
			}
			if(error!=null) { current_error = StringStatic.eq_api_StringStatic_for_strptr(error).dup(); } else { current_error = null; }
		}
		return v;
	}

	public SizedReader read(eq.api.String apath) {
		eq.api.String path = actualpath(apath);
		FileReader v = new FileReader();
		if(v.open((eq.api.Object)path)==false) {
			// The native path, not the caller's path, is put into the message.
			current_error = StringStatic.eq_api_StringStatic_for_strptr("Unable to read native file: '%s'").printf().add((eq.api.Object)path).to_string();
			Log.eq_api_Log_debug((eq.api.Object)current_error, null);
			v = null;
		}
		else {
			current_error = null;
		}
		return v;
	}

	public Writer write(eq.api.String apath) {
		eq.api.String path = actualpath(apath);
		FileWriter v = new FileWriter();
		if(v.open((eq.api.Object)path)==false) {
			// Includes the FileWriter's own message, which holds the exception text from its open.
			current_error = StringStatic.eq_api_StringStatic_for_strptr("Unable to write native file: '%s': %s").printf().add((eq.api.Object)path).add((eq.api.Object)v.get_error()).to_string();
			Log.eq_api_Log_error((eq.api.Object)current_error, null);
			v = null;
		}
		else {
			current_error = null;
		}
		return v;
	}

	public Writer append(eq.api.String apath) {
		eq.api.String path = actualpath(apath);
		// Append mode opens the stream at the end of an existing file instead of truncating it.
		FileWriter v = new FileWriter().set_append(true);
		if(v.open((eq.api.Object)path)==false) {
			current_error = StringStatic.eq_api_StringStatic_for_strptr("Unable to append native file: '%s'").printf().add((eq.api.Object)path).to_string();
			Log.eq_api_Log_error((eq.api.Object)current_error, null);
			v = null;
		}
		else {
			current_error = null;
		}
		return v;
	}

	public boolean set_properties(eq.api.String apath, PropertyObject props) {
		return false;
	}

	public FileInfo stat(eq.api.String path) {
		eq.api.String apath = actualpath(path);
		FileInfo v;
		if(path==null) return null;
		String jpath = apath.to_strptr();
		v = new FileInfo();
		int sz = 0;
		try {
			java.io.File ff = new java.io.File(jpath);
			// For a missing file length is 0 and the type falls through to FILE_TYPE_UNKNOWN.
			sz = (int)ff.length();
			if(ff.isFile()) {
				v.set_type(FileInfo.FILE_TYPE_FILE);
			}
			else if(ff.isDirectory()) {
				v.set_type(FileInfo.FILE_TYPE_DIR);
			}
			else {
				v.set_type(FileInfo.FILE_TYPE_UNKNOWN);
			}
			if(ff.canExecute()) {
				v.set_executable(true);
			}
			// lastModified is in milliseconds and FileInfo takes seconds, so it is divided by
			// 1000; java.io.File has no access time, so the modify time is reused.
			v.set_modify_time((int)(ff.lastModified()/1000));
			v.set_access_time(v.get_modify_time());
		}
		catch(Exception e) {
		}
		// Set after the try block, so a failure inside it still returns a FileInfo with whatever
		// was set and a size of 0.
		v.set_size(sz);
		return v;
	}

	public boolean is_file(eq.api.String path) {
		eq.api.String apath = actualpath(path);
		if(apath==null) return false;
		String jpath = apath.to_strptr();
		boolean v = false;
		String error = null;
		try {
			java.io.File file = new java.io.File(jpath);
			v = file.isFile();
		}
		catch (Exception e) {
			error = "Security Error "+e;
		}
		if(error!=null) { current_error = StringStatic.eq_api_StringStatic_for_strptr(error); }
		return v;
	}

	public boolean is_directory(eq.api.String path) {
		eq.api.String apath = actualpath(path);
		if(apath==null) return false;
		String jpath = apath.to_strptr();
		boolean v = false;
		String error = null;
		try {
			java.io.File file = new java.io.File(jpath);
			v = file.isDirectory();
		}
		catch (Exception e) {
			error = "Security Error "+e;
		}
		if(error!=null) { current_error = StringStatic.eq_api_StringStatic_for_strptr(error); } else { current_error = null; }
		return v;
	}

	public boolean is_link(eq.api.String apath) {
		return false;
	}

	public boolean create_fifo(eq.api.String path) {
		return false;
	}

	public boolean create_directory(eq.api.String path) {
		eq.api.String apath = actualpath(path);
		if(apath==null) return false;
		String jpath = apath.to_strptr();
		boolean v = false;
		String error = null;
		try {
			java.io.File file = new java.io.File(jpath);
			// mkdir creates only the last path element; it fails when a parent is missing or the
			// directory already exists, giving "Unknown error".
			v = file.mkdir();
			if(v==false) { error = "Unknown error"; }
		}
		catch(Exception e) {
			v = false;
			error = "Error "+e;
		}
		if(error!=null) { 
			current_error = StringStatic.eq_api_StringStatic_for_strptr(error); 
			Log.eq_api_Log_error((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("FAILED to create native directory: `%s' (%s)").printf().add((eq.api.Object)apath).add((eq.api.Object)current_error), null);
		}
		else { current_error = null; }
		return v;
	}

	public eq.api.String get_native_path(eq.api.String path) {
		// The mapping alone is the result; no check is made that the path exists.
		eq.api.String apath = actualpath(path);
		current_error = null;
		return apath;
	}

	public boolean set_tag(eq.api.String path, eq.api.String tag) {
		return false;
	}

	public boolean sync() {
		return true;
	}

	public final eq.api.String get_error()
	{
		return current_error;
	}

	/**
	 * Wraps a FileOutputStream opened by open; write returns 0 until open has succeeded.
	 */
	private static class FileWriter extends eq.api.Object implements Writer
	{
		private boolean append = false;
		private boolean is_open = false;
		private eq.api.String fw_error = null;
		FileOutputStream fos = null;

		public FileWriter() {
		}

		/**
		 * Closes the stream when the writer is garbage collected.
		 */
		protected void finalize() throws Throwable {
			if (is_open) {
				fos.close();
			}
		}

		public final eq.api.String get_error()
		{
			return this.fw_error;
		}

		public final FileWriter set_append(boolean v)
		{
			this.append = v;
			return this;
		}

		public final boolean open(eq.api.Object filename)
		{
			boolean v = false;
			if (filename != null && filename instanceof eq.api.String) {
				// The flag chosen by set_append must be set before open, since it is read only
				// here.
				boolean append = this.append; 
				String error = null;
				String fn = ((eq.api.String)filename).to_strptr();
				java.io.File file = new java.io.File(fn);
				try {
					fos = new FileOutputStream(file, append);
					if(fos.getFD().valid()) {
						v = true;
					}
				}
				catch(Exception e) {
					error = ""+e;
				}
				if(error!=null) { fw_error = StringStatic.eq_api_StringStatic_for_strptr(error); } else { fw_error = null; }
				this.is_open = v;
			}
			return v;
		}

		public int write(Buffer buf, int size)
		{
			if(buf==null || is_open==false) return 0;
			Pointer pointer; 
			if(buf!=null && (pointer = buf.get_pointer())!=null) {
				byte[] buffer = pointer.get_native_pointer();
				// A negative size means the whole buffer, e.g. write(buf, -1) on a 512-byte buffer
				// writes 512 bytes.
				if(size < 0) size = buf.get_size();
				try {
					fos.write(buffer, 0, size);
				}
				catch(Exception e) {
					// On a write exception 0 is returned, so callers cannot tell how much, if
					// anything, reached the file.
					size = 0;
				}
				return size;
			}
			return 0;
		}
	}

	/**
	 * Wraps a FileInputStream; get_size returns the file length captured when open succeeded, or
	 * -1 before that.
	 */
	private static class FileReader extends eq.api.Object implements SizedReader, Reader
	{
		private boolean is_open = true;
		private int size = -1;
		private FileInputStream fis = null;

		public FileReader() {
		}

		public FileInputStream getInputStream()
		{
			return fis;
		}

		protected void finalize() throws Throwable {
			this.close();
		}

		public int get_size()
		{
			return size;
		}

		public int read(Buffer buf)
		{
			int v = 0;
			if(buf != null) {
				Pointer pointer;
				if((pointer = buf.get_pointer())!=null) {
					byte[] buffer = pointer.get_native_pointer();
					if(this.is_open) {
						try {
							// Fills at most the buffer length and returns the count, or -1 at end
							// of stream as FileInputStream.read does; read exceptions become 0.
							v = fis.read(buffer);
						}
						catch(Exception e) {
							v = 0;
						}
					}
				}
			}
			return v;
		}

		public final void close()
		{
			// Close exceptions are ignored, so closing twice or after a failed read is silent.
			if(is_open) {
				try {
					fis.close();
				}
				catch(Exception e) {
				}
			}
		}
		
		public final boolean open(eq.api.Object uri)
		{
			boolean v = false;
			if(uri!=null && uri instanceof eq.api.String) {
				String path = ((eq.api.String)uri).to_strptr();
				if(path!=null) {
					try {
						java.io.File file = new java.io.File(path);
						fis = new FileInputStream(file);
						// The size is taken once at open, so later growth of the file is not
						// reflected in get_size.
						size = (int) file.length();
						// The result is true only when the opened descriptor is valid; it also
						// becomes the open state below.
						v = fis.getFD().valid();
					}
					catch(Exception e) {
						return v;
					}
				}
				this.is_open = v;
			}
			return v;
		}
	}
}
