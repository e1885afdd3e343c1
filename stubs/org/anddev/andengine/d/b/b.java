package org.anddev.andengine.d.b;

/**
 * Stand-in for the engine's rectangle: an entity with a colour.
 */
public class b extends org.anddev.andengine.d.a_2 {
	float red = 1, green = 1, blue = 1;

	public b(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public void a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
