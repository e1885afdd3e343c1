/*
 * Runnable whose only step is calling show() on the crusher's interstitial.
 */
package com.syralix.jewelscrush;

class ShowAdRunnable implements Runnable {
	final JewelsCrusher crusher;

	ShowAdRunnable(JewelsCrusher crusher) {
		this.crusher = crusher;
	}

	@Override
	public void run() {
		crusher.interstitial.show();
	}
}
