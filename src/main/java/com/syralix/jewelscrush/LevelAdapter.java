/*
 * Adapter over activity.levels for the level grid. getView reuses or inflates an item and draws it
 * open or locked by comparing levelNumber with activity.topLevel. Positions double as item ids.
 */
package com.syralix.jewelscrush;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Serves the activity's levels to the grid: each item shows its number and stars, and a level
 * above topLevel shows locked.
 */
class LevelAdapter extends BaseAdapter {
	/**
	 * Indexed by Level.stars, so stars must be between 0 and 3.
	 */
	private static final int[] STARS = { R.drawable.stars0, R.drawable.stars1, R.drawable.stars2, R.drawable.stars3 };
	final MainActivity activity;

	LevelAdapter(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.levels.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.levels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item = convertView;
		// Inflating against the parent without attaching lets the grid lay the item out itself. A
		// recycled view is rewritten in full below.
		if (item == null)
			item = activity.getLayoutInflater().inflate(R.layout.level, parent, false);
		Level level = (Level) getItem(position);
		// Level n is open when n <= topLevel. With topLevel 5, level 6 shows the locked background
		// with no number and no stars.
		boolean locked = level.levelNumber > activity.topLevel;
		item.setBackgroundResource(locked ? R.drawable.locked : R.drawable.level);
		TextView number = item.findViewById(R.id.levelnumber);
		number.setText(locked ? "" : String.valueOf(level.levelNumber));
		ImageView stars = item.findViewById(R.id.levelstars);
		stars.setImageResource(STARS[level.stars]);
		stars.setVisibility(locked ? View.GONE : View.VISIBLE);
		return item;
	}
}
