/*
 * Exposes the quote-aware splitter of QuotedString under a shorter name.
 */
package com.fenrorio.libstringutil;

import eq.api.Collection;

public class SplitQuoted extends eq.api.Object
{
	public static final Collection com_fenrorio_libstringutil_SplitQuoted_split(eq.api.String value, int delim)
	{
		return(QuotedString.com_fenrorio_libstringutil_QuotedString_to_collection(value, delim));
	}
}
