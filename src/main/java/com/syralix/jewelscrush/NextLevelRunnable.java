/*
 * Adds one to crusher.currentLevel and starts it through gameController.startLevel(); levels wrap,
 * so 999 becomes 1.
 */
package com.syralix.jewelscrush;

class NextLevelRunnable implements Runnable {
final NextLevelListener listener;

	NextLevelRunnable(NextLevelListener listener) {
	this.listener = listener;
}

	@Override
	public void run() {
		listener.button.crusher.currentLevel ++;
		if(listener.button.crusher.currentLevel >999)listener.button.crusher.currentLevel =1;
		listener.button.crusher.gameController.startLevel();
	}
}
