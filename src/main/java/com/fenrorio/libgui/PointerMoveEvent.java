/*
 * Adds no members; only its class separates it from PointerEvent.
 */
package com.fenrorio.libgui;

public class PointerMoveEvent extends PointerEvent
{
}
