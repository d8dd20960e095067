/*
 * Leaderboard entry whose score, name and id are set once in the constructor and only read
 * afterwards.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

/**
 * 排行榜条目：分数、名字、名次
 */
public class RankListInfo {
	private int score;
	private String name;
	private int id;

	public RankListInfo(int score, String name, int id) {
		this.score = score;
		this.name = name;
		this.id = id;
	}

	public int getScore() {
		return score;
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}
}
