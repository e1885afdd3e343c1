package org.anddev.andengine.e.a;

/**
 * Stand-in for the engine's touch event: e() the action (0 down, 1 up, 2 move), b() x, c() y, in
 * camera units.
 */
public class a_2 {
	final int action;
	final float x, y;

	public a_2(int action, float x, float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public int e() {
		return action;
	}

	public float b() {
		return x;
	}

	public float c() {
		return y;
	}
}
