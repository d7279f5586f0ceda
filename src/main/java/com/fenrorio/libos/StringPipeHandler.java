/*
 * Each call carries one piece of the text; joining pieces is left to the implementation.
 */
package com.fenrorio.libos;

/**
 * Receives the text that comes through a pipe, one string at a time.
 */
public interface StringPipeHandler
{
	public void on_pipe_string(eq.api.String text);
}
