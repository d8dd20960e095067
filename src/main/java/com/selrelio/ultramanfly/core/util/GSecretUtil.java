/*
 * Looks up a typed code in a local table and validates name and phone fields, returning status
 * strings. Gift state is delegated to jiHuoMa.GSecretUtil.
 */
package com.selrelio.ultramanfly.core.util;

/**
 * 旧界面的激活码与活动信息校验。兑换记录与 jiHuoMa.GSecretUtil 共用(存档只保存那一份)。
 */
public final class GSecretUtil {
	private static final String[] codes = {};

	public static int checkNum(String code) {
		// Returns the index of the first equal entry, or -1 when none matches.
		for (int i = 0; i < codes.length; i++)
			if (codes[i].equals(code))
				return i;
		return -1;
	}

	public static boolean isGiftGet(int id) {
		return com.selrelio.ultramanfly.jiHuoMa.GSecretUtil.isGiftGet(id);
	}

	public static void setGiftGet(int id) {
		com.selrelio.ultramanfly.jiHuoMa.GSecretUtil.setGiftGet(id);
	}

	/** "1" empty, "2" not Chinese/letters/digits, "3" longer than 8, "0" ok. */
	public static String checkName(String name) {
		// Blank input is checked first, so "   " gives "1" rather than "2".
		if (name == null || name.trim().length() == 0)
			return "1";
		// Accepts only CJK unified ideographs, ASCII letters and digits. Length counts chars, so
		// nine letters give "3", and surrounding spaces fail here with "2".
		if (!name.matches("[\\u4e00-\\u9fa5A-Za-z0-9]+"))
			return "2";
		return name.length() > 8 ? "3" : "0";
	}

	/** "1" empty, "2" not all digits, "3" not 11 digits, "0" ok. */
	public static String checkPhoneNum(String num) {
		if (num == null || num.trim().length() == 0)
			return "1";
		if (!num.matches("[0-9]+"))
			return "2";
		// For example, "123" gives "3" and "1234567890a" gives "2".
		return num.length() != 11 ? "3" : "0";
	}
}
