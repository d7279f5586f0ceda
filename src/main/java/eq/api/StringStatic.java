/*
 * Factory and helper functions that turn Java strings, UTF-8 buffers, numbers, booleans and
 * arbitrary objects into the library's String type. Any string built directly here is a StringImpl
 * made through for_strptr or for_utf8_buffer. An object counts as text when it implements String,
 * or when it is a Stringable, through to_string. The collection helpers walk an iterator until
 * next returns null.
 */
package eq.api;

public class StringStatic {

	/**
	 * Turns null into a new empty string, so callers always get an object whose methods they can
	 * call.
	 */
	public static final String eq_api_StringStatic_instance(final String o) { return o == null ? eq_api_StringStatic_for_strptr("") : o; }
	public static final String eq_api_StringStatic_as_string(Object o) { return o == null ? null: o instanceof String ? (String)o : o instanceof Stringable ? ((Stringable)o).to_string() : null; }
	/**
	 * Only items that implement String are compared, using text equality; other items, Stringable
	 * ones included, are skipped.
	 */
	public static final boolean eq_api_StringStatic_is_in_collection(String str, Collection c) { 
		boolean result;
		if(str == null)
			result = false;
		else {
			Iterator it = IteratorStatic.eq_api_IteratorStatic_for_object((Object)c);	
			if(it != null) {
				Object item = it.next();
				while(item != null) {
					if(item instanceof String) {
						String s = (String)item;
						if(s.equals((Object)str))
							return true;
					}
					item = it.next();
				}
			}
			result = false;
		}
		return result;
	}


	/**
	 * True for null, for an object that is neither String nor Stringable, and for text of length
	 * 0, which includes a wrapper holding no text.
	 */
	public static final boolean eq_api_StringStatic_is_empty (Object o) {
		boolean result	= true; 
		if(o != null)
		{
			String str 	= o instanceof String ? (String)o : null;
			if(str == null && o instanceof Stringable) str = ((Stringable)o).to_string();
			if(str == null) result = true;
			else
			{
				if(str.get_length()< 1) result = true;
				else result = false;
			}	
		}

		return result;
	}


	public static final String eq_api_StringStatic_for_object(Object o) {return o instanceof String ? (String)o : o instanceof Stringable ? ((Stringable)o).to_string():null;}
	public static final String eq_api_StringStatic_for_character(int c){
		StringBuffer sb = StringBufferStatic.eq_api_StringBufferStatic_create(null);
		sb.append_c(c);
		return sb.to_string();
	}
	public static final String eq_api_StringStatic_for_integer(int value) {return eq_api_StringStatic_for_strptr("%d").printf().add(Primitive.eq_api_Primitive_for_integer(value)).to_string();}
	public static final String eq_api_StringStatic_for_double(double v) {return eq_api_StringStatic_for_strptr("%f").printf().add(Primitive.eq_api_Primitive_for_double(v)).to_string();}
	public static final String eq_api_StringStatic_for_boolean(boolean val) {
		if(val) return StringBufferStatic.eq_api_StringBufferStatic_create(null).append_c('t').append_c('r').append_c('u').append_c('e').to_string();
		else return StringBufferStatic.eq_api_StringBufferStatic_create(null).append_c('f').append_c('a').append_c('l').append_c('s').append_c('e').to_string();
	}
	public static final String eq_api_StringStatic_for_strptr(java.lang.String literal) {
		StringImpl  result = new StringImpl();
		result.set_strptr(literal);
		return result;
	}
	public static final String eq_api_StringStatic_for_utf8_buffer(Buffer data, boolean haszero) {
		StringImpl result = new StringImpl();
		result.set_utf8_buffer(data,haszero);
		return result;
	}
	/**
	 * Joins the items with delim between them, and a delim of 0 or less adds nothing. With unique
	 * set, repeats are dropped, so "a","b","a" joined with ',' gives "a,b".
	 */
	public static final String eq_api_StringStatic_combine(Collection strings, int delim, boolean unique) {
		StringBuffer sb = StringBufferStatic.eq_api_StringBufferStatic_create(null);
		HashTable flags =null;
		if(unique)
			flags=HashTable.eq_api_HashTable_create();
		Iterator it =IteratorStatic.eq_api_IteratorStatic_for_object((Object)strings);
		if(it!=null) {
			Object item = it.next();
			while(item != null) {
				if(item instanceof Object) {
					Object o = item;
					String s = eq_api_StringStatic_as_string(o);
					if(s != null) {
						if(flags!=null) {
							// The stored "true" value only marks that the key was seen.
							if(flags.get(s) != null) {
								item = it.next();
								continue;
							}
							else
								flags.set(s,(Object)eq_api_StringStatic_for_strptr("true"));
						}
						// The separator goes in only once something has been written, so an empty
						// first item adds no separator: "" then "x" gives "x".
						if(delim > 0 && sb.count() > 0) sb.append_c(delim);
						sb.append(s);
					}
				}
				item = it.next();
			}
		}
		return sb.to_string();
	}

}
