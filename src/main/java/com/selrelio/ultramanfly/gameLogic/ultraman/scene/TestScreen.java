/*
 * Screen built through the UIFrame init steps. Only initFrame does any work: it creates a
 * LandRewardGroup, centers it with CoordTools and adds it to the top layer. All other steps,
 * dispose included, are empty.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.LandRewardGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;

public class TestScreen extends GScreen implements UIFrame{
	private LandRewardGroup lg;
	@Override
	public void run() {
	}

	/**
	 * Runs the UIFrame steps in a fixed order: data, resources, background, frame, buttons,
	 * listeners, actions.
	 */
	@Override
	public void init() {

		initData();
		initRes();
		initBackground();
		initFrame();
		initButton();
		initListener();
		initAction();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initRes() {
		
	}

	@Override
	public void initBackground() {
		
	}

	@Override
	public void initFrame() {
		// Centered before being added, so it appears at its final position.
		lg = new LandRewardGroup();
		CoordTools.center(lg);
		GStage.addToLayer(GLayer.top, lg);
	}

	@Override
	public void initButton() {
		
	}

	@Override
	public void initListener() {
		
	}

	@Override
	public void initAction() {
		
	}

}
