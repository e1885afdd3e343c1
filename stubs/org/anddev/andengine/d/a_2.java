package org.anddev.andengine.d;

import java.util.ArrayList;

/**
 * Stand-in for the engine's entity: a position, size, visibility, alpha, scale and rotation, and
 * children that it updates. Nothing is drawn. Attaching a child that has another parent moves it.
 */
public class a_2 {
	protected float x, y, width, height;
	protected float alpha = 1, scale = 1, rotation, rotationCentreY;
	protected boolean visible = true;
	protected int blendSource, blendDestination;
	a_2 parent;
	final ArrayList<a_2> children = new ArrayList<a_2>();

	public a_2() {
	}

	protected a_2(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** Attaches a child. */
	public void b(a_2 child) {
		if (child.parent == this)
			return;
		if (child.parent != null)
			child.parent.children.remove(child);
		child.parent = this;
		children.add(child);
	}

	/** The child at index. */
	public a_2 c(int index) {
		return children.get(index);
	}

	public int childCount() {
		return children.size();
	}

	/**
	 * Only the children are updated here, unlike the engine's entity, which also runs its
	 * registered update handlers and entity modifiers before its children.
	 */
	public void onUpdate(float seconds) {
		for (a_2 child : new ArrayList<a_2>(children))
			child.onUpdate(seconds);
	}

	/** Sets the position. */
	public void a_(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float c_() {
		return x;
	}

	public float d_() {
		return y;
	}

	public float j() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float z() {
		return height;
	}

	/** Sets visible. */
	public void a(boolean visible) {
		this.visible = visible;
	}

	/** Visible? */
	public boolean b() {
		return visible;
	}

	/** Sets the alpha. */
	public void f(float alpha) {
		this.alpha = alpha;
	}

	public float alpha() {
		return alpha;
	}

	/** Sets the scale. */
	public void e(float scale) {
		this.scale = scale;
	}

	/** Sets the rotation in degrees. */
	public void c(float rotation) {
		this.rotation = rotation;
	}

	/** Sets the y of the rotation centre, from the top edge. */
	public void d(float rotationCentreY) {
		this.rotationCentreY = rotationCentreY;
	}

	/** Sets the blend function. */
	public void b(int source, int destination) {
		blendSource = source;
		blendDestination = destination;
	}

	/** Resets alpha, scale and rotation. */
	public void l() {
		alpha = 1;
		scale = 1;
		rotation = 0;
	}
}
