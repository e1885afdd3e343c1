/*
 * When a(sprite) is called, hands a RestartRunnable to crusher.a(...), which replays the current
 * level.
 */
package com.syralix.jewelscrush;

import org.anddev.andengine.d.e.a;

class RestartListener implements org.anddev.andengine.d.e.b{
final RestartButton button;
	RestartListener(RestartButton button) {
	this.button = button;
}

	@Override
	public void a(a sprite) {
		button.crusher.a(new RestartRunnable(this));
	}

}
