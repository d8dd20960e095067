/*
 * Plays rank 1 to check the bomb and shield buttons and the timed gift. Spending the last bomb or
 * shield works, and pressing again with none left opens a pause offer with the matching pay ID.
 * The gift button pays nothing until its countdown ends, then pays gems and starts the next tier.
 * One game is shared across the class, and each test re-enters the level through enterLevel.
 */
package com.selrelio.ultramanfly.job;

import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.my.GuangGao;

/** Bomb, shield (with none left: their offers), the in-level timed gift. */
public class BombShieldGiftTest {
	/**
	 * Started once in start and used by every test, so game state carries over between tests
	 * unless a setup resets it.
	 */
	static GMain game;

	@BeforeClass
	public static void start() throws Exception {
		game = Ui.start(true);
	}

	@AfterClass
	public static void stop() {
		Headless.stop();
	}

	/** Into rank 1 from level select, past the opening countdown. */
	static void enterLevel(Runnable setup) throws Exception {
		// Reuses PlayLevelTest's level entry by giving it this class's game first.
		PlayLevelTest.game = game;
		PlayLevelTest.enterLevel(() -> {
			GPlayData.setRank(1);
			setup.run();
		});
		// Zeroing the wait time skips the opening countdown, so the buttons respond straight away.
		Headless.onGame(() -> GMap.waitTime = 0);
	}

	/** A pointer sliding onto the touch area, as the stage reports it. */
	static void enter(Actor area) throws Exception {
		// Fires an enter event for pointer 0 on the game thread, since the touch areas react to a
		// pointer sliding onto them.
		Headless.onGame(() -> {
			InputEvent e = new InputEvent();
			e.setType(InputEvent.Type.enter);
			e.setStage(GStage.getStage());
			e.setPointer(0);
			area.fire(e);
			return null;
		});
	}

	@Test
	public void bombSpendsOneAndWithNoneOffersFive() throws Exception {
		enterLevel(() -> {
			GPlayData.setBomb(1);
			// the blast lasts bomb power (upgrade 5 level + 1) + 6.5 s: an earlier test's upgrade would outlast the wait
			GUpgradeData.getData(GUpgradeData.T_BOMB).setLevel(0);
		});
		enter(GPlayUI.getUi().getTouchAreaBomb());
		assertEquals(0, GPlayData.getBomb());
		assertTrue(GPlayUI.isBoom);
		assertTrue(GScene.getUserPlane().isUnbeatble());
		// The second press must wait until the blast ends, since the test then expects the offer
		// and not another blast.
		Headless.waitFor("blast over", 10, () -> !GPlayUI.isBoom);

		enter(GPlayUI.getUi().getTouchAreaBomb());
		assertTrue("bomb x5 offer", JiFei.isTanChuJiFei);
		// Pay ID 7 is the bomb pack the game opens when no bombs remain; the game also pauses
		// behind it.
		assertEquals(7, JiFei.payID);
		assertTrue(GScene.isGamePause());
	}

	@Test
	public void shieldSpendsOneAndWithNoneOffersFive() throws Exception {
		enterLevel(() -> GPlayData.setShield(1));
		enter(GPlayUI.getUi().getTouchAreaShierld());
		assertEquals(0, GPlayData.getShield());
		// Waits until a shield can be used again before the second press, which then has none to
		// spend.
		Headless.waitFor("shake over", 5, () -> GPlayUI.isCanShield());

		enter(GPlayUI.getUi().getTouchAreaShierld());
		assertTrue("shield x5 offer", JiFei.isTanChuJiFei);
		// Pay ID 8 is the shield pack opened when no shields remain.
		assertEquals(8, JiFei.payID);
		assertTrue(GScene.isGamePause());
	}

	@Test
	public void timedGiftGivesGemsAndMovesToTheNextTier() throws Exception {
		enterLevel(() -> {});
		assertEquals(0, GuangGao.timeID);
		// Finds the gift button by its position, since it has no name to look up.
		Actor button = Headless.onGame(() -> Ui.find(GStage.getLayer(GLayer.ui), a -> a instanceof SimpleButton && a.getX() > 380 && a.getY() == 106));
		assertNotNull(button);
		Ui.click(button);
		// A click during the countdown opens no gift group.
		assertNull("not before the countdown ends", GuangGao.groupLibao);
		// Cuts the remaining countdown to half a second so it runs out within the wait.
		Headless.onGame(() -> GuangGao.haomin = 0.5f);
		Headless.waitFor("countdown over", 5, () -> GuangGao.haomin == 0);
		int crystal = GPlayData.getCrystal();
		Ui.click(button);
		assertTrue("gift opens paused", GScene.isGamePause());
		Headless.waitFor("video button shown", 10, () -> Ui.find(GuangGao.groupLibao, a -> a instanceof Button) != null);
		Ui.click(Headless.onGame(() -> Ui.find(GuangGao.groupLibao, a -> a instanceof Button)));
		// The first tier pays 10 gems through the gift's button, and the game resumes afterwards.
		assertEquals(crystal + 10, GPlayData.getCrystal());
		assertFalse(GScene.isGamePause());
		assertEquals(1, GuangGao.timeID);
		// Tier 1's countdown restarts at 30 s, so a value above 29 shows that it has only just
		// started.
		assertTrue("next tier counts down from 30 s", GuangGao.haomin > 29);
	}
}
