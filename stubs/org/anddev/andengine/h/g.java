package org.anddev.andengine.h;

import org.xml.sax.Attributes;

/**
 * Stand-in for the engine's SAX helper.
 */
public class g {
	/** The attribute's value, or the default when it is missing. */
	public static String a(Attributes attributes, String name, String defaultValue) {
		String value = attributes.getValue("", name);
		return value == null ? defaultValue : value;
	}
}
