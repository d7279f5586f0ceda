/*
 * The key press form of KeyEvent.
 */
package com.fenrorio.libgui;

public class KeyPressEvent extends KeyEvent
{
}
