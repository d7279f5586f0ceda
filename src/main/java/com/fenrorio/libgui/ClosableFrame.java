/*
 * Frame that can be closed on request through close().
 */
package com.fenrorio.libgui;

public interface ClosableFrame
{
	public void close();
}
