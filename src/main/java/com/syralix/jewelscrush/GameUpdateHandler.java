/*
 * Forwards every a(secondsElapsed) call unchanged to crusher.gameController.update(); a_() does
 * nothing.
 */
package com.syralix.jewelscrush;

class GameUpdateHandler implements org.anddev.andengine.c.b.a_2 {
	final JewelsCrusher crusher;
	GameUpdateHandler(JewelsCrusher crusher) {
	this.crusher = crusher;
}

	@Override
	public void a(float secondsElapsed) {
		this.crusher.gameController.update(secondsElapsed);
		
	}

	@Override
	public void a_() {
	}
	
}
