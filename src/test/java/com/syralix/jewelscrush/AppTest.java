/*
 * Each test builds an activity and then steers it. run advances the paused main looper, which
 * fires the engine's 33 ms ticks, while touch, tap and tapCell send touches given in camera units.
 * start sets crusher and gc, which pattern, paint and tapCell read, so start must come first.
 * pattern and paint change the model arrays and the jewel sprites together so that board and
 * picture agree.
 */
package com.syralix.jewelscrush;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Helpers for the tests: touches on the render surface in camera units, and the engine's clock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * These sizes are static fields and one test drives screenHeight to 800, so without this reset
	 * later tests would see that height instead of 720.
	 */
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

	/**
	 * Moves the looper clock forward by millis and runs every task that falls due, so run(500)
	 * gives the engine about 15 ticks of 33 ms.
	 */
	static void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void touch(View surface, int action, float x, float y) {
		// Scales camera units to surface pixels: on a surface 960 pixels wide, x = 158 becomes
		// 316. x divides by a fixed 480, the cameraWidth that resetScreen sets, and y divides by
		// cameraHeight.
		float sx = surface.getWidth() / 480f, sy = surface.getHeight() / (float) MainActivity.cameraHeight;
		long now = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * sx, y * sy, 0));
	}

	/** Taps the middle of an entity and lets its press animation end. */
	static void tap(View surface, org.anddev.andengine.d.a_2 entity) {
		touch(surface, MotionEvent.ACTION_DOWN, entity.c_() + entity.j() / 2, entity.d_() + entity.z() / 2);
		run(500);
	}

	JewelsCrusher crusher;
	GameController gc;

	void start(int level) {
		start(level, false);
	}

	/** Starts a level, as the level grid does; without its own package when ownPackageMissing. */
	void start(int level, boolean ownPackageMissing) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JewelsCrusher.class).putExtra("level", level);
		org.robolectric.android.controller.ActivityController<JewelsCrusher> controller = Robolectric.buildActivity(JewelsCrusher.class, intent);
		// The package must be gone before setup, since the activity's create, start and resume all
		// run inside setup.
		if (ownPackageMissing)
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.syralix.jewelscrush");
		crusher = controller.setup().get();
		gc = crusher.gameController;
	}

	/** Paints the board (r * 3 + c) % 7: no two neighbours alike, so no run and no move. Refills repeat. */
	void pattern() {
		crusher.random = new java.util.Random(1);
		// Cells with a negative colour (holes and stones) are skipped. Along a row the colour
		// steps by 1 and down a column by 3, and neither step is 0 modulo 7.
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 8; c++)
				if (gc.colours[r][c] >= 0)
					paint(r, c, (r * 3 + c) % 7);
	}

	void paint(int r, int c, int colour) {
		// kinds is reset to 0 as well, so a special set earlier does not survive repainting.
		gc.colours[r][c] = colour;
		gc.kinds[r][c] = 0;
		gc.jewels[r][c].setTile(colour);
	}

	void tapCell(int r, int c) {
		// Cells are 56 units apart from (18, 100), and +28 lands halfway across one; tapCell(4, 2)
		// touches (158, 352).
		touch(crusher.findViewById(R.id.andengine_surface), MotionEvent.ACTION_DOWN, 18 + c * 56 + 28, 100 + r * 56 + 28);
	}
}
