/*
 * Plays a short intro screen. init sets isCG to true, calls GRecord.writeRecord(0, null) and shows
 * GameSprite 6 at (240, 424) on the top layer. After 3.2 s an action disposes the screen and opens
 * RankSelectScreen. writeCG and readCG save and restore isCG as a single boolean.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameSprite;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.myUi.RankSelectScreen;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CG extends GScreen {

	Group group;
	
	@Override
	public void init() {
 		isCG = true;
 		GRecord.writeRecord(0, null);
		group = new Group();
		GameSprite sprite = new GameSprite(6);
		sprite.setPosition(240, 424);
		group.addActor(sprite);
		
		sprite.addAction(Actions.sequence(new Action() {
			float time ;
			@Override
			public boolean act(float delta) {
				time+=delta;
				// The test uses strict >, so the switch happens on the first frame past 3.2 s.
				// Returning true ends the action so that it switches only once.
				if (time>3.2f) {
					dispose();
					setScreen(new RankSelectScreen());
					return true;
				}
				return false;
			}
		}));
		
		GStage.addToLayer(GLayer.top, group);
	}

	public static boolean isCG;

	@Override
	public void run() {

	}

	@Override
	public void dispose() {
		group.remove();
	}

	public static void writeCG(DataOutputStream dos) throws IOException {
 		dos.writeBoolean(isCG);
 	}
 	/**
 	 * This must be called at the same stream position where writeCG wrote the boolean.
 	 */
 	public static void readCG(DataInputStream dis)throws IOException {
 		isCG = dis.readBoolean();
 	}
}
