package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the banner ad SDK's banner view: a plain blank view of the banner's size that
 * never reaches a network. a(request) loads (shows the blank ad), a() destroys.
 */
public class h extends View {
	final g size;

	/**
	 * publisherId is ignored here; the SDK's banner uses it for its requests.
	 */
	public h(Activity activity, g size, String publisherId) {
		super(activity);
		this.size = size;
		setVisibility(INVISIBLE);
	}

	public void a(d_2 request) {
		setVisibility(VISIBLE);
	}

	public void a() {
		setVisibility(GONE);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (size.width * density), (int) (size.height * density));
	}
}
