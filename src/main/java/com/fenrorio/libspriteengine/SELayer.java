/*
 * Element that is itself a container, adding resize and cleanup.
 */
package com.fenrorio.libspriteengine;

public interface SELayer extends SEElement, SEElementContainer
{
	public void resize(double width, double height);
	public void cleanup();
}
