package com.selrelio.ultramanfly.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.desktop.TypedDialog;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.myUi.MainMenu;
import com.selrelio.ultramanfly.myUi.WorldRankList;

/** The local leaderboard asks for a name when there is none, then lists the player at the rank the score gives. */
public class LeaderboardTest {
	@After
	public void stop() {
		Headless.stop();
	}

	@Test
	public void asksNameThenRanksPlayer() throws Exception {
		GMain game = Ui.toMenu();
		TypedDialog dialog = new TypedDialog();
		dialog.typed = "测试飞行员";
		GMain.dialog = dialog;
		GPlayData.setUserName("");
		GPlayData.setScore(100000);
		Ui.click(Ui.find(GLayer.top, "renwuxuanze002"));
		assertEquals("请输入用户名", dialog.asked.get(0));
		// the rows come once the name is typed in; the player's own row is the yellow one
		Headless.waitFor("board with the name", 5, () -> "测试飞行员".equals(GPlayData.getUserName())
				&& game.getScreen() instanceof WorldRankList && Ui.find(GStage.getLayer(GLayer.ui), a -> a instanceof Image && a.getColor().equals(Color.YELLOW)) != null);
		assertEquals(3208, GPlayData.getUserId());
		assertTrue(Ui.shows(GLayer.ui, "测试飞行员"));
		assertTrue(Ui.shows(GLayer.ui, "3201"));
		assertTrue(Ui.shows(GLayer.ui, "3214"));
		Ui.click(Headless.onGame(() -> ((WorldRankList) game.getScreen()).getBtn1()));
		assertTrue(game.getScreen() instanceof MainMenu);
	}
}
