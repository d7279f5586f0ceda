/*
 * Marker type for a clip-clear step; it carries no data.
 */
package com.fenrorio.libgui;

public class ClipClearOperation extends eq.api.Object
{
}
