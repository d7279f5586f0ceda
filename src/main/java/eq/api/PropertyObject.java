/*
 * Keeps its properties in one HashTable and forwards every get and set to it; the setters return
 * this, so calls chain.
 */
package eq.api;

/**
 * An object with string-keyed properties.
 */
public class PropertyObject extends Object
{
	private HashTable properties = HashTable.eq_api_HashTable_create();

	/**
	 * The value stored under key, or def when there is none.
	 */
	public final Object get(String key, Object def) {
		Object v = properties.get(key);
		// A stored null and a missing key both give def.
		return (v == null) ? def : v;
	}

	public final PropertyObject set(String key, Object value) {
		properties.set(key, value);
		return this;
	}

	public final PropertyObject set_int(String key, int value) {
		properties.set_int(key, value);
		return this;
	}

	public final int get_int(String key, int def) {
		return properties.get_int(key, def);
	}

	public final boolean get_bool(String key, boolean def) {
		return properties.get_bool(key, def);
	}

	public final Iterator iterate_property_keys() {
		return properties.iterate_keys();
	}
}
