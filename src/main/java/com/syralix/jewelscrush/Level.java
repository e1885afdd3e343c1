/*
 * Plain holder for one level's number, best score and stars, where stars indexes LevelAdapter's
 * STARS.
 */
package com.syralix.jewelscrush;

/**
 * One item of the level grid; loadScores fills its fields.
 */
class Level {
	final MainActivity activity;
	int levelNumber;
	int bestScore;
	int stars;

	Level(MainActivity activity) {
		this.activity = activity;
	}
}
