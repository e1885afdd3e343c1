/*
 * Checks isPackageInstalled on the fixed package name. When it reports true, toggleView switches
 * MainActivity between the scene and the level list; otherwise MyGameActivity is started.
 */
package com.syralix.jewelscrush;

import android.content.Intent;

import com.syralix.util.MyGameActivity;

import org.anddev.andengine.d.e.a;

class PlayListener implements org.anddev.andengine.d.e.b {
	final PlayButton button;

	PlayListener(PlayButton button) {
		this.button = button;
	}

	@Override
	public void a(a sprite) {
		if (button.activity.isPackageInstalled("com.syralix.jewelscrush")) {
			this.button.activity.toggleView();
		} else {
			Intent morgame = new Intent(this.button.activity,
					MyGameActivity.class);
			this.button.activity.startActivity(morgame);
		}
	}

}
