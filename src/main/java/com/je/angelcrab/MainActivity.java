/*
 * The Android activity that hosts the game. It supplies Main as the main object, and on creation
 * it registers the application's identity strings and initializes the GUI engine before handing
 * over to the base activity.
 */
package com.je.angelcrab;

import com.fenrorio.libandroidgui.FrameActivity;
import com.fenrorio.libguiengine.GUIEngine;

import eq.api.Application;
import eq.api.StringStatic;

/**
 * This is the main Android activity.
 */
public class MainActivity extends FrameActivity
{
    @Override
    public eq.api.Object create_main_object() {
        return(new Main());
    }

    @Override
    public void on_create_custom() {
        // Registration and engine setup happen before super.on_create_custom, so both are in place
        // when the base activity continues its own setup.
        Application.eq_api_Application_initialize(
            StringStatic.eq_api_StringStatic_for_strptr("com.je.angelcrab"),
            StringStatic.eq_api_StringStatic_for_strptr("Angel Crab"),
            StringStatic.eq_api_StringStatic_for_strptr("1.0.1"),
            StringStatic.eq_api_StringStatic_for_strptr("Help Angel Crab shoo away as many Ravens as you can."),
            StringStatic.eq_api_StringStatic_for_strptr("(c) 2014 Sample Studio"),
            StringStatic.eq_api_StringStatic_for_strptr(""),
            StringStatic.eq_api_StringStatic_for_strptr(""));
        GUIEngine.com_fenrorio_libguiengine_GUIEngine_initialize();
        super.on_create_custom();
    }
}
