package com.fenrorio.libgui;

/**
 * An image that drawing operations can be rendered into.
 */
public interface RenderableImage extends Image, Renderable
{
}
