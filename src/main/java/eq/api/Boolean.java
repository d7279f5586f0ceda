package eq.api;

/**
	The fundamental interface defining an object that can represent a Boolean
*	value and can be converted and accessed as a boolean.
*/

public interface Boolean
{
	/**
		Returns the boolean representation of this object
	*/

	public boolean to_boolean();
}
