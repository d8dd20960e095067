/*
 * The one goods kind, its class and its pool cap of 400.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.goods;

import com.selrelio.ultramanfly.gameLogic.flyer.base.FlyerType;
import com.selrelio.ultramanfly.gameLogic.game.GPool;

/**
 * 物品类型
 */
public enum GoodsEnum implements FlyerType {
	/**
	 * The static block below runs after this constant is built, so the goods pool exists once the
	 * enum is first used.
	 */
	goods(Goods.class, 400);

	static {
		// 预先创建物品对象池
		GPool.get(goods);
	}

	private final Class<?> type;
	private final int max;

	GoodsEnum(Class<?> type, int max) {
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
