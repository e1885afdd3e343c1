package org.anddev.andengine.c.b;

/**
 * Stand-in for the engine's update handler: a(seconds) on each tick, a_() to reset.
 */
public interface a_2 {
	void a(float secondsElapsed);

	void a_();
}
