/*
 * Shares the result as plain text built from winScoreDisplay.getValue() and currentLevel, sent as
 * an ACTION_SEND intent with a fixed title and subject through a chooser titled with the crusher's
 * title.
 */
package com.syralix.jewelscrush;

import android.content.Intent;

class ShareScoreRunnable implements Runnable {
final ShareScoreListener listener;

	ShareScoreRunnable(ShareScoreListener listener) {
	this.listener = listener;
}

	@Override
	public void run() {
		// Uses the score from winScoreDisplay.getValue() and currentLevel at the moment the runnable runs.
		String text = "I get a very high score with " + listener.button.crusher.winScoreDisplay.getValue() + " ponits in level " + listener.button.crusher.currentLevel+ ".Try to beat me! \nhttps://play.google.com/store/apps/details?id=com.syralix.jewelscrush";
		Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
		sendIntent .setType("text/plain");
		sendIntent .putExtra(Intent.EXTRA_TITLE, "Share Via");
		sendIntent .putExtra(Intent.EXTRA_SUBJECT, "Try to beat me");
		sendIntent .putExtra(Intent.EXTRA_TEXT, text);
		listener.button.crusher.startActivity(Intent.createChooser(sendIntent , listener.button.crusher.getTitle()));
		
		
	}
	

}
