// Stand-in for Google's ads service (com.google.android.gms.ads), which is not available here.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
