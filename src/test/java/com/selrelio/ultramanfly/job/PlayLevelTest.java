/*
 * Plays campaign levels in one app that is started once before both tests and stopped after them.
 * enterLevel does on the game thread what level select's attack does, then waits for GMainScene
 * and for the loader to fade out. teach finds a TeachGroup on the top layer. The first test
 * follows the countdown, the story dialog and a tutorial started from an action script. The second
 * drags the plane, drops pick-ups with drop and reads a HUD counter with text.
 */
package com.selrelio.ultramanfly.job;

import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameSprite;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.core.action.GActionScript;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.goods.Goods;
import com.selrelio.ultramanfly.gameLogic.flyer.goods.GoodsEnum;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TeachGroup;
import com.selrelio.ultramanfly.myUi.RankSelectScreen;

/** Level intro and in-level tutorial, playing a level. */
public class PlayLevelTest {
	static GMain game;

	@BeforeClass
	public static void start() throws Exception {
		game = Ui.start(true);
	}

	@AfterClass
	public static void stop() {
		Headless.stop();
	}

	/** Level select's Attack for the campaign rank, after the setup. */
	static void enterLevel(Runnable setup) throws Exception {
		Headless.onGame(() -> {
			setup.run();
			P4Play.freeLeftFlyers(); // their pick-ups and bullets would change the counts checked here
			GMap.setGameMode(GMap.MODE_RANK);
			game.setScreen(new RankSelectScreen());
			RankSelectScreen.me.InGame();
			return null;
		});
		Headless.waitFor("level", 30, () -> game.getScreen() instanceof GMainScene);
		// Without this wait, the loader's update service would still run when the next test or the
		// app stop begins.
		loaderDone();
	}

	/** The loader fades out over the level; a test ends only after it (its service would outlive the app). */
	static void loaderDone() throws Exception {
		// The loader is found only as a GameSprite on the top layer, so any other GameSprite there
		// would also hold this wait for up to 10 s.
		Headless.waitFor("loader gone", 10, () -> Ui.find(GStage.getLayer(GLayer.top), a -> a instanceof GameSprite) == null);
	}

	static TeachGroup teach() {
		// Returns null when no TeachGroup is on the top layer; the cast of null passes.
		return (TeachGroup) Ui.find(GStage.getLayer(GLayer.top), a -> a instanceof TeachGroup);
	}

	@Test
	public void introMissionStartStoryAndShieldTutorial() throws Exception {
		enterLevel(() -> {
			GPlayData.setRank(3);
			GPlayData.setIsTeached(3, false);
		});
		// The mission-start number shows as a GNumSprite in the full-screen effect group, and the
		// story must not have opened yet.
		Headless.waitFor("mission start", 6, () -> Ui.find(GScene.getEffectFS(), a -> a instanceof GNumSprite) != null);
		assertNull(Headless.onGame(() -> teach()));
		Headless.waitFor("story", 6, () -> teach() != null);
		TeachGroup story = Headless.onGame(() -> teach());
		assertTrue("story pauses", GScene.isGamePause());
		// Rank 3 with tutorial 3 unseen must show the text of the "storyBegin3" string resource.
		assertNotNull(Headless.onGame(() -> Ui.find(story, a -> a instanceof Label
				&& ((Label) a).getText().toString().equals(GStrRes.valueOf("storyBegin3").get()))));
		Ui.click(story);
		// The pause state and the teach flag are read straight after the click, with no wait.
		assertFalse(GScene.isGamePause());
		assertTrue(GPlayData.getIsTeached(3));
		assertNull(story.getParent());

		// the boss-2 entry script's order "teach 4": the shield tutorial gives one shield and waits for its button
		Headless.onGame(() -> {
			GPlayData.setIsTeached(4, false);
			GPlayData.setShield(0);
			// Runs the script line as an action on the user plane, so the tutorial starts on the
			// plane's next act.
			GScene.getUserPlane().addAction(GActionScript.getAction(new String[] { ". teach 4" }));
			return null;
		});
		Headless.waitFor("shield tutorial", 5, () -> GScene.isGamePause());
		// Shields were set to 0 above, so a count of 1 shows the tutorial gave exactly one.
		assertEquals(1, GPlayData.getShield());
		// This tutorial sits on the ui layer, not the top layer; its tap area is picked out as the
		// child 140 wide.
		Actor area = Headless.onGame(() -> Ui.find((TeachGroup) Ui.find(GStage.getLayer(GLayer.ui), a -> a instanceof TeachGroup),
				a -> a.getWidth() == 140));
		Ui.click(area);
		assertFalse(GScene.isGamePause());
		assertEquals("the tutorial's tap used the shield", 0, GPlayData.getShield());
		assertTrue(GPlayData.getIsTeached(4));
	}

