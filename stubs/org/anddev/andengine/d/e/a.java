package org.anddev.andengine.d.e;

/**
 * Stand-in for the engine's animated sprite: shows one tile of a tiled region and steps through
 * frames on the engine's updates.
 */
public class a extends d {
	int tile;
	long[] durations;
	int[] frames;
	int loops, frame;
	long frameTime;
	boolean animating;
	b listener;

	public a(float x, float y, org.anddev.andengine.opengl.c.c.d region) {
		super(x, y, region);
	}

	public a(float x, float y, float width, float height, org.anddev.andengine.opengl.c.c.d region) {
		super(x, y, width, height, region);
	}

	/** Plays the frames, each for its duration, loops + 1 times, then calls the listener. */
	public void a(long[] durations, int[] frames, int loops, b listener) {
		this.durations = durations;
		this.frames = frames;
		this.loops = loops;
		this.listener = listener;
		frame = 0;
		frameTime = 0;
		tile = frames[0];
		animating = true;
	}

	/** Loops over all tiles, each shown for duration milliseconds. */
	public void a(long duration) {
		int count = ((org.anddev.andengine.opengl.c.c.d) region).tileCount();
		long[] all = new long[count];
		int[] tiles = new int[count];
		for (int i = 0; i < count; i++) {
			all[i] = duration;
			tiles[i] = i;
		}
		a(all, tiles, -1, null);
	}

	/** False while an animation plays. */
	public boolean b_() {
		return !animating;
	}

	/** Shows tile index. */
	public void d(int index) {
		tile = index;
	}

	public int tile() {
		return tile;
	}

	@Override
	public void onUpdate(float seconds) {
		super.onUpdate(seconds);
		if (!animating)
			return;
		// Elapsed time is cut to whole milliseconds on every update, unlike the engine's sprite,
		// which counts nanoseconds; 16.7 ms updates count as 16 ms each, so frames run slower.
		frameTime += (long) (seconds * 1000);
		while (animating && frameTime >= durations[frame]) {
			frameTime -= durations[frame];
			frame++;
			if (frame == frames.length) {
				frame = 0;
				if (loops == 0) {
					animating = false;
					if (listener != null)
						listener.a(this);
					return;
				}
				if (loops > 0)
					loops--;
			}
			tile = frames[frame];
		}
	}
}
