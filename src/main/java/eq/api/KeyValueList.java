/*
 * Keeps key/value pairs in a linked list in insertion order and allows repeated keys. Each lookup
 * scans the whole list: get keeps the last match and get_values gathers every match. as_hash_table
 * folds the pairs into a HashTable in which later pairs win.
 */
package eq.api;

public class KeyValueList extends Object implements Iterateable
{
	public KeyValueList()
	{
		this.list = LinkedList.eq_api_LinkedList_create();
	}
	
	public Iterator iterate()
	{
		return ((Iterateable)(this.list)).iterate();
	}
	/**
	 * A prepended pair sits before all existing ones, so any later pair with the same key beats it
	 * in get and as_hash_table.
	 */
	public final KeyValueList prepend(String key,Object value)
	{
		this.list.prepend(
			new KeyValuePair().set_key(key).set_value(value)
		);
		return this;
	}
	public final KeyValueList append(String key,Object value)
	{
		this.list.append(
			new KeyValuePair().set_key(key).set_value(value)
		);
		return this;
	}
	public final Object get(String key)
	{
		Object v = null;
		if (key==null)
		{
			v = null;
		} else
		{
			v = null;
			Iterator iter =
				IteratorStatic.eq_api_IteratorStatic_for_object(
					(Object)this.iterate()
				);
			if (iter!=null)
			{
				Object item = iter.next();
				while (item!=null)
				{
					if (item instanceof KeyValuePair)
					{
						KeyValuePair kvp = (KeyValuePair)(
							(item instanceof KeyValuePair) ? item : null
						);
						// There is no break on a match, so the scan continues: with pairs a=1 then
						// a=2, get("a") returns 2.
						if (key.equals((Object)kvp.get_key()))
						{
							v = kvp.get_value();
						}
					}
					item = iter.next();
				}
			}
		}
		return v;
	}
	public final String get_string(String key)
	{
		return
			StringStatic.eq_api_StringStatic_as_string(
				get(key)
			);
	}
	/**
	 * A missing key or a value that is not an Integer yields def.
	 */
	public final int get_int(String key, int def)
	{
		return
			IntegerStatic.eq_api_IntegerStatic_as_integer(
				get(key), def
			);
	}
	public final boolean get_bool(String key, boolean def)
	{
		return
			BooleanStatic.eq_api_BooleanStatic_as_boolean(
				get(key), def
			);
	}
	public final double get_double(String key, double def)
	{
		return
			DoubleStatic.eq_api_DoubleStatic_as_double(
				get(key), def
			);
	}
	/**
	 * Returns a fresh list of every value whose key equals key, in list order. A null key gives an
	 * empty list.
	 */
	public final Collection get_values(String key)
	{
		LinkedList v = LinkedList.eq_api_LinkedList_create();
		if (key!=null)
		{
			Iterator iter =
				IteratorStatic.eq_api_IteratorStatic_for_object(
					(Object)this.iterate()
				);
			if (iter!=null)
			{
				Object item = iter.next();
				while (item!=null)
				{
					if (item instanceof KeyValuePair)
					{
						KeyValuePair kvp = (KeyValuePair)(
							(item instanceof KeyValuePair) ? item : null
						);
						if (key.equals((Object)kvp.get_key()))
						{
							v.append(kvp.get_value());
						}
					}
					item = iter.next();
				}
			}
		}
		return v;
	}
	public final HashTable as_hash_table()
	{
		HashTable v = new HashTable();
		Iterator iter =
			IteratorStatic.eq_api_IteratorStatic_for_object(
				(Object)this.iterate()
			);
		if (iter!=null)
		{
			Object item = iter.next();
			while (item!=null)
			{
				if (item instanceof KeyValuePair)
				{
					KeyValuePair kvp = (KeyValuePair)(
						(item instanceof KeyValuePair) ? item : null
					);
					String key = kvp.get_key();
					// Pairs with a null key are left out; for a repeated key the last pair's value
					// remains, so a=1 then a=2 stores a=2.
					if (key!=null)
					{
						v.set(key,kvp.get_value());
					}
				}
				item = iter.next();
			}
		}
		return v;
	}
	
	private Collection list;
}
