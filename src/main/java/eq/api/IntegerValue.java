/*
 * Mutable holder for one int, reported through the Integer interface and starting at 0.
 */
package eq.api;

public class IntegerValue extends Object implements Integer
{
	public int to_integer()
	{
		return this.value;
	}
	
	public final IntegerValue set_value(int value)
	{
		this.value = value;
		return this;
	}
	public final int get_value() { return this.value; }
	
	public IntegerValue()
	{
		this.value = 0;
	}
	
	private int value;
}
