/*
 * Hands the test's own main object to the frame activity, after setting the fullscreen no-title
 * theme and initializing the application and GUI engine ahead of the inherited creation step.
 */
package com.fenrorio.libandroidgui;

import com.fenrorio.libguiengine.GUIEngine;

import eq.api.Application;
import eq.api.StringStatic;

/**
 * A FrameActivity for tests: it drives the main object the test puts in main, with the GUI
 * engine installed the way MainActivity installs it, and the theme the manifest gives MainActivity.
 */
public class TestFrameActivity extends FrameActivity
{
	/**
	 * Static and shared by every instance, so a test must assign it before building the activity;
	 * it is null if never set.
	 */
	public static eq.api.Object main = null;

	public eq.api.Object create_main_object() {
		return main;
	}

	public void on_create_custom() {
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		Application.eq_api_Application_initialize(StringStatic.eq_api_StringStatic_for_strptr("com.je.angelcrab"), null, null, null, null, null, null);
		GUIEngine.com_fenrorio_libguiengine_GUIEngine_initialize();
		super.on_create_custom();
	}
}
