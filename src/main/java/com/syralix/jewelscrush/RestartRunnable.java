package com.syralix.jewelscrush;

class RestartRunnable implements Runnable {
final RestartListener listener;

	RestartRunnable(RestartListener listener) {
	this.listener = listener;
}

	@Override
	public void run() {
		// Replays the current level through gameController.startLevel(); currentLevel is unchanged.
		listener.button.crusher.gameController.startLevel();
		
	}
	

}
