/*
 * Plain subclass that passes position, size and region to its engine superclass. GameController
 * keeps one per cell with a value above 0.
 */
package com.syralix.jewelscrush.sprite;

/**
 * The block under a board cell: tile value - 1 of block.tex.
 */
public class BlockSprite extends org.anddev.andengine.d.e.a {
	public BlockSprite(float x, float y, float width, float height, org.anddev.andengine.opengl.c.c.d region) {
		super(x, y, width, height, region);
	}
}
