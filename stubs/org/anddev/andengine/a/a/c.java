package org.anddev.andengine.a.a;

/**
 * Stand-in for the engine's music manager, which the music factory takes.
 */
public class c {
}
