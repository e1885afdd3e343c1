package org.anddev.andengine.d.c;

import java.util.ArrayList;

/**
 * Stand-in for the engine's scene: an entity with update handlers, touch areas, a touch listener
 * and a child scene. A touch goes to the child scene when there is one, else to the last
 * registered touch area under it that answers true, else to the listener. The child scene is
 * updated with its parent. h() clears the child scene.
 */
public class b_2 extends org.anddev.andengine.d.a_2 {
	boolean backgroundEnabled = true;
	final ArrayList<e> touchAreas = new ArrayList<e>();
	final ArrayList<org.anddev.andengine.c.b.a_2> updateHandlers = new ArrayList<org.anddev.andengine.c.b.a_2>();
	d touchListener;
	b_2 childScene;

	/** Sets the background enabled. */
	@Override
	public void a(boolean enabled) {
		backgroundEnabled = enabled;
	}

	public void a(e touchArea) {
		touchAreas.add(touchArea);
	}

	public void a(org.anddev.andengine.c.b.a_2 handler) {
		updateHandlers.add(handler);
	}

	public void a(d listener) {
		touchListener = listener;
	}

	/** Sets the child scene. */
	public void a(b_2 scene) {
		childScene = scene;
	}

	/** Has a child scene? */
	@Override
	public boolean b() {
		return childScene != null;
	}

	public b_2 childScene() {
		return childScene;
	}

	public void h() {
		childScene = null;
	}

	@Override
	public void onUpdate(float seconds) {
		for (org.anddev.andengine.c.b.a_2 handler : new ArrayList<org.anddev.andengine.c.b.a_2>(updateHandlers))
			handler.a(seconds);
		super.onUpdate(seconds);
		if (childScene != null)
			childScene.onUpdate(seconds);
	}

	public boolean onTouch(org.anddev.andengine.e.a.a_2 event) {
		if (childScene != null)
			return childScene.onTouch(event);
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			e area = touchAreas.get(i);
			org.anddev.andengine.d.a_2 entity = (org.anddev.andengine.d.a_2) area;
			// Local coordinates subtract only the entity's position, unlike the engine's scene,
			// which also undoes scale and rotation.
			if (area.contains(event.b(), event.c())
					&& area.a(event, event.b() - entity.c_(), event.c() - entity.d_()))
				return true;
		}
		return touchListener != null && touchListener.a(this, event);
	}
}
