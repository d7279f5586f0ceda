/*
 * Holds the process-wide GUI engine, which stays null until some code assigns it.
 */
package com.fenrorio.libgui;

public class GUIStatic
{
	public static com.fenrorio.libgui.GUI engine = null;
}
