/*
 * Holds a key's name and typed text. The setters return this, so calls chain, as FrameActivity
 * does.
 */
package com.fenrorio.libgui;

/**
 * A key event: name is the key's name ("space", "back", "escape", "r", ...) and str the text it
 * types, if any.
 */
public class KeyEvent extends eq.api.Object
{
	private eq.api.String name = null;
	private eq.api.String str = null;

	public final KeyEvent set_name(eq.api.String v) { name = v; return(this); }
	public final eq.api.String get_name() { return(name); }
	public final KeyEvent set_str(eq.api.String v) { str = v; return(this); }
	public final eq.api.String get_str() { return(str); }
}
