/*
 * Runs one level of a match-three board, driven by update() on each engine tick. A swap started
 * from selectCell or handleDrag enters state 1. Update then either clears runs through clearRuns,
 * which flags cells in cleared and enters state 4, or swaps the jewels back. After the fade,
 * removeJewel and fall refill the board. Cascades repeat with a rising step until settle wins,
 * loses or waits. The parallel grids colours, kinds, jewels and bonuses describe each jewel and
 * are always moved together by swap. cells and marks hold the level's blocks and the mark layers
 * that must all be cleared to win.
 */
package com.syralix.jewelscrush;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.syralix.jewelscrush.sprite.BlockSprite;
import com.syralix.jewelscrush.sprite.EffectSprite;
import com.syralix.jewelscrush.sprite.JewelSprite;
import com.syralix.jewelscrush.sprite.MarkSprite;
import com.syralix.jewelscrush.sprite.TimeBonusSprite;
import com.syralix.util.NumberDisplay;

import java.util.ArrayList;

import org.anddev.andengine.d.c.b_2;

/**
 * Plays a level on the 10x8 board at (18, 100), 56px cells. state is 3 while waiting for the
 * player's move, 1 while swapping, 2 while swapping back, 4 while clearing, 5 while falling, 6
 * while the time left is counted into the score and 7 after the end.
 */
class GameController {
	/**
	 * Cell (r, c) has its top-left corner at (LEFT + c * CELL, TOP + r * CELL). Row 9 therefore
	 * starts at y = 100 + 504 = 604, and the board ends at y = 660.
	 */
	static final int ROWS = 10, COLS = 8, CELL = 56, LEFT = 18, TOP = 100;
	// Cell values of the level file; -1 is no cell.
	static final int PLAIN = 1, ICE = 2, LOCK = 3, STONE = 4, DOUBLE_ICE = 5, DOUBLE_STONE = 6;
	// Jewel kinds; the tile is kind * 7 + colour.
	static final int FIRE_H = 1, FIRE_V = 2, BOMB = 3, RAY = 4;
	// Tunable: seconds a level, seconds a time bonus adds, seconds a board step takes, points.
	static final float LEVEL_TIME = 120, BONUS_TIME = 5, STEP_TIME = 0.25f;
	/**
	 * A cleared jewel scores JEWEL_POINTS times the chain step, and each whole second left at a
	 * win scores SECOND_POINTS. A refilled jewel carries a time bonus with a chance of 1 in
	 * BONUS_CHANCE.
	 */
	static final int JEWEL_POINTS = 20, SECOND_POINTS = 200, BONUS_CHANCE = 25;
	final b_2 scene;
	final JewelsCrusher crusher;
	int state;
	/**
	 * While this is set, update returns at once, which freezes both the clock and the board.
	 */
	boolean paused;
	/**
	 * handleDrag measures the drag from this point and requires the point to lie in the selected
	 * cell.
	 */
	int touchX, touchY;
	/**
	 * startLevel replaces both grids from the level data. cells values follow the constants above
	 * and drop as ice, locks and stones are lowered; marks counts the layers left in each cell.
	 */
	int[][] cells, marks;
	// colours[r][c] is -1 where no jewel is.
	final int[][] colours = new int[ROWS][COLS], kinds = new int[ROWS][COLS];
	final JewelSprite[][] jewels = new JewelSprite[ROWS][COLS];
	final TimeBonusSprite[][] bonuses = new TimeBonusSprite[ROWS][COLS];
	final BlockSprite[][] blocks = new BlockSprite[ROWS][COLS];
	final MarkSprite[][] markSprites = new MarkSprite[ROWS][COLS];
	/**
	 * Scratch grids that clearRuns rebuilds for each chain step. cleared holds the jewels to
	 * remove. struck holds the cells whose block was already lowered this step. made holds the
	 * special kind to create at an anchor, which hit leaves alone.
	 */
	boolean[][] cleared, struck;
	int[][] made;
	/**
	 * selRow -1 means nothing is selected, and selCol only counts while selRow >= 0.
	 */
	int selRow = -1, selCol;
	/**
	 * The last swap as {row1, col1, row2, col2}. update uses it to swap back, and isAnchor uses it
	 * to put specials on the moved jewels.
	 */
	int[] moved;
	/**
	 * step is the chain step: 1 for the runs the swap made, plus one for each cascade. It
	 * multiplies points and picks the sound.
	 */
	int score, best, step;
	/**
	 * time is the seconds left, kept within 0 to LEVEL_TIME. timer counts the seconds spent in the
	 * current board state and is reset after each STEP_TIME.
	 */
	float time, timer;
	org.anddev.andengine.d.a_2 backLayer, boardLayer, jewelLayer, effectLayer;
	org.anddev.andengine.d.e.d selected, timeBar;
	float timeBarWidth;
	NumberDisplay levelDisplay, scoreDisplay, bestDisplay;

