/*
 * Callback for one message object, such as a button's click data.
 */
package com.fenrorio.libspriteengine;

public interface SEMessageListener
{
	public void on_message(eq.api.Object msg);
}
