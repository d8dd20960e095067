/*
 * Gathers animation name lists, helpers that queue animations through GAssetsManager, and the
 * reader for the packed file data/db.pak. loadDB calls openPack to fill the shared files and
 * offsetArray fields from the header, then walks the sections in order and passes the same stream
 * to each matching loader. It clears both fields afterward. initActionScript must run before
 * getAction.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.StreamUtils;
import com.selrelio.ultramanfly.core.action.GActionScript;
import com.selrelio.ultramanfly.core.animation.GAnimationManager;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GRes;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public class GData {
	public static final String[] animation = { "mebius", "zero", "belial", "girl", "baoshi06",
			"baoxian01", "bullet01", "bullet02", "bullet03", "bullet04",
			"bullet05", "bullet06", "bullet07", "bullet08", "bullet09",
			"bullet10", "bullet11", "bullet12", "bullet13", "bullet14",
			"bullet15", "bullet16", "bullet17", "bullet19", "bullet20",
			"bullet21", "bullet22", "bullet23", "bullet24", "bullet25",
			"bullet26", "bullet27", "bullet28", "bullet29", "bullet30",
			"bullet31", "bullet32", "bullet33", "bullet34", "bullet35",
			"bullet36", "bullet37", "bullet38", "bullet39", "bullet40",
			"bullet41", "bullet42", "bullet43", "bullet44", "bullet45",
			"bullet46", "bullet47", "bullet48", "bullet49", "dijiall",
			"huoli02", "huoli03", "jiaxie04", "jinbi06", "jinbi07", "jinbi08",
			"wing1", "wing2", "wing3", "zhuanhuan05", "ginga", "liaoji",
			"jingzi", "bullet50", "bullet51", "bullet52", "kefu" };
	
	public static final String[] bossAnimation = { "boss1", "boss2", "boss3",
			"boss4", "boss5", "boss6", "boss7", "boss8", "boss9", "boss10",
			"boss11", "boss12", "boss13", "boss14", "boss15", "boss16",
			"boss17", "boss18", "boss19", "boss20", "boss21", "boss22",
			"boss23", "boss24" };

	/**
	 * Trims each line and drops blank ones; an IO error yields null rather than an empty array.
	 */
	public static String[] loadList(String file) {
		String res[] = null;
		InputStream in = null;
		try {

			in = GRes.openFileHandle(file).read();
			final BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(in), 512);

			String line = "";
			Vector<String> list = new Vector<String>();
			while ((line = bufferedReader.readLine()) != null) {
				line = line.trim();
				if (!line.equals(""))
					list.add(line);
			}
			res = new String[list.size()];
			list.toArray(res);

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(in);
		}
		return res;
	}

	static final GAssetsManager.GDataAssetLoad animationAssetLoad = new GAssetsManager.GDataAssetLoad() {
		@Override
		public Object load(String filePath, FileHandle file) {
			GAnimationManager.load(filePath);
			return true;
		}
	};

	/**
	 * Names already known to GAnimationManager are skipped, so each animation is queued at most
	 * once.
	 */
	public static void loadAnimation(String... s) {
		for(String animationName : s){
			if (!GAnimationManager.isExist(animationName)) {
				System.out.println("load==============" + animationName);
				GAssetsManager.loadGameData(animationName, animationAssetLoad);
			}
		}

	}

	public static void loadBossAnimation2() {
		for (String animationName : bossAnimation) {
			animationName = animationName + "";
			if (!GAnimationManager.isExist(animationName)) {
				GAssetsManager.loadGameData(animationName, animationAssetLoad);
			}
		}
	}

	public static void unloadBossAnimation2() {
		for (String s : bossAnimation) {
			GAnimationManager.unload(s + "");
		}
	}

	public static void loadDB() {
		FileHandle fileHandle = GRes.openFileHandle("data/db.pak");
		InputStream in = fileHandle.read();
		if (in == null) {
			return;
		}

		try {
			DataInputStream disIn = new DataInputStream(in);
			// openPack must run first, since the loop below reads files and offsetArray.
			openPack(disIn);
			// All sections come from one continuous stream, so each loader must consume exactly
			// its section's bytes for the next to start in the right place.
			for (int i = 0; i < files.length; i++) {
				if (files[i].equals("bullet")) {
					GBulletData.loadData(disIn);
				} else if (files[i].equals("plane")) {
					GPlaneAniData.loadEnemyData(disIn);
				} else if (files[i].equals("boss")) {
					GPlaneAniData.loadBossData(disIn);
				} else if (files[i].equals("enemy")) {
					GEnemyData.loadData(disIn);
				} else if (files[i].equals("upgrade")) {
					GUpgradeData.loadData(disIn);
				} else if (files[i].equals(GStrRes.getResName("achieve"))) {
					GAchieveData.loadData(disIn);
				} else if (files[i].equals("user")) {
					GUserData.loadData(disIn);
				} else {
					// offsetArray holds cumulative end offsets, so an unknown section is skipped
					// by the difference from the previous one. For example, offsets 120 and 300
					// make section 1 skip 180 bytes, and section 0 skips its full offset.
					int offset = i == 0 ? 0 : offsetArray[i - 1];
					in.skip(offsetArray[i] - offset);
				}
			}
			in.close();
			disIn.close();
		} catch (Exception e) {
			System.out.println("read db error!!");
			e.printStackTrace();
		}
		// The header tables are only needed during loading and are released here, also after a
		// failure.
		files = null;
		offsetArray = null;
	}

	static String[] files;
	static int[] offsetArray;

	/**
	 * Header: a short that must equal 'A', a short section count, each name as an unsigned-byte
	 * length plus UTF-8 bytes, then one int offset per section. Returns the count, or -1 on a bad
	 * marker.
	 */
	public static int openPack(DataInputStream dis) throws Exception {
		if ((char) dis.readShort() != 'A') {
			System.out.println("file format error");
			return -1;
		}
		int num = dis.readShort();
		files = new String[num];
		offsetArray = new int[num];
		byte[] strBuff = null;
		for (int i = 0; i < num; i++) {
			strBuff = new byte[dis.read()];
			dis.readFully(strBuff);
			files[i] = new String(strBuff, "UTF-8");
		}

		for (int i = 0; i < num; i++) {
			offsetArray[i] = dis.readInt();

		}
		return num;
	}

	public static final byte TYPE_ANIMATION = 0;
	public static final byte TYPE_PARTICAL = 1;
	private static GActionScript actionScript = null;

	public static void initActionScript(final String type) {
		actionScript = (GActionScript) GAssetsManager.getGameData(
				GRes.getActionPath(type), null);
	}

	public static Action getAction(String s) {
		return actionScript.getAction(s);
	}
}
