package org.anddev.andengine.d.c;

/**
 * Stand-in for the engine's scene touch listener.
 */
public interface d {
	boolean a(b_2 scene, org.anddev.andengine.e.a.a_2 touchEvent);
}
