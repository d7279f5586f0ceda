/*
 * Keeps the format and the added values and does all the work in to_string, which copies plain
 * text and hands each cut-out % spec, with the next value, to format_value to build a
 * java.util.Formatter pattern.
 */
package eq.api;

/**
 * printf-style formatting of the values added in order. The codes are %s (a String or any
 * Stringable, "(null)" for null), %d and %i (Integer values, a Double is truncated), %x and %X
 * (hexadecimal), %c (a character code), %f (Double values) and %%, each with the usual flags,
 * width and precision, such as %02x or %.2f.
 */
public class StringFormatterImpl extends Object implements StringFormatter
{
	private String format = null;
	private java.util.ArrayList<Object> args = new java.util.ArrayList<Object>();

	public static final StringFormatterImpl eq_api_StringFormatterImpl_create(String format) {
		StringFormatterImpl v = new StringFormatterImpl();
		v.format = format;
		return v;
	}

	public StringFormatter add(Object o) {
		args.add(o);
		return this;
	}

	public String to_string() {
		java.lang.String fmt = (format == null) ? null : format.to_strptr();
		if(fmt == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		int a = 0;
		for(int i = 0; i < fmt.length(); i++) {
			char c = fmt.charAt(i);
			if(c != '%') {
				sb.append(c);
				continue;
			}
			int start = i++;
			// Skips the flags, width and precision, so in %-5.2f the conversion read next is f.
			while(i < fmt.length() && "-+ #0123456789.".indexOf(fmt.charAt(i)) >= 0) {
				i++;
			}
			// A % left open at the end, such as a trailing %5, is copied as it stands.
			if(i >= fmt.length()) {
				sb.append(fmt.substring(start));
				break;
			}
			char conv = fmt.charAt(i);
			if(conv == '%') {
				sb.append('%');
				continue;
			}
			// Every code but %% takes the next value, even a code it does not know; once the
			// values run out, null is passed.
			Object o = (a < args.size()) ? args.get(a++) : null;
			sb.append(format_value(fmt.substring(start, i), conv, o));
		}
		return StringStatic.eq_api_StringStatic_for_strptr(sb.toString());
	}

	private static java.lang.String format_value(java.lang.String spec, char conv, Object o) {
		java.lang.Object value = null;
		if(conv == 's') {
			String s = StringStatic.eq_api_StringStatic_as_string(o);
			value = (s == null || s.to_strptr() == null) ? "(null)" : s.to_strptr();
		}
		else if(conv == 'd' || conv == 'i' || conv == 'x' || conv == 'X' || conv == 'c') {
			value = java.lang.Integer.valueOf(IntegerStatic.eq_api_IntegerStatic_as_integer(o, 0));
			if(conv == 'i') {
				// java.util.Formatter has no %i, so it is rewritten as %d.
				conv = 'd';
			}
		}
		else if(conv == 'f') {
			value = java.lang.Double.valueOf(DoubleStatic.eq_api_DoubleStatic_as_double(o, 0.0));
		}
		else {
			// An unknown code is written back as typed, with its flags.
			return spec + conv;
		}
		try {
			// Locale.ROOT keeps a point as the decimal mark whatever the default locale: %.2f of
			// 3.14159 gives 3.14.
			return java.lang.String.format(java.util.Locale.ROOT, spec + conv, value);
		}
		catch(Exception e) {
			// Flags the formatter rejects for a code, such as # with d, throw, and the bare value
			// is written instead.
			return java.lang.String.valueOf(value);
		}
	}
}
