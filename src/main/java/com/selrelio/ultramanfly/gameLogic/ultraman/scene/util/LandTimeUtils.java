/*
 * Counts consecutive daily logins by comparing today with the last counted day and year, which are
 * kept in public static fields. A second call on the same day returns 0; otherwise the streak
 * either grows or restarts at 1, and today is recorded.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import java.util.Calendar;

public class LandTimeUtils {
	public static int numContinuousLand = 0;
	public static int lastLandDayOfYear = 0;
	public static int lastLandYear;

	public static void main(String[] args) {
		getNumContinuousLand();
	}

	// 获取连续登录的天数
	public static int getNumContinuousLand() {
		int dayOfYear;
		int year;
		Calendar now = Calendar.getInstance();
		System.out.println("lastLandDayOfYear:" + lastLandDayOfYear);
		System.out.println("today:" + now.get(Calendar.DAY_OF_YEAR));
		// DAY_OF_YEAR starts at 1, so the initial 0 never matches here and the first call starts a
		// streak of 1.
		if (lastLandDayOfYear == now.get(Calendar.DAY_OF_YEAR) && lastLandYear == now.get(Calendar.YEAR)) {
			System.out.println("今天已经领取奖励");
			return 0;
		} else {
			// Calendar moves back across a year boundary, so on 1 January yesterday carries last
			// year's number and still matches.
			now.add(Calendar.DAY_OF_YEAR, -1);
			dayOfYear = now.get(Calendar.DAY_OF_YEAR);
			year  = now.get(Calendar.YEAR);
			System.out.println("yesterdayLandDayOfYear:" + now.get(Calendar.DAY_OF_YEAR));
			if (lastLandDayOfYear == dayOfYear && lastLandYear == year) {
				now.add(Calendar.DAY_OF_YEAR, 1);
				lastLandDayOfYear = now.get(Calendar.DAY_OF_YEAR);
				lastLandYear = now.get(Calendar.YEAR);
				numContinuousLand++;
				System.out.println("连续登录:" + numContinuousLand);
			} else {
				numContinuousLand = 1;
				now.add(Calendar.DAY_OF_YEAR, 1);
				lastLandDayOfYear = now.get(Calendar.DAY_OF_YEAR);
				lastLandYear = now.get(Calendar.YEAR);
				System.out.println("没有连续登录");
			}
			return numContinuousLand;
		}
	}
}
