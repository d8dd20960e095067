/*
 * Redeems activation codes typed by the player for in-game rewards. textInput opens a text dialog
 * and passes the entered text to getActiveGifts. That method checks the code through GSecretUtil,
 * refuses codes already redeemed and sends the code to one of the reward methods. Each reward
 * method adds crystals, and sometimes bombs, shields and lives, to GPlayData, scaled by
 * ChargingConfig.advance. It then shows a success toast and saves the record, after which the
 * caller marks the code redeemed and saves again.
 */
package com.selrelio.ultramanfly.jiHuoMa;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;

public class ActiveGiftsData {
	
	/**点击按钮输入激活码*/
	public static void textInput() {
		// The listener runs when the dialog closes; cancel does nothing, so only confirmed text
		// reaches getActiveGifts.
		Gdx.input.getTextInput(new Input.TextInputListener() {
			public void input(String text) {
				getActiveGifts(text);
			}
			public void canceled() {	
			}
		}, "请输入激活码！", null, null);
	}
	/**获取礼包数据*/
	public static void getActiveGifts(String str) {
		// Null or empty input is refused before GSecretUtil sees it, with the same prompt the
		// dialog uses as its title.
		if(str == null || str.equals("")) {
			GUITools.addToast("请输入激活码！");	
			return;
		}	
		// checkNum gives a negative value for a code it does not accept; otherwise the value picks
		// the reward tier below and is also the key for the redeemed flag.
		int giftsCode = GSecretUtil.checkNum(str);
		System.out.println(" giftsCode ="+giftsCode);
		
		if(giftsCode < 0) {
			GUITools.addToast("激活码不正确！");
			return;
		}else if(GSecretUtil.isGiftGet(giftsCode)) {
			GUITools.addToast("激活码已兑换！");
			return;
		}else {
			System.out.println("giftsCode=="+giftsCode);
			// Codes map to tiers in runs of three, so the tier is code / 3: code 7 gives 2, the
			// third tier, get2yuan. A code of 24 or more takes the default branch and returns
			// before it is marked redeemed.
			switch(giftsCode) {
			case 0:
			case 1:
			case 2:
				get1mao();
				break;
			case 3:
			case 4:
			case 5:
				get1yuan();
				break;
			case 6:
			case 7:
			case 8:
				get2yuan();
				break;
			case 9:
			case 10:
			case 11:
				get5yuan();
				break;
			case 12:
			case 13:
			case 14:
				get10yuan();
				break;
			case 15:
			case 16:
			case 17:
				get15yuan();
				break;
			case 18:
			case 19:
			case 20:
				get20yuan();
				break;
			case 21:
			case 22:
			case 23:
				get30yuan();
				break;
			default:
				return;
			}
			// The code is marked only after the reward has been granted, and the save that follows
			// stores the new totals together with the redeemed flag. As a result, the same code is
			// refused next time.
			GSecretUtil.setGiftGet(giftsCode);
			GRecord.writeRecord(0,null);
		}
	}
	
	/**
	 * Each bonus is multiplied by ChargingConfig.advance; with advance 2 this tier adds 5776
	 * crystals, 2 bombs and 2 shields.
	 */
	public static void get1mao() {
		GPlayData.addCrystal(ChargingConfig.advance * 2888);
		GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*1);
		GPlayData.setShield(GPlayData.getShield()+ ChargingConfig.advance*1);
		// isCaseA equal to 1 selects the success-style toast; any other value uses the plain
		// toast.
		if(ChargingConfig.isCaseA != 1) {
			GUITools.addToast("兑换成功");	
		}else {
			GUITools.addSuccessToast("兑换成功");	
		}
		GRecord.writeRecord(0,null);
	} 
	public static void get1yuan() {
		GPlayData.addCrystal(ChargingConfig.advance * 10000);
		if(ChargingConfig.isCaseA != 1) {
			GUITools.addToast("兑换成功");	
		}else {
			GUITools.addSuccessToast("兑换成功");	
		}
		GRecord.writeRecord(0,null);
	}
	public static void get2yuan() {
		GPlayData.addCrystal(ChargingConfig.advance * 30000);
		if(ChargingConfig.isCaseA != 1) {
			GUITools.addToast("兑换成功");	
		}else {
			GUITools.addSuccessToast("兑换成功");	
		}
		GRecord.writeRecord(0,null);
	} 
	public static void get5yuan() {
		GPlayData.addCrystal(ChargingConfig.advance * 50000);
		GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*5);
		GPlayData.setShield(GPlayData.getShield()+ ChargingConfig.advance*5);
		GPlayData.setLife(GPlayData.getLife()+ ChargingConfig.advance*1);
		if(ChargingConfig.isCaseA != 1) {
			GUITools.addToast("兑换成功");	
		}else {
			GUITools.addSuccessToast("兑换成功");	
		}
		GRecord.writeRecord(0,null);
	}
	public static void get10yuan() {
		GPlayData.addCrystal(ChargingConfig.advance * 50000);
		if(ChargingConfig.isCaseA != 1) {
			GUITools.addToast("兑换成功");	
		}else {
			GUITools.addSuccessToast("兑换成功");	
		}
		GRecord.writeRecord(0,null);
	}
	public static void get15yuan() {
		GPlayData.addCrystal(ChargingConfig.advance * 100000);
		GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*10);
		GPlayData.setShield(GPlayData.getShield()+ ChargingConfig.advance*10);
		GPlayData.setLife(GPlayData.getLife()+ ChargingConfig.advance*2);
		if(ChargingConfig.isCaseA != 1) {
			GUITools.addToast("兑换成功");	
		}else {
			GUITools.addSuccessToast("兑换成功");	
		}
		GRecord.writeRecord(0,null);
	}
	public static void get20yuan() {
		GPlayData.addCrystal(ChargingConfig.advance * 150000);
		GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*15);
		GPlayData.setShield(GPlayData.getShield()+ ChargingConfig.advance*15);
		GPlayData.setLife(GPlayData.getLife()+ ChargingConfig.advance*3);
		if(ChargingConfig.isCaseA != 1) {
			GUITools.addToast("兑换成功");	
		}else {
			GUITools.addSuccessToast("兑换成功");	
		}
		GRecord.writeRecord(0,null);
	}
	public static void get30yuan() {
		GPlayData.addCrystal(ChargingConfig.advance * 50000);
		GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*10);
		GPlayData.setShield(GPlayData.getShield()+ ChargingConfig.advance*10);
		GPlayData.setLife(GPlayData.getLife()+ ChargingConfig.advance*10);
		if(ChargingConfig.isCaseA != 1) {
			GUITools.addToast("兑换成功");	
		}else {
			GUITools.addSuccessToast("兑换成功");	
		}
		GRecord.writeRecord(0,null);
	}
}
