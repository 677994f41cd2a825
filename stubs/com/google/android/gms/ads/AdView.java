// Stand-in for Google's ads service (com.google.android.gms.ads), which is not available here:
// a blank banner that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Loads and shows nothing, unlike the real banner.
	 */
	public void loadAd(AdRequest request) {
	}
}
