package org.anddev.andengine.d.c.b;

/**
 * Stand-in for the engine's camera scene: a scene over the whole camera, used as a child scene.
 */
public class a_2 extends org.anddev.andengine.d.c.b_2 {
	/**
	 * The camera argument is ignored here, unlike the engine's camera scene, which keeps it for
	 * drawing and touch conversion.
	 */
	public a_2(org.anddev.andengine.c.a.a_2 camera) {
	}
}
