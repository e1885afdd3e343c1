/*
 * Tiled sprite that only forwards position and region to its superclass; place puts it on a
 * jewel's cell.
 */
package com.syralix.jewelscrush.sprite;

/**
 * The time bonus that a jewel carries, looping over timebonus.tex.
 */
public class TimeBonusSprite extends org.anddev.andengine.d.e.a {
	public TimeBonusSprite(float x, float y, org.anddev.andengine.opengl.c.c.d region) {
		super(x, y, region);
	}
}
