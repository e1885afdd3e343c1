/*
 * Click listener for the grid's back button: when effectEnabled is set it first calls
 * MainActivity.effectSound.f(), and it always calls activity.toggleView() after that.
 */
package com.syralix.jewelscrush;

import android.view.View;

/**
 * The grid's back button: like the back key on the grid, it returns to the menu.
 */
class BackButtonListener implements View.OnClickListener {
	final MainActivity activity;

	BackButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (MainActivity.effectEnabled)
			MainActivity.effectSound.f();
		activity.toggleView();
	}
}