	GameController(b_2 scene, JewelsCrusher crusher) {
		this.scene = scene;
		this.crusher = crusher;
	}

	/** Builds the screen, then starts the level. */
	void init() {
		// The layers are added to the scene in this order. Later code puts blocks and marks on
		// boardLayer, jewels and bonuses on jewelLayer, and the selection and effects on
		// effectLayer.
		backLayer = layer();
		boardLayer = layer();
		jewelLayer = layer();
		effectLayer = layer();
		backLayer.b(new org.anddev.andengine.d.e.d(0, 0, JewelsCrusher.screenWidth, JewelsCrusher.screenHeight, crusher.bgRegion));
		backLayer.b(new org.anddev.andengine.d.e.d(0, 0, crusher.topRegion));
		org.anddev.andengine.d.e.d bottom = new org.anddev.andengine.d.e.d(0, 0, crusher.bottomRegion);
		// The y passed here is TOP + ROWS * CELL = 660, the first pixel below the last row.
		bottom.a_((JewelsCrusher.screenWidth - bottom.j()) / 2, TOP + ROWS * CELL);
		backLayer.b(bottom);
		backLayer.b(new org.anddev.andengine.d.e.d(LEFT, TOP, crusher.gridRegion));
		// Each label puts its caption image at y = 8 and a NumberDisplay at y = 50, 21px per digit
		// and 22px high.
		levelDisplay = label(crusher.levelRegion, 10, 3);
		scoreDisplay = label(crusher.scoreRegion, 150, 6);
		bestDisplay = label(crusher.bestRegion, 290, 6);
		// The pause button turns a touch-down into a back-key press on the crusher, so pausing
		// takes the same path as the device back key.
		org.anddev.andengine.d.e.a pause = new org.anddev.andengine.d.e.a(415, 20, crusher.pauseRegion) {
			@Override
			public boolean a(org.anddev.andengine.e.a.a_2 touchEvent, float x, float y) {
				if (touchEvent.e() == MotionEvent.ACTION_DOWN)
					crusher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				return true;
			}
		};
		backLayer.b(pause);
		scene.a(pause);
		// The time bar sits 10px below the board. timeBarWidth keeps its full-time width so update
		// and countTime can scale it by time / LEVEL_TIME.
		float barY = TOP + ROWS * CELL + 10;
		backLayer.b(new org.anddev.andengine.d.e.d(16, barY, crusher.timeBgRegion));
		timeBar = new org.anddev.andengine.d.e.d(20, barY + 10, crusher.timeBarRegion);
		timeBarWidth = timeBar.j();
		backLayer.b(timeBar);
		selected = new org.anddev.andengine.d.e.d(0, 0, crusher.selectedRegion);
		effectLayer.b(selected);
		startLevel();
	}

	private org.anddev.andengine.d.a_2 layer() {
		org.anddev.andengine.d.a_2 layer = new org.anddev.andengine.d.a_2();
		scene.b(layer);
		return layer;
	}

	private NumberDisplay label(org.anddev.andengine.opengl.c.c.b region, float x, int digits) {
		backLayer.b(new org.anddev.andengine.d.e.d(x, 8, region));
		NumberDisplay display = new NumberDisplay(digits, digits * 21, 22, true, crusher.fontRegions[0], backLayer);
		display.init();
		display.setPosition(x, 50);
		return display;
	}

