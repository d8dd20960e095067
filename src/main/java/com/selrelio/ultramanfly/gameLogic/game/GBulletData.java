/*
 * Reads bullet definitions from a binary stream into a static table indexed by bullet id, and
 * loadData must run before getData.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import java.io.DataInputStream;

public class GBulletData {
	private int type;
	private int hitX;
	private int hitY;
	private int hitW;
	private int hitH;
	private String animation;
	private boolean rotate;
	private boolean canHit;
	private int power;// 威力

	private static GBulletData[] data;

	public static GBulletData getData(int i) {
		return data[i];
	}

	/**
	 * Per record the order is: type byte, a short length then UTF-8 animation name, four shorts
	 * for the hit box x, y, width and height, the rotate and canHit booleans, then power as a
	 * short. Reading out of this order would shift every later field.
	 */
	public static void loadData(DataInputStream i) {
		try {
			short num = i.readShort();
			data = new GBulletData[num];
			for (int j = 0; j < num; j++) {
				data[j] = new GBulletData();
				data[j].type = i.readByte();
				byte[] strBuff = new byte[i.readShort()];
				i.readFully(strBuff);
				data[j].animation = new String(strBuff, "UTF-8");
				data[j].hitX = i.readShort();
				data[j].hitY = i.readShort();
				data[j].hitW = i.readShort();
				data[j].hitH = i.readShort();
				data[j].rotate = i.readBoolean();
				data[j].canHit = i.readBoolean();
				data[j].power = i.readShort();
			}
		} catch (Exception e) {
			// Errors are only printed; records after the failing one stay null.
			System.out.println("read bullet error!");
		}
	}

	public int getType() {
		return type;
	}

	public int getHitX() {
		return hitX;
	}

	public int getHitY() {
		return hitY;
	}

	public int getHitW() {
		return hitW;
	}

	public int getHitH() {
		return hitH;
	}

	public String getAnimation() {
		return animation;
	}

	public boolean isRotate() {
		return rotate;
	}

	public boolean isCanHit() {
		return canHit;
	}

	public int getPower() {
		return power;
	}

}
