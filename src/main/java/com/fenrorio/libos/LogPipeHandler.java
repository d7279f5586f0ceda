/*
 * Sends each string received from a pipe to the log through the configured logger, at debug or
 * message level depending on the debug flag, with an optional prefix in front. The setters return
 * the handler itself so calls can be chained.
 */
package com.fenrorio.libos;

import eq.api.Log;
import eq.api.Logger;
import eq.api.StringStatic;

public class LogPipeHandler extends eq.api.Object implements StringPipeHandler
{
	private Logger logger = null;
	private eq.api.String prefix = null;
	private boolean debug = false;

	@Override
	public void on_pipe_string(eq.api.String text) {
		eq.api.String msg = null;
		// With an empty prefix the text is logged as is. Otherwise, for prefix "build" and text
		// "done", "build: done" is logged.
		if(StringStatic.eq_api_StringStatic_is_empty((eq.api.Object)prefix)) {
			msg = text;
		}
		else {
			msg = StringStatic.eq_api_StringStatic_for_strptr("%s: %s").printf().add((eq.api.Object)prefix).add((eq.api.Object)text).to_string();
		}
		if(debug) {
			Log.eq_api_Log_debug((eq.api.Object)msg, logger);
		}
		else {
			Log.eq_api_Log_message((eq.api.Object)msg, logger);
		}
	}

	public final LogPipeHandler set_logger(Logger v) {
		this.logger = v;
		return this;
	}

	public final Logger get_logger() {
		return this.logger;
	}

	public final LogPipeHandler set_prefix(eq.api.String v) {
		this.prefix = v;
		return this;
	}

	public final eq.api.String get_prefix() {
		return this.prefix;
	}

	public final LogPipeHandler set_debug(boolean v) {
		this.debug = v;
		return this;
	}

	public final boolean get_debug() {
		return this.debug;
	}

}
