/*
 * Keeps the price and description of each upgrade at each level, read once from a binary stream
 * into the static data array, plus the player's current level for each upgrade. Level changes
 * notify GPlayData, and the levels are saved and restored as one byte per upgrade.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.selrelio.ultramanfly.GPlayData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GUpgradeData {

	public static final int UPGRADE_COUNT = 6;

	public static final int MAX_LEVEL = 5;

	/**
	 * Indexes into data for getData, one per upgrade.
	 */
	public static final int T_CRYSTAL = 0; // 晶体
	public static final int T_WING = 1;// 机翼
	public static final int T_POWER = 2;// 动力
	public static final int T_SHIELD = 3;// 护盾
	public static final int T_BURST = 4;// 引爆
	public static final int T_BOMB = 5;// 炸弹

	private String[] info;
	private int[] price;
	private int level = 0;

	public static GUpgradeData[] data;

	public GUpgradeData() {
		info = new String[MAX_LEVEL];
		price = new int[MAX_LEVEL];
	}

	public static void loadData(DataInputStream dataInput) {

		try {
			dataInput.readShort();
			// After a skipped leading short, each upgrade and level reads an int price, a short
			// byte length and that many UTF-8 bytes, 30 records in all; on any error a message is
			// printed and later slots stay null.
			data = new GUpgradeData[UPGRADE_COUNT];
			for (int i = 0; i < data.length; i++) {
				data[i] = new GUpgradeData();
				for (int j = 0; j < MAX_LEVEL; j++) {
					data[i].price[j] = dataInput.readInt();
					byte[] buf = new byte[dataInput.readShort()];
					dataInput.readFully(buf);
					data[i].info[j] = new String(buf, "UTF-8");
				}
			}
		} catch (Exception e) {
			System.err.println("read upgrade error!");
		}
	}

	public static GUpgradeData getData(int i) {
		return data[i];
	}

	public String getInfo(int level) {
		return info[level];
	}

	public int getPrice(int level) {
		return price[level];
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
		GPlayData.updatePlayData();
	}

	public boolean levelUp() {
		// Levels run from 0 to MAX_LEVEL; from 4 this returns true with level 5, and from 5 it
		// returns false.
		if (level >= MAX_LEVEL) return false;
		level++;
		GPlayData.updatePlayData();
		return true;
	}

	public boolean levelMax() {
		if (level >= MAX_LEVEL) return false;
		level = MAX_LEVEL;
		GPlayData.updatePlayData();
		return true;
	}

	public static void readUpgradeData(DataInputStream playData) throws IOException {
		for (GUpgradeData up : data) {
			up.level = playData.readByte();
		}
	}

	public static void writeUpgradeData(DataOutputStream output) throws IOException {
		for (GUpgradeData up : data) {
			output.writeByte(up.level);
		}
	}

	public static int getMinPartsLevel() {
		int min = Integer.MAX_VALUE;
		for (int i = 0; i < data.length; i++) {
			min = Math.min(data[i].level, min);
		}
		return min;
	}
}
