/*
 * Draws a non-negative number with one tiled sprite per digit. init creates the sprites, adds them
 * to parent and shows 0; setPosition spaces them left to right. setValue must come after init,
 * because it reads every sprite.
 */
package com.syralix.util;

import java.util.ArrayList;

/**
 * Shows a number with digit sprites from a font region of the tiles 0 to 9, in a box of the given
 * width and height, right-aligned; leading zeros are hidden when hideZeros is set.
 */
public class NumberDisplay {
	private final int digits;
	private final float width, height;
	private final boolean hideZeros;
	private final org.anddev.andengine.opengl.c.c.d fontRegion;
	private final org.anddev.andengine.d.a_2 parent;
	private final ArrayList digitSprites = new ArrayList();
	private int value;

	public NumberDisplay(int digits, float width, float height, boolean hideZeros,
			org.anddev.andengine.opengl.c.c.d fontRegion, org.anddev.andengine.d.a_2 parent) {
		this.digits = digits;
		this.width = width;
		this.height = height;
		this.hideZeros = hideZeros;
		this.fontRegion = fontRegion;
		this.parent = parent;
	}

	public void init() {
		for (int i = 0; i < digits; i++) {
			// Each sprite is width / digits wide, so 6 digits in 126px give 21px each.
			org.anddev.andengine.d.e.a digit = new org.anddev.andengine.d.e.a(0, 0, width / digits, height, fontRegion.r());
			digitSprites.add(digit);
			parent.b(digit);
		}
		setValue(0);
	}

	public void setPosition(float x, float y) {
		for (int i = 0; i < digits; i++) {
			((org.anddev.andengine.d.e.a) digitSprites.get(i)).a_(x + i * width / digits, y);
		}
	}

	public void setValue(int value) {
		this.value = value;
		int rest = value;
		// Fills digits from the right using % 10 and / 10. For 305 in 6 digits the tiles are
		// 0,0,0,3,0,5, and with hideZeros the first three are passed false. The last digit always
		// shows, so 0 prints as 0, and 1234567 in 6 digits shows 234567.
		for (int i = digits - 1; i >= 0; i--) {
			org.anddev.andengine.d.e.a digit = (org.anddev.andengine.d.e.a) digitSprites.get(i);
			digit.d(rest % 10);
			digit.a(!hideZeros || rest > 0 || i == digits - 1);
			rest /= 10;
		}
	}

	public int getValue() {
		return value;
	}
}
