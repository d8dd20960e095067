/*
 * Reads enemy definitions from a binary stream into a static table indexed by enemy id: boss flag,
 * model, shooter string, hp, score, crytical and drop item. loadData must run before getData, and
 * setShooters changes the shared record that every later lookup of that id sees.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import java.io.DataInputStream;

public class GEnemyData {
	private boolean isBoss;
	private int model;
	private String shooters;
	private int hp;
	private int score;
	private int crytical;
	private int dropItem;
	private static GEnemyData[] data;

	public static GEnemyData getData(int i) {
		return data[i];
	}

	public static void loadData(DataInputStream i) {
		try {
			short num = i.readShort();
			data = new GEnemyData[num];
			for (int j = 0; j < num; j++) {
				data[j] = new GEnemyData();
				data[j].isBoss = i.readBoolean();
				data[j].model = i.readShort();
				byte[] strBuff = new byte[i.readShort()];
				i.readFully(strBuff);
				String str = new String(strBuff, "UTF-8");
				// The literal "Null" in the data marks an enemy without shooters and is stored as
				// a real null.
				data[j].shooters = str.equals("Null") ? null : str;
				data[j].hp = i.readInt();
				data[j].score = i.readInt();
				data[j].crytical = i.readInt();
				data[j].dropItem = i.readByte();
			}
		} catch (Exception e) {
			// Errors are only printed; records after the failing one stay null.
			System.out.println("read enemy error!");
		}
	}

	public int getModel() {
		return model;
	}

	public String getShooters() {
		return shooters;
	}

	public void setShooters(String s) {
		shooters = s;
	}

	public boolean isBoss() {
		return isBoss;
	}

	public int getHp() {
		return hp;
	}

	public int getScore() {
		return score;
	}

	public int getCrytical() {
		return crytical;
	}

	public int getDropItem() {
		return dropItem;
	}
}
