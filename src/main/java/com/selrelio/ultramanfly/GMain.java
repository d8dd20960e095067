/*
 * Starts the game. create installs a device key listener, runs init to store the instance in me
 * and set up GStage at the fixed game size with black borders, then shows CpScreenmyzhonggao.
 * dispose calls saveAllFreeMin on GPool and GParticleSystem before the base class disposes.
 */
package com.selrelio.ultramanfly;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GDevice;
import com.selrelio.ultramanfly.core.util.GDirectedGame;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GShapeTools;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GPool;
import com.selrelio.ultramanfly.gameLogic.scene.DialogIntereface;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.YHActiveScreen;
import com.selrelio.ultramanfly.myUi.CpScreenmyzhonggao;
import com.selrelio.ultramanfly.myUi.LoadScreen;

public class GMain extends GDirectedGame {
	public static GMain me;

	/** ---------------------- 主菜单界面 ---------------------- **/
	public final static byte MENU_ID = 1;

	/** ---------------------- 选择玩家飞机界面 ---------------------- **/
	public final static byte SELECT_PLANE_ID = 2;

	/** ---------------------- 选择boss界面 ---------------------- **/
	public final static byte SELECT_BOSS_ID = 4;

	/**
	 * Equals SELECT_BOSS_ID, so a screenId comparison against either constant matches both.
	 */
	public final static byte SELECT_RANK_ID = 4;

	/** ---------------------- 魔法飞机界面 ---------------------- **/
	public final static byte MAGIC_PALNE_ID = 5;

	/** ---------------------- 强化界面 ---------------------- **/
	public final static byte STRENGHTEN_PLANE_ID = 6;

	public final static byte PLAYUI_ID = 7;

	public final static byte ACHIVEMENT_ID = 0;

	public final static byte EVALUATION_ID = 8;
	
	public static GScreen mapEditorScreen,shooterTestScreen;
	
	public static DialogIntereface dialog;// 定义对话框接口
	
	
	
	/**
	 * -1 means no id has been set. setScreenId stores any value without checking it against the
	 * constants above.
	 */
	public static int screenId = -1;
	// 屏幕的尺寸（默认值）
	public static int GAME_WIDTH = 480;
	public static int GAME_HEIGHT = 848;
	/**
	 * init sets this to GAME_HEIGHT, not to the device height it reads into a local of the same
	 * name.
	 */
	public static int screenHeight;

	public static final boolean isTest = false;
	public static boolean isDebug;


	public static void setScreenId(int screenId) {
		GMain.screenId = screenId;
	}

	@Override
	public void create() {
		GDevice.setDeviceKeyListener(new GDevice.GDeviceKeyListener(false,
				true) {

			@Override
			public void runMenuKey() {
			}

			@Override
			public void runBackKey() {
				if(ChargingConfig.isChaoZhiNoBack ){
					// Each press while blocked raises the static counter. The fourth press clears
					// the flag and resets the counter to 0, so the fifth press reaches the else
					// branch.
					if(backKeyCountEnabled) {


							backKeyCount++;

						System.out.println("I:::"+backKeyCount);
						if (backKeyCount == 4) {
							ChargingConfig.isChaoZhiNoBack=false;
							backKeyCount = 0;
						}
					}
					System.out.println("不弹");
					return;
				}else{
					System.out.println("弹");

				// With the flag clear, a press only prints when no game is running, YHActiveScreen
				// is not in front and LoadScreen is not showing.
				if (!GMainScene.gaming) {
					if(!YHActiveScreen.isFront){
						if(!LoadScreen.isShow){
							System.out.println("back");
						}
					}
				}}
			}

		});
		// 初始化接口 并确定 横竖屏
		init();
		// init has already run at this point, so me and GStage are set before the first screen is
		// built.
		setScreen(new CpScreenmyzhonggao());
	}

	static int backKeyCount = 0;
	boolean backKeyCountEnabled = true;

	public static final int TEST_SHOOTER = 0;
	public static final int TEST_PARTICLE = 1;
	public static final int TEST_MAP = 2;
	public static final int testType = TEST_MAP;

	private void init() {// 初始化接口 并确定 横竖屏
		System.out.println("xxxxxxxxxxxxxxxxxx----:70120");
		me = this;
		float screenScale = GAME_WIDTH / GAME_HEIGHT;

		boolean horizontal = screenScale > 1;// 判断屏幕

		int screenWidth = Gdx.graphics.getWidth();// 屏幕的宽
		int screenHeight = Gdx.graphics.getHeight();// 屏幕的高

		float width = GAME_WIDTH;
		int height = GAME_HEIGHT;

			// GStage receives the fixed game width and height. The device size read above is not
			// passed on.
			GMain.screenHeight = height;
			final Color color = Color.BLACK;
			// Each border callback draws two black rectangles, one anchored at 0 and one at
			// GAME_WIDTH or GAME_HEIGHT, one for each side of the game area.
			GStage.init(width, height, 0, 0,
					new GStage.StageBorder() {
						@Override
						public void drawVerticalBorder(Batch batch, float top,
													   float border) {
							GShapeTools.drawRectangle(batch, color, border, 0, -border,
									top, true);
							GShapeTools.drawRectangle(batch, color, GMain.GAME_WIDTH, 0,
									-border, top, true);
						}

						@Override
						public void drawHorizontalBorder(Batch batch,
														 float right, float border) {
							GShapeTools.drawRectangle(batch, color, 0, border, right,
									-border, true);
							GShapeTools.drawRectangle(batch, color, 0, GMain.GAME_HEIGHT,
									right, -border, true);
						}
					});
	}

	
	@Override
	public void dispose() {
		System.out.println("############## gmain dispose");
		// Both save calls run before super.dispose, which comes last.
		GPool.saveAllFreeMin();
		GParticleSystem.saveAllFreeMin();

		super.dispose();
	}

}
