/*
 * Maps each plane kind to its class and pool cap: user and boss allow 2, enemy 60 and bomb 16.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.plane;

import com.selrelio.ultramanfly.gameLogic.flyer.base.FlyerType;

/**
 * 飞机类型
 */
public enum PlaneEnum implements FlyerType {
	user(UserPlane.class, 2), enemy(EnemyPlane.class, 60), boss(Boss.class, 2), bomb(BombPlane.class, 16);

	private final Class<?> type;
	private final int max;

	PlaneEnum(Class<?> type, int max) {
		this.type = type;
		this.max = max;
	}

	public Class<?> getClassType() {
		return type;
	}

	public int getPoolMaxSize() {
		return max;
	}
}
