package org.anddev.andengine.a.b;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for the engine's sound factory: opens the asset under the base path, so a missing file
 * is an IOException, and hands back a sound object.
 */
public class b {
	static String basePath = "";

	public static void a(String path) {
		basePath = path;
	}

	/**
	 * manager is ignored here; AndEngine's SoundFactory loads and registers the sound there.
	 */
	public static a a(c manager, Context context, String file) throws IOException {
		context.getAssets().open(basePath + file).close();
		return new a();
	}
}
