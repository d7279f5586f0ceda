/*
 * Treats a null collection the same as one with no elements.
 */
package eq.api;

public class CollectionStatic
{
	public static final boolean eq_api_CollectionStatic_is_empty(Collection cc) {
		return cc == null || cc.count() < 1;
	}
}
