package com.fenrorio.libgui;

/**
 * An area given by its top left position and its size.
 */
public interface Rectangle extends Position, Size
{
}
