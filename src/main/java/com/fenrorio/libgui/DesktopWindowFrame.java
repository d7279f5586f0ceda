/*
 * Marker interface for desktop window frames; it declares no methods.
 */
package com.fenrorio.libgui;

public interface DesktopWindowFrame
{
}
