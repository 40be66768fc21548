/*
 * Receives the interstitial's show and close callbacks and takes no action on either.
 */
package sr.daiv.framework;

import com.adsmogo.interstitial.AdsMogoInterstitialListener;

class InterstitialAdListener implements AdsMogoInterstitialListener {

	InterstitialAdListener(FragmentChangeActivity activity) {
	}

	@Override
	public void onShowInterstitialScreen(String adType) {

	}

	@Override
	public void onInterstitialCloseAd(boolean isManualClosed) {

	}
}
