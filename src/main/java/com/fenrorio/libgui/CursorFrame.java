/*
 * Frame whose current cursor object can be read and replaced.
 */
package com.fenrorio.libgui;

public interface CursorFrame
{
	public eq.api.Object get_current_cursor();
	public void set_current_cursor(eq.api.Object cursor);
}
