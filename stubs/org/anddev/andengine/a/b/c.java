package org.anddev.andengine.a.b;

/**
 * Stand-in for the engine's sound manager, which the sound factory takes.
 */
public class c {
}
