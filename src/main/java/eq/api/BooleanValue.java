/*
 * Mutable Boolean holder whose value starts false and is changed through set_value.
 */
package eq.api;

public class BooleanValue extends Object implements Boolean
{
	private boolean value = false;
	public boolean to_boolean() { return value; }
	public final BooleanValue set_value(boolean v) { value = v; return this; }
	public final boolean get_value() { return value; }
}
