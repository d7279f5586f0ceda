/*
 * Callback for Android activity results, receiving the request code, result code and result
 * Intent.
 */
package com.fenrorio.libandroidgui;

import android.content.Intent;

public interface ActivityResultListener
{
	public void onActivityResult(int requestCode, int resultCode, Intent data);
}
