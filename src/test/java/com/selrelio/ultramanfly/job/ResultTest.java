/*
 * Wins a level without a rank climb: currentRank is set to the player's present world-list id
 * before chenRankUp, so the result screen follows directly. The test waits for the clear-reward
 * popup, marked by JiFei.isTanChuJiFei with gouGuanJiangLi.num at 1. It closes the popup by
 * tapping the last Button on the top1 layer. It then taps the visible SimpleButton at (295, 755)
 * on the ui layer and expects the main menu.
 */
package com.selrelio.ultramanfly.job;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.WorldRankList;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.gouGuanJiangLi;
import com.selrelio.ultramanfly.myGroup.Teach;
import com.selrelio.ultramanfly.myUi.MainMenu;
import com.selrelio.ultramanfly.myUi.RankCountScreen;
import com.selrelio.ultramanfly.myUi.RankUpScreen;

/** A win without a rank climb goes straight to the result screen, which opens the clear-reward popup once; closing it and continuing leads to the menu. */
public class ResultTest {
	@After
	public void stop() {
		Headless.stop();
		// Setup sets the static dial to 0, and this puts it back to 1 so later tests in the same
		// JVM see 1.
		GameMain.dial = 1;
	}

	@Test
	public void resultScreenRewardPopupThenMenu() throws Exception {
		P4Play.startLevel(2, () -> {
			GMap.setGameMode(GMap.MODE_RANK);
			GPlayData.setRank(3);
			GPlayData.setUserName("P4");
			// The win leaves only one path open at this tutorial step, and the button tapped below
			// depends on that.
			Teach.teachIndex = 3; // the upgrade tutorial done: on the first win it leaves only "Power" open
			GameMain.dial = 0;
		});
		P4Play.closeStory();
		Headless.onGame(() -> {
			GPlayData.setScore(1234);
			RankUpScreen.currentRank = WorldRankList.getUserId();
			GMap.chenRankUp();
			return null;
		});
		Headless.waitFor("result screen", 10, () -> P4Play.game.getScreen() instanceof RankCountScreen);
		Headless.waitFor("clear-reward popup", 5, () -> JiFei.isTanChuJiFei && gouGuanJiangLi.num == 1);
		Headless.onGame(() -> {
			List<Button> popup = P4Play.findAll(GStage.getLayer(GLayer.top1), Button.class, new ArrayList<>());
			// The last Button in drawing order under top1 is the one tapped, so the closing button
			// must be added last.
			P4Play.tap(popup.get(popup.size() - 1));
			return null;
		});
		Headless.waitFor("popup closed", 5, () -> !JiFei.isTanChuJiFei && GStage.getLayer(GLayer.top1).getChildren().size == 0);
		Headless.onGame(() -> {
			for (SimpleButton b : P4Play.findAll(GStage.getLayer(GLayer.ui), SimpleButton.class, new ArrayList<>()))
				if (b.isVisible() && b.getX() == 295 && b.getY() == 755) P4Play.tap(b);
			return null;
		});
		Headless.waitFor("main menu", 10, () -> P4Play.game.getScreen() instanceof MainMenu);
	}
}
