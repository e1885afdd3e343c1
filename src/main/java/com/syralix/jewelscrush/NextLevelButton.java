package com.syralix.jewelscrush;

import android.view.MotionEvent;

import org.anddev.andengine.d.e.a;

class NextLevelButton extends a {
	final JewelsCrusher crusher;
		NextLevelButton(JewelsCrusher crusher,float x, float y, org.anddev.andengine.opengl.c.c.d region) {
	super(x, y, region);
	this.crusher = crusher;
}

		@Override
		public boolean a(org.anddev.andengine.e.a.a_2 touchEvent, float touchX, float touchY) {
			// Acts only on a touch down while b_() holds. Every touch reports true.
			if (touchEvent.e() == MotionEvent.ACTION_DOWN && b_()) {
				if(MainActivity.effectEnabled)MainActivity.effectSound.f();
				// press animation, then the listener moves to the next level
				 long[] durations = { 50, 50, 50};
				    int[] frames = { 0, 1, 0};
				    int loops = 0;
				    a(durations, frames, loops,new NextLevelListener(
				    		this));
			}
			return true;
		}
	}
