// Stand-in for the AdsMogo ad SDK (com.adsmogo.interstitial), written for this app.
package com.adsmogo.interstitial;

public interface AdsMogoInterstitialListener {
	void onShowInterstitialScreen(String adType);

	void onInterstitialCloseAd(boolean isManualClosed);
}
