package com.inmobi.monetization;

/**
 * Stand-in for the interstitial ad SDK's listener: told when an interstitial has loaded.
 */
public interface IMInterstitialListener {
	/**
	 * InMobi's listener also declares failure and screen callbacks.
	 */
	void onInterstitialLoaded(IMInterstitial interstitial);
}
