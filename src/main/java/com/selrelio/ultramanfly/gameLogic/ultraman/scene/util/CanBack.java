/*
 * Contract for views on the back stack: add themselves, remove themselves and dismiss.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

/**
 * 可以放入返回栈的界面
 */
public interface CanBack {
	void dismiss();

	void addToStack();

	void removeFromStack();
}
