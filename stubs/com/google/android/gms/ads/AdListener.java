// Stand-in for the ad SDK's listener, which can't be had here.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}

	public void onAdFailedToLoad(int error_code) {
	}
}
