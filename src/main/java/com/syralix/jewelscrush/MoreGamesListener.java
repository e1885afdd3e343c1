/*
 * When a(sprite) is called, starts MyGameActivity from the button's MainActivity; the sprite
 * argument is ignored.
 */
package com.syralix.jewelscrush;

import android.content.Intent;

import com.syralix.util.MyGameActivity;

import org.anddev.andengine.d.e.a;

class MoreGamesListener implements org.anddev.andengine.d.e.b {
final MoreGamesButton button;
	MoreGamesListener(MoreGamesButton button) {
	this.button = button;
}

	@Override
	public void a(a sprite) {
		button.activity.startActivity(new Intent(button.activity,MyGameActivity.class));
		
	}

}
