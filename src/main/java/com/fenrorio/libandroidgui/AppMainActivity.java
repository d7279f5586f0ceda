/*
 * Gives the rest of the framework a Context from the running activity and lets a subclass set the
 * program up at creation.
 */
package com.fenrorio.libandroidgui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The activity of a program on this framework. While it runs, context is that activity, for the
 * parts that need Android's resources and services.
 */
public class AppMainActivity extends Activity
{
	/**
	 * This is set in onCreate and is not cleared in the code here, so it keeps the last activity
	 * that was created.
	 */
	public static Context context = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// It is set before on_create_custom, so subclass setup can already use the context.
		context = this;
		on_create_custom();
	}

	/**
	 * Called from onCreate, for the subclass to set the program up.
	 */
	public void on_create_custom() {
	}
}
