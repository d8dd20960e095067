/*
 * Holds MODE, a process-wide mutable int starting at 0.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

/**
 * 静态数据。
 *
 */
public class Constant {
	public static int MODE = 0;

}
