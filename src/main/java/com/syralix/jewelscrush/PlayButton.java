/*
 * Menu button: on press it calls effectSound.f() if effects are enabled, then passes three 50 ms
 * steps over frames 0,1,0 with zero loops to a(...), together with a PlayListener.
 */
package com.syralix.jewelscrush;

import com.syralix.util.ButtonSprite;

class PlayButton extends ButtonSprite {
	final MainActivity activity;

	PlayButton(MainActivity activity,float x, float y, org.anddev.andengine.opengl.c.c.d region) {
		super(x, y, region);
		this.activity = activity;
	}

	@Override
	public void onPress() {
		if(MainActivity.effectEnabled)MainActivity.effectSound.f();
		// press animation, then the listener opens the level list
		 long[] durations = { 50, 50, 50};
		    int[] frames = { 0, 1, 0};
		    int loops = 0;
		    a(durations, frames, loops,new PlayListener(
		    		this));
	}
}
