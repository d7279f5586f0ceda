/*
 * Null-tolerant removal helper that always returns null, so the result can be assigned back to the
 * caller's reference.
 */
package com.fenrorio.libspriteengine;

public class SEElementStatic
{
	public static final SEElement com_fenrorio_libspriteengine_SEElementStatic_remove(SEElement ee) {
		if(ee != null) {
			ee.remove_from_container();
		}
		return null;
	}
}
