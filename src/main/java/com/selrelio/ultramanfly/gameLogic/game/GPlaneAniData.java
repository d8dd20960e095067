package com.selrelio.ultramanfly.gameLogic.game;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Animation and hit data per plane/boss model from the "plane" and "boss" sections of db.pak. Each
 * record is pack, name, hit areas, second hit areas, boom effect and death animation; strings are
 * a short length plus UTF-8 ("Null" = none), each hit area list a byte count of four-short rows.
 */
public class GPlaneAniData {
	private String pack;
	private String name;
	private int[][] hitArea;
	private int[][] hitArea2;
	private String boomEffect;
	private String deathAnimation;

	private static GPlaneAniData[] enemy;
	private static GPlaneAniData[] boss;

	public static void loadEnemyData(DataInputStream in) {
		enemy = loadData(in);
	}

	public static void loadBossData(DataInputStream in) {
		boss = loadData(in);
	}

	private static GPlaneAniData[] loadData(DataInputStream in) {
		GPlaneAniData[] data = null;
		try {
			data = new GPlaneAniData[in.readShort()];
			for (int j = 0; j < data.length; j++) {
				GPlaneAniData d = data[j] = new GPlaneAniData();
				d.pack = readString(in);
				d.name = readString(in);
				d.hitArea = readArea(in);
				d.hitArea2 = readArea(in);
				d.boomEffect = readString(in);
				d.deathAnimation = readString(in);
			}
		} catch (Exception e) {
			System.out.println("read plane error!");
		}
		return data;
	}

	private static String readString(DataInputStream in) throws IOException {
		byte[] buf = new byte[in.readShort()];
		in.readFully(buf);
		String s = new String(buf, "UTF-8");
		return s.equals("Null") ? null : s;
	}

	private static int[][] readArea(DataInputStream in) throws IOException {
		int[][] area = new int[in.readByte()][4];
		for (int[] a : area)
			for (int k = 0; k < 4; k++)
				a[k] = in.readShort();
		return area;
	}

	public static GPlaneAniData getEnemy(int model) {
		return enemy[model];
	}

	public static GPlaneAniData getBoss(int model) {
		return boss[model];
	}

	public String getPack() {
		return pack;
	}

	public String getName() {
		return name;
	}

	public int[][] getHitArea() {
		return hitArea;
	}

	public int[][] getHitArea2() {
		return hitArea2;
	}

	public String getBoomEffect() {
		return boomEffect;
	}

	public String getDeathAnimation() {
		return deathAnimation;
	}
}
