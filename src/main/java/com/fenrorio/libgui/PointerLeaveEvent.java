/*
 * Adds no members; receivers tell this kind apart by its class.
 */
package com.fenrorio.libgui;

public class PointerLeaveEvent extends PointerEvent
{
}
