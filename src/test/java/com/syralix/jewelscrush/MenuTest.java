/*
 * Drives the menu's level grid and buttons. Scores and the unlocked top level are written to the
 * "data" preferences before the activity reads them, and the front-layer controls are tapped
 * through control. Started activities are read back from the Robolectric shadow.
 */
package com.syralix.jewelscrush;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.syralix.util.MyGameActivity;

import org.anddev.andengine.d.a_2;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MenuTest extends AppTest {
	static void store(String key, int value) {
		RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}

	/**
	 * These are the front layer's children in the order MainActivityTest checks: 0 play, 1 more
	 * games, 2 share, 3 music, 4 effect.
	 */
	static a_2 control(MainActivity activity, int index) {
		return activity.engine().scene.c(1).c(index);
	}

	static MainActivity openGrid(ActivityController<MainActivity> controller) {
		MainActivity activity = controller.get();
		tap(activity.surfaceView, control(activity, 0));
		// viewState 2 is the value that Start prints as the level grid being shown.
		assertEquals(2, activity.viewState);
		return activity;
	}

	@Test
	public void playOpensGridWithStarsAndLocks() {
		store("best1", 31000);
		store("best2", 27000);
		store("best3", 100);
		store("toplevel", 3);
		MainActivity activity = openGrid(Robolectric.buildActivity(MainActivity.class).setup());
		assertEquals(View.VISIBLE, activity.optionView.getVisibility());
		assertEquals(View.GONE, activity.surfaceView.getVisibility());
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		assertEquals(999, grid.getAdapter().getCount());
		// Stars follow the best score: 31000 (at least 30000) gives 3, 27000 (at least 26000)
		// gives 2, 100 gives 1, and level 4, with no stored best, gives 0.
		int[] stars = { 3, 2, 1, 0 };
		for (int i = 0; i < 4; i++)
			assertEquals(stars[i], ((Level) activity.levels.get(i)).stars);
		// toplevel 3 leaves position 2 (level 3) open and position 3 (level 4) locked, which shows
		// an empty number and no stars.
		View open = grid.getAdapter().getView(2, null, grid), locked = grid.getAdapter().getView(3, null, grid);
		assertEquals("3", ((TextView) open.findViewById(R.id.levelnumber)).getText().toString());
		assertEquals(R.drawable.stars1, shadowOf(((android.widget.ImageView) open.findViewById(R.id.levelstars)).getDrawable()).getCreatedFromResId());
		assertEquals("", ((TextView) locked.findViewById(R.id.levelnumber)).getText().toString());
		assertEquals(View.GONE, locked.findViewById(R.id.levelstars).getVisibility());
	}

	@Test
	public void openLevelStartsGameLockedDoesNothing() {
		MainActivity activity = openGrid(Robolectric.buildActivity(MainActivity.class).setup());
		CountingSound sound = new CountingSound();
		MainActivity.effectSound = sound;
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		// With no toplevel stored only level 1 is open, so position 1 starts nothing. Position 0
		// starts level 1 and plays the effect sound once.
		grid.performItemClick(null, 1, 1);
		assertNull(shadowOf(activity).getNextStartedActivity());
		grid.performItemClick(null, 0, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(JewelsCrusher.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("level", 0));
		assertEquals(1, sound.plays);
	}

	@Test
	public void backButtonAndBackKeyReturnToMenu() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = openGrid(controller);
		activity.findViewById(R.id.backbutton).performClick();
		assertEquals(1, activity.viewState);
		openGrid(controller);
		// From the grid, a back key down returns to the menu instead of finishing, unlike
		// backKeyFinishes on the menu itself.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, activity.viewState);
		assertEquals(View.VISIBLE, activity.surfaceView.getVisibility());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void togglesFlipStoreAndSurviveRestart() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		tap(activity.surfaceView, control(activity, 3));
		tap(activity.surfaceView, control(activity, 4));
		// Each toggle flips its static flag and swaps its texture source. The rebuilt activity
		// below shows that the choice is kept for the next start.
		assertFalse(MainActivity.musicEnabled);
		assertFalse(MainActivity.music.e());
		assertEquals("gfx/musicoff.tex", activity.musicTexture.source);
		assertFalse(MainActivity.effectEnabled);
		assertEquals("gfx/effectoff.tex", activity.effectTexture.source);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertFalse(MainActivity.musicEnabled || MainActivity.effectEnabled || MainActivity.music.e());
		assertEquals("gfx/musicoff.tex", activity.musicTexture.source);
		tap(activity.surfaceView, control(activity, 3));
		assertTrue(MainActivity.musicEnabled && MainActivity.music.e());
		assertEquals("gfx/musicon.tex", activity.musicTexture.source);
	}

	@Test
	public void moreGamesOpensStorePage() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		tap(activity.surfaceView, control(activity, 1));
		// More games goes through MyGameActivity, which is expected to start a VIEW intent and
		// finish itself at once.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyGameActivity.class.getName(), started.getComponent().getClassName());
		MyGameActivity store = Robolectric.buildActivity(MyGameActivity.class, started).setup().get();
		assertEquals(Intent.ACTION_VIEW, shadowOf(store).getNextStartedActivity().getAction());
		assertTrue(store.isFinishing());
	}

	@Test
	public void shareOpensChooser() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		tap(activity.surfaceView, control(activity, 2));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The share text must carry the app's own package as its store id.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.syralix.jewelscrush"));
	}

	@Test
	public void resumeWithGridShownRefreshesScores() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = openGrid(controller);
		// These are written after the grid is shown, so only the resume can bring them in; best1
		// at 30000 sits exactly on the 3-star threshold.
		store("best1", 30000);
		store("toplevel", 2);
		controller.pause().resume();
		assertEquals(3, ((Level) activity.levels.get(0)).stars);
		assertEquals(2, activity.topLevel);
	}
}
