package com.google.ads;

/**
 * Stand-in for the banner ad SDK's ad size; b is the 320x50 banner.
 */
public class g {
	public static final g b = new g(320, 50);
	final int width, height;

	g(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
