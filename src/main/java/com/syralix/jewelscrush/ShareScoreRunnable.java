package com.syralix.jewelscrush;

import android.content.Intent;

class ShareScoreRunnable implements Runnable {
final ShareScoreListener listener;

	ShareScoreRunnable(ShareScoreListener listener) {
	this.listener = listener;
}

	@Override
	public void run() {
		// Uses the score from firstButton.getValue() and currentLevel at the moment the runnable runs.
		String string = "I get a very high score with " + listener.button.crusher.firstButton.getValue() + " ponits in level " + listener.button.crusher.currentLevel+ ".Try to beat me! \nhttps://play.google.com/store/apps/details?id=com.syralix.jewelscrush";
		Intent sendintent = new Intent(android.content.Intent.ACTION_SEND);
		sendintent .setType("text/plain");
		sendintent .putExtra(Intent.EXTRA_TITLE, "Share Via");
		sendintent .putExtra(Intent.EXTRA_SUBJECT, "Try to beat me");
		sendintent .putExtra(Intent.EXTRA_TEXT, string);
		// The chooser lets the user pick the target app and is titled with the activity title.
		listener.button.crusher.startActivity(Intent.createChooser(sendintent , listener.button.crusher.getTitle()));
		
		
	}
	

}
