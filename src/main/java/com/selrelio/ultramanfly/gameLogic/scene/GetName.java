/*
 * Builds random three-character names from fixed lists, and default player names made of a fixed
 * prefix and six digits.
 */
package com.selrelio.ultramanfly.gameLogic.scene;

import com.badlogic.gdx.math.MathUtils;

/**
 * 随机名字生成
 */
public class GetName {
	private static final String[] FIRST = {"赵", "钱", "孙", "李", "周", "吴", "郑", "王", "冯", "陈", "林", "张", "刘", "杨", "黄", "高"};
	private static final String[] SECOND = {"小", "大", "子", "天", "明", "光", "星", "飞", "云", "海", "雷", "风"};
	private static final String[] THIRD = {"龙", "宇", "杰", "强", "华", "勇", "军", "峰", "豪", "辉", "鹏", "超"};

	/** 排行榜对手的随机名字 */
	public static String generateName() {
		// MathUtils.random(int) includes its bound, so each index runs from 0 to length - 1; 16 *
		// 12 * 12 gives 2304 combinations.
		return FIRST[MathUtils.random(FIRST.length - 1)] + SECOND[MathUtils.random(SECOND.length - 1)]
				+ THIRD[MathUtils.random(THIRD.length - 1)];
	}

	/** 新玩家的默认名字 */
	public static String getUserName() {
		// Both bounds are included, so the number always has six digits.
		return "玩家" + MathUtils.random(100000, 999999);
	}
}
