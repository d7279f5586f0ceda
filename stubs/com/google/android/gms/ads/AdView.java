// Stand-in for the ad SDK's banner view, which can't be had here: a plain, empty view that
// fetches no ads. With no ad network, loadAd reports a failed load to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout
{
	private AdListener listener = null;

	public AdView(Context ctx) {
		super(ctx);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(java.lang.String id) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * The size and unit id are ignored, and this never checks that they were set, while the SDK's
	 * loadAd throws IllegalStateException without them. The failure is posted, so the listener
	 * hears of it only once the main looper runs.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if(listener != null) {
					listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
				}
			}
		});
	}

	public void resume() {
	}
}
