/*
 * Plays levels through the real activity. Boards are set up with pattern and paint, moves go in as
 * taps or drags on the surface, and run lets the clock, clears and refills proceed. State, score,
 * stored preferences and child scenes are then checked. The timing tests rely on a level starting
 * with 120 seconds.
 */
package com.syralix.jewelscrush;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GameTest extends AppTest {
	/** Row 5 holds colour 1 at columns 0 and 1, and (4, 2) too: swapping (4, 2) down makes a run. */
	void runAfterSwap() {
		// pattern already leaves (5, 0) at 15 % 7 = 1 and (5, 2) at 17 % 7 = 3, so only two cells
		// need painting. Before the swap, row 4 holds colour 1 only at columns 2 and 3 (15 % 7),
		// which is two in a row and no run.
		pattern();
		paint(5, 1, 1);
		paint(4, 2, 1);
	}

	@Test
	public void levelStartsFromFile() {
		// Stored before start, so the level reads 5000 as its best score.
		RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("best10", 5000).commit();
		start(10);
		// Level 10: a hole at (0, 0), stone at (2, 2), ice at (3, 1), lock at (4, 1), marks 1 to 4 in rows 4 and 5.
		assertNull(gc.blocks[0][0]);
		assertEquals(-1, gc.colours[0][0]);
		assertEquals(3, gc.blocks[2][2].tile());
		assertEquals(-1, gc.colours[2][2]);
		assertEquals(1, gc.blocks[3][1].tile());
		assertEquals(2, gc.blocks[4][1].tile());
		assertTrue(gc.colours[4][1] >= 0 && gc.jewels[4][1].b());
		assertEquals(0, gc.markSprites[4][2].tile());
		assertEquals(3, gc.markSprites[5][5].tile());
		assertNull(gc.markSprites[0][1]);
		assertFalse(gc.hasRun());
		assertTrue(gc.hasMove());
		assertEquals(120, gc.time, 0);
		assertEquals(0, gc.score);
		assertEquals(5000, gc.best);
		assertEquals(3, gc.state);
	}

	@Test
	public void tapSwapClearsScoresAndRefills() {
		start(1);
		runAfterSwap();
		tapCell(4, 2);
		// Tapping (4, 2) and then the cell below swaps them, and state 1 is expected at once,
		// before any time has passed.
		tapCell(5, 2);
		assertEquals(1, gc.state);
		// A tap while the state is 1 is expected to be ignored, leaving no selection.
		tapCell(0, 0);
		assertEquals(-1, gc.selRow);
		// Three seconds cover the clear and the refill. The three-jewel run is worth at least 60,
		// and row 5's cleared cells must hold jewels again with alpha 1.
		run(3000);
		assertEquals(3, gc.state);
		assertTrue(gc.score >= 60);
		for (int c = 0; c < 3; c++)
			assertTrue(gc.colours[5][c] >= 0 && gc.jewels[5][c].b() && gc.jewels[5][c].alpha() == 1);
	}

	@Test
	public void dragSwapsAndNoRunSwapsBack() {
		start(1);
		runAfterSwap();
		CountingSound swapBack = new CountingSound();
		crusher.swapBackSound = swapBack;
		android.view.View surface = crusher.findViewById(R.id.andengine_surface);
		// Press on (0, 1) at (102, 128) and drag 40 units right onto (0, 2). Colours 1 and 2 there
		// form no run after swapping, so both must return and the swap-back sound must play once.
		touch(surface, MotionEvent.ACTION_DOWN, 18 + 56 + 28, 100 + 28);
		touch(surface, MotionEvent.ACTION_MOVE, 18 + 56 + 28 + 40, 100 + 28);
		run(1000);
		assertEquals(1, gc.colours[0][1]);
		assertEquals(2, gc.colours[0][2]);
		assertEquals(1, swapBack.plays);
		// A 30-unit drag down from (4, 2) then swaps it with (5, 2), which makes the row-5 run;
		// state 1 follows from the move alone.
		touch(surface, MotionEvent.ACTION_DOWN, 18 + 2 * 56 + 28, 100 + 4 * 56 + 28);
		touch(surface, MotionEvent.ACTION_MOVE, 18 + 2 * 56 + 28, 100 + 4 * 56 + 28 + 30);
		assertEquals(1, gc.state);
		// A press above and left of the board while the swap plays. The scoring swap must not add
		// a second swap-back sound.
		touch(surface, MotionEvent.ACTION_DOWN, 5, 50);
		run(3000);
		assertTrue(gc.score >= 60);
		assertEquals(1, swapBack.plays);
	}

	@Test
	public void clearingLastMarkWinsAndStores() {
		start(1);
		runAfterSwap();
		// All marks are wiped so that the one at (5, 0), inside the run, is the last; clearing it
		// is expected to win within 8 s.
		for (int[] row : gc.marks)
			java.util.Arrays.fill(row, 0);
		gc.marks[5][0] = 1;
		tapCell(4, 2);
		tapCell(5, 2);
		run(8000);
		assertEquals(7, gc.state);
		assertSame(crusher.winScene, gc.scene.childScene());
		assertTrue(gc.score > 20000);
		// These are the same thresholds the level grid in MenuTest shows: 27000 gives 2 stars and
		// 31000 gives 3.
		int stars = gc.score >= 30000 ? 3 : gc.score >= 26000 ? 2 : 1;
		assertEquals(stars >= 2, crusher.starSprite2.b());
		assertEquals(gc.score, crusher.winScoreDisplay.getValue());
		assertEquals(gc.score, crusher.winBestDisplay.getValue());
		android.content.SharedPreferences prefs = crusher.getSharedPreferences("data", Context.MODE_PRIVATE);
		assertEquals(gc.score, prefs.getInt("best1", 0));
		// Winning level 1 unlocks level 2.
		assertEquals(2, prefs.getInt("toplevel", 1));
		tap(crusher.findViewById(R.id.andengine_surface), crusher.shareButton);
		// The share button is expected to start a chooser whose EXTRA_INTENT holds the share
		// intent, with score and level in its text.
		Intent share = shadowOf(crusher).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(gc.score + " ponits in level 1"));
		tap(crusher.findViewById(R.id.andengine_surface), crusher.nextButton);
		assertEquals(2, crusher.currentLevel);
		assertEquals(3, gc.state);
		assertFalse(gc.scene.b());
	}

	@Test
	public void timeOutLosesThenRestartAndMenu() {
		start(1);
		// 121 s passes the 120 s the level starts with, so the player loses.
		run(121000);
		assertEquals(7, gc.state);
		assertSame(crusher.loseScene, gc.scene.childScene());
		CountingSound startSound = new CountingSound();
		crusher.gameStartSound = startSound;
		android.view.View surface = crusher.findViewById(R.id.andengine_surface);
		// loseScene.c(1) is expected to restart level 1. The start sound plays once, and the time
		// is back near 120: 120 minus tap's 0.5 s wait is 119.5, which is above 119.
		tap(surface, crusher.loseScene.c(1));
		assertEquals(1, startSound.plays);
		assertEquals(1, crusher.currentLevel);
		assertFalse(gc.scene.b());
		assertEquals(3, gc.state);
		assertTrue(gc.time > 119);
		// Lose again quickly; then loseScene.c(2) is expected to close the game activity.
		gc.time = 0.01f;
		run(200);
		tap(surface, crusher.loseScene.c(2));
		assertTrue(crusher.isFinishing());
	}

	@Test
	public void backKeyAndPauseButtonPause() {
		start(1);
		// Only a down event is sent, and it must pause at once. The unchanged time after 2 s shows
		// that the pause stops the clock.
		crusher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(gc.paused);
		assertSame(crusher.pauseScene, gc.scene.childScene());
		float time = gc.time;
		run(2000);
		assertEquals(time, gc.time, 0);
		android.view.View surface = crusher.findViewById(R.id.andengine_surface);
		// After pauseScene.c(1) the clock runs again and taps on the board select cells again.
		tap(surface, crusher.pauseScene.c(1));
		assertFalse(gc.paused || gc.scene.b());
		run(1000);
		assertTrue(gc.time < time);
		tapCell(3, 3);
		assertEquals(3, gc.selRow);
		// (440, 50) lies above the board on the right and is expected to hit the pause button.
		touch(surface, MotionEvent.ACTION_DOWN, 440, 50);
		assertTrue(gc.paused);
		assertSame(crusher.pauseScene, gc.scene.childScene());
	}
}
