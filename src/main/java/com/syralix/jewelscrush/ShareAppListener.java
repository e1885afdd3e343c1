/*
 * Builds a plain-text ACTION_SEND intent with a fixed title, subject and message. It starts the
 * intent through a chooser titled with the activity's title, so the user picks which app sends it.
 */
package com.syralix.jewelscrush;

import android.content.Intent;

import org.anddev.andengine.d.e.a;

class ShareAppListener implements org.anddev.andengine.d.e.b {
final ShareAppButton button;
	ShareAppListener(ShareAppButton button) {
	this.button = button;
}

	@Override
	public void a(a sprite) {
		Intent shareIntent=new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TITLE, "Share Via");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Play With Me");
		shareIntent .putExtra(Intent.EXTRA_TEXT, "I find a great awesome game:Jewels Crusher.Come play with me.\nhttps://play.google.com/store/apps/details?id=com.syralix.jewelscrush");
		this.button.activity.startActivity(Intent.createChooser(shareIntent , this.button.activity.getTitle()));
		
	}

}
