/*
 * Each of the four functions turns the message into text once with as_string, putting "(null)" in
 * place of a null result, then hands it to the logger's method of that level or prints it.
 */
package eq.api;

/**
 * Logs a message, an eq.api.String or any Stringable such as a formatter, at one of four levels.
 * With a null logger each message is printed as one line on standard output, with its level
 * first: "[ERROR] text".
 */
public class Log extends Object
{
	private static final String text(Object msg) {
		String v = StringStatic.eq_api_StringStatic_as_string(msg);
		return (v == null) ? StringStatic.eq_api_StringStatic_for_strptr("(null)") : v;
	}

	private static final void print(java.lang.String level, String text) {
		// Every level goes to standard output, errors included.
		System.out.println("[" + level + "] " + text.to_strptr());
	}

	public static final void eq_api_Log_error(Object msg, Logger logger) {
		if(logger != null) { logger.error(text(msg)); } else { print("ERROR", text(msg)); }
	}

	public static final void eq_api_Log_warning(Object msg, Logger logger) {
		if(logger != null) { logger.warning(text(msg)); } else { print("WARNING", text(msg)); }
	}

	public static final void eq_api_Log_message(Object msg, Logger logger) {
		if(logger != null) { logger.message(text(msg)); } else { print("MESSAGE", text(msg)); }
	}

	public static final void eq_api_Log_debug(Object msg, Logger logger) {
		if(logger != null) { logger.debug(text(msg)); } else { print("DEBUG", text(msg)); }
	}
}
