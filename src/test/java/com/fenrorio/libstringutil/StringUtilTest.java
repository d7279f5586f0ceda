/*
 * Checks variable substitution from flat and nested hash tables, including modifiers and malformed
 * forms, and the splitting and key-value parsing of quoted strings.
 */
package com.fenrorio.libstringutil;

import static org.junit.Assert.*;

import eq.api.Collection;
import eq.api.HashTable;
import eq.api.StringStatic;

import org.junit.Test;

public class StringUtilTest
{
	static eq.api.String s(java.lang.String v) {
		return StringStatic.eq_api_StringStatic_for_strptr(v);
	}

	static java.lang.String sub(java.lang.String text, VariableProvider vp) {
		return VariableSubstitutor.com_fenrorio_libstringutil_VariableSubstitutor_substitute(s(text), vp).to_strptr();
	}

	@Test
	public void variables_are_substituted() {
		HashTable ht = HashTable.eq_api_HashTable_create().set(s("name"), (eq.api.Object)s("crab")).set(s("file"), (eq.api.Object)s("a/b/c.txt"));
		VariableProvider vp = HashTableVariableProvider.com_fenrorio_libstringutil_HashTableVariableProvider_for_hashtable(ht);
		assertEquals("hi crab!", sub("hi ${name}!", vp));
		HashTable nested = HashTable.eq_api_HashTable_create().set(s("user"), HashTable.eq_api_HashTable_create().set(s("id"), (eq.api.Object)s("42")));
		// A dotted name walks into nested tables: user, then id.
		assertEquals("id=42", sub("id=${user.id}", JSONHashTableVariableProvider.com_fenrorio_libstringutil_JSONHashTableVariableProvider_for_hashtable(nested)));
	}

	@Test
	public void substitution_forms() {
		HashTable ht = HashTable.eq_api_HashTable_create().set(s("file"), (eq.api.Object)s("a/b/c.txt"));
		VariableProvider vp = HashTableVariableProvider.com_fenrorio_libstringutil_HashTableVariableProvider_for_hashtable(ht);
		// "!." cuts from the last dot, giving a/b/c; "!./" gives a/b.
		assertEquals("a/b/c", sub("${file!.}", vp));
		assertEquals("a/b", sub("${file!./}", vp));
		assertEquals("[]", sub("[${missing}]", vp));
		// A "$" without a brace stays literal; an unclosed "${" is dropped to the end, as are
		// missing variables and any variable when the provider is null.
		assertEquals("$x and ", sub("$x and ${unclosed", vp));
		assertEquals("no vars", sub("no vars", vp));
		assertEquals("drop", sub("drop${file}", null));
	}

	@Test
	public void quoted_strings_split_and_parse() {
		// Runs of spaces make no empty items, quotes are removed, single quotes keep inner double
		// quotes, and "" gives an empty item: four in all.
		Collection c = SplitQuoted.com_fenrorio_libstringutil_SplitQuoted_split(s("a  \"b c\" 'd \"e\"' \"\""), ' ');
		assertEquals(4, c.count());
		assertEquals("b c", StringStatic.eq_api_StringStatic_as_string(c.get(1)).to_strptr());
		assertEquals("d \"e\"", StringStatic.eq_api_StringStatic_as_string(c.get(2)).to_strptr());
		assertEquals("", StringStatic.eq_api_StringStatic_as_string(c.get(3)).to_strptr());
		// Only the first "=" splits a pair, and a quoted value keeps its comma.
		HashTable kv = QuotedString.com_fenrorio_libstringutil_QuotedString_to_hashtable(s("k=a=b,name=\"x, y\",flag,=v"), ',');
		assertEquals("a=b", kv.get_string(s("k"), null).to_strptr());
		assertEquals("x, y", kv.get_string(s("name"), null).to_strptr());
		// "flag" has no value to read, and the four items yield three entries.
		assertNull(kv.get(s("flag")));
		assertEquals(3, kv.count());
	}
}