	@Test
	public void dragFireWingmenEnemiesPickUpsAndBurst() throws Exception {
		enterLevel(() -> {
			GPlayData.setRank(1);
			GUpgradeData.getData(GUpgradeData.T_WING).setLevel(1);
			GPlayData.setBomb(0);
			GPlayData.setShield(0);
			GPlayData.setCrystal(0);
		});
		UserPlane user = GScene.getUserPlane();
		// Wing upgrade level 1 must give exactly two wingmen.
		assertEquals("wingmen from the wing upgrade", 2, user.getWingPlane().length);
		Headless.waitFor("story", 8, () -> teach() != null);
		Ui.click(Headless.onGame(() -> teach()));
		// Waits until rebirth is over and bullets are on screen, so the drag below moves a plane
		// under control.
		Headless.waitFor("plane in place and firing", 6, () -> !user.isReborn() && GScene.getUserBullets().getChildren().size > 0);

		float x = user.getX(), y = user.getY();
		Headless.onGame(() -> {
			// The drag goes 48 px right and 20 px up; on the plane that becomes 48 × 680 / 480 =
			// 68 on x, while y follows the 20 px unscaled.
			game.getScreen().gTouchDown(200, 500, 0, 0);
			game.getScreen().gTouchDragged(248, 480, 0);
			game.getScreen().gTouchUp(248, 480, 0, 0);
			return null;
		});
		assertEquals("x is scaled 680/480", x + 68, user.getX(), 0.01f);
		assertEquals(y - 20, user.getY(), 0.01f);

		Headless.waitFor("enemies from the map", 10, () -> GScene.getEnemyPlanes().getChildren().size > 0);

		int life = GPlayData.getLife(), level = GPlayData.getLevel();
		// The five models together must raise shield, life, bomb, crystal and power level as
		// asserted below; which model gives which is not checked.
		for (int model : new int[] { 3, 4, 5, 6, 1 }) drop(model);
		Headless.waitFor("pick-ups collected", 5, () -> GScene.getGoods().getChildren().size == 0);
		assertEquals(1, GPlayData.getShield());
		assertEquals(life + 1, GPlayData.getLife());
		assertEquals(1, GPlayData.getBomb());
		// Crystals started at 0, but only a lower bound is asserted.
		assertTrue("crystal", GPlayData.getCrystal() >= 1);
		assertEquals("power up", level + 1, GPlayData.getLevel());
		Headless.waitFor("HUD bomb count", 2, () -> "1".equals(text(com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI.gSpriteBomb)));

		drop(2);
		drop(2);
		Headless.waitFor("burst transform", 8, () -> user.isTransform() && GPlayData.getCurBurstTime() > 0);
		// After the two model-2 drops the power level must be 4 and the burst transform active.
		assertEquals(4, GPlayData.getLevel());
		assertNotNull("the full-power effect is registered", Headless.onGame(() -> GScene.getParticleSystem("powermax")));
	}

	static void drop(int model) throws Exception {
		Headless.onGame(() -> {
			Goods g = (Goods) Flyer.createFlyer(GoodsEnum.goods);
			g.init(model);
			UserPlane u = GScene.getUserPlane();
			// Placed 50 below the plane's y and given an absorb action, so it is pulled to the
			// plane; the goods group empties once all drops are collected.
			g.setPosition(u.getX(), u.getY() - 50);
			g.addAbsorbAction(0, 100, 1200);
			GScene.addGoods(g);
			return null;
		});
	}

	/** The number a HUD counter shows. */
	static String text(GNumSprite s) {
		try {
			// Reads GNumSprite's private text field; a reflection failure becomes an
			// AssertionError carrying the cause.
			java.lang.reflect.Field f = GNumSprite.class.getDeclaredField("text");
			f.setAccessible(true);
			return (String) f.get(s);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
