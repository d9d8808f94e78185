// Stand-in for the ads SDK's AdView, not the real library: an empty view that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing, unlike the SDK's AdView, which fetches an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
