/*
 * String splitting on a literal delimiter, and conversion of a Json array into a String array.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

/**
 * 字符串与Json工具。
 */
public final class GTools {

	/** 按字面分隔符切分（非正则），忽略空段；没有内容时返回null */
	public static String[] splitString(String str, String delim) {
		Array<String> list = new Array<String>(String.class);
		int start = 0, end;
		// Example: splitString("a,,b,", ",") finds the delimiters at 1, 2 and 4; the empty piece
		// between them and the trailing empty piece are skipped, giving ["a", "b"].
		while ((end = str.indexOf(delim, start)) >= 0) {
			if (end > start) list.add(str.substring(start, end));
			start = end + delim.length();
		}
		if (start < str.length()) list.add(str.substring(start));
		// Callers get null rather than an empty array when every piece was empty.
		return list.size == 0 ? null : list.toArray();
	}

	public static String[] jsonValueToStringArray(JsonValue value) {
		String[] result = new String[value.size];
		for (int i = 0; i < value.size; i++) {
			// Each element is read with asString, so the element count and order follow the Json
			// array.
			result[i] = value.get(i).asString();
		}
		return result;
	}
}
