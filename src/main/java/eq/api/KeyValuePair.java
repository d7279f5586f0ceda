/*
 * Holds one string key and one value, both null until set; the setters return the pair so calls
 * can be chained.
 */
package eq.api;

public class KeyValuePair extends Object
{
	public KeyValuePair()
	{
		this.key = null;
		this.value = null;
	}
	
	public final KeyValuePair set_key(String v) { this.key = v; return this; }
	public final String get_key() { return this.key; }
	public final KeyValuePair set_value(Object v) { this.value = v; return this; }
	public final Object get_value() { return this.value; }
	
	private String key;
	private Object value;
}
