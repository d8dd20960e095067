/*
 * Holds the player's score, id and name in static fields, and estimates the player's leaderboard
 * rank from GPlayData's score. Ranks above the table's lowest score come straight from the
 * tenRankUser table. Lower ranks fall into three tiers ending at 100, 1000 and 5000, each
 * described by a quadratic curve of score against distance from the tier end. setRankCurve writes
 * the curve's shared static coefficients, which getIdValue and getListScore then read. That makes
 * it a required first step.
 */
package com.selrelio.ultramanfly.gameLogic.scene;

import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.RankListInfo;

import java.util.List;

public class UserInfo {

	private static int score;
	private static int id;
	private static String name;
	private static final int RANKLISTCOUNT = 14;
	private static List<RankListInfo> list;
	static boolean isUserRankChanged;

	public UserInfo(int score, String name, int id) {
		// Constructing an instance overwrites the static fields, so the getters return the values
		// of the most recent instance.
		UserInfo.score = score;
		UserInfo.name = name;
		UserInfo.id = id;
	}

	public static void getList() {
	}

	public static void getRank() {

	}

	public static int getScore() {
		return score;
	}

	public static int getId() {
		return id;
	}

	public static String getName() {
		return name;
	}
	// 排行榜中以下内容为已知
	/** 用户前几名的分数 */
	static int[] tenRankUser = { 156004300, 83305700, 9750700, 889800, 803200,
			750200, 683000, 654300, 627000, 600000, 598700, 593700, 589300,
			586700, 576700, 566700 };
	/** 名次曲线系数 **/
	private static float rankCurveA;
	private static float rankCurveB;
	private static float rankCurveC;
	
	/** 查询自己的名次 */
	int getUserId() {
		int score = GPlayData.getScore();
		// The table is in descending order, so the first entry the score beats gives the rank. For
		// example, 700000 first beats 683000 at index 6, which gives rank 7.
		for (int i = 0; i < tenRankUser.length; i++) {
			if (score > tenRankUser[i]) { // 获取自己的名次(已知排行榜前几名)
				return i + 1;
			}
		}
		// 第11名到第100名
		if (score > 427800) {
			setRankCurve(100);
			return getIdValue(100);
		}
		// 第101名到第1000名
		if (score > 213900) {
			setRankCurve(1000);
			return getIdValue(1000);
		}
		// 第1001名到第5000名
		if (score > 8000) {
			setRankCurve(5000);
			return getIdValue(5000);
		}
		// 第5001名之后
		return 5000 + 1;
	}

	/** Sets the coefficients of the tier that ends at rank max: 100, 1000 or 5000. */
	private static void setRankCurve(int max) {
		if (max == 100) {
			rankCurveA = 12.5f;
			rankCurveB = 875f;
			rankCurveC = 420000f;
		} else if (max == 1000) {
			rankCurveA = 1f / 6;
			rankCurveB = 250f / 3;
			rankCurveC = 210000f;
		} else {
			rankCurveA = 19f / 800;
			rankCurveB = -42.5f;
			rankCurveC = 0;
		}
	}

	// 由二次曲线反求名次
	int getIdValue(int max) {

		// Solves A·x² + B·x + C = score for x, then returns max − x. It tries the smaller root
		// first and falls back to the larger one. Example at tier 100 with score 500000: the roots
		// are about −122.3 and 52.3, so the result is 100 − 52 = 48.
		int resultA = (int) ((-rankCurveB - Math.sqrt(rankCurveB * rankCurveB
				- 4 * rankCurveA * (rankCurveC - GPlayData.getScore())))
				/ (2 * rankCurveA));
		if (resultA > 0) {
			return max - resultA;
		}

		resultA = (int) ((-rankCurveB + Math.sqrt(rankCurveB * rankCurveB
				- 4 * rankCurveA * (rankCurveC - GPlayData.getScore())))
				/ (2 * rankCurveA));
		return max - resultA;

	}

	// index 为排名，index范围不同，返回相同
	int getListScore(int index, int totalRank) {
		// Below 10 the index reads the known table directly. Otherwise the index is turned into
		// its distance from the tier end and put through that tier's curve.
		if (totalRank < 10) {
			return tenRankUser[index];
		}
		if (totalRank < 100) {
			index = 100 - index;
			setRankCurve(100);
		} else if (totalRank < 1000) {
			index = 1000 - index;
			setRankCurve(1000);
		} else if (totalRank < 5000) {
			index = 5000 - index;
			setRankCurve(5000);
		} else {
			index = 0;
			setRankCurve(5000);
		}
		// The int cast covers the whole sum, and the integer /100*100 then rounds down to a
		// multiple of 100. Example at tier 100 with index 48: the distance is 52, giving 33800 +
		// 45500 + 420000 = 499300. Results of zero or less become 100, which is what totalRank ≥
		// 5000 always yields because its curve gives 0 at index 0.
		int resultScore = (int) (index * index * rankCurveA + index * rankCurveB + rankCurveC)/100*100;
		return resultScore > 0 ? resultScore : 100;
	}
}
