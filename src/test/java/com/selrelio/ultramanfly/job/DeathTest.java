/*
 * Runs rank 1 with one life in the ad build to check both outcomes of a hit. The first hit spends
 * the last life and brings the plane back unbeatable. The second hit destroys the plane and opens
 * the revive offer, whose video button, when no payment is made, leads back to the main menu. The
 * offer group is private to GuangGao and is read by reflection.
 */
package com.selrelio.ultramanfly.job;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.myUi.MainMenu;

/** Hit with a life left reborns the plane; hit with none opens the revive offer, whose unpaid video button leads to the menu. */
public class DeathTest {
	@After
	public void stop() {
		Headless.stop();
	}

	@Test
	public void deathRebornThenReviveOffer() throws Exception {
		P4Play.startLevel(2, () -> {
			GMap.setGameMode(GMap.MODE_RANK);
			GPlayData.setRank(1);
			GPlayData.setLife(1);
			// Marks pack 9 as not bought, so the game shows the revive offer instead of skipping
			// it.
			JiFei.isBuyed[9] = false;
			GameMain.bestirAd = 1; // the ad build's revive offer
		});
		P4Play.closeStory();
		UserPlane user = GScene.getUserPlane();
		P4Play.shootPlayer();
		// After the first hit the life count drops to 0 and the plane is alive and briefly
		// unbeatable.
		Headless.waitFor("reborn with the last life", 5, () -> GPlayData.getLife() == 0 && user.isUnbeatble() && user.getHp() > 0);
		P4Play.shootPlayer();
		Headless.waitFor("plane lost", 5, () -> user.getHp() <= 0);
		java.lang.reflect.Field f = GuangGao.class.getDeclaredField("group");
		f.setAccessible(true);
		Group offer = (Group) f.get(GuangGao.me);
		// A group with a stage has been added to the scene, which is how the offer counts as
		// shown.
		assertNotNull("revive offer shown", offer.getStage());
		Button video = P4Play.find(offer, Button.class);
		Headless.waitFor("video button shown", 5, () -> video.isVisible());
		Headless.onGame(() -> {
			// The tap runs on the game thread because it changes the scene.
			P4Play.tap(video);
			return null;
		});
		Headless.waitFor("main menu", 10, () -> P4Play.game.getScreen() instanceof MainMenu);
	}
}
