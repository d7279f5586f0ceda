/*
 * Picks an iterator for any object by testing Collection, Iterateable, String, then Iterator in
 * that order, and returns null for null or anything else. An object that is both Iterateable and
 * an Iterator gets iterate(), not itself.
 */
package eq.api;

public class IteratorStatic
{
	public static final Iterator eq_api_IteratorStatic_for_object(Object o)
	{
		Iterator v = null;
		if (o!=null)
		{
			if (o instanceof Collection)
			{
				v = ((Iterateable)(o)).iterate();
			} else
			if (o instanceof Iterateable)
			{
				v = ((Iterateable)(o)).iterate();
			} else
			if (o instanceof String)
			{
				v = (Iterator)(((String)(o)).iterate());
			} else
			if (o instanceof Iterator)
			{
				v = (Iterator)(o);
			}
		}
		return v;
	}
}
