/*
 * Checks the menu activity built through Robolectric. It covers the layout of the two scene layers
 * and music that follows both the stored "music" preference and the lifecycle. It also covers
 * finishing on back and that pause and resume cycles leave exactly one banner in the content
 * frame.
 */
package com.syralix.jewelscrush;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.anddev.andengine.d.a_2;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

public class MainActivityTest extends AppTest {
	static void storeMusic(boolean on) {
		RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("music", on).commit();
	}

	/**
	 * Counts instances of com.google.ads.h among the direct children of the content frame, so a
	 * banner added twice would count 2.
	 */
	static int banners(android.app.Activity activity) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		int banners = 0;
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i) instanceof com.google.ads.h)
				banners++;
		return banners;
	}

	@Test
	public void startBuildsMenuSceneAndPlaysMusicWhenOn() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		a_2 back = activity.engine().scene.c(0), front = activity.engine().scene.c(1);
		assertEquals(2, back.childCount());
		// j() and z() of back.c(0) are expected to equal the 480 and 720 that resetScreen sets.
		assertEquals(480, back.c(0).j(), 0);
		assertEquals(720, back.c(0).z(), 0);
		a_2 title = back.c(1), play = front.c(0), more = front.c(1), share = front.c(2), music = front.c(3), effect = front.c(4);
		// With a title j() of 300, for example, its c_() must be (480 - 300) / 2 = 90; the asserts
		// below fix the other controls relative to each other in the same way.
		assertEquals((480 - title.j()) / 2, title.c_(), 0);
		assertTrue(play instanceof PlayButton && more instanceof MoreGamesButton && share instanceof ShareAppButton);
		assertEquals(title.d_() + title.z() + 60, play.d_(), 0);
		assertEquals(play.c_(), more.c_(), 0);
		assertEquals(play.d_() + play.z() + 40, more.d_(), 0);
		assertEquals(720 - share.z() - 5, share.d_(), 0);
		assertTrue(music instanceof MusicButton && effect instanceof EffectButton);
		assertEquals(480 - music.j() - 10, music.c_(), 0);
		assertEquals(music.d_() - effect.z() - 5, effect.d_(), 0);
		// Nothing is stored for music here, and e() reports the music's playing flag, so music is
		// expected to be on by default.
		assertTrue(MainActivity.music.e());
	}

	@Test
	public void musicStaysOffWhenStoredOff() {
		storeMusic(false);
		Robolectric.buildActivity(MainActivity.class).setup();
		assertFalse(MainActivity.music.e());
	}

	@Test
	public void backKeyFinishes() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Down and up are both sent, so the activity finishes whether it acts on the key's down or
		// its up.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseAndResumeMusic() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.pause();
		assertFalse(MainActivity.music.e());
		controller.resume();
		assertTrue(MainActivity.music.e());
	}

	@Test
	public void oneBannerOnMenuWhenCameraStays720() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Two extra pause and resume cycles must not add a second banner.
		controller.pause().resume().pause().resume();
		assertEquals(1, banners(controller.get()));
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp-mdpi")
	public void oneBannerInGameWhenDisplayMovesHeight() {
		ActivityController<JewelsCrusher> controller = Robolectric.buildActivity(JewelsCrusher.class).setup();
		controller.pause().resume().pause().resume();
		assertEquals(1, banners(controller.get()));
		assertEquals(800, JewelsCrusher.screenHeight);
		// The menu built afterwards, with screenHeight still at 800, is expected to show no banner
		// at all.
		assertEquals(0, banners(Robolectric.buildActivity(MainActivity.class).setup().get()));
	}
}
