package org.anddev.andengine.d.e;

/**
 * Stand-in for the engine's sprite: an entity showing a texture region, sized by it unless given a
 * size, and a touch area that its own subclasses answer.
 */
public class d extends org.anddev.andengine.d.a_2 implements org.anddev.andengine.d.c.e {
	protected final org.anddev.andengine.opengl.c.c.b region;

	public d(float x, float y, org.anddev.andengine.opengl.c.c.b region) {
		this(x, y, region.tileWidth(), region.tileHeight(), region);
	}

	public d(float x, float y, float width, float height, org.anddev.andengine.opengl.c.c.b region) {
		super(x, y, width, height);
		this.region = region;
	}

	@Override
	public boolean contains(float x, float y) {
		// Scale and rotation are ignored here, unlike the engine's shape hit test.
		return visible && x >= this.x && y >= this.y && x < this.x + width && y < this.y + height;
	}

	@Override
	public boolean a(org.anddev.andengine.e.a.a_2 touchEvent, float touchX, float touchY) {
		return false;
	}
}
