/*
 * Loses level 1 fast (time set to 0.01 s, then 500 ms of idling) and checks dialogs. With the
 * app's own package removed before start, an ad Dialog must be showing. With the package present,
 * no Dialog may exist at all.
 */
package com.syralix.jewelscrush;

import static org.junit.Assert.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends AppTest {
	void loseLevel(boolean ownPackageMissing) {
		start(1, ownPackageMissing);
		gc.time = 0.01f;
		run(500);
		assertSame(crusher.loseScene, gc.scene.childScene());
	}

	@Test
	public void failedPackageCheckShowsInterstitialAfterLevel() {
		loseLevel(true);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void passedPackageCheckShowsNoAd() {
		loseLevel(false);
		assertNull(ShadowDialog.getLatestDialog());
	}
}
