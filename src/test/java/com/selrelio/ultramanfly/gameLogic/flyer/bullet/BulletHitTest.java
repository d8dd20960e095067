/*
 * Checks bullet collision and damage inside a real level. Class setup starts the full game, loads
 * rank 1 of rank mode through the loading screen, waits for the level screen and for the player's
 * plane to end its reborn state, then pauses the game. After that nothing moves unless a test
 * calls run or act. Helpers take bullets and enemy planes from the pools and add them to the
 * scene, and each test frees what it made, since all tests share the one level.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.bullet;

import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.EnemyPlane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.PlaneEnum;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.job.Ui;
import com.selrelio.ultramanfly.myUi.LoadScreen;

/** Hit tests and damage between bullets and planes, in a level held still (the tests step the bullets). */
public class BulletHitTest {
	@BeforeClass
	public static void level() throws Exception {
		GMain game = Ui.start(true);
		Headless.onGame(() -> {
			GMap.setGameMode(GMap.MODE_RANK);
			GPlayData.setRank(1);
			LoadScreen.initLoadingGroup(LoadScreen.MENU2RANK, (GScreen) game.getScreen());
			return null;
		});
		Headless.waitFor("level", 30, () -> game.getScreen() instanceof GMainScene);
		// The shield test needs a plane that is not already reborn, because it checks that a lost
		// life makes it reborn.
		Headless.waitFor("plane in place", 10, () -> !GScene.getUserPlane().isReborn());
		Headless.onGame(() -> {
			GScene.pauseGame(true);
			GScene.freeFlyer(GScene.getEnemyPlanes()); // left over from an earlier app in this JVM
			return null;
		});
	}

	@AfterClass
	public static void stop() {
		Headless.stop();
	}

	static Bullet bullet(boolean friend, float x, float y, int attack) {
		return bullet(friend, 1, x, y, attack);
	}

	/**
	 * friend true makes a player bullet that hits enemy planes; false makes an enemy bullet aimed
	 * at the user plane. model picks the db bullet record.
	 */
	static Bullet bullet(boolean friend, int model, float x, float y, int attack) {
		Bullet b = (Bullet) Flyer.createFlyer(BulletEnum.common);
		b.setFriend(friend);
		b.init(model);
		b.setAttack(attack);
		b.setPosition(x, y);
		GScene.addBullet(b);
		return b;
	}

	static EnemyPlane enemy(float x, float y) {
		EnemyPlane e = (EnemyPlane) Flyer.createFlyer(PlaneEnum.enemy);
		e.init(0);
		e.setPosition(x, y);
		GScene.addPlane(e);
		return e;
	}

	@Test
	public void userBulletHurtsOnlyTheFirstEnemyItTouches() throws Exception {
		Headless.onGame(() -> {
			// Both planes stand on the same spot; only the second, added last, is expected to be
			// hit.
			EnemyPlane under = enemy(300, 300), top = enemy(300, 300);
			int hp = top.getHp();
			// This bullet is far from both planes, so running it must leave it in the scene.
			Bullet miss = bullet(true, 100, 600, 1000);
			miss.run();
			assertNotNull("a miss flies on", miss.getParent());

			Bullet b = bullet(true, 300, 300, top.getDefence() + 1);
			b.run();
			// The damage is attack minus defence: defence + 1 costs exactly 1 hp.
			assertEquals("attack minus defence", hp - 1, top.getHp());
			assertEquals(hp, under.getHp());
			assertNull("spent", b.getParent());

			Bullet weak = bullet(true, 300, 300, 0);
			weak.run();
			// An attack below defence leaves hp unchanged, not raised, yet the bullet is still
			// used up.
			assertEquals("defence never heals", hp - 1, top.getHp());
			assertNull(weak.getParent());

			miss.removeFlyer();
			under.removeFlyer();
			top.removeFlyer();
			return null;
		});
	}

	@Test
	public void homingBulletFiredBeforeAnyEnemyLocksOnTheFirstThatComes() throws Exception {
		Headless.onGame(() -> {
			TrackBullet t = (TrackBullet) Flyer.createFlyer(BulletEnum.track);
			t.setFriend(true);
			t.init(1);
			t.setPosition(300, 100);
			t.setDuration(5);
			t.addAction(); // no enemy yet: no target and no fallback point
			GScene.addBullet(t);
			// The first step runs with no enemy in the scene.
			t.act(0.02f);
			EnemyPlane e = enemy(300, 500);
			t.act(0.02f);
			// A step made after an enemy appears gives the homing action that enemy as its target.
			assertSame(e, t.action.getTarget());
			t.removeFlyer();
			e.removeFlyer();
			return null;
		});
	}

	@Test
	public void enemyBulletTakesAShieldThenALife() throws Exception {
		Headless.onGame(() -> {
			UserPlane u = GScene.getUserPlane();
			// Clearing the unbeatable time lets the first hit land.
			u.setUnbeatbleTime(0);
			GPlayData.setShield(1);
			GPlayData.setLife(2); // an earlier test may have left none (then the hit ends the run instead of costing a life)
			int life = GPlayData.getLife();
			Bullet b = bullet(false, u.getX(), u.getY(), 10);
			b.run();
			assertEquals("shield absorbs the hit", 0, GPlayData.getShield());
			assertEquals(life, GPlayData.getLife());
			// The shield hit leaves the plane unbeatable, so running the same bullet again costs
			// nothing.
			assertTrue("then 3 s unbeatable", u.isUnbeatble());
			b.run();
			assertEquals(life, GPlayData.getLife());

			// Unbeatable time is cleared again; with no shield left, the next hit takes a life.
			u.setUnbeatbleTime(0);
			b.run();
			assertEquals("no shield: a life", life - 1, GPlayData.getLife());
			assertTrue(u.isReborn());
			assertNull(b.getParent());
			return null;
		});
	}

	@Test
	public void enemyBulletShootsDownOnlyTheBulletsTheDataMarks() throws Exception {
		Headless.onGame(() -> {
			// near sits where the player bullets will be; far is well away at 60,60.
			Bullet near = bullet(false, 200, 200, 10), far = bullet(false, 60, 60, 10);
			Bullet solid = bullet(true, 1, 200, 200, 10);
			// A model 1 player bullet passes over near without removing it.
			solid.run();
			assertNotNull("db model 1 cannot be hit", solid.getParent());
			assertNotNull(near.getParent());

			Bullet soft = bullet(true, 19, 200, 200, 10);
			soft.run();
			// A model 19 player bullet removes the enemy bullet it overlaps.
			assertNull("db model 19 is shot down by the enemy bullet it touches", near.getParent());
			soft.act(0.02f); // a common bullet bursts its children, then leaves
			soft.act(0.02f);
			// Two steps later the model 19 bullet has left the scene too.
			assertNull(soft.getParent());
			assertNotNull("not by one elsewhere", far.getParent());
			far.removeFlyer();
			solid.removeFlyer();
			return null;
		});
	}
}
