/*
 * End-of-game picture screen. It loads two atlases, places a full-width picture and a continue
 * button, and fades both in from transparent. Pressing the button or releasing a touch anywhere
 * leads on to RankUpScreen when GMap.isShowRankUpScreen is true, and to RankCountScreen otherwise.
 * Of the UIFrame hooks, init calls only initRes, initBackground and initAction, in that order. The
 * rest are left empty.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.myUi.RankCountScreen;
import com.selrelio.ultramanfly.myUi.RankUpScreen;

public class EndCGScreen extends GScreen implements UIFrame {

	private TextureAtlas endCgAltas;
	private TextureAtlas continueAltas;

	private SimpleButton btnContinue;

	private Image imgBg;

	@Override
	public void init() {
		// The order is required. initBackground reads the atlases loaded by initRes, and
		// initAction animates the actors that initBackground creates.
		initRes();
		initBackground();
		initAction();
	}

	@Override
	public void dispose() {
		// Releases both atlases registered in initRes.
		DisposeTools.disposeAllAltas();
	}

	@Override
	public void initRes() {
		endCgAltas = GAssetsManager.getTextureAtlas("ui/the_end.pack");
		continueAltas = GAssetsManager
				.getTextureAtlas("ui/ui_continue.pack");
		
		DisposeTools.addAltasToDisposeWhileEnd("ui/the_end.pack");
		DisposeTools.addAltasToDisposeWhileEnd("ui/ui_continue.pack");
	}

	@Override
	public void initBackground() {
		imgBg = new Image(endCgAltas.findRegion("001"));
		btnContinue = new SimpleButton(continueAltas.findRegion("003"))
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						if(GMap.isShowRankUpScreen()){ // 是否显示RankUpScreen
							setScreen(new RankUpScreen());
						}else{
							setScreen(new RankCountScreen());
						}
						super.onClick(event);
					}
				}).create();

		CoordTools.MarginScreenBottom(btnContinue, 20);
		CoordTools.MarginScreenRight(btnContinue, 20);

		GStage.addToLayer(GLayer.bottom, imgBg);
		GStage.addToLayer(GLayer.ui, btnContinue);

		// The picture is aligned to the bottom of the screen. Both actors start at alpha 0 so the
		// actions in initAction can fade them in.
		CoordTools.MarginScreenBottom(imgBg, 0);
		CommonUtils.setAlpha(imgBg, 0);
		CommonUtils.setAlpha(btnContinue, 0);
	}

	@Override
	public void initAction() {
		// The picture fades in over 0.5 s after a 0.3 s delay and is fully shown at 0.8 s. The
		// button starts at 0.5 s and finishes at 1.0 s.
		imgBg.addAction(Actions.sequence(Actions.delay(0.3f), Actions.alpha(1,
				.5f)));
		btnContinue.addAction(Actions.sequence(Actions.delay(.5f), Actions
				.alpha(1, .5f)));
	}

	@Override
	public boolean gTouchDown(int screenX, int screenY, int pointer, int button) {
		// Returning true marks every touch-down as handled.
		return true;
	}

	@Override
	public void gTouchUp(int screenX, int screenY, int pointer, int button) {
		System.out.println("touch");
		// Uses the same rule as the continue button, so a release anywhere on the screen moves on.
		if(GMap.isShowRankUpScreen())
			setScreen(new RankUpScreen());
		else
			setScreen(new RankCountScreen());
		super.gTouchUp(screenX, screenY, pointer, button);
	}

	@Override
	public void run() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void initFrame() {

	}

	@Override
	public void initButton() {

	}

	@Override
	public void initListener() {

	}

}
