/*
 * Holds per-plane hit areas and shooter lists for each level, read from a binary stream, and picks
 * the current row from GPlayData's plane and level. updateUser copies that row onto the scene's
 * user plane, so loadData must have run first.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.util.GTools;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

import java.io.DataInputStream;

public class GUserData {

	public static final int USER_COUNT = 5;

	private int[][] shooter;
	/**
	 * USER_COUNT sizes both the plane array and each plane's five level rows; a hit-area row holds
	 * four values.
	 */
	private int[][] hitArea = new int[USER_COUNT][4];

	private static GUserData[] data;

	public GUserData() {
		shooter = new int[USER_COUNT][];
	}

	public static void loadData(DataInputStream dataInput) {
		try {
			dataInput.readShort();
			data = new GUserData[USER_COUNT];
			for (int i = 0; i < data.length; i++) {
				data[i] = new GUserData();
				for (int j = 0; j <= 4; j++) {
					data[i].hitArea[j][0] = dataInput.readShort();
					data[i].hitArea[j][1] = dataInput.readShort();
					data[i].hitArea[j][2] = dataInput.readShort();
					data[i].hitArea[j][3] = dataInput.readShort();
					byte[] buf = new byte[dataInput.readShort()];
					dataInput.readFully(buf);
					// Each shooter row is a comma-separated UTF-8 string turned into ints; it
					// follows four hit-area shorts and a short byte length.
					String[] ss = GTools.splitString(new String(buf, "UTF-8"), ",");
					data[i].shooter[j] = GMath.toIntArray(ss);
				}
			}

		} catch (Exception e) {
			System.err.println("read user error!");
		}
	}

	public static GUserData getData(int i) {
		return data[i];
	}

	public static GUserData getCurPlaneData() {
		return data[GPlayData.getCurPlane()];
	}

	public static int[] getCurShooter() {
		return getCurPlaneData().shooter[GPlayData.getLevel()];
	}

	public static int[] getCurHitArea() {
		return getCurPlaneData().hitArea[GPlayData.getLevel()];
	}

	public static void updateUser() {
		UserPlane up = GScene.getUserPlane();
		up.setHitArea(0, getCurHitArea());
		up.setCurShooter(getCurShooter());
	}

}
