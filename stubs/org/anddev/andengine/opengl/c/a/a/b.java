package org.anddev.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the engine's texture region factory: opens the image asset under the base path
 * and reads its size, so sprites are sized by the art; a missing file is an error.
 */
public class b {
	static String basePath = "";

	public static void a(String path) {
		basePath = path;
	}

	public static org.anddev.andengine.opengl.c.c.b a(org.anddev.andengine.opengl.c.a_2 texture, Context context, String asset, int x, int y) {
		BitmapFactory.Options size = size(texture, context, asset);
		return new org.anddev.andengine.opengl.c.c.b(texture, x, y, size.outWidth, size.outHeight);
	}

	public static org.anddev.andengine.opengl.c.c.d a(org.anddev.andengine.opengl.c.a_2 texture, Context context, String asset, int x, int y, int columns, int rows) {
		BitmapFactory.Options size = size(texture, context, asset);
		return new org.anddev.andengine.opengl.c.c.d(texture, x, y, size.outWidth, size.outHeight, columns, rows);
	}

	static BitmapFactory.Options size(org.anddev.andengine.opengl.c.a_2 texture, Context context, String asset) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Each call overwrites source, so a texture holding several regions keeps only the last
		// image path.
		texture.source = basePath + asset;
		try {
			InputStream in = context.getAssets().open(basePath + asset);
			// Only the image bounds are read, unlike the engine's factory, which also loads the
			// image into the texture.
			BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (IOException e) {
			throw new IllegalArgumentException("No image asset " + basePath + asset, e);
		}
		return options;
	}
}
