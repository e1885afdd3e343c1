/*
 * Runnable that calls h() on the controller's scene and clears paused so update runs again. It
 * calls music.g() only when music is enabled, present and e() is false.
 */
package com.syralix.jewelscrush;

/**
 * The pause scene's resume: clears the child scene, continues the game, and plays the menu music
 * again when it is enabled.
 */
class PostRunnable implements Runnable {
	final JewelsCrusher crusher;

	PostRunnable(JewelsCrusher crusher) {
		this.crusher = crusher;
	}

	@Override
	public void run() {
		crusher.gameController.scene.h();
		crusher.gameController.paused = false;
		if (MainActivity.musicEnabled && MainActivity.music != null && !MainActivity.music.e()) {
			MainActivity.music.g();
		}
	}
}
