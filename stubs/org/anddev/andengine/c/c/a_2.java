package org.anddev.andengine.c.c;

/**
 * Stand-in for the engine's options: the camera, and whether sound and music are needed.
 */
public class a_2 {
	final org.anddev.andengine.c.a.a_2 camera;
	boolean needsSound, needsMusic;

	/**
	 * fullscreen, orientation and policy are dropped here; AndEngine's EngineOptions keeps them.
	 */
	public a_2(boolean fullscreen, b orientation, org.anddev.andengine.c.c.a.c policy, org.anddev.andengine.c.a.a_2 camera) {
		this.camera = camera;
	}

	public a_2 a(boolean needsSound) {
		this.needsSound = needsSound;
		return this;
	}

	public a_2 b(boolean needsMusic) {
		this.needsMusic = needsMusic;
		return this;
	}

	public org.anddev.andengine.c.a.a_2 camera() {
		return camera;
	}
}
