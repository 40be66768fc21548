// Stand-in for the AdsMogo ad SDK (com.adsmogo.interstitial), written for this app.
package com.adsmogo.interstitial;

import android.app.Activity;

/** An interstitial that never shows anything and never calls its listener. */
public class AdsMogoInterstitial {
	private final String appKey;
	private Activity activity;
	private AdsMogoInterstitialListener listener;

	AdsMogoInterstitial(String appKey, Activity activity) {
		this.appKey = appKey;
		this.activity = activity;
	}

	public void interstitialShow(boolean show) {
		// No ad service: nothing is shown.
	}

	public void setAdsMogoInterstitialListener(AdsMogoInterstitialListener listener) {
		this.listener = listener;
	}

	public void changeCurrentActivity(Activity activity) {
		this.activity = activity;
	}
}
