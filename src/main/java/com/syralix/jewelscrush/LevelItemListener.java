/*
 * Grid click handler. It ignores locked levels with the same levelNumber > topLevel test that
 * LevelAdapter uses, calls effectSound.f() when effects are on, and starts JewelsCrusher with the
 * level number as the "level" extra.
 */
package com.syralix.jewelscrush;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on an open level plays the effect sound and starts the game on that level; a locked one
 * does nothing.
 */
class LevelItemListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	LevelItemListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Level level = (Level) activity.levels.get(position);
		if (level.levelNumber > activity.topLevel)
			return;
		if (MainActivity.effectEnabled)
			MainActivity.effectSound.f();
		Intent game = new Intent(activity, JewelsCrusher.class);
		game.putExtra("level", level.levelNumber);
		activity.startActivity(game);
	}
}
