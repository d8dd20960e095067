package com.selrelio.ultramanfly.job;

import java.lang.reflect.Field;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.desktop.DesktopDialog;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.Bullet;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.BulletEnum;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Boss;
import com.selrelio.ultramanfly.gameLogic.game.GEnemyData;
import com.selrelio.ultramanfly.gameLogic.game.GMapPlaneData;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TeachGroup;
import com.selrelio.ultramanfly.myUi.KaiJi;
import com.selrelio.ultramanfly.myUi.LoadScreen;

/** Test helper for the boss/pause/death/win jobs: a fresh start to the title, then into a level. */
final class P4Play {
	static GMain game;

	/** Fresh save, start to the title, then with 9 lives run {@code setup} and load a level the way level select does (mode 2 rank, 1 boss). */
	static void startLevel(int loadType, Runnable setup) throws Exception {
		new java.io.File("sg_game_ultramanfly_0").delete();
		GMain.dialog = new DesktopDialog();
		game = new GMain();
		Headless.start(game);
		Headless.waitFor("title screen", 30, () -> game.getScreen() instanceof KaiJi);
		Headless.onGame(() -> {
			GPlayData.setLife(9); // stray enemy fire must not end the run
			GPlayData.setShield(5);
			setup.run();
			freeLeftFlyers();
			// as RankSelectScreen.InGame does before it loads a level
			GMap.boss = null;
			GPlayUI.setCanBomb(true);
			GPlayUI.isBoom = false;
			GPlayUI.setCanShield(true);
			LoadScreen.initLoadingGroup(loadType, (GScreen) game.getScreen());
			return null;
		});
		Headless.waitFor("level screen", 30, () -> game.getScreen() instanceof GMainScene);
		Headless.waitFor("opening countdown", 15, () -> GMap.waitTime <= 0 || find(TeachGroup.class) != null);
	}

	/**
	 * Frees the flyers left in the static groups by an earlier app in this JVM (a test that stopped in play): they would
	 * fly on in the next level, and their pick-ups and bullets change crystals, lives, bombs and shields.
	 */
	static void freeLeftFlyers() {
		GScene.freeFlyer(GScene.getGoods());
		GScene.freeFlyer(GScene.getEnemyPlanes());
		GScene.freeFlyer(GScene.getEnemyBullets());
		GScene.freeFlyer(GScene.getUserBullets());
	}

	/** Moves the map's clock and spawn cursor to the map's own boss entry, so it spawns next frame. */
	static void jumpToBoss() throws Exception {
		Headless.onGame(() -> {
			GMapPlaneData[] data = (GMapPlaneData[]) field("planeData").get(null);
			int i = 0;
			while (!GEnemyData.getData(data[i].getModel()).isBoss()) i++;
			field("dataIndex").setInt(null, i);
			field("mapTime").setFloat(null, data[i].getPos() / 60f);
			return null;
		});
		Headless.waitFor("boss", 10, () -> GMap.boss != null);
	}

	/** Damages the boss down to {@code hp}, again on later frames while it is invulnerable (the player reborn cannot shoot). */
	static void damage(Boss boss, int hp) throws Exception {
		Headless.waitFor("boss hit down to " + hp, 20, () -> {
			if (boss.getHp() > hp) boss.reduceHp(boss.getHp() - hp);
			return boss.getHp() <= hp;
		});
	}

	/** A finger press and release at the middle of the actor, fired on the actor itself. */
	static void tap(Actor a) {
		Ui.tap(a);
	}

	/** The first actor of that class anywhere on the stage, or null. */
	static <T extends Actor> T find(Class<T> type) {
		return find(GStage.getStage().getRoot(), type);
	}

	static <T extends Actor> T find(Group g, Class<T> type) {
		for (Actor a : g.getChildren()) {
			if (type.isInstance(a)) return type.cast(a);
			if (a instanceof Group) {
				T t = find((Group) a, type);
				if (t != null) return t;
			}
		}
		return null;
	}

	/** Every actor of that class under the group, in drawing order. */
	static <T extends Actor> java.util.List<T> findAll(Group g, Class<T> type, java.util.List<T> out) {
		for (Actor a : g.getChildren()) {
			if (type.isInstance(a)) out.add(type.cast(a));
			if (a instanceof Group) findAll((Group) a, type, out);
		}
		return out;
	}

	/** Taps away the rank-mode story dialog that opens at the end of the opening countdown. */
	static void closeStory() throws Exception {
		Headless.waitFor("story dialog", 10, () -> find(TeachGroup.class) != null);
		Headless.onGame(() -> {
			tap(find(TeachGroup.class));
			return null;
		});
		Headless.waitFor("play runs", 5, () -> !GScene.isGamePause());
	}

	/** With no shield, an enemy bullet (bullet model 0) put on the player plane; the scene's bullet run checks the hit. */
	static void shootPlayer() throws Exception {
		Headless.waitFor("player hittable", 10, () -> !GScene.getUserPlane().isUnbeatble());
		Headless.onGame(() -> {
			GPlayData.setShield(0);
			Bullet b = (Bullet) Flyer.createFlyer(BulletEnum.common);
			b.init(0);
			b.setFriend(false);
			b.setPosition(GScene.getUserPlane().getX(), GScene.getUserPlane().getY());
			GScene.addBullet(b);
			return null;
		});
	}

	/** A private static of GMap (the map's clock and cursor). */
	static Field field(String name) {
		try {
			Field f = GMap.class.getDeclaredField(name);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			throw new AssertionError(e);
		}
	}

	static boolean rankPass() {
		try {
			return field("rankPass").getBoolean(null);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}
}
