/*
 * Declares registration of objects for reading or writing, a wait with a millisecond timeout, and
 * iterators over both registered sets.
 */
package com.fenrorio.libio;

import eq.api.Iterator;

public interface IOWatcher
{
	public void clear();
	public void add_read(eq.api.Object fd);
	public void add_write(eq.api.Object fd);
	public Iterator get_read();
	public Iterator get_write();
	public boolean wait(int msecs);
}
