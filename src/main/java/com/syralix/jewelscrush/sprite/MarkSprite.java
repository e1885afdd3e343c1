/*
 * Tiled sprite for a cell's mark. showMark reuses one per marked cell and drops it at zero layers.
 */
package com.syralix.jewelscrush.sprite;

/**
 * A mark under a jewel: tile layers - 1 of mark.tex.
 */
public class MarkSprite extends org.anddev.andengine.d.e.a {
	public MarkSprite(float x, float y, float width, float height, org.anddev.andengine.opengl.c.c.d region) {
		super(x, y, width, height, region);
	}
}
