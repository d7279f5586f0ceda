/*
 * The surface returned by add_surface is the one to pass back to remove_surface.
 */
package com.fenrorio.libgui;

/**
 * Makes surfaces where SurfaceOptions places them, and takes them away.
 */
public interface SurfaceContainer
{
	Surface add_surface(SurfaceOptions opts);
	void remove_surface(Surface surface);
}
