package com.selrelio.ultramanfly.job;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.desktop.DesktopDialog;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.WorldRankList;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.my.WinKeng;
import com.selrelio.ultramanfly.myGroup.Teach;
import com.selrelio.ultramanfly.myUi.MainMenu;
import com.selrelio.ultramanfly.myUi.RankCountScreen;
import com.selrelio.ultramanfly.myUi.RankUpScreen;
import com.sg.game.pay.Unity;

/**
 * Under pay strategy D, continue on the result screen opens the card flip; the picked card shows face 2
 * ("guoguan006") and all others turn; the pushed gift, an ad that the SDK answers "failed", brings the offer, whose buy
 * (unpaid) leads to the menu; the next card flip takes a pick again, and its offer's close leads to the menu.
 */
public class WinKengTest {
	@After
	public void stop() {
		Headless.stop();
		GameMain.payType = GameMain.PAY_E;
		GameMain.dial = 1;
	}

	static boolean shown(SnapshotArray<Actor> c, int card, int face) {
		return c.get(2 + card * 9 + face).isVisible();
	}

	/** an ad named in the SDK stand-in's settings, as sdk.properties would give it: kind gdt, switched on */
	static void adNamed() {
		try {
			Field unity = DesktopDialog.class.getDeclaredField("unity"), settings = Unity.class.getDeclaredField("settings");
			unity.setAccessible(true);
			settings.setAccessible(true);
			Properties p = (Properties) settings.get(unity.get(GMain.dialog));
			p.setProperty("adName", "gdt");
			p.setProperty("gdt", "1");
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** picks card 5 of the card flip shown: all cards turn, and the pushed gift brings the offer (4 actors) */
	static SnapshotArray<Actor> pick() throws Exception {
		SnapshotArray<Actor> cards = WinKeng.winKengC.zhongGaoGroup.getChildren();
		int before = cards.size;
		Headless.onGame(() -> {
			P4Play.tap(cards.get(2 + 5 * 9 + 8));
			return null;
		});
		Headless.waitFor("all cards turned", 5, () -> {
			for (int i = 0; i < 8; i++) if (shown(cards, i, 8)) return false;
			return true;
		});
		assertTrue("picked card shows face 2", shown(cards, 5, 2));
		// the gift pushed 1.5 s after the turn is the ad named in the settings; the stand-in's ad fails, so the offer comes
		Headless.waitFor("offer shown", 10, () -> cards.size == before + 4);
		return cards;
	}

	@Test
	public void cardFlipAfterWin() throws Exception {
		P4Play.startLevel(2, () -> {
			GMap.setGameMode(GMap.MODE_RANK);
			GPlayData.setRank(3);
			GPlayData.setUserName("P4");
			Teach.teachIndex = 3; // the upgrade tutorial done: on the first win it leaves only "Power" open
			GameMain.dial = 0;
			adNamed();
			GameMain.is_12Min = false; // a purchase in an earlier test sets it (cleared only by a timer); it blocks strategy D's card flip
			WinKeng.is_winzhuanpan = WinKeng.isGuoGuan = false;
			WinKeng.winKengC = null; // so "card flip opened" cannot pass on an earlier test's card flip
		});
		P4Play.closeStory();
		Headless.onGame(() -> {
			RankUpScreen.currentRank = WorldRankList.getUserId();
			GMap.chenRankUp();
			return null;
		});
		Headless.waitFor("result screen with its popup", 10, () -> P4Play.game.getScreen() instanceof RankCountScreen
				&& GStage.getLayer(GLayer.top1).getChildren().size > 0);
		Headless.onGame(() -> {
			List<Button> popup = P4Play.findAll(GStage.getLayer(GLayer.top1), Button.class, new ArrayList<>());
			P4Play.tap(popup.get(popup.size() - 1));
			GameMain.payType = GameMain.PAY_D;
			for (SimpleButton b : P4Play.findAll(GStage.getLayer(GLayer.ui), SimpleButton.class, new ArrayList<>()))
				if (b.isVisible() && b.getX() == 295 && b.getY() == 755) P4Play.tap(b);
			return null;
		});
		assertNotNull("card flip opened", WinKeng.winKengC);
		SnapshotArray<Actor> cards = pick();
		Headless.onGame(() -> {
			P4Play.tap(cards.get(cards.size - 2)); // buy, answered unpaid
			return null;
		});
		Headless.waitFor("main menu after the buy", 10, () -> P4Play.game.getScreen() instanceof MainMenu);
		// the next win's card flip, as the result screen opens it, takes a pick again; its close leads to the menu
		Object menu = P4Play.game.getScreen();
		Headless.onGame(() -> WinKeng.winKengC = new WinKeng());
		SnapshotArray<Actor> next = pick();
		Headless.onGame(() -> {
			P4Play.tap(next.get(next.size - 3));
			return null;
		});
		Headless.waitFor("main menu after the close", 10, () -> P4Play.game.getScreen() instanceof MainMenu && P4Play.game.getScreen() != menu);
	}
}
