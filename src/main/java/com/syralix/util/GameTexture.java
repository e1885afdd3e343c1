/*
 * Thin subclass that passes width, height and options unchanged to its texture superclass.
 */
package com.syralix.util;

/**
 * The engine's texture, made with its size and options.
 */
public class GameTexture extends org.anddev.andengine.opengl.c.a_2 {
	public GameTexture(int width, int height, org.anddev.andengine.opengl.c.f options) {
		super(width, height, options);
	}
}
