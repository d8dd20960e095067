/*
 * Plays rank 1 in rank mode up to its boss, damages the boss and waits for the bonus stage. It
 * then cuts the bonus flight short and expects a win screen with rank 2 and teachId 6. Finally it
 * overwrites the in-memory rank and rereads save record 0, to prove that the win wrote rank 2.
 */
package com.selrelio.ultramanfly.job;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.myUi.RankCountScreen;
import com.selrelio.ultramanfly.myUi.RankUpScreen;

/** Rank 1's boss falls, the bonus stage flies in its goods, then rank 2 is reached, saved, and the win screens follow. */
public class WinTest {
	@After
	public void stop() {
		Headless.stop();
	}

	@Test
	public void rankClearedBonusRankUpSaved() throws Exception {
		P4Play.startLevel(2, () -> {
			GMap.setGameMode(GMap.MODE_RANK);
			GPlayData.setRank(1);
			GPlayData.setTimes(0);
			GPlayData.setUserName("P4");
			GPlayData.setIsTeached(5, true);
			// Starting from -1 means the 6 asserted later must have been set during the win.
			RankCountScreen.teachId = -1;
		});
		P4Play.closeStory();
		P4Play.jumpToBoss();
		P4Play.damage(GMap.boss, 0);
		Headless.waitFor("bonus stage with its goods", 30, () -> GScene.isBonusMode() && GScene.getGoods().getChildren().size > 0);
		Headless.onGame(() -> {
			// A null receiver writes a static field; 3.1 seconds is the value set here to end the
			// bonus flight.
			P4Play.field("rankPassWait").setFloat(null, 3.1f); // on to the end of the bonus flight
			return null;
		});
		// The check accepts either screen.
		Headless.waitFor("win screen", 15, () -> P4Play.game.getScreen() instanceof RankUpScreen
				|| P4Play.game.getScreen() instanceof RankCountScreen);
		assertEquals(2, GPlayData.getRank());
		assertEquals(6, RankCountScreen.teachId);
		Headless.onGame(() -> {
			// If record 0 had not been written with rank 2, the reread would leave 7 or an older
			// rank, and the next assertion fails.
			GPlayData.setRank(7);
			GRecord.readRecord(0, null);
			return null;
		});
		assertEquals("rank 2 was saved", 2, GPlayData.getRank());
	}
}
