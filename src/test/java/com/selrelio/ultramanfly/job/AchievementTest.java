/*
 * Tests the achievement screen and the achievement banner in play. The first test raises the kill
 * count past its threshold, opens the achievement screen from the menu, claims the award and
 * confirms that it was paid and saved. It then goes back to the menu. The second test starts a
 * level at a rank that completes award 1 and waits for that award's banner label to slide into
 * view. Game state is read and changed through Headless.onGame, and the app is stopped after each
 * test.
 */
package com.selrelio.ultramanfly.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.myUi.AchievementScreen;
import com.selrelio.ultramanfly.myUi.LoadScreen;
import com.selrelio.ultramanfly.myUi.MainMenu;

/** An award earned by the kill count is listed with its claim button; claiming gives it once and saves; banners in play. */
public class AchievementTest {
	/**
	 * Stops the headless app after each test because each test starts its own game.
	 */
	@After
	public void stop() {
		Headless.stop();
	}

	@Test
	public void claimEarnedAward() throws Exception {
		GMain game = Ui.toMenu();
		Headless.onGame(() -> {
			GPlayData.setKillNum(499);
			// One kill from 499 reaches 500, the threshold that completes award 10.
			GPlayData.addKillNum(); // the 500th kill
			return null;
		});
		assertTrue(GAchieveData.getData(10).isCompleted());
		Ui.click(Ui.find(GLayer.top, "renwuxuanze001"));
		assertTrue(game.getScreen() instanceof AchievementScreen);
		// Claim buttons are named after their award index, so "10" is award 10's button and "11"
		// belongs to an award not yet earned.
		Actor claim = Headless.onGame(() -> GStage.getLayer(GLayer.ui).findActor("10"));
		assertTrue(claim.isVisible());
		assertFalse(Headless.onGame(() -> GStage.getLayer(GLayer.ui).findActor("11").isVisible()));
		int crystal = GPlayData.getCrystal();
		Ui.click(claim);
		// Claiming award 10 pays 500 crystals, and only once, since the button then hides.
		assertEquals(crystal + 500, GPlayData.getCrystal());
		assertTrue(GAchieveData.getData(10).isAward());
		assertFalse(claim.isVisible());
		// saved: a fresh read of the record keeps the claim
		Headless.onGame(() -> {
			// Clears the completed flag in memory so that only the saved record can set it again.
			GAchieveData.getData(10).setIsCompleted(false);
			com.selrelio.ultramanfly.GRecord.readRecord(0, null);
			return null;
		});
		assertTrue(GAchieveData.getData(10).isCompleted() && GAchieveData.getData(10).isAward());
		Ui.click(Headless.onGame(() -> ((AchievementScreen) game.getScreen()).getBtn1()));
		assertTrue(game.getScreen() instanceof MainMenu);
	}

	/** Reaching rank 2 completes "雷霆战机" in play: its banner slides in over the level. */
	@Test
	public void bannerDuringPlay() throws Exception {
		// Ui.start(true) brings up a running game; the level is then loaded directly instead of
		// through the menus.
		GMain game = Ui.start(true);
		Headless.onGame(() -> {
			GPlayData.setRank(2);
			// Mode 0 together with rank 2 is the setting that completes award 1; the award is
			// reset first so that its completion must happen in this run.
			GMap.setGameMode((byte) 0);
			GAchieveData.getData(1).setIsCompleted(false);
			LoadScreen.initLoadingGroup(2, game.getScreen()); // as the level select's attack button does
			return null;
		});
		Headless.waitFor("level", 40, () -> game.getScreen() instanceof GMainScene);
		Headless.waitFor("banner", 15, () -> GAchieveData.getData(1).isCompleted());
		// The banner counts as shown once its label carries award 1's name and its parent group
		// has moved down past y -90.
		Headless.waitFor("banner shown", 5, () -> Ui.find(GStage.getLayer(GLayer.top), a -> a instanceof Label
				&& ((Label) a).getText().toString().equals(GAchieveData.getData(1).getName()) && a.getParent().getY() > -90) != null);
	}
}
