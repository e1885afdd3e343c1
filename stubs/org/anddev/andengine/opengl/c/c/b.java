package org.anddev.andengine.opengl.c.c;

/**
 * Stand-in for the engine's texture region: a place and size in a texture.
 */
public class b {
	final org.anddev.andengine.opengl.c.a_2 texture;
	final int x, y, width, height;

	public b(org.anddev.andengine.opengl.c.a_2 texture, int x, int y, int width, int height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** A copy. */
	public b m() {
		return new b(texture, x, y, width, height);
	}

	public int tileWidth() {
		return width;
	}

	public int tileHeight() {
		return height;
	}
}
