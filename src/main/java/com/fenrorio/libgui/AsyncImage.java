/*
 * Image whose loading may finish later, checked through is_loaded.
 */
package com.fenrorio.libgui;

public interface AsyncImage
{
	public boolean is_loaded();
}
