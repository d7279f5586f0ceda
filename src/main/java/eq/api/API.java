/*
 * Reports the library API version as a fixed string.
 */
package eq.api;

public class API extends eq.api.Object
{
	public static final String eq_api_API_version() {
		return StringStatic.eq_api_StringStatic_for_strptr("2.0beta6.x.20140408");
	}
}
