/*
 * Plays the boss-mode first boss on easy from entry to clear. It checks the boss music, that the
 * boss takes no damage during its entry, and that a real tracking bullet deals the attack minus
 * the boss's defence. It then pushes the boss into its second phase, checks that the HP bar clips
 * to the HP share, kills the boss and waits for level select. The boss difficulty recorded for
 * boss 0 should then be 1.
 */
package com.selrelio.ultramanfly.job;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;

import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.Bullet;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.BulletEnum;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Boss;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.myUi.RankSelectScreen;

/** Boss-mode boss 1 easy: boss music, invulnerable until its entry ends, hit by a tracking shot, HP bar, two phases, death, boss level cleared. */
public class BossTest {
	@After
	public void stop() {
		Headless.stop();
	}

	@Test
	public void bossFightToClear() throws Exception {
		P4Play.startLevel(1, () -> {
			GMap.setGameMode(GMap.MODE_BOSS);
			GMap.setDifficult(GMap.DIFF_EASY);
			GPlayData.setBossRank(1);
			GPlayData.setBossDiff(0, 0);
			GPlayData.setIsTeached(5, true);
		});
		// Skips the level straight to its boss, so GMap.boss is set once this returns.
		P4Play.jumpToBoss();
		Boss boss = GMap.boss;
		Headless.onGame(() -> {
			assertEquals("bgm_boss.mp3", GSound.getCurMusic());
			assertSame(boss, GPlayData.getBoss());
			assertFalse(GScene.getUserPlane().getCanShoot());
			int hp = boss.getHp();
			boss.reduceHp(100);
			// During the boss entry the player cannot shoot, and reduceHp leaves the HP unchanged.
			assertEquals("invulnerable while the player cannot shoot", hp, boss.getHp());
			return null;
		});
		Headless.waitFor("boss entry ends (userBullet)", 10, () -> GScene.getUserPlane().getCanShoot());
		Headless.waitFor("a tracking shot on the boss, once the player can shoot", 10, () -> {
			// Returns false while the player cannot shoot or the boss is transforming, so the wait
			// tries again on the next poll instead of firing into an invulnerable boss.
			if (!GScene.getUserPlane().getCanShoot() || boss.isTransform()) return false;
			Bullet b = (Bullet) Flyer.createFlyer(BulletEnum.track);
			b.init(19);
			b.setFriend(true);
			b.setAttack(100);
			b.setPosition(boss.getX(), boss.getY());
			GScene.addBullet(b);
			int hp = boss.getHp();
			b.run(); // the scene's bullet step
			// Damage is the attack minus the boss's defence, never below zero: with defence 30 the
			// boss loses 70, and with defence 120 it loses 0.
			assertEquals(hp - Math.max(100 - boss.getDefence(), 0), boss.getHp());
			return true;
		});
		P4Play.damage(boss, 900);
		// The second phase is reached once the transform HP reads 1000, the total the HP bar is
		// then measured against.
		Headless.waitFor("second phase", 5, () -> boss.getTranformHp() == 1000);
		// The HP bar is a private field of GPlayUI, so it is read by reflection.
		Field f = GPlayUI.class.getDeclaredField("bossHpClipGroup");
		f.setAccessible(true);
		GClipGroup bar = (GClipGroup) f.get(GPlayUI.getUi());
		Headless.waitFor("HP bar shows the share of the 1000 of phase two", 10,
				() -> bar.isVisible() && Math.abs(bar.getClipW() - bar.getWidth() * boss.getHp() / 1000f) < 1);
		P4Play.damage(boss, 0);
		Headless.waitFor("boss gone", 10, () -> GPlayData.getBoss() == null && boss.getParent() == null);
		Headless.waitFor("back to level select", 15, () -> P4Play.game.getScreen() instanceof RankSelectScreen);
		// Clearing easy raises the recorded difficulty for boss 0 from 0 to 1.
		assertEquals(1, GPlayData.getBossDiff(0));
	}
}
