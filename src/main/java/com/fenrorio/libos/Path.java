/*
 * Does the path arithmetic for the file classes on java.lang.String copies of eq.api.String
 * values: joins relative paths onto a base, normalizes, and splits off the last segment after
 * dropping trailing slashes.
 */
package com.fenrorio.libos;

import eq.api.StringStatic;

/**
 * Paths of the virtual file system: '/'-separated, where the native file system lies under
 * "/native".
 */
public class Path extends eq.api.Object
{
	/**
	 * A path starting with '/' is normalized as it is; any other is taken from relativeto, or
	 * from the working directory under "/native" when relativeto is null. The working directory
	 * is read directly, as the file system that SystemEnvironment builds calls back here.
	 */
	public static final eq.api.String com_fenrorio_libos_Path_absolute_path(eq.api.String path, eq.api.String relativeto) {
		if(path == null) {
			return null;
		}
		if(path.has_prefix(StringStatic.eq_api_StringStatic_for_strptr("/"))) {
			return com_fenrorio_libos_Path_normalize_path(path);
		}
		eq.api.String base = relativeto;
		if(base == null) {
			// user.dir is the JVM's working directory; the prefix places it in the virtual tree,
			// so "x" run from "/work" becomes "/native/work/x".
			base = StringStatic.eq_api_StringStatic_for_strptr("/native" + java.lang.System.getProperty("user.dir"));
		}
		// relativeto is used as given and the join is normalized, so "../b" against "/a/c" gives
		// "/a/b", and a relative relativeto ends up starting at the root.
		return com_fenrorio_libos_Path_normalize_path(base.append(StringStatic.eq_api_StringStatic_for_strptr("/")).append(path));
	}

	/**
	 * Resolves "." and ".." (never above the root) and drops empty segments, so the result starts
	 * with '/' and has neither "//" nor a trailing '/': "/a/./b/../c/" gives "/a/c".
	 */
	public static final eq.api.String com_fenrorio_libos_Path_normalize_path(eq.api.String path) {
		if(path == null || path.to_strptr() == null) {
			return path;
		}
		java.util.ArrayList<java.lang.String> parts = new java.util.ArrayList<java.lang.String>();
		for(java.lang.String p : path.to_strptr().split("/")) {
			if(p.isEmpty() || p.equals(".")) {
				continue;
			}
			if(p.equals("..")) {
				// A ".." at the root is dropped rather than failing: "/../a" gives "/a".
				if(!parts.isEmpty()) {
					parts.remove(parts.size() - 1);
				}
				continue;
			}
			parts.add(p);
		}
		// The leading '/' is always added, so a relative input "a/b" comes out as "/a/b".
		return StringStatic.eq_api_StringStatic_for_strptr("/" + java.lang.String.join("/", parts));
	}

	private static final java.lang.String strip_trailing(eq.api.String path) {
		java.lang.String p = path.to_strptr();
		// Keeps a lone "/" while turning "/a/b//" into "/a/b"; both callers have checked the
		// native string first.
		while(p.length() > 1 && p.endsWith("/")) {
			p = p.substring(0, p.length() - 1);
		}
		return p;
	}

	/**
	 * "/a/b" gives "/a", "/a" gives "/" and a name without any '/' gives ".".
	 */
	public static final eq.api.String com_fenrorio_libos_Path_dirname(eq.api.String path) {
		if(path == null || path.to_strptr() == null) {
			return null;
		}
		java.lang.String p = strip_trailing(path);
		int n = p.lastIndexOf('/');
		// n is the last '/' after stripping: "/a/b/" gives n=2 and "/a", and n=0 means the parent
		// is the root.
		return StringStatic.eq_api_StringStatic_for_strptr((n < 0) ? "." : ((n == 0) ? "/" : p.substring(0, n)));
	}

	/**
	 * The last segment: "/a/b.txt" gives "b.txt".
	 */
	public static final eq.api.String com_fenrorio_libos_Path_basename(eq.api.String path) {
		if(path == null || path.to_strptr() == null) {
			return null;
		}
		java.lang.String p = strip_trailing(path);
		return StringStatic.eq_api_StringStatic_for_strptr(p.substring(p.lastIndexOf('/') + 1));
	}

	/**
	 * Native paths use '/' here as well, so both conversions keep the path as it is.
	 */
	public static final eq.api.String com_fenrorio_libos_Path_to_native_notation(eq.api.String path) {
		return path;
	}

	public static final eq.api.String com_fenrorio_libos_Path_from_native_notation(eq.api.String path) {
		return path;
	}
}
