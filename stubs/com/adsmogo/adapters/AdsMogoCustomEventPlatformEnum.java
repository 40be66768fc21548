// Stand-in for the AdsMogo ad SDK (com.adsmogo.adapters), written for this app.
package com.adsmogo.adapters;

public enum AdsMogoCustomEventPlatformEnum {
	AdsMogoCustomEventPlatform_1,
	AdsMogoCustomEventPlatform_2
}
