/*
 * Resolves dot-separated variable names by walking nested hash tables and returns the string found
 * at the end of the path.
 */
package com.fenrorio.libstringutil;

import eq.api.HashTable;
import eq.api.Iterator;

public class JSONHashTableVariableProvider extends eq.api.Object implements VariableProvider
{
	private HashTable values = null;

	public static final JSONHashTableVariableProvider com_fenrorio_libstringutil_JSONHashTableVariableProvider_for_hashtable(HashTable v)
	{
		return new JSONHashTableVariableProvider().set_values(v);
	}

	// VariableProvider API
	public eq.api.String get_variable_value(eq.api.String vname)
	{
		if((values == null) || (vname == null)) {
			return(null);
		}
		// Each part descends one level: for "user.name" it reads key user from the top table, then
		// name from the table found there. A non-table along the way, or a non-string at the end,
		// gives null.
		Iterator vi = vname.split('.', -1);
		eq.api.Object o = values;
		while(true) {
			eq.api.Object n = vi.next();
			eq.api.String key = (n instanceof eq.api.String) ? (eq.api.String)n : null;
			if(key == null) {
				break;
			}
			if((o instanceof HashTable) == false) {
				return(null);
			}
			o = ((HashTable)o).get(key);
		}
		return((o instanceof eq.api.String) ? (eq.api.String)o : null);
	}

	public final JSONHashTableVariableProvider set_values(HashTable v)
	{
		values = v;
		return this;
	}

	public final HashTable get_values()
	{
		return(values);
	}
}
