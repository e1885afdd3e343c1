package com.syralix.jewelscrush.sprite;

/**
 * A jewel: tile kind * 7 + colour of jewel.tex. It is in use (c()) from obtainSpark, which sets
 * b, until the board lets it go with b(false).
 */
public class JewelSprite extends org.anddev.andengine.d.e.a {
	public static final boolean b = true;
	private boolean inUse;

	public JewelSprite(float x, float y, float width, float height, org.anddev.andengine.opengl.c.c.d region) {
		super(x, y, width, height, region);
	}

	/** Shows tile index. */
	public void a(int index) {
		d(index);
	}

	public void b(boolean inUse) {
		this.inUse = inUse;
	}

	public boolean c() {
		return inUse;
	}
}
