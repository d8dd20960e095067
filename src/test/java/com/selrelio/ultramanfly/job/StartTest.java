package com.selrelio.ultramanfly.job;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.selrelio.desktop.DesktopDialog;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.myUi.KaiJi;

public class StartTest {
	@After
	public void stop() {
		Headless.stop();
	}

	@Test
	public void startReachesTitle() throws Exception {
		GMain.dialog = new DesktopDialog();
		GMain game = new GMain();
		Headless.start(game);
		Headless.waitFor("title screen", 30, () -> game.getScreen() instanceof KaiJi);
		assertTrue(game.getScreen() instanceof KaiJi);
	}
}
