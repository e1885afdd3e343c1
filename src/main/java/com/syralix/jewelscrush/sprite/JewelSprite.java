/*
 * Tiled jewel sprite with an inUse flag that only setInUse changes. setTile passes its index to d,
 * and the board computes that index as kind * 7 + colour.
 */
package com.syralix.jewelscrush.sprite;

/**
 * A jewel: tile kind * 7 + colour of jewel.tex. It is in use (isInUse()) from obtainJewel, which
 * sets IN_USE, until the board lets it go with setInUse(false).
 */
public class JewelSprite extends org.anddev.andengine.d.e.a {
	public static final boolean IN_USE = true;
	/**
	 * Starts false until setInUse is called.
	 */
	private boolean inUse;

	public JewelSprite(float x, float y, float width, float height, org.anddev.andengine.opengl.c.c.d region) {
		super(x, y, width, height, region);
	}

	public void setTile(int index) {
		d(index);
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}

	public boolean isInUse() {
		return inUse;
	}
}
