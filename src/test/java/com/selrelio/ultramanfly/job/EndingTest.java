package com.selrelio.ultramanfly.job;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.EndCGScreen;
import com.selrelio.ultramanfly.myUi.RankCountScreen;
import com.selrelio.ultramanfly.myUi.RankUpScreen;

/** Clearing rank 24 wraps to rank 1 of the next playthrough and plays the ending; a touch leads on to the win screens. */
public class EndingTest {
	@After
	public void stop() {
		Headless.stop();
	}

	@Test
	public void lastRankShowsEnding() throws Exception {
		P4Play.startLevel(2, () -> {
			GMap.setGameMode(GMap.MODE_RANK);
			GPlayData.setRank(24);
			GPlayData.setTimes(0);
			GPlayData.setUserName("P4");
		});
		P4Play.closeStory();
		P4Play.jumpToBoss();
		P4Play.damage(GMap.boss, 0);
		Headless.waitFor("stage end countdown", 15, P4Play::rankPass);
		// the bonus stage is WinTest's; move the end countdown on to its last fade step
		Headless.onGame(() -> {
			P4Play.field("rankPassWait").setFloat(null, 3.1f);
			return null;
		});
		Headless.waitFor("ending", 15, () -> P4Play.game.getScreen() instanceof EndCGScreen);
		assertEquals(1, GPlayData.getRank());
		assertEquals(1, GPlayData.getTimes());
		Headless.onGame(() -> {
			((EndCGScreen) P4Play.game.getScreen()).gTouchUp(240, 400, 0, 0);
			return null;
		});
		Headless.waitFor("win screens", 10, () -> P4Play.game.getScreen() instanceof RankUpScreen
				|| P4Play.game.getScreen() instanceof RankCountScreen);
	}
}
