/*
 * Forwards adding and removing an AdMob ad view on a Frame to AndroidAdMobView. The id and the
 * test device collection are passed through unchanged, and the boolean result is returned as is.
 */
package com.fenrorio.libadmob;

import com.fenrorio.libgmsandroid.AndroidAdMobView;
import com.fenrorio.libgui.Frame;

import eq.api.Collection;

public class AdMob extends eq.api.Object
{
	public static final boolean com_fenrorio_libadmob_AdMob_apply_to_frame(Frame frame, eq.api.String id, Collection test_devices)
	{
		return AndroidAdMobView.com_fenrorio_libgmsandroid_AndroidAdMobView_apply_to_frame(frame, id, test_devices);
	}

	public static final void com_fenrorio_libadmob_AdMob_remove_from_frame(Frame frame)
	{
		AndroidAdMobView.com_fenrorio_libgmsandroid_AndroidAdMobView_remove_from_frame(frame);
	}

}
