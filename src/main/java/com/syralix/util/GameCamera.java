/*
 * Thin subclass that passes x, y, width and height unchanged to its camera superclass.
 */
package com.syralix.util;

/**
 * The engine's camera.
 */
public class GameCamera extends org.anddev.andengine.c.a.a_2 {
	public GameCamera(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
