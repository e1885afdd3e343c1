/*
 * Walks two levels of the menu scene: for each of the scene's children, every child it holds is
 * printed with its c_(), d_(), j() and z(). Entities of exactly class org.anddev.andengine.d.e.d
 * print as Sprite, and subclasses such as the buttons print under their own simple names.
 * run(3000) first lets the engine tick about 90 times.
 */
package com.syralix.jewelscrush;

import org.anddev.andengine.d.a_2;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app in its host: builds the launcher activity, resumes it, lets the engine run and
 * prints what the menu scene shows. Run by the README's start command, not by the test suite.
 */
public class Start extends AppTest {
	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		run(3000);
		a_2 scene = activity.engine().scene;
		System.out.println("Menu scene, camera " + MainActivity.cameraWidth + "x" + MainActivity.cameraHeight + ":");
		for (int layer = 0; layer < scene.childCount(); layer++) {
			for (int i = 0; i < scene.c(layer).childCount(); i++) {
				a_2 e = scene.c(layer).c(i);
				String name = e.getClass() == org.anddev.andengine.d.e.d.class ? "Sprite" : e.getClass().getSimpleName();
				System.out.println("  layer " + layer + ": " + name + " at (" + e.c_() + ", " + e.d_() + ") "
						+ e.j() + "x" + e.z());
			}
		}
		System.out.println("music " + (MainActivity.music.e() ? "playing" : "off") + ", level grid "
				+ (activity.viewState == 2 ? "shown" : "hidden"));
	}
}
