package org.anddev.andengine.a.a;

/**
 * Stand-in for the engine's music: no sound device here, it only keeps whether it plays.
 */
public class a {
	boolean looping, playing;

	public void a(boolean looping) {
		this.looping = looping;
	}

	public void g() {
		playing = true;
	}

	public void h() {
		playing = false;
	}

	public boolean e() {
		return playing;
	}
}
