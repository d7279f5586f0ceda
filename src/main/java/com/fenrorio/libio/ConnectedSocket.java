/*
 * Declares a connection whose only operation is close.
 */
package com.fenrorio.libio;

public interface ConnectedSocket {
	void close();
}
