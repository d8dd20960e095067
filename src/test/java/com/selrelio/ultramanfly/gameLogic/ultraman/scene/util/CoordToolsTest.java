/*
 * Checks where CoordTools places an actor against a reference actor, the screen or a parent group,
 * using the y-down convention. Each placement returns the placed actor, which is why the calls can
 * be chained and their results read at once.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.ultramanfly.GMain;

/** Placements in the game's y-down stage: smaller y is higher on screen. */
public class CoordToolsTest {
	/**
	 * Builds a bare actor with the given position and size, so each expected coordinate can be
	 * worked out from these four numbers.
	 */
	static Actor actor(float x, float y, float w, float h) {
		Actor a = new Actor();
		a.setBounds(x, y, w, h);
		return a;
	}

	@Test
	public void placementsAreYDown() {
		Actor r = actor(40, 100, 200, 50), a = actor(0, 0, 30, 10);
		// The actor is 10 tall and sits 4 above r's top edge at y 100: 100 - 10 - 4 = 86.
		assertEquals(86, CoordTools.MarginTopTo(r, a, 4).getY(), 0); // above r
		// Below r means past its bottom edge at 100 + 50, plus the 4 margin: 154.
		assertEquals(154, CoordTools.MarginBottomTo(r, a, 4).getY(), 0); // below r
		// The inner call moves a first and returns it, so the outer call moves the same actor
		// again; assertSame shows that a is returned and not a copy.
		assertSame(a, CoordTools.MarginInnerLeftTo(r, CoordTools.MarginInnerBottomTo(r, a, 5), 7));
		assertEquals(47, a.getX(), 0);
		// r's bottom edge is at 150, so 150 - 10 - 5 = 135; x was 40 + 7 = 47.
		assertEquals(135, a.getY(), 0); // 5 up from r's bottom edge
		assertEquals(GMain.GAME_HEIGHT - 10 - 20, CoordTools.MarginScreenBottom(a, 20).getY(), 0);
		// Out of screen at the top means fully above y 0, so the y is minus the actor's height of
		// 10.
		assertEquals(-10, CoordTools.getOutScreenTop(a).y, 0);
		assertEquals(GMain.GAME_WIDTH - 30 - 6, CoordTools.MarginScreenRight(a, 6).getX(), 0);
		// centerTo moves a so that its centre matches r's centre: 40 + 200/2 = 140 and 100 + 50/2
		// = 125.
		CoordTools.centerTo(r, a);
		assertEquals(140, a.getX() + a.getWidth() / 2, 0);
		assertEquals(125, a.getY() + a.getHeight() / 2, 0);
	}

	@Test
	public void parentReferenceCountsFromItsOrigin() {
		Group g = new Group();
		g.setBounds(0, -50, 480, 300);
		Actor a = actor(0, 0, 30, 10);
		g.addActor(a);
		assertEquals(7, CoordTools.MarginInnerTopTo(g, a, 7).getY(), 0);
		assertEquals(290, CoordTools.MarginInnerBottomTo(g, a, 0).getY(), 0);
	}
}
