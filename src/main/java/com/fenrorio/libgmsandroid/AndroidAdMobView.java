/*
 * Creates a Google Mobile Ads smart banner for an Android frame and installs it as that frame's
 * bottom view, or removes that view again. apply_to_frame checks its inputs and builds the AdView
 * from the shared application context. It then builds a request naming the emulator and any given
 * test device ids, loads it, and attaches a listener that logs load, open and failure events to
 * standard output. remove_from_frame clears the same bottom view slot that apply_to_frame fills.
 */
package com.fenrorio.libgmsandroid;

public class AndroidAdMobView extends eq.api.Object
{
	public static final boolean com_fenrorio_libgmsandroid_AndroidAdMobView_apply_to_frame(com.fenrorio.libgui.Frame frame, eq.api.String id, eq.api.Collection test_devices) {
		// An empty ad unit id gives false before any view is created.
		if(eq.api.StringStatic.eq_api_StringStatic_is_empty(((eq.api.Object)id))) {
			return(false);
		}
		// Only FrameActivity offers set_bottom_view. Any other frame gives false, and so does a
		// null frame, since instanceof is false for null.
		if((frame instanceof com.fenrorio.libandroidgui.FrameActivity) == false) {
			return(false);
		}
		com.google.android.gms.ads.AdView ad_view = new com.google.android.gms.ads.AdView(com.fenrorio.libandroidgui.AppMainActivity.context);
		ad_view.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
		ad_view.setAdUnitId(id.to_strptr());
		com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
		// The emulator is registered as a test device on every request, whatever test_devices
		// holds.
		builder.addTestDevice(com.google.android.gms.ads.AdRequest.DEVICE_ID_EMULATOR);
		{
			eq.api.Iterator it = eq.api.IteratorStatic.eq_api_IteratorStatic_for_object(((eq.api.Object)test_devices));
			eq.api.Object item = null;
			if(it != null) {
				// Items that are not eq.api.String are skipped. A null iterator skips the loop,
				// which leaves only the emulator entry.
				for(item = it.next() ; item != null ; item = it.next()) {
					if(item instanceof eq.api.String) {
						builder.addTestDevice(((eq.api.String)item).to_strptr());
					}
				}
			}
		}
		ad_view.loadAd(builder.build());
		ad_view.resume();
		ad_view.setAdListener(new com.google.android.gms.ads.AdListener() {
			public void onAdLoaded() {
				super.onAdLoaded();
				System.out.println("ADMOB: Ad loaded");
			}
			public void onAdOpened() {
				System.out.println("ADMON: Ad opened");
			}
			// Each code that matches a test maps to one log label; for example, 3 prints NO FILL.
			// A code matched by none of the four tests prints UNKNOWN ERROR.
			public void onAdFailedToLoad(int error_code) {
				if(error_code == 0) {
					System.out.println("ADMOB: INTERNAL ERROR");
				}
				else {
					if(error_code == 1) {
						System.out.println("ADMOB: INVALID REQUEST");
					}
					else {
						if(error_code == com.google.android.gms.ads.AdRequest.ERROR_CODE_NETWORK_ERROR) {
							System.out.println("ADMOB: NETWORK ERROR");
						}
						else {
							if(error_code == 3) {
								System.out.println("ADMOB: NO FILL");
							}
							else {
								System.out.println("ADMOB: UNKNOWN ERROR");
							}
						}
					}
				}
			}
		});
		((com.fenrorio.libandroidgui.FrameActivity)frame).set_bottom_view(ad_view);
		// True means the view was attached and a load was requested, not that an ad has arrived.
		return(true);
	}

	/**
	 * Null and non-FrameActivity frames return without effect; otherwise the bottom view is set to
	 * null.
	 */
	public static final void com_fenrorio_libgmsandroid_AndroidAdMobView_remove_from_frame(com.fenrorio.libgui.Frame frame) {
		if(frame == null) {
			return;
		}
		if((frame instanceof com.fenrorio.libandroidgui.FrameActivity) == false) {
			return;
		}
		((com.fenrorio.libandroidgui.FrameActivity)frame).set_bottom_view(null);
	}

}
