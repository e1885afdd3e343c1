package com.syralix.jewelscrush;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Helpers for the tests: touches on the render surface in camera units, and the engine's clock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	@Before
	public void resetScreen() {
		MainActivity.cameraWidth = 480;
		MainActivity.cameraHeight = 720;
		JewelsCrusher.screenWidth = 480;
		JewelsCrusher.screenHeight = 720;
	}

	static class CountingSound extends org.anddev.andengine.a.b.a {
		int plays;

		@Override
		public void f() {
			plays++;
		}
	}

	static void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void touch(View surface, int action, float x, float y) {
		float sx = surface.getWidth() / 480f, sy = surface.getHeight() / (float) MainActivity.cameraHeight;
		long now = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * sx, y * sy, 0));
	}

	/** Taps the middle of an entity and lets its press animation end. */
	static void tap(View surface, org.anddev.andengine.d.a_2 entity) {
		touch(surface, MotionEvent.ACTION_DOWN, entity.c_() + entity.j() / 2, entity.d_() + entity.z() / 2);
		run(500);
	}
}
