package com.selrelio.ultramanfly.kbz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class GameActionTest {
	@Test
	public void stepsRunInSequenceForTheRepeatCount() {
		GameAction.moveTo(999, 999, 1f); // left over from an earlier build: clean drops it
		GameAction.clean();
		GameAction.moveTo(10, 0, 0.2f);
		GameAction.moveTo(10, 20, 0.2f);
		Actor hand = new Actor();
		GameAction.startAction(hand, true, 2);
		hand.act(0.1f);
		assertEquals(5, hand.getX(), 0.01f);
		assertEquals(0, hand.getY(), 0.01f);
		hand.act(0.1f);
		hand.act(0.1f);
		assertEquals(10, hand.getX(), 0.01f);
		assertEquals(10, hand.getY(), 0.01f);
		hand.act(0.1f); // end of the first round
		assertEquals(1, hand.getActions().size);
		hand.setPosition(0, 0);
		hand.act(0.1f); // the second round starts the steps again from where the actor is
		assertEquals(5, hand.getX(), 0.01f);
		for (int i = 0; i < 4; i++)
			hand.act(0.1f);
		assertEquals(20, hand.getY(), 0.01f);
		assertEquals(0, hand.getActions().size);
	}
}
