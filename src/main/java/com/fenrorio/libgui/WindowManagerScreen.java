/*
 * A screen known to the window manager, exposing only its display name.
 */
package com.fenrorio.libgui;

public interface WindowManagerScreen
{
	eq.api.String get_displayname();
}
