/*
 * One-method drawing target; RenderableImage combines it with Image.
 */
package com.fenrorio.libgui;

/**
 * Takes a list of drawing operations (FillColorOperation, DrawObjectOperation, ...) that replace
 * what it showed before.
 */
public interface Renderable
{
	void render(eq.api.Collection ops);
}
