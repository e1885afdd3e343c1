package com.syralix.jewelscrush;

import android.view.MotionEvent;

import org.anddev.andengine.d.e.a;

class PauseButton extends a {
 final JewelsCrusher crusher;
	PauseButton(JewelsCrusher crusher, float x, float y, org.anddev.andengine.opengl.c.c.d region) {
		super(x, y, region);
		this.crusher=crusher;
	}

	@Override
	public boolean a(org.anddev.andengine.e.a.a_2 touchEvent, float touchX, float touchY) {
		// Unlike the other in-game buttons there is no b_() check, so any touch down resumes the
		// game.
		if (touchEvent.e() == MotionEvent.ACTION_DOWN) {
			if(MainActivity.effectEnabled) MainActivity.effectSound.f();
			// press animation, then the listener resumes the game
			 long[] durations = { 50, 50, 50};
			    int[] frames = { 0, 1, 0};
			    int loops = 0;
			    a(durations, frames, loops,new MenuListener(
						this));
		}
		return true;
	}
}
