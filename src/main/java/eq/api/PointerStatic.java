/*
 * Wraps data in a PointerImpl whose start is 0.
 */
package eq.api;

public class PointerStatic
{
	public static final Pointer eq_api_PointerStatic_create(byte[] data) {
		return PointerImpl.eq_api_PointerImpl_create(data);
	}
}
