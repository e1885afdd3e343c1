/*
 * Sprite whose touch handler flips the shared static effectEnabled flag on each touch-down. It
 * stores the new value in the "data" preferences under "effect", then reloads the toggle's texture
 * from the matching on or off asset.
 */
package com.syralix.jewelscrush;

import android.content.SharedPreferences;
import android.view.MotionEvent;

/**
 * The effect toggle: a tap flips effectEnabled, stores it as "effect" and loads the on or off icon
 * into the toggle's texture.
 */
class EffectButton extends org.anddev.andengine.d.e.d {
	final MainActivity activity;

	EffectButton(MainActivity activity, float x, float y, org.anddev.andengine.opengl.c.c.b region) {
		super(x, y, region);
		this.activity = activity;
	}

	@Override
	public boolean a(org.anddev.andengine.e.a.a_2 touchEvent, float touchX, float touchY) {
		if (touchEvent.e() == MotionEvent.ACTION_DOWN) {
			MainActivity.effectEnabled = !MainActivity.effectEnabled;
			// The flag is static on MainActivity, so every reader of effectEnabled sees the new
			// value at once. commit writes it synchronously, before the icon is reloaded.
			SharedPreferences.Editor editor = activity.getSharedPreferences("data", MainActivity.MODE_APPEND).edit();
			editor.putBoolean("effect", MainActivity.effectEnabled);
			editor.commit();
			org.anddev.andengine.opengl.c.a.a.b.a(activity.effectTexture, activity,
					MainActivity.effectEnabled ? "effecton.tex" : "effectoff.tex", 0, 0);
		}
		// Every touch action is reported as handled, moves and lifts included, but only
		// ACTION_DOWN flips the flag.
		return true;
	}
}
