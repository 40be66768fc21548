// Stand-in for the AdsMogo ad SDK (com.adsmogo.interstitial), written for this app.
package com.adsmogo.interstitial;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Keeps one (silent) interstitial per app key. */
public class AdsMogoInterstitialManager {
	/**
	 * Maps app keys to interstitials; defaultInterstitial creates the default key's entry on first
	 * call from the key and activity set beforehand, then reuses it.
	 */
	private static String defaultAppKey;
	private static Activity initActivity;
	private static AdsMogoInterstitialManager instance;

	private final Map<String, AdsMogoInterstitial> interstitials = new HashMap<String, AdsMogoInterstitial>();

	private AdsMogoInterstitialManager() {
	}

	public static void setDefaultInitAppKey(String appKey) {
		defaultAppKey = appKey;
	}

	public static void setInitActivity(Activity activity) {
		initActivity = activity;
	}

	public static synchronized AdsMogoInterstitialManager shareInstance() {
		if (instance == null) {
			instance = new AdsMogoInterstitialManager();
		}
		return instance;
	}

	public boolean containDefaultInterstitia() {
		return interstitials.containsKey(defaultAppKey);
	}

	public AdsMogoInterstitial defaultInterstitial() {
		AdsMogoInterstitial interstitial = interstitials.get(defaultAppKey);
		if (interstitial == null) {
			interstitial = new AdsMogoInterstitial(defaultAppKey, initActivity);
			interstitials.put(defaultAppKey, interstitial);
		}
		return interstitial;
	}

	public void removeInterstitialInstanceByAppKey(String appKey) {
		interstitials.remove(appKey);
	}

	public boolean containInterstitiaByAppKey(String appKey) {
		return interstitials.containsKey(appKey);
	}

	public AdsMogoInterstitial adsMogoInterstitialByAppKey(String appKey) {
		return interstitials.get(appKey);
	}
}
