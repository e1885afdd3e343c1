package org.anddev.andengine.c;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

/**
 * Stand-in for the engine. Renders nothing: its update loop ticks on the main looper about 30
 * times a second while started, running the queued runnables and then the scene's update, and it
 * hands the surface's touches to the scene.
 */
public class a_2 {
	final org.anddev.andengine.c.c.a_2 options;
	/**
	 * Both managers are made whatever the options say; AndEngine makes them only when sound or
	 * music is enabled.
	 */
	final org.anddev.andengine.a.a.c musicManager = new org.anddev.andengine.a.a.c();
	final org.anddev.andengine.a.b.c soundManager = new org.anddev.andengine.a.b.c();
	final org.anddev.andengine.opengl.c.g textureManager = new org.anddev.andengine.opengl.c.g();
	final ArrayList<Runnable> queue = new ArrayList<Runnable>();
	final Handler handler = new Handler(Looper.getMainLooper());
	public org.anddev.andengine.d.c.b_2 scene;
	long lastTick;
	boolean running;

	final Runnable tick = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float seconds = (now - lastTick) / 1000f;
			lastTick = now;
			ArrayList<Runnable> due = new ArrayList<Runnable>(queue);
			queue.clear();
			for (Runnable r : due)
				r.run();
			if (scene != null)
				scene.onUpdate(seconds);
			if (running)
				handler.postDelayed(this, 33);
		}
	};

	public a_2(org.anddev.andengine.c.c.a_2 options) {
		this.options = options;
	}

	public org.anddev.andengine.a.a.c g() {
		return musicManager;
	}

	public org.anddev.andengine.opengl.c.g h() {
		return textureManager;
	}

	public org.anddev.andengine.a.b.c soundManager() {
		return soundManager;
	}

	public org.anddev.andengine.c.a.a_2 camera() {
		return options.camera();
	}

	/** Runs r on the update loop, before the next scene update. */
	public void runOnUpdateThread(Runnable r) {
		// This is a plain list used on the main looper, whereas AndEngine's update queue is
		// synchronized for other threads.
		queue.add(r);
	}

	public void start() {
		if (running)
			return;
		running = true;
		lastTick = SystemClock.uptimeMillis();
		handler.postDelayed(tick, 33);
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}

	/** A touch in camera units; action 0 down, 1 up, 2 move. */
	public boolean onTouch(int action, float x, float y) {
		return scene != null && scene.onTouch(new org.anddev.andengine.e.a.a_2(action, x, y));
	}
}
