package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the engine's render surface: a view that draws nothing and hands its touches to
 * the engine, scaled from the view's size to the camera's.
 */
public class RenderSurfaceView extends View {
	/**
	 * Unlike the engine's render surface, a GL surface view, this plain view renders nothing.
	 */
	org.anddev.andengine.c.a_2 engine;

	public RenderSurfaceView(Context context, AttributeSet attributes) {
		super(context, attributes);
	}

	public void a(org.anddev.andengine.c.a_2 engine) {
		this.engine = engine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		org.anddev.andengine.c.a.a_2 camera = engine.camera();
		return engine.onTouch(event.getActionMasked(), event.getX() * camera.width / getWidth(),
				event.getY() * camera.height / getHeight());
	}
}
