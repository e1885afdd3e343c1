package org.anddev.andengine.c.c;

/**
 * Stand-in for the engine's screen orientation.
 */
public enum b {
	/**
	 * Only portrait is defined here; the engine's screen orientation also has landscape.
	 */
	PORTRAIT
}
