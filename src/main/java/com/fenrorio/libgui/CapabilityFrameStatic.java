/*
 * Answers whether a frame supports a named capability, treating any frame that lacks
 * CapabilityFrame as supporting everything.
 */
package com.fenrorio.libgui;

public class CapabilityFrameStatic
{
	public static final boolean com_fenrorio_libgui_CapabilityFrameStatic_check(com.fenrorio.libgui.Frame frame, eq.api.String cap) {
		// A null frame fails instanceof, so it also yields true.
		com.fenrorio.libgui.CapabilityFrame cf = frame instanceof com.fenrorio.libgui.CapabilityFrame ? (com.fenrorio.libgui.CapabilityFrame)frame : null;
		if(cf == null) {
			return(true);
		}
		return(cf.is_capability_supported(cap));
	}

}
