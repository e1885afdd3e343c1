/*
 * Switches MainActivity between the game surface and the level list. With state 1 it reloads
 * scores, refreshes the grid, shows the list and sets viewState to 2. Any other state, including
 * -1, shows the surface and sets viewState to 1.
 */
package com.syralix.jewelscrush;

class ViewSwitchRunnable implements Runnable {
	final MainActivity activity;
	private final int state;

	ViewSwitchRunnable(MainActivity activity,int state) {
		this.activity = activity;
		this.state=state;
	} 

	@Override
	public void run() {
		if (state==1) {
			activity.loadScores();
			activity.levelAdapter.notifyDataSetChanged();
			activity.surfaceView.setVisibility(android.view.View.GONE);
			activity.optionView.setVisibility(android.view.View.VISIBLE);
			activity.viewState = 2;
		} else {
			activity.surfaceView.setVisibility(android.view.View.VISIBLE);
			activity.optionView.setVisibility(android.view.View.GONE);
			activity.viewState = 1;
		}
	}

}
