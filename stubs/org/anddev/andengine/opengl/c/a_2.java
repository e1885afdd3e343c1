package org.anddev.andengine.opengl.c;

/**
 * Stand-in for the engine's texture: a size and options; nothing is uploaded.
 */
public class a_2 {
	final int width, height;
	final f options;
	/** The image asset last loaded into it, by the region factory. */
	public String source;

	public a_2(int width, int height, f options) {
		this.width = width;
		this.height = height;
		this.options = options;
	}
}
