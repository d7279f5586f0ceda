/*
 * Reads and requests screen orientation for the activity held in AppMainActivity.context. The
 * codes are 1 for horizontal and 2 for vertical. get_orientation infers the code from the
 * display's shape. set_orientation requests a fixed orientation and remembers the code it was
 * given.
 */
package com.fenrorio.libandroidgui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.Display;

import com.fenrorio.libgui.ScreenOrientationControl;

public class AndroidScreenOrientationControl extends eq.api.Object implements ScreenOrientationControl
{
	/**
	 * Created lazily on first access, then shared by all callers.
	 */
	private static AndroidScreenOrientationControl _instance = null;

	public static final AndroidScreenOrientationControl com_fenrorio_libandroidgui_AndroidScreenOrientationControl_instance() {
		if(_instance == null) {
			_instance = new AndroidScreenOrientationControl();
		}
		return _instance;
	}

	// Orientation codes: 0 = none, 1 = horizontal, 2 = vertical
	private int current = 0;

	@Override
	public int get_orientation() {
		Activity a = (Activity)AppMainActivity.context;
		Display dd = a.getWindowManager().getDefaultDisplay();
		// Only a strictly taller display counts as vertical; a square display reports 1.
		if(dd.getWidth() < dd.getHeight()) {
			return 2;
		}
		else {
			return 1;
		}
	}

	@Override
	public int set_orientation(int orientation)
	{
		Activity a = (Activity)AppMainActivity.context;
		if(a != null) {
			if(orientation == 1) {
				a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			else if(orientation == 2) {
				a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			else {
				// Any code other than 1 or 2, including 0, lets the system choose the orientation
				// again.
				a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			}
		}
		// Returns the previously requested code, not the orientation actually on screen; the first
		// call returns 0.
		int ret = current;
		current = orientation;
		return ret;
	}
}
