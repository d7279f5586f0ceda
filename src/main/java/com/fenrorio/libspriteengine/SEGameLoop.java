/*
 * Handle for a running game loop; stop ends it.
 */
package com.fenrorio.libspriteengine;

public interface SEGameLoop
{
	public void stop();
}
