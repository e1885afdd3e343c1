/*
 * Parses the asset at base path plus file with SAX, giving each element to its tag's registered
 * loader, if any.
 */
package org.anddev.andengine.f;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Stand-in for the engine's level loader: parses an asset with SAX and hands each element to the
 * loader registered for its tag.
 */
public class a {
	String basePath = "";
	final HashMap<String, b> loaders = new HashMap<String, b>();

	public void a(String path) {
		basePath = path;
	}

	public void a(String tag, b loader) {
		loaders.put(tag, loader);
	}

	public void a(Context context, String file) throws IOException {
		InputStream in = context.getAssets().open(basePath + file);
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes) {
					b loader = loaders.get(localName);
					if (loader != null)
						loader.a(localName, attributes);
				}
			});
		} catch (SAXException | ParserConfigurationException e) {
			throw new IOException(e);
		} finally {
			in.close();
		}
	}
}
