package com.selrelio.ultramanfly.job;

import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.myGroup.CG;
import com.selrelio.ultramanfly.myGroup.Teach;
import com.selrelio.ultramanfly.myUi.LoadScreen;
import com.selrelio.ultramanfly.myUi.MainMenu;
import com.selrelio.ultramanfly.myUi.RankSelectScreen;

/** Intro cutscene, campaign level select, boss challenge, level loading. */
public class LevelSelectTest {
	static GMain game;

	@BeforeClass
	public static void start() throws Exception {
		game = Ui.start(true);
	}

	@AfterClass
	public static void stop() {
		Headless.stop();
	}

	static void show(Runnable setup, Class<?> screen) throws Exception {
		Headless.onGame(() -> {
			setup.run();
			return null;
		});
		Headless.waitFor(screen.getSimpleName(), 30, () -> screen.isInstance(game.getScreen()));
	}

	@Test
	public void introPlaysOnceBeforeLevelSelect() throws Exception {
		show(() -> {
			CG.isCG = false;
			Teach.teachIndex = 0;
			MainMenu.roleID = 0; // a menu opened by an earlier test may have preselected the purchase role 3, which attack() refuses
			GMap.setGameMode(GMap.MODE_RANK);
			game.setScreen(new MainMenu());
			((MainMenu) game.getScreen()).InGameMap(false);
		}, CG.class);
		Headless.waitFor("level select after the cutscene", 10, () -> game.getScreen() instanceof RankSelectScreen);
		Headless.onGame(() -> {
			CG.isCG = false;
			GRecord.readRecord(0, null);
			assertTrue("seen flag saved", CG.isCG);
			game.setScreen(new MainMenu());
			((MainMenu) game.getScreen()).InGameMap(false);
			assertTrue("second time straight to level select", game.getScreen() instanceof RankSelectScreen);
			return null;
		});
	}

	@Test
	public void attackLoadsTheCurrentRank() throws Exception {
		boolean[] loading = { false };
		show(() -> {
			GMap.setGameMode(GMap.MODE_RANK);
			GPlayData.setRank(2);
			game.setScreen(new RankSelectScreen());
			// the loading screen is looked for on every frame: the asset manager is static, so when an earlier
			// test left this rank's assets loaded it is shown for a frame or two only, too short for waitFor's polls
			GStage.registerUpdateService("loading seen", delta -> (loading[0] |= game.getScreen() instanceof LoadScreen)
					|| game.getScreen() instanceof GMainScene);
		}, RankSelectScreen.class);
		Ui.click(Headless.onGame(() -> RankSelectScreen.me.getBtn2()));
		Headless.waitFor("loading", 10, () -> loading[0]);
		Headless.waitFor("level", 30, () -> game.getScreen() instanceof GMainScene);
		assertTrue(Headless.onGame(() -> GAssetsManager.isLoaded("map/2.map")));
		PlayLevelTest.loaderDone();
	}

	@Test
	public void bossChallengeChoosesBossAndUnlockedDifficulty() throws Exception {
		show(() -> {
			GMap.setGameMode(GMap.MODE_BOSS);
			GPlayData.setRank(5);
			GPlayData.setBossDiff(0, 0);
			GPlayData.setBossDiff(1, 1);
			game.setScreen(new RankSelectScreen());
		}, RankSelectScreen.class);
		// boss 1 has easy alone; a tap on the mask closes its difficulties
		Ui.click(Headless.onGame(() -> GStage.getLayer(GLayer.bottom).findActor("0")));
		Ui.click(Headless.onGame(() -> RankSelectScreen.me.getBtn2()));
		assertEquals(Touchable.disabled, Ui.find(GLayer.top, "cgbossnandu21").getTouchable());
		RoleTest.press(240, 100);
		assertNull("difficulty panel closed", Ui.find(GLayer.top, "cgbossnandu21"));
		// the node of boss 2 (nodes are named by index), then attack opens the difficulties
		Ui.click(Headless.onGame(() -> GStage.getLayer(GLayer.bottom).findActor("1")));
		assertEquals(2, GPlayData.getBossRank());
		Ui.click(Headless.onGame(() -> RankSelectScreen.me.getBtn2()));
		Actor hard = Ui.find(GLayer.top, "cgbossnandu22");
		Actor normal = Ui.find(GLayer.top, "cgbossnandu21");
		assertNotNull("difficulty panel shown", normal);
		assertEquals("hard is still locked", Touchable.disabled, hard.getTouchable());
		assertEquals("normal is open", Touchable.enabled, normal.getTouchable());
		Ui.click(normal);
		assertEquals(GMap.DIFF_NOMAL, GMap.getDifficult());
		Headless.waitFor("boss level", 30, () -> game.getScreen() instanceof GMainScene);
		assertTrue(Headless.onGame(() -> GAssetsManager.isLoaded("map/02normal.map")));
		PlayLevelTest.loaderDone();
	}
}
