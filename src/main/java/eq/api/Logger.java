/*
 * Through Log, every method gets converted text, never null.
 */
package eq.api;

/**
 * Receives the log lines of each level; Log prints them itself when no logger is given.
 */
public interface Logger
{
	public void error(String text);
	public void warning(String text);
	public void message(String text);
	public void debug(String text);
}
