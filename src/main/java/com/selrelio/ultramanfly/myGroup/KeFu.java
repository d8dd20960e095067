/*
 * Opens a panel holding only the shared gonggao001 background and a close button at (164, 605) on
 * the top layer. Closing plays the back sound, clears the main menu mask and removes the group.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.myUi.MainMenu;

public class KeFu {
	public KeFu() {
		initAll();
	}
	/**
	 * The field initializer runs before the constructor body, so the atlas is loaded by the time
	 * initAll uses it.
	 */
	private TextureAtlas gonggao = GAssetsManager.getTextureAtlas("myui/gonggao.pack");
	
	Group group;
	private void initAll() {
		group = new Group();
		
		Image i1 = new Image(gonggao.findRegion("gonggao001"));
		i1.setPosition(0, 88);
		group.addActor(i1);
		
		SimpleButton b2 = new SimpleButton(
				gonggao.findRegion("help003")).create().addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						dispose();
					}
				});
		b2.setPosition(164, 605);
		group.addActor(b2);
		
		GStage.addToLayer(GLayer.top, group);

	}
	
	Actor touchArea;
	/**
	 * group is assigned only in initAll, which the constructor always runs, so it is set here.
	 */
	public void dispose() {
		GSound.playSound("back.ogg");
		MainMenu.setMask(false);
		group.remove();
		
	}

}
