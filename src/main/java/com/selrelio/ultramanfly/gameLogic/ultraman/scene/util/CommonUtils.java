/*
 * Static helpers: unlocking and locking roles in GPlayData and saving through GRecord, reading
 * numeric ids from actor names, tinting and moving actors, full-screen colour masks, and global
 * game and pause flags.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;

public class CommonUtils {
	
	
	/**
	 * roleIndex is ignored: both lockable roles are checked on every call. Role 1 unlocks at rank
	 * 2 or once times is above 0. Role 2 also needs every upgrade at level 2 or higher, plus rank
	 * 6 or times above 0. For example, rank 3 with times 0 and all upgrades at level 2 unlocks
	 * role 1 but not role 2.
	 */
	public static void openRole(int roleIndex) {
		
		MyLog.Log("====屏蔽角色解锁代码,自己从新写了===");
		
		
		/*
		 * 角色1: 关卡达到2或次数大于0时解锁
		 */
		if(GPlayData.roleIsLocked[1]){
			if(GPlayData.getRank()>=2 ||GPlayData.getTimes()>0){
				GPlayData.roleIsLocked[1] = false;
			}
		}
		
		/*
		 * 角色2: 所有升级项需达到2级
		 */
		if(GPlayData.roleIsLocked[2]){
			for (GUpgradeData ul:GUpgradeData.data) {
				System.out.println("data.getLevel()==="+ul.getLevel());
				if(ul.getLevel()<2){
					// Save first, so an unlock of role 1 made above is still written in this call.
					GRecord.writeRecord(0, null);
					return;
				}
			}
			
			if(GPlayData.getRank()>=6 ||GPlayData.getTimes()>0){
				GPlayData.roleIsLocked[2] = false;
			}
		}
		
		GRecord.writeRecord(0, null);

	}
	
	
	
	public static int parseIdFromName(Actor actor) {
		// The name must hold an integer and may have surrounding whitespace: " 7 " gives 7, while
		// a non-numeric name throws NumberFormatException.
		return Integer.parseInt(actor.getName().trim());
	}

	public static void lockRole(int roleIndex) {
		GPlayData.roleIsLocked[roleIndex] = true;
		GRecord.writeRecord(0, null);
	}

	public static void setGray(Actor actor, float gray) {
		// Also forces alpha to 1, so a faded actor becomes fully opaque again.
		actor.setColor(gray, gray, gray, 1);
	}

	public static void setAlpha(Actor actor, float alpha) {
		actor.setColor(actor.getColor().r, actor.getColor().g,
				actor.getColor().b, alpha);
	}

	public static void moveBy(Actor actor, float x, float y) {
		actor.setX(actor.getX() + x);
		actor.setY(actor.getY() + y);
	}

	public static void moveTo(Actor actor, float x, float y) {
		actor.setX(x);
		actor.setY(y);
	}

	/**
	 * Filled rectangle from the origin covering the whole game area, so it tints everything drawn
	 * beneath it; alpha 0.5 gives a half-dark overlay.
	 */
	public static GShapeSprite createMask(float alpha) {
		GShapeSprite rec=new GShapeSprite();
		rec.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		rec.setColor(new Color(0, 0, 0, alpha));
		return rec;
	}

	public static GShapeSprite createMask(float r, float g, float b, float a) {
		GShapeSprite rec=new GShapeSprite();
		rec.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		rec.setColor(new Color(r, g, b, a));
		return rec;
	}
	

	public static boolean isInGameScreen(){
		return GMainScene.gaming;
	}
	
	
	/**游戏是否暂停*/
	public static boolean isPause;

}
