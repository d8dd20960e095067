/*
 * Drives a fresh launch from the splash to the main menu. Touching the title is checked to do
 * nothing while the welcome gift is unclaimed. Claiming the gift is then checked against exact
 * item counts and the purchase flag, before the title is touched through to the menu.
 */
package com.selrelio.ultramanfly.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.myUi.KaiJi;
import com.selrelio.ultramanfly.myUi.MainMenu;

/** Splash, first-launch loading, title with the welcome gift, main menu. */
public class StartTest {
	@After
	public void stop() {
		Headless.stop();
	}

	@Test
	public void startReachesMenuThroughWelcomeGift() throws Exception {
		// Cleared so that the true asserted after the claim can only come from this run's claim.
		JiFei.isBuyed[19] = false;
		// Zeroed so the absolute counts asserted after the claim equal what the gift added.
		GPlayData.setBomb(0);
		GPlayData.setShield(0);
		GPlayData.setCrystal(0);
		GMain game = Ui.start(true);
		assertTrue(game.getScreen() instanceof KaiJi);
		// the title does not leave while the gift is unclaimed
		Thread.sleep(1000);
		// Fired straight on the screen, on the game thread, because the headless window has no
		// size for real touches.
		Headless.onGame(() -> { game.getScreen().gTouchDown(240, 400, 0, 0); game.getScreen().gTouchUp(240, 400, 0, 0); return null; });
		assertTrue(game.getScreen() instanceof KaiJi);
		Ui.claimWelcomeGift();
		assertEquals(4, GPlayData.getBomb());
		assertEquals(4, GPlayData.getShield());
		// The crystal gift scales with ChargingConfig.advance; with advance at 2 it would be
		// 11552.
		assertEquals(5776 * ChargingConfig.advance, GPlayData.getCrystal());
		assertTrue(JiFei.isBuyed[19]);
		// Retries the touch for up to 20 seconds, since the title only leaves some frames after
		// the gift.
		Ui.touchTitle(game);
		assertTrue(game.getScreen() instanceof MainMenu);
	}
}
