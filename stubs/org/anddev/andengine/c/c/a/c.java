package org.anddev.andengine.c.c.a;

/**
 * Stand-in for the engine's ratio resolution policy; the surface view scales touches to the camera.
 */
public class c {
	/**
	 * The ratio is ignored here; AndEngine's policy sizes the surface by it.
	 */
	public c(float width, float height) {
	}
}
