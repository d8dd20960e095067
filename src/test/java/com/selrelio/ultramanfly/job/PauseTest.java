/*
 * Drives one campaign level through the pause menu, on a fresh app for each test.
 * P4Play.startLevel loads rank 1 with sound on, and closeStory lets play run. The pause button
 * then opens a PauseGroup, whose private buttons are read by reflection and tapped on the game
 * thread. The sound toggle is checked through GSound.playSound, then the shop is opened and
 * closed. Continue must run its countdown, and a second pause exits to the main menu, which must
 * drop crystals gained during the run.
 */
package com.selrelio.ultramanfly.job;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.myGroup.PauseGroup;
import com.selrelio.ultramanfly.myGroup.ShopGroup;
import com.selrelio.ultramanfly.myUi.MainMenu;

/** Pause button, sound off, shop, continue after the 3-s countdown, pause again, main menu drops the run's gains. */
public class PauseTest {
	@After
	public void stop() {
		// Each test builds its own GMain in startLevel, so the app is stopped after every test.
		Headless.stop();
	}

	/**
	 * Reads a private PauseGroup field by name; a wrong name throws NoSuchFieldException and fails
	 * the test.
	 */
	static Actor button(PauseGroup g, String field) throws Exception {
		java.lang.reflect.Field f = PauseGroup.class.getDeclaredField(field);
		f.setAccessible(true);
		return (Actor) f.get(g);
	}

	@Test
	public void pauseMenu() throws Exception {
		P4Play.startLevel(2, () -> {
			GMap.setGameMode(GMap.MODE_RANK);
			GPlayData.setRank(1);
			GPlayData.setIsSilence(false);
			GRecord.writeRecord(0, null);
		});
		P4Play.closeStory();
		Headless.onGame(() -> {
			P4Play.tap(GPlayUI.btnPause);
			return null;
		});
		PauseGroup pause = Headless.onGame(() -> P4Play.find(PauseGroup.class));
		assertNotNull(pause);
		assertTrue(GScene.isGamePause());
		Headless.onGame(() -> {
			P4Play.tap(button(pause, "btnOpenSound"));
			assertTrue(GPlayData.getIsSilence());
			// While silent, playSound returns -1; after the second toggle the same call must
			// return any other value.
			assertEquals(-1, GSound.playSound("sure.ogg"));
			P4Play.tap(button(pause, "btnOpenSound"));
			assertFalse(GPlayData.getIsSilence());
			assertNotEquals(-1, GSound.playSound("sure.ogg"));
			P4Play.tap(button(pause, "shopBtn"));
			assertNotNull(P4Play.find(ShopGroup.class));
			return null;
		});
		// Opening the shop pushes an offer, which closeOffer dismisses before the shop itself is
		// closed.
		ShopOfferStrengthTest.closeOffer();
		ShopOfferStrengthTest.tap("chengjiu001");
		// Crystal count before the 500 added below; leaving through the main menu must restore
		// exactly this value.
		int saved = GPlayData.getCrystal();
		Headless.onGame(() -> {
			assertNull(P4Play.find(ShopGroup.class));
			GPlayData.addCrystal(500);
			P4Play.tap(button(pause, "btnContinue"));
			return null;
		});
		// Continue starts a countdown: one second in, the game must still be paused, and the wait
		// below allows 5 s for play to resume and the PauseGroup to leave the stage.
		Thread.sleep(1000);
		assertTrue("still counting down", Headless.onGame(() -> GScene.isGamePause()));
		Headless.waitFor("countdown ends", 5, () -> !GScene.isGamePause() && pause.getParent() == null);
		Headless.onGame(() -> {
			P4Play.tap(GPlayUI.btnPause);
			// The second pause makes a new PauseGroup, so it is looked up again instead of reusing
			// pause, which has left the stage.
			P4Play.tap(button(P4Play.find(PauseGroup.class), "btnMainMenu"));
			return null;
		});
		Headless.waitFor("main menu", 10, () -> P4Play.game.getScreen() instanceof MainMenu);
		assertEquals("the run's crystals are dropped", saved, GPlayData.getCrystal());
	}
}
