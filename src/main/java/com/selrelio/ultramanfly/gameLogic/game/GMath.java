/*
 * Number helpers: turning string pieces into ints, finding the angle between points and building a
 * flyer's hit rectangle in layer coordinates.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.math.MathUtils;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;

/**
 * 数学工具
 */
public class GMath {

	public static int[] toIntArray(String[] s) {
		return toIntArray(s, 0);
	}

	/** 空白项跳过 */
	public static int[] toIntArray(String[] s, int start) {
		int n = 0;
		// Sized for every piece from start on, then trimmed if blanks were skipped; a start past
		// the end gives an empty array.
		int[] r = new int[Math.max(s.length - start, 0)];
		for (int i = start; i < s.length; i++) {
			String t = s[i].trim();
			// Example: ["1", " ", "3"] parses 1, skips the blank, parses 3, so n = 2 and the
			// trimmed copy is [1, 3].
			if (t.length() > 0) r[n++] = Integer.parseInt(t);
		}
		if (n == r.length) return r;
		int[] r2 = new int[n];
		System.arraycopy(r, 0, r2, 0, n);
		return r2;
	}

	/** 点1到点2的角度，0向右，90向上 */
	public static float getDegree(float x1, float y1, float x2, float y2) {
		// The y difference is negated because y grows downward; from (0,0) to (0,-10) atan2(10, 0)
		// gives 90, which is up.
		float d = MathUtils.atan2(-(y2 - y1), x2 - x1) * MathUtils.radiansToDegrees;
		// Negative angles are shifted into the range 0 to 360, for example -90 becomes 270.
		return d < 0 ? d + 360 : d;
	}

	/** 碰撞区域的世界矩形 {x,y,w,h} */
	public static void getHitRect(Flyer f, int[] area, float[] out) {
		// The area's x and y are offsets from the flyer position; width and height are copied
		// unchanged.
		out[0] = f.getX() + area[0];
		out[1] = f.getY() + area[1];
		out[2] = area[2];
		out[3] = area[3];
	}
}
