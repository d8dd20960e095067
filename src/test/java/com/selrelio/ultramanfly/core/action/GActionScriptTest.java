package com.selrelio.ultramanfly.core.action;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.ultramanfly.core.action.exAction.GSpeedMoveAction;
import com.selrelio.ultramanfly.gameLogic.game.GPool;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.goods.GoodsEnum;

/** An eScript-style order list moves a flyer: a counted loop, then a move to a point. */
public class GActionScriptTest {
	@Test
	public void loopThenMoveTo() {
		Flyer f = Flyer.createFlyer(GoodsEnum.goods);
		f.init(0);
		f.setPosition(10, 20);
		f.addAction(GActionScript.getAction(new String[] { ". loop 2", ". moveBy 30,0,0.5,1", ". endLoop 0", ". delay 0.5",
				". moveTo 200,300,1,1" }));
		f.act(0.5f);
		assertEquals(40, f.getX(), 0.01f);
		f.act(0.5f);
		assertEquals("looped twice", 70, f.getX(), 0.01f);
		f.act(0.5f);
		assertEquals("delay", 70, f.getX(), 0.01f);
		f.act(0.5f);
		assertEquals(135, f.getX(), 0.01f);
		assertEquals(160, f.getY(), 0.01f);
		f.act(0.5f);
		assertEquals(200, f.getX(), 0.01f);
		assertEquals(300, f.getY(), 0.01f);
		assertEquals(0, f.getActions().size);
		f.removeFlyer();
	}

	@Test
	public void plainMoveFromThePoolKeepsItsSpeed() {
		// an accelerated bullet's move (speeds 50 to 300) ends and goes back to the pool that plain moves take from
		Actor fast = new Actor();
		fast.addAction(GSpeedMoveAction.deltaSpeedMove(GPool.<GSpeedMoveAction> get(GSpeedMoveAction.class, 400).obtain(), 100, 0, 50, 300,
				true, 90, 1, null));
		fast.act(2);
		Actor slow = new Actor();
		slow.addAction(GSpeedMoveAction.speedMove(10, 90, 1, null));
		slow.act(0.25f);
		slow.act(0.25f);
		assertEquals("10 a second, straight down", -5, slow.getY(), 0.01f);
	}
}
