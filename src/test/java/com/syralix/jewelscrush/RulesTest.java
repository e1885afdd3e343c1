/*
 * Calls clearRuns directly, with step set to 1, on boards built with pattern, paint and block. It
 * checks specials made from long or crossing runs, what each special clears, obstacles, marks and
 * time bonuses, and the reshuffle of a board with no move.
 */
package com.syralix.jewelscrush;

import static com.syralix.jewelscrush.GameController.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class RulesTest extends AppTest {
	void block(int r, int c, int value) {
		gc.cells[r][c] = value;
		// The sprite gets value - 1 through d(), the offset that obstaclesMarksAndTimeBonus reads
		// back as ICE - 1 with tile().
		gc.blocks[r][c].d(value - 1);
	}

	@Test
	public void specialsAreMadeWhereTheirRunsAre() {
		start(1);
		pattern();
		// Using pattern's (5, 0) = 1, (0, 7) = 0 and (8, 0) = 3, this loop makes four in row 5,
		// four in column 7 and five in row 8 (columns 0 to 4). The paints below add an L of colour
		// 0 through (0, 0).
		for (int i = 1; i <= 4; i++) {
			paint(5, Math.min(i, 3), 1);
			paint(Math.min(i, 3), 7, 0);
			paint(8, i, 3);
		}
		paint(0, 1, 0);
		paint(0, 2, 0);
		paint(1, 0, 0);
		paint(2, 0, 0);
		// The vertical special is expected in (2, 7), the one cell of its run that moved names.
		gc.moved = new int[] { 2, 7, 2, 6 };
		gc.step = 1;
		gc.clearRuns();
		assertEquals(FIRE_H, gc.kinds[5][2]);
		assertEquals(FIRE_H * 7 + 1, gc.jewels[5][2].tile());
		assertEquals(FIRE_V, gc.kinds[2][7]);
		assertEquals(RAY, gc.kinds[8][2]);
		assertEquals(BOMB, gc.kinds[0][0]);
		assertTrue(gc.cleared[5][0] && gc.cleared[5][1] && gc.cleared[5][3] && !gc.cleared[5][2]);
	}

	@Test
	public void specialsClearRowColumnColourAndSquare() {
		start(1);
		pattern();
		CountingSound fire = new CountingSound(), bomb = new CountingSound(), blast = new CountingSound();
		crusher.fireSound = fire;
		crusher.bombSound = bomb;
		crusher.blastSound = blast;
		// Makes runs of three with pattern's first cells: row 5 (colour 1), column 7 (0), row 8
		// (3) and column 4 (4 % 7 = 4).
		for (int i = 1; i <= 2; i++) {
			paint(5, i, 1);
			paint(i, 7, 0);
			paint(8, i, 3);
			paint(i, 4, 4);
		}
		gc.kinds[5][1] = FIRE_H;
		gc.kinds[1][7] = BOMB;
		gc.kinds[8][1] = RAY;
		gc.kinds[0][4] = FIRE_V;
		int[][] colours = new int[10][];
		for (int r = 0; r < 10; r++)
			colours[r] = gc.colours[r].clone();
		gc.step = 1;
		gc.clearRuns();
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 8; c++)
				assertEquals(r == 5 || c == 4 || r <= 2 && c >= 6 || colours[r][c] == 3 || gc.cleared[r][c], gc.cleared[r][c]);
		assertTrue(fire.plays == 2 && bomb.plays == 1 && blast.plays == 1);
		int effects = 0;
		for (int i = 0; i < gc.effectLayer.childCount(); i++)
			if (gc.effectLayer.c(i) instanceof com.syralix.jewelscrush.sprite.EffectSprite && gc.effectLayer.c(i).b())
				effects++;
		assertTrue(effects >= 4);
	}

	@Test
	public void obstaclesMarksAndTimeBonus() {
		start(1);
		pattern();
		paint(5, 1, 1);
		paint(5, 2, 1);
		block(5, 0, ICE);
		block(5, 1, DOUBLE_ICE);
		block(5, 2, LOCK);
		gc.removeJewel(6, 0);
		block(6, 0, STONE);
		gc.removeJewel(4, 1);
		block(4, 1, DOUBLE_STONE);
		for (int[] row : gc.marks)
			java.util.Arrays.fill(row, 0);
		gc.marks[5][0] = 2;
		gc.marks[5][1] = 1;
		// (9, 7) keeps a mark outside the run so the board is not won. The 50 s clock shows the
		// bonus adding 5 s.
		gc.marks[9][7] = 1;
		gc.bonuses[5][0] = crusher.obtainTimeBonus();
		gc.time = 50;
		// (5, 2) is locked, so the tap is expected to select nothing.
		tapCell(5, 2);
		assertEquals(-1, gc.selRow);
		gc.step = 1;
		gc.clearRuns();
		assertArrayEquals(new int[] { PLAIN, ICE, PLAIN }, new int[] { gc.cells[5][0], gc.cells[5][1], gc.cells[5][2] });
		assertEquals(ICE - 1, gc.blocks[5][1].tile());
		assertFalse(gc.cleared[5][2]);
		assertEquals(PLAIN, gc.cells[6][0]);
		assertEquals(STONE, gc.cells[4][1]);
		assertEquals(1, gc.marks[5][0]);
		assertEquals(0, gc.marks[5][1]);
		assertEquals(55, gc.time, 0);
		run(3000);
		assertTrue(gc.colours[6][0] >= 0);
		assertEquals(-1, gc.colours[4][1]);
		assertEquals(3, gc.state);
	}

	@Test
	public void boardWithNoMoveIsReshuffled() {
		start(1);
		pattern();
		assertFalse(gc.hasMove());
		CountingSound noMove = new CountingSound();
		crusher.noMoveSound = noMove;
		gc.state = 5;
		run(500);
		assertEquals(3, gc.state);
		assertTrue(gc.hasMove());
		assertFalse(gc.hasRun());
		assertEquals(1, noMove.plays);
	}
}
