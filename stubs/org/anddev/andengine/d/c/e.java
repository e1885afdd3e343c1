package org.anddev.andengine.d.c;

/**
 * Stand-in for the engine's touch area: a hit test, and a(event, local x, local y) when touched.
 */
public interface e {
	boolean contains(float x, float y);

	boolean a(org.anddev.andengine.e.a.a_2 touchEvent, float touchX, float touchY);
}
