/*
 * Interstitial listener holding the crusher. Once an interstitial has loaded, it calls
 * crusher.showAdOnUiThread so that showing happens on the UI thread.
 */
package com.syralix.jewelscrush;

import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;

/**
 * Shows the interstitial on the UI thread once it has loaded.
 */
class InterstitialListener implements IMInterstitialListener {
	final JewelsCrusher crusher;

	InterstitialListener(JewelsCrusher crusher) {
		this.crusher = crusher;
	}

	@Override
	public void onInterstitialLoaded(IMInterstitial interstitial) {
		crusher.showAdOnUiThread();
	}
}
