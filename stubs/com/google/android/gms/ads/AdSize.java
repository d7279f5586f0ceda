// Stand-in for the ad SDK's banner sizes, which can't be had here.
package com.google.android.gms.ads;

public class AdSize
{
	/**
	 * It carries no width or height here, unlike the SDK's SMART_BANNER, which is full width with
	 * automatic height.
	 */
	public static final AdSize SMART_BANNER = new AdSize();
}
