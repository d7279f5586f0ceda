/*
 * Stores ints in an Array as Primitive integer objects and unwraps them on read.
 */
package eq.api;

public class IntegerArray extends Object
{
	public static final IntegerArray eq_api_IntegerArray_create()
	{
		return new IntegerArray();
	}
	
	public final void clear()
	{
		this.array = ArrayStatic.eq_api_ArrayStatic_create(0);
	}
	/**
	 * A slot holding no Integer, such as one never set, gives def.
	 */
	public final int get_index(int n, int def)
	{
		Object item = this.array.get_index(n);
		Integer o = (Integer)((item instanceof Integer) ? item : null);
		return (o!=null) ? o.to_integer() : def;
	}
	public final IntegerArray set_index(int n, int v)
	{
		this.array.set_index(
			n,Primitive.eq_api_Primitive_for_integer(v)
		);
		return this;
	}
	public final IntegerArray add(int v)
	{
		this.array.add(
			Primitive.eq_api_Primitive_for_integer(v)
		);
		return this;
	}
	public final int count()
	{
		return this.array.count();
	}
	public final IntegerArray set_size(int n)
	{
		this.array.allocate(n);
		return this;
	}
	
	/**
	 * clear builds the backing array; without it every method would hit a null array.
	 */
	public IntegerArray()
	{
		this.array = null;
		this.clear();
	}
	
	private Array array;
}
