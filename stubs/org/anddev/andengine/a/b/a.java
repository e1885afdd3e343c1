package org.anddev.andengine.a.b;

/**
 * Stand-in for the engine's sound effect: no sound device here, f() (play) does nothing.
 */
public class a {
	public void f() {
	}
}
