/*
 * Base class for buttons: subclasses supply onPress, which runs on each ACTION_DOWN. The handler
 * returns true for all actions, so moves and lifts are claimed without calling onPress.
 */
package com.syralix.util;

import android.view.MotionEvent;

/**
 * A tiled sprite (normal and pressed tiles) that calls onPress() when touched down. Every touch
 * reports true.
 */
public abstract class ButtonSprite extends org.anddev.andengine.d.e.a {
	public ButtonSprite(float x, float y, org.anddev.andengine.opengl.c.c.d region) {
		super(x, y, region);
	}

	public abstract void onPress();

	@Override
	public boolean a(org.anddev.andengine.e.a.a_2 touchEvent, float touchX, float touchY) {
		if (touchEvent.e() == MotionEvent.ACTION_DOWN)
			onPress();
		return true;
	}
}
