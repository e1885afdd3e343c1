/*
 * Runs after the exit button's sequence: if music is enabled, non-null and music.e() is false, it
 * calls music.g(), then finishes crusher.
 */
package com.syralix.jewelscrush;

import org.anddev.andengine.d.e.a;

class ExitListener implements org.anddev.andengine.d.e.b{
final ExitButton button;
	ExitListener(ExitButton button) {
	this.button = button;
}

	@Override
	public void a(a sprite) {
		if (MainActivity.musicEnabled&&MainActivity.music!=null&&!MainActivity.music.e()){
			MainActivity.music.g();
		}
		button.crusher.finish();
	}

}
