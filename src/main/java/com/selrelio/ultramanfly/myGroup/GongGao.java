/*
 * Builds the announcement panel as one group on the stage's top layer: the panel image at (0, 88),
 * the announcement card centred over it, and a back button at (164, 605). Everything is placed
 * when the object is constructed. The back button calls dispose, which plays the back sound, turns
 * the main menu's mask off and detaches the group.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.myUi.MainMenu;

/**
 * 公告：与 KeFu、HelpAndAbout 相同的面板和返回键，中间放公告图(ui/cast.pack 的 "1")。
 */
public class GongGao {
	/**
	 * Loaded during field initialization, before the constructor body reads regions from it.
	 */
	private TextureAtlas gonggao = GAssetsManager.getTextureAtlas("myui/gonggao.pack");
	Group group = new Group();

	public GongGao() {
		Image i1 = new Image(gonggao.findRegion("gonggao001"));
		i1.setPosition(0, 88);
		group.addActor(i1);

		// The card is centred on i1 after i1 already sits at (0, 88), so it lands over the panel's
		// final position.
		Image card = new Image(GAssetsManager.getTextureAtlas("ui/cast.pack").findRegion("1"));
		CoordTools.centerTo(i1, card);
		// With touch disabled, hits fall through the card to the actors beneath it.
		card.setTouchable(Touchable.disabled);
		group.addActor(card);

		SimpleButton b2 = new SimpleButton(
				gonggao.findRegion("help003")).create().addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						dispose();
					}
				});
		b2.setPosition(164, 605);
		group.addActor(b2);

		// Nothing appears until the group joins the top layer, and dispose removes it from there.
		GStage.addToLayer(GLayer.top, group);
	}

	public void dispose() {
		GSound.playSound("back.ogg");
		// Turns the menu's mask off as the panel goes away.
		MainMenu.setMask(false);
		group.remove();
	}
}
