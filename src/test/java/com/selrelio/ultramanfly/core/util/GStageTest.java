/*
 * Checks GStage's layer groups and its per-frame update services on the bare CoreApp, which is
 * started fresh before each test. Each test changes the stage on the game thread, then polls from
 * the test thread with Headless.waitFor until frames have run.
 */
package com.selrelio.ultramanfly.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.ultramanfly.Headless;

public class GStageTest {
	@Before
	public void start() throws Exception {
		CoreApp.start();
	}

	@After
	public void stop() {
		Headless.stop();
	}

	/**
	 * Every box covers 100..150 on both axes, so a hit at 120,120 lands on all of them and only
	 * layer order decides which one answers.
	 */
	static Actor box() {
		Actor a = new Actor();
		a.setBounds(100, 100, 50, 50);
		return a;
	}

	/** Later layers draw over earlier ones and take the touch first; a paused layer stops acting but keeps its actors. */
	@Test
	public void layerOrderAndPause() throws Exception {
		Actor ui = box(), top1 = box(), map = box();
		Headless.onGame(() -> {
			// The ui layer is unpaused so that its action below is sure to run.
			GStage.getLayer(GLayer.ui).setPause(false);
			GStage.addToLayer(GLayer.ui, ui);
			GStage.addToLayer(GLayer.top1, top1);
			GStage.addToLayer(GLayer.map, map);
			// Each layer's group is the root child at the layer's ordinal. scene2d draws children
			// in order and hit-tests them from the last, so a later ordinal is drawn on top and
			// touched first.
			for (GLayer l : GLayer.values()) assertSame(l.getGroup(), GStage.getStage().getRoot().getChildren().get(l.ordinal()));
			assertSame(top1, GStage.getStage().hit(120, 120, true));
			GStage.removeActor(GLayer.top1, top1);
			assertSame(ui, GStage.getStage().hit(120, 120, true));
			GStage.getLayer(GLayer.map).setPause(true);
			// Both moves take 0.1 s, but only the ui layer is acting.
			map.addAction(Actions.moveTo(200, 100, 0.1f));
			ui.addAction(Actions.moveTo(200, 100, 0.1f));
			return null;
		});
		Headless.waitFor("ui moved", 5, () -> ui.getX() == 200);
		// Once the ui box has arrived, the map box must still be at its start.
		assertEquals(100, map.getX(), 0);
		Headless.onGame(() -> {
			GStage.getLayer(GLayer.map).setPause(false);
			return null;
		});
		Headless.waitFor("map moved after resume", 5, () -> map.getX() == 200);
	}

	/** A service runs every frame until it answers true; two services under one name both run. */
	@Test
	public void updateServices() throws Exception {
		AtomicInteger a = new AtomicInteger(), b = new AtomicInteger();
		Headless.onGame(() -> {
			// This service answers true on its third call, so it is dropped after that and a stays
			// at 3.
			GStage.registerUpdateService("messageUpdate", d -> a.incrementAndGet() == 3);
			GStage.registerUpdateService("messageUpdate", d -> {
				b.incrementAndGet();
				return false;
			});
			return null;
		});
		Headless.waitFor("second service", 5, () -> b.get() > 10);
		// Had the first service kept running, a would by now be above 3, since b has counted past
		// 10 frames.
		assertEquals(3, a.get());
	}
}
