package org.anddev.andengine.f;

import org.xml.sax.Attributes;

/**
 * Stand-in for the engine's level entity loader: a(tag, attributes) for each element of its tag.
 */
public interface b {
	void a(String localName, Attributes attributes);
}
