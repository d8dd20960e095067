package com.selrelio.ultramanfly.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;

import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TeachGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.LandTimeUtils;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.myGroup.LandRewardGroup;
import com.selrelio.ultramanfly.myUi.MainMenu;

/** The daily sign-in board on the first main menu; day 7 of a streak; the ad-doubled claim finds no ad. */
public class SignInTest {
	@After
	public void stop() {
		GameMain.payType = GameMain.PAY_E;
		Headless.stop();
	}

	@Test
	public void seventhDayClaim() throws Exception {
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_YEAR, -1);
		LandTimeUtils.lastLandYear = yesterday.get(Calendar.YEAR);
		LandTimeUtils.lastLandDayOfYear = yesterday.get(Calendar.DAY_OF_YEAR);
		LandTimeUtils.numContinuousLand = 6;
		JiFei.isBuyed[19] = false;
		MainMenu.first = true;
		GMain game = Ui.start(true);
		Ui.claimWelcomeGift();
		GameMain.payType = GameMain.PAY_D; // a channel whose config turns on the ad-doubled claim
		Ui.touchTitle(game);
		LandRewardGroup board = (LandRewardGroup) Headless.onGame(() -> Ui.find(com.selrelio.ultramanfly.core.util.GStage.getLayer(GLayer.top), a -> a instanceof LandRewardGroup));
		assertNotNull(board);
		assertEquals(7, board.getDayNum());
		int crystal = GPlayData.getCrystal(), life = GPlayData.getLife(), bomb = GPlayData.getBomb(), shield = GPlayData.getShield();
		// ticked "double with an ad": the ad stand-in fails, nothing is given and the board stays
		Ui.click(Ui.find(GLayer.top, "qiandao003"));
		Thread.sleep(300);
		assertEquals(crystal, GPlayData.getCrystal());
		assertTrue(board.hasParent());
		Ui.click(Ui.find(GLayer.top, "gg_tilps1.png"));
		Ui.click(Ui.find(GLayer.top, "qiandao003"));
		assertEquals(crystal + 5000, GPlayData.getCrystal());
		assertEquals(life + 1, GPlayData.getLife());
		assertEquals(bomb + 1, GPlayData.getBomb());
		assertEquals(shield + 1, GPlayData.getShield());
		assertEquals(7, LandTimeUtils.numContinuousLand);
		assertTrue(!board.hasParent());
		assertTrue(Ui.shows(GLayer.top, "大招X1"));
		assertNull(Ui.find(GLayer.top, "qiandao003"));
		// a hint with no lines slides its panel in all the same
		TeachGroup empty = Headless.onGame(() -> new TeachGroup(new String[0], true));
		Headless.waitFor("empty hint in place", 3, () -> empty.getChildren().get(1).getX() == 0);
	}
}
