package org.anddev.andengine.opengl.c;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for the engine's texture manager: keeps the textures it is given to load.
 */
public class g {
	final ArrayList<a_2> textures = new ArrayList<a_2>();

	public void a(a_2... textures) {
		// Textures are only kept here, unlike the engine's manager, which uploads them to OpenGL.
		this.textures.addAll(Arrays.asList(textures));
	}
}
