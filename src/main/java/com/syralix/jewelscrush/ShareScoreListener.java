/*
 * Created by ShuffleButton. When a(sprite) is called, it hands a ShareScoreRunnable to
 * crusher.a(...) rather than sharing at once.
 */
package com.syralix.jewelscrush;

import org.anddev.andengine.d.e.a;

class ShareScoreListener implements org.anddev.andengine.d.e.b{
final ShuffleButton button;
	ShareScoreListener(ShuffleButton button) {
	this.button = button;
}

	@Override
	public void a(a sprite) {
		button.crusher.a(new ShareScoreRunnable(this));
	}

}
