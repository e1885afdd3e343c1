/*
 * Sprite that flips the static musicEnabled flag on each touch-down and stores it under "music" in
 * the "data" preferences. It then reloads the toggle texture from the on or off asset and calls
 * g() or h() on the shared music.
 */
package com.syralix.jewelscrush;

import android.content.SharedPreferences;
import android.view.MotionEvent;

/**
 * The music toggle: a tap flips musicEnabled, stores it as "music", loads the on or off icon into
 * the toggle's texture and plays or pauses the music.
 */
class MusicButton extends org.anddev.andengine.d.e.d {
	final MainActivity activity;

	MusicButton(MainActivity activity, float x, float y, org.anddev.andengine.opengl.c.c.b region) {
		super(x, y, region);
		this.activity = activity;
	}

	@Override
	public boolean a(org.anddev.andengine.e.a.a_2 touchEvent, float touchX, float touchY) {
		if (touchEvent.e() == MotionEvent.ACTION_DOWN) {
			MainActivity.musicEnabled = !MainActivity.musicEnabled;
			SharedPreferences.Editor editor = activity.getSharedPreferences("data", MainActivity.MODE_APPEND).edit();
			editor.putBoolean("music", MainActivity.musicEnabled);
			editor.commit();
			org.anddev.andengine.opengl.c.a.a.b.a(activity.musicTexture, activity,
					MainActivity.musicEnabled ? "musicon.tex" : "musicoff.tex", 0, 0);
			// The choice is committed before the music call, so the stored value matches the flag
			// whichever branch runs.
			if (MainActivity.musicEnabled)
				MainActivity.music.g();
			else
				MainActivity.music.h();
		}
		// Every touch action is reported as handled, but only ACTION_DOWN toggles.
		return true;
	}
}
