/*
 * When a(sprite) is called, hands a NextLevelRunnable to crusher.a(...) instead of changing the
 * level directly.
 */
package com.syralix.jewelscrush;

import org.anddev.andengine.d.e.a;

class NextLevelListener implements org.anddev.andengine.d.e.b{
final NextLevelButton button;
	NextLevelListener(NextLevelButton button) {
	this.button = button;
}

	@Override
	public void a(a sprite) {
		button.crusher.a(new NextLevelRunnable(this));
	}

}
