/*
 * Creates a temporary directory under a base directory and, if transient, removes it again when
 * released. create builds the name "_tmp_" plus an id, clears any leftover directory of that name
 * when transient, creates it with its parents and wraps the result. release, also run by finalize,
 * deletes the directory recursively only when it exists and the object is transient.
 */
package com.fenrorio.libos;

import eq.api.Log;
import eq.api.Logger;
import eq.api.Primitive;
import eq.api.StringStatic;

public class Tmpdir extends FileExtender
{
	private boolean _transient = true;

	public static final Tmpdir com_fenrorio_libos_Tmpdir_create(File base, eq.api.String aid, boolean _transient, Logger logger) {
		File basedir = base;
		if(basedir==null) {
			// A null base defaults to the fenrorio path "/tmp".
			basedir = FileStatic.com_fenrorio_libos_FileStatic_for_fenrorio_path(StringStatic.eq_api_StringStatic_for_strptr("/tmp"), null);
		}
		eq.api.String id = aid;
		// Without an id the name uses the current seconds and a random number, e.g. "1000_42"
		// gives the directory "_tmp_1000_42".
		if(StringStatic.eq_api_StringStatic_is_empty((eq.api.Object)id)) {
			id = StringStatic.eq_api_StringStatic_for_strptr("%d_%d").printf().add(Primitive.eq_api_Primitive_for_integer((int)SystemClock.com_fenrorio_libos_SystemClock_seconds())).add(Primitive.eq_api_Primitive_for_integer(eq.api.Math.eq_api_Math_random(0, 1000000))).to_string();
		}
		File dd = basedir.entry(StringStatic.eq_api_StringStatic_for_strptr("_tmp_").append(id));
		// A transient directory starts empty because any existing one is deleted first; a
		// non-transient one is reused as it is.
		if(dd.exists() && _transient) {
			Log.eq_api_Log_debug((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("Deleting existing tmpdir `%s'").printf().add((eq.api.Object)dd), logger);
			dd.delete_recursive();
		}
		if(!dd.is_directory()) {
			dd.mkdir_recursive();
		}
		if(!dd.is_directory()) {
			Log.eq_api_Log_error((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("Failed to create temporary directory: `%s'").printf().add((eq.api.Object)dd), logger);
			// On failure the returned Tmpdir still exists but wraps a null file, which release
			// skips.
			dd = null;
		}
		return((Tmpdir)new Tmpdir().set_transient(_transient).set_file(dd));
	}

	@Override
	protected void finalize() throws Throwable {
		release();
	}

	public final void release() {
		File dir = get_file();
		if((dir!=null) && dir.exists() && _transient) {
			Log.eq_api_Log_debug((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("Releasing tmpdir: `%s'").printf().add(this), null);
			dir.delete_recursive();
		}
	}

	public final Tmpdir set_transient(boolean v) {
		this._transient = v;
		return(this);
	}

	public final boolean get_transient() {
		return(this._transient);
	}

}
