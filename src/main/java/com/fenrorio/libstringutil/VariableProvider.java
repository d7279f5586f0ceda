/*
 * Maps a variable name to its string value for the substitutor.
 */
package com.fenrorio.libstringutil;

public interface VariableProvider
{
	eq.api.String get_variable_value(eq.api.String vname);
}
