/*
 * The key release form of KeyEvent.
 */
package com.fenrorio.libgui;

public class KeyReleaseEvent extends KeyEvent
{
}
