/*
 * Starts a GUI program. It first records the main object, command name and arguments with
 * Application, even when startup then fails. It then requires the main object to be a
 * FrameController and an engine to be set, logging an error and returning false if either is
 * missing.
 */
package com.fenrorio.libgui;

import eq.api.Application;
import eq.api.Collection;
import eq.api.Log;
import eq.api.StringStatic;

public class GuiApplication extends eq.api.Object
{
	public static boolean com_fenrorio_libgui_GuiApplication_execute(eq.api.Object main, eq.api.String execname, Collection args)
	{
		Application.eq_api_Application_set_main(main);
		Application.eq_api_Application_set_instance_command(execname);
		Application.eq_api_Application_set_instance_args(args);
		FrameController fc = main instanceof FrameController ? (FrameController)main : null;
		if(fc == null) {
			Log.eq_api_Log_error((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("GuiApplication: The main object is not a FrameController"), null);
			return(false);
		}
		if(GUIStatic.engine == null) {
			Log.eq_api_Log_error((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("No GUI engine."), null);
			return(false);
		}
		// on_create runs before the engine takes over, so the controller sees its arguments before
		// execute starts it. The engine's result becomes the return value.
		fc.on_create(execname, args);
		return(GUIStatic.engine.execute(fc, execname, args));
	}
}
