/*
 * Base for button handlers that keeps one static flag telling whether a button is being pressed:
 * down and click set it, up clears it.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 按钮 点击事件监听器.
 */
public abstract class BtnClickListener {

	/**
	 * Shared by every listener; a subclass that overrides these methods without calling super
	 * leaves it stale.
	 */
	public static boolean isInputButton = false;


	public void onClick(InputEvent event) {
		isInputButton = true;

	}

	public void onDown(InputEvent event) {
		isInputButton = true;
	}

	public void onUp(InputEvent event) {
		isInputButton = false;
	}

}
