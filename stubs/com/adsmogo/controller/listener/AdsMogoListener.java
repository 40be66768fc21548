// Stand-in for the AdsMogo ad SDK (com.adsmogo.controller.listener), written for this app.
package com.adsmogo.controller.listener;

import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;

public interface AdsMogoListener {
	void onRealClickAd();

	void onCloseMogoDialog();

	boolean onCloseAd();

	void onFailedReceiveAd();

	void onReceiveAd(ViewGroup adView, String adType);

	void onRequestAd(String adType);

	void onClickAd(String adType);

	Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum platform);

	void onInitFinish();
}
