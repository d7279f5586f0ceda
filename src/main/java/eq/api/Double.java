package eq.api;

/**
	The fundamental type that represents a double (64 bit floating point
*	number).
*/

public interface Double
{
	/**
		Returns this object as a double
	*/

	public double to_double();
}
