/*
 * Declares the two getters each flyer kind must implement, with no state or required call order.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.base;

/**
 * 飞行器类型：对象池的类与容量
 */
public interface FlyerType {
	Class<?> getClassType();

	int getPoolMaxSize();
}
