/*
 * Implements org.anddev.andengine.f.b with an empty a(localName, attributes), so nothing is read
 * from the tag it receives.
 */
package com.syralix.jewelscrush;

import org.xml.sax.Attributes;

/**
 * Takes the level file's root tag; its Label child carries the grids.
 */
class LevelListener implements org.anddev.andengine.f.b {
	final JewelsCrusher crusher;

	LevelListener(JewelsCrusher crusher) {
		this.crusher = crusher;
	}

	@Override
	public void a(String localName, Attributes attributes) {
	}
}