	/** Starts crusher.currentLevel afresh. */
	void startLevel() {
		scene.h();
		paused = false;
		// Releases every jewel, block and mark sprite from the previous play. Blocks and marks are
		// set to null so the loop below obtains new ones.
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < COLS; c++) {
				removeJewel(r, c);
				hide(blocks[r][c]);
				hide(markSprites[r][c]);
				blocks[r][c] = null;
				markSprites[r][c] = null;
			}
		}
		// Drops any selection left over from the last play.
		selected.a(false);
		selRow = -1;
		crusher.loadLevel(crusher.currentLevel);
		cells = crusher.readLevelGrid(crusher.currentLevel);
		marks = crusher.readMarkGrid(crusher.currentLevel);
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < COLS; c++) {
				// Blocks use tile value - 1, so PLAIN is tile 0 and DOUBLE_STONE is tile 5. Cells
				// <= 0 get no block at all.
				if (cells[r][c] > 0) {
					blocks[r][c] = crusher.obtainBlock(cells[r][c] - 1);
					show(boardLayer, blocks[r][c], x(c), y(r));
				}
				// showMark also hides and releases a mark sprite when the cell has no mark.
				showMark(r, c);
			}
		}
		// Deals colours row by row and rejects a colour that would complete a run with the two
		// jewels to its left or the two above it. The dealt board therefore has no run, and the
		// whole deal repeats until hasMove finds a swap. For example, if colours[4][2] and
		// colours[4][3] are both 5, colours[4][4] cannot be 5.
		do {
			for (int r = 0; r < ROWS; r++)
				for (int c = 0; c < COLS; c++)
					if (holdsJewel(r, c)) {
						int colour;
						do {
							colour = crusher.random.nextInt(7);
						} while ((c >= 2 && colours[r][c - 1] == colour && colours[r][c - 2] == colour)
								|| (r >= 2 && colours[r - 1][c] == colour && colours[r - 2][c] == colour));
						colours[r][c] = colour;
					}
		} while (!hasMove());
		// Sprites are created only after a deal is accepted, and these first jewels never carry a
		// time bonus.
		for (int r = 0; r < ROWS; r++)
			for (int c = 0; c < COLS; c++)
				if (holdsJewel(r, c))
					newJewel(r, c, colours[r][c], false);
		time = LEVEL_TIME;
		score = 0;
		// Best scores are kept per level under "best" plus the level number, so level 12 uses
		// "best12".
		best = prefs().getInt("best" + crusher.currentLevel, 0);
		levelDisplay.setValue(crusher.currentLevel);
		scoreDisplay.setValue(0);
		bestDisplay.setValue(best);
		timeBar.setWidth(timeBarWidth);
		play(crusher.gameStartSound);
		// The board now waits for the player, and update starts running the clock.
		state = 3;
	}

	private SharedPreferences prefs() {
		return crusher.getSharedPreferences("data", Context.MODE_APPEND);
	}

	/**
	 * Left pixel of a column, for example x(3) = 18 + 3 * 56 = 186.
	 */
	private static float x(int col) {
		return LEFT + col * CELL;
	}

	private static float y(int row) {
		return TOP + row * CELL;
	}

	private static void show(org.anddev.andengine.d.a_2 layer, org.anddev.andengine.d.a_2 sprite, float x, float y) {
		layer.b(sprite);
		sprite.a_(x, y);
		sprite.a(true);
	}

	/**
	 * Takes null because most cells have no block, mark or bonus sprite.
	 */
	private static void hide(org.anddev.andengine.d.a_2 sprite) {
		if (sprite != null)
			sprite.a(false);
	}

	/**
	 * Skips the call when sound is off or the sound object is null.
	 */
	private static void play(org.anddev.andengine.a.b.a sound) {
		if (JewelsCrusher.soundEnabled && sound != null)
			sound.f();
	}

	/**
	 * Reuses the cell's mark sprite if it has one and passes it layers - 1. At zero layers the
	 * sprite is hidden and dropped from the grid.
	 */
	private void showMark(int r, int c) {
		if (marks[r][c] > 0) {
			if (markSprites[r][c] == null)
				markSprites[r][c] = crusher.obtainMark();
			markSprites[r][c].d(marks[r][c] - 1);
			show(boardLayer, markSprites[r][c], x(c), y(r));
		} else {
			hide(markSprites[r][c]);
			markSprites[r][c] = null;
		}
	}

	/** A cell that holds a jewel: a cell that is no stone. */
	boolean holdsJewel(int r, int c) {
		return cells[r][c] > 0 && cells[r][c] != STONE && cells[r][c] != DOUBLE_STONE;
	}

	/**
	 * Only cells with a jewel that are not locked can be selected, swapped by the player, tested
	 * by hasMove or shuffled.
	 */
	boolean movable(int r, int c) {
		return colours[r][c] >= 0 && cells[r][c] != LOCK;
	}

	/**
	 * A new jewel always starts as kind 0, a plain jewel. A bonus sprite is attached only when
	 * bonus is true.
	 */
	private void newJewel(int r, int c, int colour, boolean bonus) {
		colours[r][c] = colour;
		kinds[r][c] = 0;
		jewels[r][c] = crusher.obtainJewel(colour);
		if (bonus)
			bonuses[r][c] = crusher.obtainTimeBonus();
		place(r, c);
	}

	/**
	 * Puts the jewel 1px in from its cell's corner and puts the bonus against the cell's right
	 * edge. swap calls this for both cells.
	 */
	private void place(int r, int c) {
		if (jewels[r][c] != null)
			show(jewelLayer, jewels[r][c], x(c) + 1, y(r) + 1);
		if (bonuses[r][c] != null)
			show(jewelLayer, bonuses[r][c], x(c) + CELL - bonuses[r][c].j(), y(r));
	}

	/**
	 * Also works on a cell with no jewel. Colour -1 is the empty marker that movable, runs and
	 * fall test for.
	 */
	void removeJewel(int r, int c) {
		if (jewels[r][c] != null) {
			jewels[r][c].a(false);
			jewels[r][c].setInUse(false);
		}
		hide(bonuses[r][c]);
		jewels[r][c] = null;
		bonuses[r][c] = null;
		colours[r][c] = -1;
		kinds[r][c] = 0;
	}

	/** Swaps the jewels of two cells. */
	private void swap(int r1, int c1, int r2, int c2) {
		int colour = colours[r1][c1], kind = kinds[r1][c1];
		JewelSprite jewel = jewels[r1][c1];
		TimeBonusSprite bonus = bonuses[r1][c1];
		colours[r1][c1] = colours[r2][c2];
		kinds[r1][c1] = kinds[r2][c2];
		jewels[r1][c1] = jewels[r2][c2];
		bonuses[r1][c1] = bonuses[r2][c2];
		colours[r2][c2] = colour;
		kinds[r2][c2] = kind;
		jewels[r2][c2] = jewel;
		bonuses[r2][c2] = bonus;
		// Re-placing both cells moves the sprites at once. Swapping a cell with itself, which
		// reshuffle can do, leaves the cell unchanged.
		place(r1, c1);
		place(r2, c2);
	}

	/**
	 * A tap on a movable cell next to the selection (distance |dr| + |dc| == 1) swaps the two. Any
	 * other movable tap, including one on the selected cell, moves the selection there. Empty or
	 * locked cells are ignored.
	 */
	void selectCell(int row, int col) {
		if (!movable(row, col))
			return;
		if (selRow >= 0 && Math.abs(selRow - row) + Math.abs(selCol - col) == 1) {
			startSwap(row, col);
			return;
		}
		selRow = row;
		selCol = col;
		show(effectLayer, selected, x(col), y(row));
	}

	/** A drag of at least half a cell from the selected jewel swaps it that way. */
	void handleDrag(float x, float y) {
		float dx = x - touchX, dy = y - touchY;
		// The touch must have started inside the selected cell, and the finger must have moved at
		// least CELL / 2 = 28px on one axis. For example, touchX = 130 gives column (130 - 18) /
		// 56 = 2.
		if (selRow != (touchY - TOP) / CELL || selCol != (touchX - LEFT) / CELL || Math.max(Math.abs(dx), Math.abs(dy)) < CELL / 2)
			return;
		// The larger axis decides the direction, and a tie goes across. For example, dx = 40 and
		// dy = -30 swap with the right neighbour.
		boolean across = Math.abs(dx) >= Math.abs(dy);
		int row = selRow + (across ? 0 : (int) Math.signum(dy)), col = selCol + (across ? (int) Math.signum(dx) : 0);
		if (row >= 0 && row < ROWS && col >= 0 && col < COLS && movable(row, col))
			startSwap(row, col);
	}

	/**
	 * Records the swap before clearing the selection and swaps at once. update then judges the
	 * swap one STEP_TIME later in state 1.
	 */
	private void startSwap(int row, int col) {
		moved = new int[] { selRow, selCol, row, col };
		selRow = -1;
		selected.a(false);
		swap(moved[0], moved[1], row, col);
		state = 1;
		timer = 0;
	}

	/** Each engine tick: the clock, and the board's steps while it is busy. */
	void update(float seconds) {
		// Nothing moves while paused or after the end.
		if (paused || state == 7)
			return;
		// State 6 counts one second per tick and ignores the elapsed seconds.
		if (state == 6) {
			countTime();
			return;
		}
		// The clock runs in every other state, cascades included, and stops at 0.
		time = Math.max(0, time - seconds);
		timeBar.setWidth(timeBarWidth * time / LEVEL_TIME);
		// Only a waiting board loses here. A busy board finishes its steps first, and settle then
		// checks time == 0.
		if (state == 3) {
			if (time == 0)
				lose();
			return;
		}
		// The board moves to its next state every STEP_TIME = 0.25s of accumulated timer.
		timer += seconds;
		// During the clear, left falls from 1 to 0 over one step and is passed to each cleared
		// jewel; for example, timer 0.125 gives 0.5.
		if (state == 4) {
			float left = Math.max(0, 1 - timer / STEP_TIME);
			for (int r = 0; r < ROWS; r++)
				for (int c = 0; c < COLS; c++)
					if (cleared[r][c]) {
						jewels[r][c].f(left);
						jewels[r][c].e(left);
					}
		}
		if (timer < STEP_TIME)
			return;
		timer = 0;
		// If the swap made a run, chain step 1 starts. Otherwise the jewels named in moved are
		// swapped back, and the board waits one more step in state 2.
		if (state == 1) {
			if (hasRun()) {
				step = 1;
				clearRuns();
			} else {
				swap(moved[0], moved[1], moved[2], moved[3]);
				play(crusher.swapBackSound);
				state = 2;
			}
		} else if (state == 2) {
			state = 3;
		} else if (state == 4) {
			// The fade is over, so the cleared jewels are removed and the rest fall; state 5
			// follows.
			for (int r = 0; r < ROWS; r++)
				for (int c = 0; c < COLS; c++)
					if (cleared[r][c])
						removeJewel(r, c);
			fall();
			state = 5;
		} else if (hasRun()) {
			// Reached only from state 5: a new run after a fall is a cascade with a higher step,
			// and a still board goes to settle.
			step++;
			clearRuns();
		} else {
			settle();
		}
	}

	/** The length of the run through each cell: along rows, or down columns. */
	private int[][] runs(boolean down) {
		int[][] length = new int[ROWS][COLS];
		int lines = down ? COLS : ROWS, size = down ? ROWS : COLS;
		for (int line = 0; line < lines; line++) {
			// start is the first index of the current same-colour stretch. i runs one past the
			// end, so i == size ends the last stretch.
			int start = 0;
			for (int i = 1; i <= size; i++) {
				int colour = colourAt(line, start, down);
				// Empty cells (colour -1) never extend a stretch, so holes and stones break runs.
				if (i < size && colour >= 0 && colourAt(line, i, down) == colour)
					continue;
				// Only stretches of 3 or more count, and every cell of one records the full
				// length. A row starting 2,2,2,2,5 gives 4,4,4,4 and then 0.
				if (i - start >= 3)
					for (int j = start; j < i; j++)
						length[down ? j : line][down ? line : j] = i - start;
				start = i;
			}
		}
		return length;
	}

	private int colourAt(int line, int i, boolean down) {
		return down ? colours[i][line] : colours[line][i];
	}

	/**
	 * True when any cell lies in a run of 3 or more in either direction.
	 */
	boolean hasRun() {
		int[][] across = runs(false), down = runs(true);
		for (int r = 0; r < ROWS; r++)
			for (int c = 0; c < COLS; c++)
				if (across[r][c] > 0 || down[r][c] > 0)
					return true;
		return false;
	}

	/** Whether one swap of two movable neighbours makes a run. */
	boolean hasMove() {
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < COLS; c++) {
				// d = 0 tries the right neighbour and d = 1 the one below, so each adjacent pair
				// is tried once.
				for (int d = 0; d < 2; d++) {
					int r2 = r + d, c2 = c + 1 - d;
					if (r2 >= ROWS || c2 >= COLS || !movable(r, c) || !movable(r2, c2))
						continue;
					// Only colours are swapped for the test, and they are restored before any
					// return, so sprites, kinds and bonuses stay untouched. The whole board is
					// rescanned for every pair.
					int colour = colours[r][c];
					colours[r][c] = colours[r2][c2];
					colours[r2][c2] = colour;
					boolean run = hasRun();
					colours[r2][c2] = colours[r][c];
					colours[r][c] = colour;
					if (run)
						return true;
				}
			}
		}
		return false;
	}

	/** Clears the runs as one chain step: makes the specials, sets off those that clear, scores. */
	void clearRuns() {
		int[][] across = runs(false), down = runs(true);
		// New grids each chain step, so struck and made never carry over.
		cleared = new boolean[ROWS][COLS];
		struck = new boolean[ROWS][COLS];
		made = new int[ROWS][COLS];
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < COLS; c++) {
				// Length 5 or more gives RAY. A cell in both an across and a down run gives BOMB.
				// A run of exactly 4 gives FIRE_H or FIRE_V, and a run of 3 gives nothing. For
				// example, across 4 with down 3 at one cell gives BOMB.
				int length = Math.max(across[r][c], down[r][c]);
				int kind = length >= 5 ? RAY : across[r][c] > 0 && down[r][c] > 0 ? BOMB
						: length == 4 ? (across[r][c] == 4 ? FIRE_H : FIRE_V) : 0;
				// A special is made only on a plain jewel and only at its run's anchor. The across
				// run is used when it is at least as long as the down run.
				if (kind > 0 && kinds[r][c] == 0 && isAnchor(r, c, across[r][c] >= down[r][c], length))
					made[r][c] = kind;
			}
		}
		// Every run cell is hit before any special is tiled, and hit skips cells in made, so a new
		// special survives the step that created it.
		int count = 0;
		for (int r = 0; r < ROWS; r++)
			for (int c = 0; c < COLS; c++)
				if (across[r][c] > 0 || down[r][c] > 0)
					hit(r, c);
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < COLS; c++) {
				// An anchor keeps its colour and takes tile kind * 7 + colour, so a BOMB of colour
				// 2 is tile 23.
				if (made[r][c] > 0) {
					kinds[r][c] = made[r][c];
					jewels[r][c].setTile(made[r][c] * 7 + colours[r][c]);
				}
				// Counting comes after all hits, so jewels cleared by fire, bombs or rays also
				// score and go through clearUnder.
				if (cleared[r][c]) {
					count++;
					clearUnder(r, c);
				}
			}
		}
		// For example, 5 jewels on chain step 3 score 5 * 20 * 3 = 300.
		score += count * JEWEL_POINTS * step;
		scoreDisplay.setValue(score);
		// Steps past 5 keep the fifth sound, at index 4.
		play(crusher.jewelSounds[Math.min(step, 5) - 1]);
		state = 4;
		timer = 0;
	}

	/**
	 * The cell of a run where its special is made: a moved jewel when the run holds one, else the
	 * run's middle. A crossing is its own anchor.
	 */
	private boolean isAnchor(int r, int c, boolean across, int length) {
		// With length 3 the only special is BOMB, which is made only where two runs cross, so that
		// cell is its own anchor.
		if (length == 3)
			return true;
		// Walks back to the first cell of the run in its direction.
		int first = across ? c : r;
		while (first > 0 && (across ? colours[r][first - 1] : colours[first - 1][c]) == colours[r][c])
			first--;
		// Only on chain step 1 do the moved cells count: a moved jewel lying inside this run is
		// its only anchor. Cascades fall back to the middle.
		for (int i = 0; step == 1 && i < 4; i += 2) {
			// at is the moved cell's position along the run, and other is its position across it.
			int at = across ? moved[i + 1] : moved[i], other = across ? moved[i] : moved[i + 1];
			if (other == (across ? r : c) && at >= first && at < first + length)
				return at == (across ? c : r);
		}
		// The middle is first + length / 2, so a run of 4 or of 5 starting at column 2 anchors at
		// column 4.
		return (across ? c : r) == first + length / 2;
	}

	/** A match or blast on a cell: a lock opens and keeps its jewel; else the jewel clears. */
	private void hit(int r, int c) {
		// Stops at the board edge, on empty cells, on cells already cleared this step and on new
		// anchors. The cleared check also ends chains of specials that set each other off.
		if (r < 0 || r >= ROWS || c < 0 || c >= COLS || colours[r][c] < 0 || cleared[r][c] || made[r][c] > 0)
			return;
		// A lock is lowered to PLAIN at most once per step and keeps its jewel, so that jewel
		// neither scores nor falls this step.
		if (cells[r][c] == LOCK) {
			if (!struck[r][c])
				lowerBlock(r, c, PLAIN, crusher.lockSound);
			return;
		}
		cleared[r][c] = true;
		int kind = kinds[r][c];
		// Fire clears its whole row (FIRE_H) or column (FIRE_V). Its own cell is already cleared,
		// so the recursion skips it.
		if (kind == FIRE_H || kind == FIRE_V) {
			EffectSprite fire = kind == FIRE_H ? crusher.obtainFireH() : crusher.obtainFireV();
			effect(fire, kind == FIRE_H ? LEFT : x(c), kind == FIRE_H ? y(r) : TOP);
			play(crusher.fireSound);
			for (int i = 0; i < (kind == FIRE_H ? COLS : ROWS); i++)
				hit(kind == FIRE_H ? r : i, kind == FIRE_H ? i : c);
		} else if (kind == BOMB) {
			EffectSprite bomb = crusher.obtainBomb();
			effect(bomb, x(c) + (CELL - bomb.j()) / 2, y(r) + (CELL - bomb.z()) / 2);
			play(crusher.bombSound);
			// A bomb hits the 3x3 square around it, and hits beyond the edge stop at the bounds
			// check.
			for (int i = -1; i <= 1; i++)
				for (int j = -1; j <= 1; j++)
					hit(r + i, c + j);
		} else if (kind == RAY) {
			// A ray hits every uncleared jewel of its own colour with one ray effect each. Its own
			// cell is already cleared and is skipped.
			EffectSprite blast = crusher.obtainRayBlast();
			float cx = x(c) + CELL / 2, cy = y(r) + CELL / 2;
			effect(blast, cx - blast.j() / 2, cy - blast.z() / 2);
			play(crusher.blastSound);
			for (int i = 0; i < ROWS; i++) {
				for (int j = 0; j < COLS; j++) {
					if (colours[i][j] == colours[r][c] && !cleared[i][j]) {
						EffectSprite ray = crusher.obtainRay();
						// The angle is atan2(cx - tx, ty - cy) in degrees, taken from the target
						// centre (tx, ty). A target straight below gives atan2(0, positive) = 0.
						ray.c((float) Math.toDegrees(Math.atan2(cx - x(j) - CELL / 2, y(i) + CELL / 2 - cy)));
						effect(ray, cx - ray.j() / 2, cy);
						hit(i, j);
					}
				}
			}
		}
	}

	/**
	 * Adds the effect to the top layer, then play positions it and starts it.
	 */
	private void effect(EffectSprite sprite, float x, float y) {
		effectLayer.b(sprite);
		sprite.play(x, y);
	}

	/**
	 * Marks the cell struck so it is lowered at most once per chain step, stores the new value and
	 * passes value - 1 to the block.
	 */
	private void lowerBlock(int r, int c, int value, org.anddev.andengine.a.b.a sound) {
		struck[r][c] = true;
		cells[r][c] = value;
		blocks[r][c].d(value - 1);
		play(sound);
	}

	/** What clearing a jewel does to its cell: ice, the stones beside it, its mark and time bonus. */
	private void clearUnder(int r, int c) {
		// DOUBLE_ICE drops to ICE, and ICE drops to PLAIN.
		if ((cells[r][c] == ICE || cells[r][c] == DOUBLE_ICE) && !struck[r][c])
			lowerBlock(r, c, cells[r][c] == ICE ? PLAIN : ICE, crusher.iceSound);
		// d = 0..3 gives the offsets (-1,0), (0,-1), (1,0), (0,1) because Java's % keeps the sign:
		// (0 - 1) % 2 = -1.
		for (int d = 0; d < 4; d++) {
			int r2 = r + (d - 1) % 2, c2 = c + (d - 2) % 2;
			// A stone loses one layer per step however many of its neighbours clear: DOUBLE_STONE
			// becomes STONE and STONE becomes PLAIN. A PLAIN cell now holds a jewel, so fall fills
			// it.
			if (r2 >= 0 && r2 < ROWS && c2 >= 0 && c2 < COLS && !struck[r2][c2]
					&& (cells[r2][c2] == STONE || cells[r2][c2] == DOUBLE_STONE)) {
				lowerBlock(r2, c2, cells[r2][c2] == STONE ? PLAIN : STONE, crusher.stoneSound);
				effect(crusher.obtainStoneBomb(), x(c2), y(r2));
			}
		}
		// The mark loses one layer, and the burst kind is 1 when that was its last layer.
		if (marks[r][c] > 0) {
			marks[r][c]--;
			effect(crusher.obtainMarkBomb(marks[r][c] == 0 ? 1 : 0), x(c), y(r));
			showMark(r, c);
		}
		// Adds BONUS_TIME up to LEVEL_TIME, so 117s left becomes 120 and not 122.
		if (bonuses[r][c] != null) {
			time = Math.min(LEVEL_TIME, time + BONUS_TIME);
			play(crusher.timeBonusSound);
		}
	}

	/**
	 * Jewels fall into the empty cells below them in their column, passing over holes, stones and
	 * locked cells; new jewels fill from the top.
	 */
	private void fall() {
		for (int c = 0; c < COLS; c++) {
			ArrayList<Integer> open = new ArrayList<Integer>();
			// Collects the column's fillable cells from the bottom up, leaving out holes, stones
			// and locks, so jewels pass over them.
			for (int r = ROWS - 1; r >= 0; r--)
				if (holdsJewel(r, c) && cells[r][c] != LOCK)
					open.add(r);
			// Each jewel found is swapped into the lowest unfilled slot, keeping its order. For
			// example, open rows 9, 8, 7 with a jewel only at row 7 move that jewel to row 9.
			int to = 0;
			for (int i = 0; i < open.size(); i++)
				if (colours[open.get(i)][c] >= 0)
					swap(open.get(i), c, open.get(to++), c);
			// The remaining slots get random new jewels, each with a 1 in 25 chance of a bonus.
			for (; to < open.size(); to++)
				newJewel(open.get(to), c, crusher.random.nextInt(7), crusher.random.nextInt(BONUS_CHANCE) == 0);
		}
	}

	/** The board is still: the level ends, or a board with no move is reshuffled. */
	private void settle() {
		// A win needs no mark layer left anywhere and is checked before time, so clearing the last
		// mark at 0 seconds still wins.
		int left = 0;
		for (int r = 0; r < ROWS; r++)
			for (int c = 0; c < COLS; c++)
				left += marks[r][c];
		if (left == 0) {
			state = 6;
			return;
		}
		if (time == 0) {
			lose();
			return;
		}
		// A still board with no move is reshuffled, and play continues in state 3.
		if (!hasMove()) {
			reshuffle();
			play(crusher.noMoveSound);
		}
		state = 3;
	}

	/** Shuffles the jewels that can move until the board has a move and no run. */
	void reshuffle() {
		// Holds only movable positions, so locks, holes and stones keep their places.
		ArrayList<int[]> cells = new ArrayList<int[]>();
		for (int r = 0; r < ROWS; r++)
			for (int c = 0; c < COLS; c++)
				if (movable(r, c))
					cells.add(new int[] { r, c });
		// Each try is one Fisher–Yates pass done with swap, so sprites and bonuses move with their
		// colours. The loop stops after at most 1000 tries whatever the board looks like.
		for (int tries = 0; tries < 1000 && (hasRun() || !hasMove()); tries++) {
			for (int i = cells.size() - 1; i > 0; i--) {
				int[] a = cells.get(i), b = cells.get(crusher.random.nextInt(i + 1));
				swap(a[0], a[1], b[0], b[1]);
			}
		}
	}

	/** Counts a second of the time left into the score each tick, then shows the win. */
	private void countTime() {
		// One second is counted per tick, not per real second, so 37s left take 37 ticks and add
		// 37 * 200 = 7400 points. A remainder under 1 is not scored.
		if (time >= 1) {
			time--;
			score += SECOND_POINTS;
			scoreDisplay.setValue(score);
			timeBar.setWidth(timeBarWidth * time / LEVEL_TIME);
			play(crusher.countSound);
			return;
		}
		// 30000 or more earns 3 stars, 26000 to 29999 earns 2, and anything lower earns 1.
		int stars = score >= 30000 ? 3 : score >= 26000 ? 2 : 1;
		org.anddev.andengine.d.e.d[] starSprites = { crusher.starSprite1, crusher.starSprite2, crusher.starSprite3 };
		for (int i = 0; i < 3; i++) {
			starSprites[i].a(i < stars);
			if (i < stars)
				play(crusher.starSounds[i]);
		}
		play(crusher.winSound);
		SharedPreferences.Editor editor = prefs().edit();
		// The best score is written only when beaten. "toplevel" is raised to the next level,
		// capped at 999, and never lowered.
		if (score > best) {
			best = score;
			editor.putInt("best" + crusher.currentLevel, best);
		}
		int next = Math.min(crusher.currentLevel + 1, 999);
		if (next > prefs().getInt("toplevel", 1))
			editor.putInt("toplevel", next);
		// One commit stores both keys.
		editor.commit();
		bestDisplay.setValue(best);
		crusher.winScoreDisplay.setValue(score);
		crusher.winBestDisplay.setValue(best);
		end(crusher.winScene);
	}

	private void lose() {
		play(crusher.loseSound);
		end(crusher.loseScene);
	}

	private void end(b_2 endScene) {
		// State 7 makes update return at once until startLevel sets state 3 again.
		state = 7;
		scene.a(endScene);
		crusher.showAdsIfNeeded();
	}
}
