/*
 * Exercises the particle system's sprite pool. A system registered under its effect path hands
 * sprites into a layer, counts the ones out in peak, takes freed ones back and hands them out
 * again. The effect and its atlas are queued with GAssetsManager before the system is built, all
 * on the game thread.
 */
package com.selrelio.ultramanfly.core.exSprite.particle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.core.util.GAssetsManager;

public class GParticleSystemTest {
	@After
	public void stop() {
		Headless.stop();
	}

	/** "hited" is a one-shot effect of 0.1 s, queued with its atlas the way GScene.loadParticles does. */
	@Test
	public void freedSpritesGoBackToThePoolOnceAndAreReused() throws Exception {
		Headless.start(new ApplicationAdapter() {
		});
		Headless.onGame(() -> {
			GAssetsManager.loadParticleEffectAsTextureAtlas("p0/hited.p", "particleAtlas0.pack");
			GParticleSystem sys = new GParticleSystem("p0/hited.p", "particleAtlas0.pack", 1, 3);
			assertSame(sys, GParticleSystem.getGParticleSystem("p0/hited.p"));
			Group layer = new Group();
			GParticleSprite first = sys.create(layer, 5, 6);
			GParticleSprite second = sys.create(layer, 0, 0);
			assertNotSame(first, second);
			// peak counts sprites currently out of the pool: two here.
			assertEquals(2, sys.peak);
			first.free();
			// Freeing the same sprite twice must lower the count only once, so peak ends at 1 and
			// not 0.
			first.free();
			assertEquals(1, sys.peak);
			assertNull(first.getParent());
			GParticleSprite again = sys.create(layer, 7, 8);
			// The freed sprite is the one handed out next, moved to the new coordinates.
			assertSame(first, again);
			assertEquals(7, again.getX(), 0);
			assertEquals(2, layer.getChildren().size);
			// a one-shot sprite frees itself when its effect completes
			for (int i = 0; i < 120 && layer.getChildren().size > 0; i++)
				layer.act(1 / 60f);
			// At 60 steps a second, the loop allows up to two seconds for both 0.1 s effects to
			// end, and it stops early once the layer is empty.
			assertEquals(0, layer.getChildren().size);
			assertEquals(0, sys.peak);
			GParticleSystem.disposeAll();
			return null;
		});
	}
}
