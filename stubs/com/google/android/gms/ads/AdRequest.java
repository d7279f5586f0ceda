// Stand-in for the ad SDK's ad request, which can't be had here: it keeps the test devices.
package com.google.android.gms.ads;

public class AdRequest
{
	/**
	 * This is a plain word here, while the ad SDK's DEVICE_ID_EMULATOR is a fixed hex device id.
	 */
	public static final java.lang.String DEVICE_ID_EMULATOR = "emulator";
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	private java.util.List<java.lang.String> devices = new java.util.ArrayList<java.lang.String>();

	public static class Builder
	{
		private AdRequest request = new AdRequest();

		public Builder addTestDevice(java.lang.String id) {
			request.devices.add(id);
			return this;
		}

		public AdRequest build() {
			return request;
		}
	}
}
