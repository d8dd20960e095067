/*
 * Checks GRes path helpers against the packaged assets, and its file opening and text reading. The
 * bare CoreApp is started first so that Gdx.files exists. The local file written during the test
 * is deleted in teardown, before the app stops.
 */
package com.selrelio.ultramanfly.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.selrelio.ultramanfly.Headless;

public class GResTest {
	@After
	public void stop() {
		Gdx.files.local("data/p1_local.txt").delete();
		Headless.stop();
	}

	/**
	 * True when GRes can open the path and the file is there.
	 */
	static boolean found(String path) {
		return GRes.openFileHandle(path).exists();
	}

	/** Each helper names the asset folder the game's files are in; files written at run time are found and read as UTF-8. */
	@Test
	public void pathsAndFiles() throws Exception {
		CoreApp.start();
		assertTrue(found(GRes.getTexturePath("kaiji.jpg")));
		assertTrue(found(GRes.getTextureAtlasPath("ui/public.pack")));
		assertTrue(found(GRes.getFontPath("zx.fnt")));
		assertTrue(found(GRes.getSoundPath("bgm_menu.mp3")));
		assertTrue(found(GRes.getParticlePath("p0/air_mebius.p")));
		assertTrue(found(GRes.getActionPath("eScript.json")));
		assertTrue(found(GRes.getMapPath("1.map")));
		assertTrue(found(GRes.getBonusPath("0")));
		assertTrue(found(GRes.getDecPath("0")));
		assertTrue(found(GRes.getShootersPath("user/list.txt")));
		// A file that exists only among the packaged assets opens as an internal handle.
		assertEquals(FileType.Internal, GRes.openFileHandle("data/db.pak").type());
		// The text has non-ASCII characters, so a read with any charset other than UTF-8 would not
		// match it.
		Gdx.files.local("data/p1_local.txt").writeString("存档 ok", false, "UTF-8");
		FileHandle local = GRes.openFileHandle("data/p1_local.txt");
		assertEquals("存档 ok", GRes.readTextFile(local));
	}
}
