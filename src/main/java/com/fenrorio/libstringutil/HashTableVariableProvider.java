/*
 * Supplies substitution variables by plain key lookup in one hash table.
 */
package com.fenrorio.libstringutil;

import eq.api.HashTable;

public class HashTableVariableProvider extends eq.api.Object implements VariableProvider
{
	private HashTable values = null;

	public static final HashTableVariableProvider com_fenrorio_libstringutil_HashTableVariableProvider_for_hashtable(HashTable v)
	{
		return new HashTableVariableProvider().set_values(v);
	}

	// VariableProvider API
	public eq.api.String get_variable_value(eq.api.String vname)
	{
		// A missing table or a missing key yields null; the null passed to get_string is its
		// default.
		return((values != null) ? values.get_string(vname, null) : null);
	}

	public final HashTableVariableProvider set_values(HashTable v)
	{
		values = v;
		return this;
	}

	public final HashTable get_values()
	{
		return(values);
	}
}
