/*
 * Unboxes any Boolean-implementing object, returning def for null or other types.
 */
package eq.api;

public class BooleanStatic
{
	public static final boolean eq_api_BooleanStatic_as_boolean(Object i, boolean def) {
		if(i != null && i instanceof Boolean) return ((Boolean)i).to_boolean();
		return def;
	}
}
