/*
 * Splits a string on a delimiter character while honouring single and double quotes, and can turn
 * the pieces into key=value pairs. Quote characters toggle a quoted state and are not copied, and
 * a delimiter inside quotes is kept as text. to_hashtable reuses the splitter, then splits each
 * piece at its first '='.
 */
package com.fenrorio.libstringutil;

import eq.api.Collection;
import eq.api.HashTable;
import eq.api.Iterator;
import eq.api.IteratorStatic;
import eq.api.LinkedList;
import eq.api.StringBufferStatic;
import eq.api.StringIterator;
import eq.api.StringStatic;

public class QuotedString extends eq.api.Object
{
	public static final Collection com_fenrorio_libstringutil_QuotedString_to_collection(eq.api.String str, int delim)
	{
		if(str == null) {
			return(LinkedList.eq_api_LinkedList_create());
		}
		// sb is null while no piece has started, which is how consecutive delimiters are skipped
		// instead of producing empty pieces.
		boolean dquot = false;
		boolean squot = false;
		eq.api.StringBuffer sb = null;
		LinkedList ret = LinkedList.eq_api_LinkedList_create();
		StringIterator si = str.iterate();
		while(true) {
			int c = si.next_char();
			if(c <= 0) {
				break;
			}
			if((c == '\"') && (squot == false)) {
				if(dquot == false) {
					dquot = true;
				}
				else {
					dquot = false;
				}
			}
			else if((c == '\'') && (dquot == false)) {
				if(squot == false) {
					squot = true;
				}
				else {
					squot = false;
				}
			}
			else if(((squot == false) && (dquot == false)) && (c == delim)) {
				if(sb != null) {
					eq.api.String r = sb.to_string();
					if(r == null) {
						r = StringStatic.eq_api_StringStatic_for_strptr("");
					}
					ret.add((eq.api.Object)r);
				}
				sb = null;
			}
			else {
				if(sb == null) {
					sb = StringBufferStatic.eq_api_StringBufferStatic_create(null);
				}
				sb.append_c(c);
			}
			// An opening quote starts a piece at once, so an empty quoted pair still yields an
			// empty string. Example with delimiter ',': a,"b,c",,'' gives a, then b,c, then an
			// empty string.
			if(((squot == true) || (dquot == true)) && (sb == null)) {
				sb = StringBufferStatic.eq_api_StringBufferStatic_create(null);
			}
		}
		if(sb != null) {
			eq.api.String r = sb.to_string();
			if(r == null) {
				r = StringStatic.eq_api_StringStatic_for_strptr("");
			}
			ret.add((eq.api.Object)r);
		}
		return(ret);
	}

	public static final HashTable com_fenrorio_libstringutil_QuotedString_to_hashtable(eq.api.String str, int delim)
	{
		HashTable ret = HashTable.eq_api_HashTable_create();
		Iterator i = IteratorStatic.eq_api_IteratorStatic_for_object((eq.api.Object)com_fenrorio_libstringutil_QuotedString_to_collection(str, delim));
		if(i != null) {
			eq.api.Object o;
			while((o = i.next()) != null) {
				if((o instanceof eq.api.String) == false) {
					continue;
				}
				Iterator it = ((eq.api.String)o).split('=', 2);
				eq.api.Object k = it.next();
				eq.api.String key = (k instanceof eq.api.String) ? (eq.api.String)k : null;
				eq.api.Object n = it.next();
				eq.api.String value = (n instanceof eq.api.String) ? (eq.api.String)n : null;
				// A piece without '=' stores its key with a null value, and pieces with an empty
				// key are dropped.
				if(StringStatic.eq_api_StringStatic_is_empty((eq.api.Object)key) == false) {
					ret.set(key, (eq.api.Object)value);
				}
			}
		}
		return(ret);
	}
}
