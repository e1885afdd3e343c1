package org.anddev.andengine.d.e;

/**
 * Stand-in for the engine's animation listener: a(sprite) when an animation ends.
 */
public interface b {
	void a(a sprite);
}
