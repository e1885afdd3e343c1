package org.anddev.andengine.c.a;

/**
 * Stand-in for the engine's camera: the area of the scene that the surface shows.
 */
public class a_2 {
	public final float width, height;
	float zNear, zFar;

	/**
	 * x and y are dropped here; AndEngine's Camera keeps them.
	 */
	public a_2(float x, float y, float width, float height) {
		this.width = width;
		this.height = height;
	}

	/** Sets the z clipping planes. */
	public void b(float zNear, float zFar) {
		this.zNear = zNear;
		this.zFar = zFar;
	}
}
