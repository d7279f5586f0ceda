/*
 * Replaces ${name} references in a string with values from a VariableProvider and copies all other
 * characters. A small state machine walks the characters: first a pending '$', then a buffer that
 * collects the name until '}'. A name of the form name!cut trims the value after lookup.
 */
package com.fenrorio.libstringutil;

import eq.api.Iterator;
import eq.api.IteratorStatic;
import eq.api.StringBufferStatic;
import eq.api.StringIterator;
import eq.api.StringStatic;

public class VariableSubstitutor extends eq.api.Object
{
	public static final eq.api.String com_fenrorio_libstringutil_VariableSubstitutor_substitute(eq.api.String value, VariableProvider vp)
	{
		// A string without "${" is returned as the same object, without scanning.
		if((value == null) || (value.str(StringStatic.eq_api_StringStatic_for_strptr("${")) < 0)) {
			return(value);
		}
		eq.api.StringBuffer sb = StringBufferStatic.eq_api_StringBufferStatic_create(null);
		eq.api.StringBuffer varb = null;
		boolean dollar = false;
		Iterator iter = IteratorStatic.eq_api_IteratorStatic_for_object((eq.api.Object)value);
		if(iter != null) {
			eq.api.Object o;
			while((o = iter.next()) != null) {
				if((o instanceof eq.api.Integer) == false) {
					continue;
				}
				int c = ((eq.api.Integer)o).to_integer();
				if(varb != null) {
					if(c == '}') {
						eq.api.String vname = varb.to_string();
						// Without a provider the reference is left out of the output.
						if(vp != null) {
							eq.api.String varcut = null;
							// The index must be above 0, so a leading '!' stays part of the name.
							if(vname.chr('!') > 0) {
								Iterator sp = vname.split('!', 2);
								eq.api.Object n = sp.next();
								vname = (n instanceof eq.api.String) ? (eq.api.String)n : null;
								eq.api.Object m = sp.next();
								varcut = (m instanceof eq.api.String) ? (eq.api.String)m : null;
							}
							eq.api.String varvalue = vp.get_variable_value(vname);
							if((StringStatic.eq_api_StringStatic_is_empty((eq.api.Object)varcut) == false) && (varvalue != null)) {
								// Each cut character, in order, truncates the value at its last
								// occurrence, stopping at the first one not found: value a.b.c
								// with cut . gives a.b, and with cut .. gives a.
								StringIterator cutiter = varcut.iterate();
								while(true) {
									int ch = cutiter.next_char();
									if(ch <= 0) {
										break;
									}
									int p = varvalue.rchr(ch);
									if(p < 0) {
										break;
									}
									varvalue = varvalue.substring(0, p);
								}
							}
							sb.append(varvalue);
						}
						varb = null;
					}
					else {
						varb.append_c(c);
					}
				}
				else if(dollar == true) {
					dollar = false;
					if(c == '{') {
						varb = StringBufferStatic.eq_api_StringBufferStatic_create(null);
					}
					else {
						// A '$' not followed by '{' is copied along with the next character,
						// unchanged.
						sb.append_c('$');
						sb.append_c(c);
					}
				}
				else if(c == '$') {
					dollar = true;
				}
				else {
					sb.append_c(c);
				}
			}
		}
		return(sb.to_string());
	}
}
