/*
 * Supplies a VgContext, the target that VgRenderer draws operations onto.
 */
package com.fenrorio.libvg;

public interface VgRenderable
{
	public VgContext get_vg_context();
}
