package com.selrelio.ultramanfly.jiHuoMa;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 激活码校验与兑换记录。项目中没有激活码表，所以所有激活码都无效。
 */
public class GSecretUtil {
	private static final String[] codes = {};
	/** Saved as exactly giftGet.length booleans, after JiFei in the record. */
	static boolean[] giftGet = new boolean[100];

	/** Index of the code in the table, or -1 when it is not there. */
	public static int checkNum(String code) {
		for (int i = 0; i < codes.length; i++)
			if (codes[i].equals(code))
				return i;
		return -1;
	}

	public static boolean isGiftGet(int idx) {
		return giftGet[idx];
	}

	public static void setGiftGet(int idx) {
		giftGet[idx] = true;
	}

	public static void writeGiftGet(DataOutputStream dos) throws IOException {
		for (int i = 0; i < giftGet.length; i++)
			dos.writeBoolean(giftGet[i]);
	}

	public static void readGiftGet(DataInputStream dis) throws IOException {
		for (int i = 0; i < giftGet.length; i++)
			giftGet[i] = dis.readBoolean();
	}
}
