package com.inmobi.commons;

import android.app.Activity;

/**
 * Stand-in for the interstitial ad SDK's start call; it keeps the app id and reaches no network.
 */
public class InMobi {
	static String appId;

	public static void initialize(Activity activity, String appId) {
		InMobi.appId = appId;
	}
}
