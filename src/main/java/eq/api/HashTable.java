/*
 * Maps string keys to objects by handing storage and lookup to a HashTableBackend. Typed setters
 * box numbers and booleans as Primitive values, and typed getters fall back to a caller default.
 * Iterating the table yields its keys.
 */
package eq.api;

public class HashTable extends Object implements Iterateable
{
	public static final HashTable eq_api_HashTable_create()
	{
		return new HashTable();
	}
	
	/**
	 * Copies by walking the keys and setting each again with its value. The values are shared, not
	 * copied, so both tables refer to the same objects.
	 */
	public final HashTable dup()
	{
		HashTable v = new HashTable();
		Iterator iter = IteratorStatic.
			eq_api_IteratorStatic_for_object(this);
		if (iter!=null)
		{
			Object e = iter.next();
			while (e!=null)
			{
				// Items from the key iterator that are not strings are skipped.
				if (e instanceof String)
				{
					String key = (String)(e);
					v.set(key,this.get(key));
				}
				e = iter.next();
			}
		}
		return v;
	}
	
	/**
	 * Resizes the backend's bucket array while keeping the current entries.
	 */
	public final boolean allocate(int size)
	{
		return this.props.allocate(size);
	}
	public final HashTable set(String k, Object v)
	{
		this.props.set(k,v);
		return this;
	}
	public final HashTable set_int(String k, int v)
	{
		return this.set(k,Primitive.eq_api_Primitive_for_integer(v));
	}
	public final HashTable set_bool(String k, boolean v)
	{
		return this.set(k,Primitive.eq_api_Primitive_for_boolean(v));
	}
	public final HashTable set_double(String k, double v)
	{
		return this.set(k,Primitive.eq_api_Primitive_for_double(v));
	}
	public final Object get(String k)
	{
		return this.props.get(k);
	}
	/**
	 * Returns a stored String directly and a Stringable's to_string() result. It returns def for a
	 * missing key, any other type, or a Stringable whose text is null.
	 */
	public final String get_string(String k, String def)
	{
		String v = null;
		Object vo = this.props.get(k);
		if (vo!=null)
		{
			String vos =
				(String)((vo instanceof String) ? vo : null);
			if (vos!=null)
			{
				v = vos;
			} else
			{
				Stringable voss =
					(Stringable)((vo instanceof Stringable)?vo:null);
				if (voss!=null)
				{
					v=voss.to_string();
				}
			}
		}
		return ((v!=null) ? v : def);
	}
	/**
	 * Returns the value's to_integer() when it is an Integer that is not an empty string. A
	 * missing key or a value of another type leaves def unchanged.
	 */
	public final int get_int(String k, int def)
	{
		int v = def;
		Object obj = this.get(k);
		Integer vo =
			(Integer)((obj instanceof Integer) ? obj : null);
		if (
			vo==null ||
			!(vo instanceof String) ||
			!StringStatic.eq_api_StringStatic_is_empty((Object)vo)
		)
		{
			if (vo!=null)
			{
				v = vo.to_integer();
			}
			def = v;
		}
		return def;
	}
	/**
	 * Same rule as get_int, for Boolean values through to_boolean().
	 */
	public final boolean get_bool(String k, boolean def)
	{
		boolean v = def;
		Object obj = this.get(k);
		Boolean vo =
			(Boolean)((obj instanceof Boolean) ? obj : null);
		if (
			vo==null ||
			!(vo instanceof String) ||
			!StringStatic.eq_api_StringStatic_is_empty((Object)vo)
		)
		{
			if (vo!=null)
			{
				v = vo.to_boolean();
			}
			def = v;
		}
		return def;
	}
	/**
	 * Same rule as get_int, for Double values through to_double().
	 */
	public final double get_double(String k, double def)
	{
		double v = def;
		Object obj = this.get(k);
		Double vo =
			(Double)((obj instanceof Double) ? obj : null);
		if (
			vo==null ||
			!(vo instanceof String) ||
			!StringStatic.eq_api_StringStatic_is_empty((Object)vo)
		)
		{
			if (vo!=null)
			{
				v = vo.to_double();
			}
			def = v;
		}
		return def;
	}
	public final Iterator iterate_values()
	{
		return this.props.iterate_values();
	}
	public final Iterator iterate_keys()
	{
		return this.props.iterate_keys();
	}
	public Iterator iterate()
	{
		return this.iterate_keys();
	}
	public final void remove(String k)
	{
		this.props.remove(k);
	}
	/**
	 * A fresh backend drops every entry and the bucket array, so the next set allocates the
	 * default 1439 buckets again.
	 */
	public final void clear()
	{
		this.props = new HashTableBackend();
	}
	public final int count()
	{
		return this.props.count();
	}
	
	public HashTable()
	{
		this.props = new HashTableBackend();
	}
	
	private HashTableBackend props;
}
