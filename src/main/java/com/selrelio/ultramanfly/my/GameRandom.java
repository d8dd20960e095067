/*
 * Wraps MathUtils for percent checks, inclusive ranges and shuffling an array's first n entries on
 * a copy.
 */
package com.selrelio.ultramanfly.my;

import com.badlogic.gdx.math.MathUtils;

/**随机工具*/
public class GameRandom {
	/**按百分比概率判断是否命中*/
	public static boolean isSuccess(int percent) {
		// random(99) yields 0 to 99, which is 100 values, so a percent of 30 hits on 0 through 29;
		// 0 never hits and 100 always hits.
		return MathUtils.random(99) < percent;
	}

	/**min 到 max 之间的随机整数(含两端)*/
	public static int result(int min, int max) {
		return MathUtils.random(min, max);
	}

	/**打乱数组前 n 项的顺序，返回新数组*/
	public static int[] restlt_2(int n, int[] ids) {
		int[] r = ids.clone();
		// Each position from n-1 down swaps with a random index at or below it, so an n of 0 or 1
		// leaves the copy unchanged.
		for (int i = n - 1; i > 0; i--) {
			int j = MathUtils.random(i);
			int t = r[i];
			r[i] = r[j];
			r[j] = t;
		}
		return r;
	}
}
