/*
 * Builds text layouts through the global engine and returns null when no engine is set. The
 * limited variant calls the plain one up to three times: for the full text, for the ".." marker,
 * and for the cut text.
 */
package com.fenrorio.libgui;

import eq.api.StringStatic;

public class TextLayoutStatic
{
	public static final TextLayout com_fenrorio_libgui_TextLayoutStatic_for_properties(TextProperties text, Frame frame, int dpi) {
		if(GUIStatic.engine == null) {
			return(null);
		}
		return(GUIStatic.engine.layout_text(text, frame, dpi));
	}

	/**
	 * Fits text into maxwidth by cutting it and adding "..". The text is first laid out unchanged
	 * on one line and returned if it already fits.
	 */
	public static final TextLayout com_fenrorio_libgui_TextLayoutStatic_for_properties_with_limit(TextProperties text, Frame frame, int maxwidth, int dpi) {
		if(text == null) {
			return(null);
		}
		TextProperties tt;
		// Works on a copy, so the caller's properties keep their wrap width and text.
		tt = text.dup();
		tt.set_wrap_width(0);
		TextLayout lt;
		lt = TextLayoutStatic.com_fenrorio_libgui_TextLayoutStatic_for_properties(tt, frame, dpi);
		if(lt == null) {
			return(null);
		}
		int ltw;
		ltw = (int)(((Size)lt).get_width());
		if(ltw <= maxwidth) {
			return(lt);
		}
		TextProperties ddp;
		ddp = tt.dup();
		ddp.set_text(StringStatic.eq_api_StringStatic_for_strptr(".."));
		TextLayout dotdot;
		dotdot = TextLayoutStatic.com_fenrorio_libgui_TextLayoutStatic_for_properties(ddp, frame, dpi);
		// Without a layout for the marker, the full one-line layout is returned even though it is
		// too wide.
		if(dotdot == null) {
			return(lt);
		}
		int idx;
		// Probes the point where the room left after the marker ends. For example, with maxwidth
		// 100 and a 12-wide marker it probes x=88; if that gives index 10, the text is cut to 9
		// characters plus "..".
		idx = lt.xy_to_index((maxwidth - ((Size)dotdot).get_width()), 0) - 1;
		// Below 1 nothing would be left before the marker, so the overlong layout is returned
		// instead.
		if(idx < 1) {
			return(lt);
		}
		eq.api.String ttt;
		ttt = tt.get_text();
		if(ttt == null) {
			return(lt);
		}
		tt.set_text(ttt.substring(0, idx).append(StringStatic.eq_api_StringStatic_for_strptr("..")));
		return(TextLayoutStatic.com_fenrorio_libgui_TextLayoutStatic_for_properties(tt, frame, dpi));
	}
}
