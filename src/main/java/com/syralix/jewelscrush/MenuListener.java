/*
 * When a(sprite) is called, it calls postToEngine() on the crusher held by the PauseButton that
 * created it.
 */
package com.syralix.jewelscrush;

import org.anddev.andengine.d.e.a;

 class MenuListener implements org.anddev.andengine.d.e.b{
final PauseButton button;
	MenuListener(PauseButton button) {
	this.button = button;
}

	@Override
	public void a(a sprite) {
		button.crusher.postToEngine();
	}
}
