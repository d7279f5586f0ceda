/*
 * Receives pointer press, move and release events, each with that pointer's SEPointerInfo.
 */
package com.fenrorio.libspriteengine;

public interface SEPointerListener
{
	void on_pointer_press(SEPointerInfo ptr);
	void on_pointer_move(SEPointerInfo ptr);
	void on_pointer_release(SEPointerInfo ptr);
}
