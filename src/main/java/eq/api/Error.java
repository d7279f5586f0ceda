/*
 * Holds an error as an optional code and message. It counts as an error when either part is
 * non-empty, and its text form joins whichever parts are present.
 */
package eq.api;

public class Error extends Object implements Stringable
{
	public static final Error eq_api_Error_instance(
		String code,
		String message
	)
	{
		return new Error().set_code(code).set_message(message);
	}
	/**
	 * Overwrites both fields of an existing Error and returns it; a null e comes back as null.
	 */
	public static final Error eq_api_Error_set(
		Error e, String code, String message
	)
	{
		if (e!=null)
		{
			e.set_code(code);
			e.set_message(message);
		}
		return e;
	}
	/**
	 * True only for an Error whose code or message is non-empty; null, other objects and a blank
	 * Error give false.
	 */
	public static final boolean eq_api_Error_is_error(Object eo)
	{
		boolean hr = false;
		if (eo==null)
		{
			hr = false;
		} else
		if (!(eo instanceof Error))
		{
			hr = false;
		} else
		{
			Error e = (Error)(eo);
			hr =
				(!StringStatic.eq_api_StringStatic_is_empty((Object)e.get_code()) ||
				 !StringStatic.eq_api_StringStatic_is_empty((Object)e.get_message())
				);
		}
		return hr;
	}
	
	public Error()
	{
		this.code = null;
		this.message = null;
	}
	public final Error clear()
	{
		this.code = null;
		this.message = null;
		return this;
	}
	/**
	 * Gives "code: message" when both are non-empty, and only the non-empty part when one is set.
	 * It gives null when neither is set, so code "x" with an empty message yields "x".
	 */
	public String to_string()
	{
		return
			(
				(
					!StringStatic.eq_api_StringStatic_is_empty((Object)this.code) &&
					!StringStatic.eq_api_StringStatic_is_empty((Object)this.message)
				) ?
				(
					StringStatic.eq_api_StringStatic_for_strptr("%s: %s").
						printf().add((Object)this.code).
						add((Object)this.message).to_string()
				):(
					(!StringStatic.eq_api_StringStatic_is_empty((Object)this.code)) ?
						(this.code):(
							(!StringStatic.eq_api_StringStatic_is_empty((Object)this.message)) ?
								(this.message):(null)
							)
				)
			);
	}
	
	public final Error set_code(String v) { this.code = v; return this; }
	public final String get_code() { return this.code; }
	public final Error set_message(String v) { this.message = v; return this; }
	public final String get_message() { return this.message; }
	
	private String code;
	private String message;
}
