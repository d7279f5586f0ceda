package com.fenrorio.libgui;

/**
 * A drawable outline; its bounds are the smallest rectangle around it.
 */
public interface Shape extends Position, Size
{
}
