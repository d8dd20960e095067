/*
 * Drives the playing screen. init sets up the map, the scene and the play UI in that order, run
 * advances the same three each frame unless the game is paused, and dispose tears them down. A
 * touch drag steers the user plane by the distance moved since the last event of the same pointer,
 * and the camera follows the plane outside bonus mode.
 */
package com.selrelio.ultramanfly.gameLogic.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

public class GMainScene extends GScreen {
	/**
	 * Last touch point per pointer index; pointers 10 and above are ignored.
	 */
	private static float downX[] = new float[10];
	private static float downY[] = new float[10];

	/**
	 * Static flag, true while this screen is shown and false once it is hidden.
	 */
	public static boolean gaming;

	Image bg, role;
	float offX, offY;
	GMap map;

	GParticleSystem ps;

	GPlayUI ui;

	public void init() {
		map = GMap.getMap();
		map.init(this);

		GScene.init(this);

		ui = GPlayUI.getUI();
		ui.init(this);

	}

	public void run() {
		if (GScene.isGamePause()) {
			return;
		}

		map.run();
		GScene.run();
		ui.run();
	}

	public void dispose() {
		GScene.getUserPlane().stopShoot();
		map.destroy();
		GScene.free();
		ui.destroy();
		ps = null;
		if(ChargingConfig.isJinLi){
			GMain.dialog.finishLevel();
		}
		System.gc();
	}

	private void setDown(int pointer, float x, float y) {
		if (pointer >= downX.length) {
			return;
		}

		downX[pointer] = x;
		downY[pointer] = y;
	}

	public boolean gTouchDown(int screenX, int screenY, int pointer, int button) {
		if (!GScene.isUserCtrl() || GScene.isGamePause()
				|| GScene.getUserPlane().isReborn()) {
			return false;
		}
		setDown(pointer, screenX, screenY);
		return true;

	}

	public void gTouchUp(int screenX, int screenY, int pointer, int button) {
		if (!GScene.isUserCtrl() || GScene.getUserPlane().isReborn()) {
			return;
		}
		// Lifting a finger stops the plane by sending a zero move.
		GScene.getUserPlane().move(0, 0);
	}

	public void gTouchDragged(int screenX, int screenY, int pointer) {
		if (pointer >= downX.length) {
			return;
		}
		// Only the horizontal step is scaled: with a GAME_WIDTH of 480, a 100-pixel drag gives
		// about 141.7, while the vertical step stays raw.
		float offX = (screenX - downX[pointer]) * 680 / GMain.GAME_WIDTH;// 飞机已* 680
																			// / GMain.GAME_WIDTH倍速度运行
		float offY = screenY - downY[pointer];
		// The point is stored before the control checks, so a drag resumed after control returns
		// does not jump by the distance moved in the meantime.
		setDown(pointer, screenX, screenY);
		if (!GScene.isUserCtrl() || GScene.isGamePause()) {
			return;
		}

		UserPlane userPlane = GScene.getUserPlane();
		if (userPlane.isReborn()) {
			return;
		}

		userPlane.move(offX, offY);
		// In bonus mode the plane moves but the camera stays put.
		if (!GScene.isBonusMode()) {
			GScene.moveCamera(userPlane);
		}

	}

	public void pause() {
		super.pause();
		GPlayUI.getUI().initPause();
		System.out.println("pausepauepauj");
	}

	public void resume() {
		super.resume();
	}

	@Override
	public void show() {
		gaming = true;
		System.out.println("gaming-----------" + gaming);
		super.show();
	}

	@Override
	public void hide() {
		gaming = false;
		System.out.println("gaming-----------" + gaming);
		super.hide();
	}

	@Override
	public boolean gKeyDown(int keycode) {
		return true;
	}

	@Override
	public boolean gKeyUp(int keycode) {
		return false;
	}

}
