package org.anddev.andengine.opengl.c.c;

/**
 * Stand-in for the engine's tiled texture region: a region cut into columns by rows of tiles.
 */
public class d extends b {
	final int columns, rows;

	public d(org.anddev.andengine.opengl.c.a_2 texture, int x, int y, int width, int height, int columns, int rows) {
		super(texture, x, y, width, height);
		this.columns = columns;
		this.rows = rows;
	}

	/** A copy. */
	public d r() {
		return new d(texture, x, y, width, height, columns, rows);
	}

	@Override
	public int tileWidth() {
		return width / columns;
	}

	@Override
	public int tileHeight() {
		return height / rows;
	}

	public int tileCount() {
		return columns * rows;
	}
}
