/*
 * Covers everything in the game area outside a rectangle with four stretched copies of the "back"
 * region from JiFei's atlas, sized against GMain.GAME_WIDTH and GAME_HEIGHT, then adds them to the
 * given group with a shared alpha.
 */
package com.selrelio.ultramanfly;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.jifei.JiFei;

public class ActorMask2 {

	public Image[] maskArray;
	public ActorMask2(int[] rectParam, Group group, float maskValue) {
		maskArray = new Image[4];
		// rectParam is read as x, y, width, height. For 100, 200, 50, 40 on the default 480 by 848
		// area, pieces 0 and 1 span the full width below y 200 and from y 240 up. Pieces 2 and 3
		// fill x 0 to 100 and 150 to 480 between those two heights.
		int x = rectParam[0],
				y = rectParam[1],
				w = rectParam[2],
				h = rectParam[3];
		maskArray[0] = new Image(JiFei.di_TextureAtlas.findRegion("back"));
		maskArray[0].setPosition(0, 0);
		maskArray[0].setScaleX(GMain.GAME_WIDTH / maskArray[0].getWidth());
		maskArray[0].setScaleY(y / maskArray[0].getHeight());
		
		maskArray[1] = new Image(JiFei.di_TextureAtlas.findRegion("back"));
		maskArray[1].setPosition(0, y + h);
		maskArray[1].setScaleX(GMain.GAME_WIDTH / maskArray[0].getWidth());
		maskArray[1].setScaleY((GMain.GAME_HEIGHT - y - h) / maskArray[1].getHeight());
		
		maskArray[2] = new Image(JiFei.di_TextureAtlas.findRegion("back"));
		maskArray[2].setPosition(0, y);
		maskArray[2].setScaleX(x / maskArray[2].getWidth());
		maskArray[2].setScaleY(h / maskArray[2].getHeight());
		
		maskArray[3] = new Image(JiFei.di_TextureAtlas.findRegion("back"));
		maskArray[3].setPosition(x + w, y);
		maskArray[3].setScaleX((GMain.GAME_WIDTH - x - w) / maskArray[3].getWidth());
		maskArray[3].setScaleY(h / maskArray[3].getHeight());
		
		for(int k = 0; k < maskArray.length; k++){
			group.addActor(maskArray[k]);
			maskArray[k].getColor().a = maskValue;
		}
	}
	
}
