/*
 * Reads the data and mark attributes of each element it receives, using an empty string when one
 * is absent, and stores them under key 0 of crusher.levelSpec and crusher.markSpec, so a later
 * element overwrites an earlier one.
 */
package com.syralix.jewelscrush;

import org.xml.sax.Attributes;

class LevelXmlListener implements org.anddev.andengine.f.b {
final JewelsCrusher crusher;
	LevelXmlListener(JewelsCrusher crusher) {
	this.crusher = crusher;
}

	@Override
	public void a(String localName, Attributes attributes) {
		String data= org.anddev.andengine.h.g.a(attributes, "data", "");
		String mark= org.anddev.andengine.h.g.a(attributes, "mark", "");
		this.crusher.levelSpec.put(0, data);
		this.crusher.markSpec.put(0, mark);
	}

}
