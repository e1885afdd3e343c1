/*
 * Handler bound to the main looper, so handleMessage runs on the UI thread. Message 0 calls
 * loadInterstitial on the crusher's interstitial, and other codes are ignored.
 */
package com.syralix.jewelscrush;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 0, sent by showAdsIfNeeded, loads the interstitial on the UI thread.
 */
class UiMessageHandler extends Handler {
	final JewelsCrusher crusher;

	UiMessageHandler(JewelsCrusher crusher) {
		super(Looper.getMainLooper());
		this.crusher = crusher;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0)
			crusher.interstitial.loadInterstitial();
	}
}
