package org.anddev.andengine.g.a;

import android.app.Activity;
import android.os.Bundle;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

/**
 * Stand-in for the engine's layout game activity. On create it loads the engine (b()), sets the
 * content view (e_(), the layout e() with the surface f()), loads the resources (c()) and the
 * scene (d()), then calls a(). Resume starts the update loop and calls p(); pause calls q() and
 * stops the loop.
 */
public abstract class c extends Activity {
	protected org.anddev.andengine.c.a_2 aW;

	public abstract org.anddev.andengine.c.a_2 b();

	public abstract void c();

	public abstract org.anddev.andengine.d.c.b_2 d();

	public abstract void a();

	protected abstract int e();

	protected abstract int f();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		aW = b();
		e_();
		c();
		aW.scene = d();
		a();
	}

	protected void e_() {
		setContentView(e());
		((RenderSurfaceView) findViewById(f())).a(aW);
	}

	@Override
	protected void onResume() {
		super.onResume();
		aW.start();
		p();
	}

	@Override
	protected void onPause() {
		q();
		aW.stop();
		super.onPause();
	}

	public void p() {
	}

	public void q() {
	}

	public org.anddev.andengine.a.b.c t() {
		return aW.soundManager();
	}

	/** Runs r on the update thread. */
	public void a(Runnable r) {
		aW.runOnUpdateThread(r);
	}

	public org.anddev.andengine.c.a_2 engine() {
		return aW;
	}
}
