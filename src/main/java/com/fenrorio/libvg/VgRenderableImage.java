/*
 * Marker with no members; VgRenderableImageStatic returns an engine image only when it implements
 * this.
 */
package com.fenrorio.libvg;

public interface VgRenderableImage
{
}
