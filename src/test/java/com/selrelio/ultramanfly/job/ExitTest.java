package com.selrelio.ultramanfly.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Test;

import com.selrelio.desktop.TypedDialog;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.core.util.GLayer;

/** Privacy page through the platform side; the game's own exit dialog, cancel and confirm. */
public class ExitTest {
	boolean isExit = GameMain.isExit, isjidi = GameMain.isjidi;

	@After
	public void stop() {
		GameMain.isExit = isExit;
		GameMain.isjidi = isjidi;
		Headless.stop();
	}

	@Test
	public void privacyAndExit() throws Exception {
		Ui.toMenu();
		TypedDialog dialog = new TypedDialog();
		GMain.dialog = dialog;
		GameMain.isExit = false; // an SDK that leaves the asking to the game
		GameMain.isjidi = true;
		Ui.click(Ui.find(GLayer.ui, "yinsi.png"));
		assertEquals("openYinsi", dialog.calls.get(0));
		// more games only on the carriers' channels
		assertNull(Ui.find(GLayer.ui, "more.png"));
		Ui.click(Ui.find(GLayer.top, "exit"));
		Ui.click(Ui.find(GLayer.top, "006"));
		assertNull(Ui.find(GLayer.top, "007"));
		assertEquals(1, dialog.calls.size());
		new File("sg_game_ultramanfly_0").delete();
		Ui.click(Ui.find(GLayer.top, "exit"));
		assertNotNull(Ui.find(GLayer.top, "007"));
		Ui.click(Ui.find(GLayer.top, "007"));
		assertTrue(dialog.calls.contains("exit"));
		// the platform's exit saves the record and ends the app
		assertTrue(new File("sg_game_ultramanfly_0").exists());
		java.lang.reflect.Field f = com.badlogic.gdx.backends.headless.HeadlessApplication.class.getDeclaredField("mainLoopThread");
		f.setAccessible(true);
		Thread loop = (Thread) f.get(Headless.app);
		loop.join(10000);
		assertFalse(loop.isAlive());
	}
}
