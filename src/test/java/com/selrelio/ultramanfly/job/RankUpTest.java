/*
 * Wins a rank-3 level whose score climbs the world list. After the story is closed, the score is
 * set to 20000 and RankUpScreen.currentRank to 5001 before GMap.chenRankUp runs, and the rank-up
 * screen must follow. The new user id must lie between 3000 and 4000 and equal currentRank.
 * Achievement 31 must complete while 32 stays open. Tapping the private btnContinue, reached by
 * reflection, must then lead to RankCountScreen.
 */
package com.selrelio.ultramanfly.job;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.myUi.RankCountScreen;
import com.selrelio.ultramanfly.myUi.RankUpScreen;

/** A win whose score climbs the world list shows the rank-up screen; its animation fires the rank achievements, continue leads to the result screen. */
public class RankUpTest {
	@After
	public void stop() {
		Headless.stop();
	}

	@Test
	public void rankUpScreenToResult() throws Exception {
		P4Play.startLevel(2, () -> {
			GMap.setGameMode(GMap.MODE_RANK);
			GPlayData.setRank(3);
			GPlayData.setUserName("P4");
		});
		P4Play.closeStory();
		Headless.onGame(() -> {
			GPlayData.setScore(20000);
			RankUpScreen.currentRank = 5001;
			GMap.chenRankUp();
			return null;
		});
		Headless.waitFor("rank-up screen", 10, () -> P4Play.game.getScreen() instanceof RankUpScreen);
		int id = GPlayData.getUserId();
		// Only a range is asserted; the exact place reached is not fixed.
		assertTrue("climbed from 5001 to " + id, id > 3000 && id < 4000);
		assertEquals(id, RankUpScreen.currentRank);
		Headless.waitFor("achievement 31 (top 4000)", 10, () -> GAchieveData.getData(31).isCompleted()
				&& !GAchieveData.getData(32).isCompleted());
		Headless.onGame(() -> {
			java.lang.reflect.Field f = RankUpScreen.class.getDeclaredField("btnContinue");
			f.setAccessible(true);
			P4Play.tap((Actor) f.get(P4Play.game.getScreen()));
			return null;
		});
		Headless.waitFor("result screen", 10, () -> P4Play.game.getScreen() instanceof RankCountScreen);
	}
}
