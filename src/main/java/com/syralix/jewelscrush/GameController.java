package com.syralix.jewelscrush;

import org.anddev.andengine.d.c.b_2;

class GameController {
	final b_2 scene;
	final JewelsCrusher crusher;
	int state;
	boolean paused;
	int touchX, touchY;

	GameController(b_2 scene, JewelsCrusher crusher) {
		this.scene = scene;
		this.crusher = crusher;
	}

	void init() {
	}

	void c() {
	}

	void a(float seconds) {
	}

	void selectCell(int row, int col) {
	}

	void handleDrag(float x, float y) {
	}
}
