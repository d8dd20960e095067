/*
 * Checks screen switching in the bare framework game. Test screens write init, run and dispose
 * entries into one shared log. Each switch is made on the game thread, and the test waits for a
 * screen's first run before making the next switch.
 */
package com.selrelio.ultramanfly.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.selrelio.ultramanfly.Headless;

public class GDirectedGameTest {
	final List<String> log = new ArrayList<String>();

	class Screen extends GScreen {
		final String name;

		Screen(String name) {
			this.name = name;
		}

		public void init() {
			log.add(name + ".init");
		}

		public void run() {
			// run may be called many times, so only the first call is logged and the expected log
			// keeps a fixed order.
			if (!log.contains(name + ".run")) log.add(name + ".run");
		}

		public void dispose() {
			log.add(name + ".dispose");
		}
	}

	@After
	public void stop() {
		Headless.stop();
	}

	/** A switch disposes the old screen, empties the layers and inits the new one; any screen's setScreen switches the one game. */
	@Test
	public void screenSwitch() throws Exception {
		CoreApp game = CoreApp.start();
		Screen a = new Screen("a"), b = new Screen("b"), c = new Screen("c");
		Headless.onGame(() -> {
			game.setScreen(a);
			return null;
		});
		Headless.waitFor("a runs", 5, () -> log.contains("a.run"));
		com.badlogic.gdx.scenes.scene2d.Actor left = new com.badlogic.gdx.scenes.scene2d.Actor();
		Headless.onGame(() -> {
			GStage.addToLayer(GLayer.ui, left);
			// The switch goes through the current screen's own setScreen, with null as the second
			// argument.
			a.setScreen(b, null);
			return null;
		});
		assertSame(b, game.getScreen());
		assertFalse(left.hasParent()); // the new screen starts on empty layers
		Headless.waitFor("b runs", 5, () -> log.contains("b.run"));
		Headless.onGame(() -> {
			// a is no longer current, yet its setScreen still switches the game, disposing b.
			a.setScreen(c);
			return null;
		});
		assertSame(c, game.getScreen());
		// The log is read on the game thread and cut to seven entries, because c.run may be
		// appended after the switch.
		assertEquals("[a.init, a.run, a.dispose, b.init, b.run, b.dispose, c.init]", Headless.onGame(() -> log.subList(0, 7).toString()));
	}
}
