/*
 * Holds the starting coordinates of the background layers and of the meteor and plant decorations
 * as static, writable floats shared by the whole process. Fields with no initialiser start at 0. A
 * value changed by any code stays changed for every later reader until the process ends.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

public class BackgroundData {
	// 背景层
	public static float bg1X ;
	public static float bg1Y;
	public static float bgm1X;
	public static float bgm1Y;
	public static float bg2X = 512;
	public static float bg2Y;
	public static float bgm2X = 720;
	public static float bgm2Y;

	// 陨石
	public static float meteorolitex = -57;
	public static float meteorolitey = 200;
	public static float pHalox = 480;
	public static float pHaloy = 418;
	public static float pHolex = 220;
	public static float pHoley = 470;
	public static float plant1x = 400;
	public static float plant1y = 200;
	public static float plant21x = -60;
	public static float plant21y = 550;
	public static float plant22x = 600;
	public static float plant22y = 300;

	// 其它植物
	public static float plant2x = 800;
	public static float plant2y = 500;
	public static float plant3x = 1100;
	public static float plant3y = 300;

}
