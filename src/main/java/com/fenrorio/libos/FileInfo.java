/*
 * Holds the metadata of one file as plain values together with the File it describes, with setters
 * that return the instance so they can be chained. Two factories build a record, either by asking
 * a File for stat() or by reading a property map.
 */
package com.fenrorio.libos;

import eq.api.PropertyObject;
import eq.api.StringStatic;

public class FileInfo extends eq.api.Object
{
	public static int FILE_TYPE_UNKNOWN = 0;
	public static int FILE_TYPE_FILE = 1;
	public static int FILE_TYPE_DIR = 2;
	private File file = null;
	private int size = 0;
	private int access_time = 0;
	private int modify_time = 0;
	private int owner_user = 0;
	private int owner_group = 0;
	private int mode = 0;
	private boolean executable = false;
	/**
	 * Starts as FILE_TYPE_UNKNOWN (0), under which is_file and is_directory both answer false.
	 */
	private int type = FILE_TYPE_UNKNOWN;
	private boolean islink = false;

	public FileInfo() {
	}

	/**
	 * A null file gives an all-default record rather than null; otherwise the result is whatever
	 * file.stat() returns.
	 */
	public static final FileInfo com_fenrorio_libos_FileInfo_for_file(File file) {
		if(file == null) {
			return(new FileInfo());
		}
		return(file.stat());
	}

	/**
	 * Reads the keys size, atime, mtime, uid, gid, mode and exec, defaulting missing ones to 0 or
	 * false, and a null map yields an all-default record. Type and link flag are never read here,
	 * so a record built this way reports both is_file and is_directory as false.
	 */
	public static final FileInfo com_fenrorio_libos_FileInfo_for_properties(PropertyObject props) {
		FileInfo v = new FileInfo();
		if(props != null) {
			v.set_size(props.get_int(StringStatic.eq_api_StringStatic_for_strptr("size"), 0));
			v.set_access_time(props.get_int(StringStatic.eq_api_StringStatic_for_strptr("atime"), 0));
			v.set_modify_time(props.get_int(StringStatic.eq_api_StringStatic_for_strptr("mtime"), 0));
			v.set_owner_user(props.get_int(StringStatic.eq_api_StringStatic_for_strptr("uid"), 0));
			v.set_owner_group(props.get_int(StringStatic.eq_api_StringStatic_for_strptr("gid"), 0));
			v.set_mode(props.get_int(StringStatic.eq_api_StringStatic_for_strptr("mode"), 0));
			v.set_executable(props.get_bool(StringStatic.eq_api_StringStatic_for_strptr("exec"), false));
		}
		return(v);
	}

	public final boolean is_file() {
		return(this.type == FILE_TYPE_FILE);
	}

	public final boolean is_link() {
		return(this.islink);
	}

	public final boolean is_directory() {
		return(this.type == FILE_TYPE_DIR);
	}

	public final FileInfo set_file(File value) {
		this.file = value;
		return this;
	}
	public final File get_file() {
		return(this.file);
	}
	public final FileInfo set_size(int value) {
		this.size = value;
		return this;
	}
	public final int get_size() {
		return(this.size);
	}
	public final FileInfo set_access_time(int value) {
		this.access_time = value;
		return this;
	}
	public final int get_access_time() {
		return(this.access_time);
	}
	public final FileInfo set_modify_time(int value) {
		this.modify_time = value;
		return this;
	}
	public final int get_modify_time() {
		return(this.modify_time);
	}
	public final FileInfo set_owner_user(int value) {
		this.owner_user = value;
		return this;
	}
	public final int get_owner_user() {
		return(this.owner_user);
	}
	public final FileInfo set_owner_group(int value) {
		this.owner_group = value;
		return this;
	}
	public final int get_owner_group() {
		return(this.owner_group);
	}
	public final FileInfo set_mode(int value) {
		this.mode = value;
		return this;
	}
	public final int get_mode() {
		return(this.mode);
	}
	public final FileInfo set_executable(boolean value) {
		this.executable = value;
		return this;
	}
	public final boolean get_executable() {
		return(this.executable);
	}
	public final FileInfo set_type(int value) {
		this.type = value;
		return this;
	}
	public final int get_type() {
		return(this.type);
	}
	public final FileInfo set_islink(boolean value) {
		this.islink = value;
		return this;
	}
	public final boolean get_islink() {
		return(this.islink);
	}
}
