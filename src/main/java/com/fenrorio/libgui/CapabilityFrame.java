/*
 * Frame that reports whether it supports a named capability string.
 */
package com.fenrorio.libgui;

public interface CapabilityFrame
{
	public boolean is_capability_supported(eq.api.String capability);
}
