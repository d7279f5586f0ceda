/*
 * Callback that takes a time value on each tick and answers with a boolean.
 */
package com.fenrorio.libgui;

import eq.api.TimeVal;

public interface TickHandler
{
	boolean tick(TimeVal tv);
}
