/*
 * Trampoline activity: onCreate fires an ACTION_VIEW intent for a market search URI and finishes
 * at once, so going back never returns here.
 */
package com.syralix.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the store's page of the maker's games with a view intent, then finishes.
 */
public class MyGameActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Syralix")));
		finish();
	}
}
