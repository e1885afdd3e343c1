/*
 * One-shot effect. play builds a frame list covering every tile of its region, each with duration
 * 40, and moves the sprite to (x, y). It then starts the frames with itself as the listener, and
 * its a(sprite) callback calls a(false).
 */
package com.syralix.jewelscrush.sprite;

/**
 * An effect (fire, bomb, ray, stone bomb): play(x, y) shows it there, runs its tiles once and
 * hides it when the animation ends.
 */
public class EffectSprite extends org.anddev.andengine.d.e.a implements org.anddev.andengine.d.e.b {
	public EffectSprite(float x, float y, org.anddev.andengine.opengl.c.c.d region) {
		super(x, y, region);
	}

	public EffectSprite(float x, float y, float width, float height, org.anddev.andengine.opengl.c.c.d region) {
		super(x, y, width, height, region);
	}

	public void play(float x, float y) {
		// A region of n tiles gives frames 0..n-1, so 5 tiles take 5 * 40 = 200 in total.
		int count = ((org.anddev.andengine.opengl.c.c.d) region).tileCount();
		long[] durations = new long[count];
		int[] frames = new int[count];
		for (int i = 0; i < count; i++) {
			durations[i] = 40;
			frames[i] = i;
		}
		a_(x, y);
		a(true);
		a(durations, frames, 0, this);
	}

	@Override
	public void a(org.anddev.andengine.d.e.a sprite) {
		a(false);
	}
}
