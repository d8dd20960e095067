/*
 * Opens a help-and-about panel on the top layer with a background, a frame, help text, about text
 * and a close button. Clicking the button runs dispose, which plays the back sound, turns off the
 * main menu mask and removes the panel.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.myUi.MainMenu;

public class HelpAndAbout {
	
	/**
	 * The field initializers for gonggao and group run before this body, so both are ready here
	 * even though they are declared further down.
	 */
	public HelpAndAbout() {
		Image i1 = new Image(gonggao.findRegion("gonggao001"));
		i1.setPosition(0, 88);
		group.addActor(i1);
		
		Image helpBian = new Image(gonggao.findRegion("help004"));
		helpBian.setPosition(i1.getX()+58, i1.getY()+84);
		group.addActor(helpBian);
		
		Color c = Color.WHITE;
		// Text is placed relative to helpBian, which is itself offset from i1, so moving the
		// background moves the whole panel.
		Label int1 = GUITools.getText(GStrRes.help.get(), c, 1f);
		int1.setPosition(helpBian.getX()+47, helpBian.getY()+60);
		group.addActor(int1);
		
		// GameMain.isdianxin chooses both the about string and its height inside the frame, 274
		// versus 278.
		Label aboutText= GUITools.getText(GameMain.isdianxin?GStrRes.about_dxnew.get():GStrRes.about.get(), c, 1f);
		aboutText.setPosition(helpBian.getX()+47, helpBian.getY()+ (GameMain.isdianxin?274:278));
		group.addActor(aboutText);
		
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
	
	private TextureAtlas gonggao = GAssetsManager.getTextureAtlas("myui/gonggao.pack");
	Group group = new Group();
	
	/**
	 * This is the only exit path: the close button calls it, and the group stays on the top layer
	 * until it runs.
	 */
	public void dispose() {
		GSound.playSound("back.ogg");
		MainMenu.setMask(false);
	group.remove();
	}
}
