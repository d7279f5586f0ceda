/*
 * Clipboard contract: read through an event receiver, or write data or a provider.
 */
package com.fenrorio.libgui;

public interface Clipboard
{
	public boolean get_data(eq.api.EventReceiver recv);
	public boolean set_data(com.fenrorio.libgui.ClipboardData data);
	public boolean set_data_provider(com.fenrorio.libgui.ClipboardDataProvider provider);
}
