/*
 * Checks flyer pooling and shooter timing without a running app. HeadlessFiles and GData.loadDB
 * provide the data, and the tests step actors by hand with act. Flyer.createFlyer hands back
 * earlier objects, so the pool is shared between tests and each test gives its flyers back with
 * removeFlyer.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.base;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.Bullet;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.BulletEnum;
import com.selrelio.ultramanfly.gameLogic.flyer.goods.GoodsEnum;
import com.selrelio.ultramanfly.gameLogic.game.GData;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

/** Flyers leave their group once and go back to their pool; a shooter fires its volleys. */
public class FlyerRulesTest {
	@BeforeClass
	public static void data() {
		Gdx.files = new HeadlessFiles();
		GData.loadDB();
	}

	@Test
	public void removedFlyerLeavesOnceAndComesBackReset() {
		Group g = new Group();
		Flyer f = Flyer.createFlyer(GoodsEnum.goods);
		f.init(6);
		f.setFriend(true);
		f.setPosition(50, 60);
		g.addActor(f);
		assertTrue(f.isAlive());
		// removeFlyer reports true only for the call that takes the flyer out.
		assertTrue(f.removeFlyer());
		assertFalse("second removal does nothing", f.removeFlyer());
		assertEquals(0, g.getChildren().size);
		assertFalse(f.isAlive());

		Flyer again = Flyer.createFlyer(GoodsEnum.goods);
		// The pool returns the same object reset: not friendly and at x 0, until init is called
		// again.
		assertSame("reused from the pool", f, again);
		assertFalse(again.isFriend());
		assertEquals(0, again.getX(), 0);
		again.init(6);
		assertTrue(again.isAlive());
		assertTrue(again.removeFlyer());
	}

	@Test
	public void shooterFiresItsVolleysAfterTheDelay() {
		// Two volleys of three bullets each: the first after a 0.2 s delay and the next 0.5 s
		// later, angles starting at 90 and stepping 10 within a volley and 5 between volleys, from
		// an offset of 4,−8.
		GShooterData d = new GShooterData(BulletEnum.common);
		d.setModel(1);
		d.setGroup(2);
		d.setNum(3);
		d.setDelay(0.2f);
		d.setWaitTime(0);
		d.setGroupWaitTime(0.5f);
		d.setDegree(90);
		d.setDegreeDelta(10);
		d.setGroupDegreeDelta(5);
		d.setSpeed(100);
		d.setPosition(4, -8);
		Flyer owner = Flyer.createFlyer(GoodsEnum.goods);
		owner.init(0);
		owner.setAttack(200);
		owner.setPosition(100, 200);
		owner.initShooter(new GShooterData[] { d });
		SnapshotArray<Actor> shots = GScene.getEnemyBullets().getChildren();
		// Enemy bullets go into the scene's shared group, which is emptied so counts start at 0.
		shots.clear();
		owner.startShoot();

		// The clock is then 0.1 s, 0.25 s, 0.55 s, 0.8 s and 1.8 s: the first volley comes after
		// 0.2 s and the second after a further 0.5 s, both landing in the step that crosses the
		// threshold.
		owner.act(0.1f);
		assertEquals("waits for its delay", 0, shots.size);
		owner.act(0.15f);
		assertEquals("first volley", 3, shots.size);
		owner.act(0.3f);
		assertEquals(3, shots.size);
		owner.act(0.25f);
		assertEquals("second volley", 6, shots.size);
		owner.act(1);
		assertEquals("two volleys only", 6, shots.size);

		// First volley 90, 100, 110; the second is shifted by 5: 95, 105, 115.
		float[] degrees = { 90, 100, 110, 95, 105, 115 };
		for (int i = 0; i < 6; i++) {
			Bullet b = (Bullet) shots.get(i);
			assertEquals(degrees[i], b.getDegree(), 0.01f);
			// Owner position plus offset: 100 + 4 = 104 and 200 − 8 = 192.
			assertEquals(104, b.getX(), 0.01f);
			assertEquals(192, b.getY(), 0.01f);
			// The pooled owner came back not friendly, so its bullets are enemy bullets.
			assertFalse(b.isFriend());
		}
		owner.removeFlyer();
		// The array is walked from its end because each removeFlyer takes a bullet out of it.
		for (int i = shots.size - 1; i >= 0; i--) ((Flyer) shots.get(i)).removeFlyer();
	}
}
