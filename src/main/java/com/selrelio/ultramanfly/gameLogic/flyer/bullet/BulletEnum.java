/*
 * Maps each bullet kind to the class its pool creates and that pool's size cap. The ordinal is the
 * sub type stored in shooter data, so reordering or inserting constants changes the meaning of
 * saved data.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.bullet;

import com.selrelio.ultramanfly.gameLogic.flyer.base.FlyerType;

/**
 * 子弹类型，序号即子类型（存入射击数据文件）
 */
public enum BulletEnum implements FlyerType {
	/**
	 * common and parent both create ParentBullet; the track pool size comes from Bullet.TRACK_NUM.
	 */
	common(ParentBullet.class, 800), track(TrackBullet.class, Bullet.TRACK_NUM), speed(SpeedBullet.class, 400),
	parent(ParentBullet.class, 800), laser(LaserBullet.class, 10);

	private final Class<?> type;
	private final int max;

	BulletEnum(Class<?> type, int max) {
		this.type = type;
		this.max = max;
	}

	public int getSubType() {
		return ordinal();
	}

	public Class<?> getClassType() {
		return type;
	}

	public int getPoolMaxSize() {
		return max;
	}
}
