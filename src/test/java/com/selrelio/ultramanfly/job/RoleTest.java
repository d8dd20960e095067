package com.selrelio.ultramanfly.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.myUi.MainMenu;

/** Choose a character with the arrows or a swipe; locked roles; role 4 is a purchase (answered unpaid). */
public class RoleTest {
	@After
	public void stop() {
		Headless.stop();
	}

	@Test
	public void arrowsLockAndRolePurchase() throws Exception {
		for (int i = 1; i < 5; i++) GPlayData.roleIsLocked[i] = true;
		GPlayData.setRank(1);
		GPlayData.setTimes(0);
		JiFei.isBuyed[11] = true;
		JiFei.isBuyed[12] = false;
		MainMenu.roleID = 0;
		GMain game = Ui.toMenu();
		// through the game's input: a tap on an empty spot, then ">" moves one role; a button's release is no swipe
		press(240, 660);
		press(423, 495);
		assertEquals(1, MainMenu.roleID);
		assertEquals(1, GPlayData.getCurPlane());
		// role 1 is locked on a fresh record: the levels button only says so
		Ui.click(Ui.find(GLayer.sprite, "renwuxuanze021"));
		assertTrue(Ui.shows(GLayer.top, "第一关后开启"));
		assertTrue(game.getScreen() instanceof MainMenu);
		Ui.click(Ui.find(GLayer.sprite, "renwuxuanze012"));
		Ui.click(Ui.find(GLayer.sprite, "renwuxuanze012"));
		Ui.click(Ui.find(GLayer.sprite, "renwuxuanze012"));
		assertEquals(4, MainMenu.roleID);
		// role 4 opens its purchase; the stand-in answers unpaid and the role stays locked
		Headless.waitFor("role 4 offer", 5, () -> JiFei.isTanChuJiFei);
		Ui.click(Ui.find(GLayer.top1, "022"));
		Thread.sleep(300);
		assertFalse(JiFei.isBuyed[12]);
		assertTrue(GPlayData.roleIsLocked[4]);
		assertTrue(JiFei.isTanChuJiFei);
		// a paid answer from the platform unlocks it and closes the offer
		Ui.click(Ui.find(GLayer.top1, "022"));
		Headless.onGame(() -> { Message.success(); return null; });
		Headless.waitFor("offer closed", 5, () -> !JiFei.isTanChuJiFei && GStage.getLayer(GLayer.top1).getChildren().isEmpty());
		assertTrue(JiFei.isBuyed[12]);
		assertFalse(GPlayData.roleIsLocked[4]);
		// a swipe more than 10 px to the left goes back one role
		Headless.onGame(() -> {
			game.getScreen().gTouchDown(300, 400, 0, 0);
			game.getScreen().gTouchUp(200, 400, 0, 0);
			return null;
		});
		assertEquals(3, MainMenu.roleID);
	}

	/** A press and release at a stage point, through the input processor the game installed (stage, then screen). */
	static void press(int x, int y) throws Exception {
		Headless.onGame(() -> {
			Vector2 p = GStage.getStage().stageToScreenCoordinates(new Vector2(x, y));
			Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, 0);
			Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, 0);
			return null;
		});
	}
}
