package com.inmobi.monetization;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the interstitial ad SDK's interstitial: reaches no network. loadInterstitial()
 * tells the listener on the main looper that a plain blank ad has loaded; show() shows it in a
 * full-screen dialog.
 */
public class IMInterstitial {
	final Activity activity;
	IMInterstitialListener listener;

	/**
	 * appId is ignored here, unlike in InMobi's interstitial.
	 */
	public IMInterstitial(Activity activity, String appId) {
		this.activity = activity;
	}

	public void setIMInterstitialListener(IMInterstitialListener listener) {
		this.listener = listener;
	}

	/**
	 * Never reports a failure, unlike InMobi.
	 */
	public void loadInterstitial() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onInterstitialLoaded(IMInterstitial.this);
			}
		});
	}

	public void show() {
		Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(new View(activity));
		dialog.show();
	}
}
