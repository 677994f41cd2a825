// Stand-in for Google's ads service (com.google.android.gms.ads), which is not available here.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		/**
		 * The device id is ignored; the real builder registers it.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
