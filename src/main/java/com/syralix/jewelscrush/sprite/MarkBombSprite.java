/*
 * Effect sprite that also stores a kind number, which setKind and getKind only write and read.
 * play is inherited unchanged.
 */
package com.syralix.jewelscrush.sprite;

/**
 * The burst where a mark loses a layer: kind 1 when the mark is gone, 0 when layers remain.
 */
public class MarkBombSprite extends EffectSprite {
	private int kind;

	public MarkBombSprite(float x, float y, org.anddev.andengine.opengl.c.c.d region) {
		super(x, y, region);
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public int getKind() {
		return kind;
	}
}
