/*
 * Applies the in-game rewards for a purchase identified by an integer id, and optionally shows a
 * toast and saves progress. sendMess stores the id. In test mode it calls Message.success;
 * otherwise it passes the id to GMain.dialog.sendMessage and then calls fail_sendSuccess.
 * sendSuccess, fail_sendSuccess and sendSuccess_huaWei apply the same per-id reward table, with
 * every amount scaled by ChargingConfig.advance, and each ends by saving through
 * GRecord.writeRecord(0, null). sendSuccess_gg uses its own id set, and sendFail only sets flags
 * for a few ids. All state lives in static fields of JiFei, GPlayData and GameMain.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.utils.Timer;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.my.Message;

public class JiFeiMessage implements GJiFei {
	/**
	 * Holds the id passed to the most recent sendMess call; nothing in this class reads it back.
	 */
	public static int messageId;

	/**
	 * Entry point for a purchase request; it is static and keeps no per-request state besides
	 * messageId, so a later call overwrites the stored id.
	 */
	public static void sendMess(int i) {
		messageId = i;
		if (GameMain.isTest) {
			Message.success();
		} else {
			GMain.dialog.sendMessage(i);
			
			// Runs straight after sendMessage, without checking any result from it; it returns at
			// once unless GameMain.value is 4.
			fail_sendSuccess(i);
		}
	}

	/**
	 * Sets JiFei.isDiStory, applies the reward for id i, builds the toast text in ss, shows it,
	 * saves, and then raises GameMain.is_12Min for a timed period.
	 */
	public static void sendSuccess(int i) {
		JiFei.isDiStory = true;
		String ss = "开启成功";
		switch (i) {
		case 0:
			JiFei.isBuyed[0] = true;
			// Every grant scales linearly with advance: with advance 2, id 0 adds 5776 crystals, 2
			// bombs and 2 shields.
			GPlayData.addCrystal(2888 * ChargingConfig.advance);
			GPlayData.setBomb(GPlayData.getBomb() + 1 * ChargingConfig.advance);
			GPlayData.setShield(GPlayData.getShield() + 1 * ChargingConfig.advance);
			ss = "获得新手礼包！";

			break;
		case 1:

			GPlayData.addBuyNumber();

			GPlayData.setBomb(GPlayData.getBomb() + 15 * ChargingConfig.advance);
			GPlayData.setShield(GPlayData.getShield() + 15 * ChargingConfig.advance);
			GPlayData.addCrystal(150000 * ChargingConfig.advance);
			GPlayData.setLife(GPlayData.getLife() + 3 * ChargingConfig.advance);
			System.out.println("土豪金 护盾：："+GPlayData.getShield());
			// isFirstPay is only printed here; no branch in this class changes it.
			if (GPlayData.isFirstPay) {
				System.out.println("isFirstPay"+GPlayData.isFirstPay);
			}
			ss = "获得土豪金礼包！";
			break;

		case 2:

			GPlayData.setLife(GPlayData.getLife() + 10 * ChargingConfig.advance);
			GPlayData.setBomb(GPlayData.getBomb() + 10 * ChargingConfig.advance);
			GPlayData.setShield(GPlayData.getShield() + 10 * ChargingConfig.advance);
			GPlayData.addCrystal(50000 * ChargingConfig.advance);
			ss = "获得超值礼包！";
			break;

		case 3:
			ss = " 获得宝石X" + 10000 * ChargingConfig.advance;
			GPlayData.addCrystal(10000 * ChargingConfig.advance);

			break;
		case 4:
			// GameMain.isLT selects the smaller crystal amount, 25000 instead of 30000 (for id 5,
			// 40000 instead of 50000); the toast text follows the same branch.
			if (GameMain.isLT) {
				GPlayData.addCrystal(25000 * ChargingConfig.advance);
				ss = " 获得宝石X" + 25000 * ChargingConfig.advance;
			} else {
				GPlayData.addCrystal(30000 * ChargingConfig.advance);
				ss = " 获得宝石X" + 30000 * ChargingConfig.advance;
			}

			break;
		case 5:
			if (GameMain.isLT) {
				GPlayData.addCrystal(40000 * ChargingConfig.advance);
				ss = " 获得宝石X" + 40000 * ChargingConfig.advance;
			} else {
				GPlayData.addCrystal(50000 * ChargingConfig.advance);
				ss = " 获得宝石X" + 50000 * ChargingConfig.advance;
			}

			break;
		// 购买生命
		case 6:
			// The text is built from the same scaled value as the grant, so with advance 1 it
			// reads "X2" and 2 lives are added.
			ss = "成功获得生命X" + 2 * ChargingConfig.advance;
			GPlayData.setLife(GPlayData.getLife() + 2 * ChargingConfig.advance);
			break;
		// 购买大招
		case 7:
			GPlayData.setBomb(GPlayData.getBomb() + 5 * ChargingConfig.advance);
			ss = "获得大招X" + 5 * ChargingConfig.advance;
			break;
		// 购买护盾
		case 8:
			ss = "获得护盾X" + 5 * ChargingConfig.advance;
			GPlayData.setShield(GPlayData.getShield() + 5 * ChargingConfig.advance);
			break;

		// 底部 复活
		case 9:
			GPlayData.setLife(GPlayData.getLife() + 2 * ChargingConfig.advance);
			JiFei.isBuyed[9] = true;
			// Ids 9 and 10 also resume play, revive the player's plane and redraw the lives
			// display, so they expect the play scene to be active and GScene.getUserPlane() to
			// return a plane.
			GPlayUI.resumeGame();
			GScene.getUserPlane().reborn();
			GPlayUI.drawPlaneLives();
			ss = " 首次复活成功";
			break;
		case 10:
			GPlayData.setLife(GPlayData.getLife() + 1 * ChargingConfig.advance);
			GPlayData.addCrystal(25000 * ChargingConfig.advance);
			GPlayData.setShield(GPlayData.getShield() + 5 * ChargingConfig.advance);
			GPlayData.setBomb(GPlayData.getBomb() + 5 * ChargingConfig.advance);
			GPlayUI.resumeGame();
			GScene.getUserPlane().reborn();
			GPlayUI.drawPlaneLives();
			ss = " 豪华复活成功";
			break;
		case 11:
			// Ids 11 and 12 unlock role slots 3 and 4 and set their isBuyed flags, and id 11 also
			// completes achievement 8; neither sets ss, so the toast keeps its initial text.
			JiFei.isBuyed[11] = true;

			GPlayData.roleIsLocked[3] = false;

			GAchieveData.complete(8);
			break;
		case 12:
			GPlayData.roleIsLocked[4] = false;
			JiFei.isBuyed[12] = true;
			break;
		// 活力礼包
		case 13:
			GPlayData.addCrystal(50000 * ChargingConfig.advance);
			GPlayData.setBomb(GPlayData.getBomb() + 5 * ChargingConfig.advance);
			GPlayData.setShield(GPlayData.getShield() + 5 * ChargingConfig.advance);
			GPlayData.setLife(GPlayData.getLife() + 1 * ChargingConfig.advance);
			ss = " 获得活力礼包";
			break;
		// 畅玩礼包
		case 14:
			GPlayData.addCrystal(100000 * ChargingConfig.advance);
			GPlayData.setBomb(GPlayData.getBomb() + 10 * ChargingConfig.advance);
			GPlayData.setShield(GPlayData.getShield() + 10 * ChargingConfig.advance);
			GPlayData.setLife(GPlayData.getLife() + 2 * ChargingConfig.advance);
			ss = " 获得畅玩礼包";
			break;

		// 至尊礼包
		case 15:
			GPlayData.addCrystal(150000 * ChargingConfig.advance);
			GPlayData.setBomb(GPlayData.getBomb() + 15 * ChargingConfig.advance);
			GPlayData.setShield(GPlayData.getShield() + 15 * ChargingConfig.advance);
			GPlayData.setLife(GPlayData.getLife() + 3 * ChargingConfig.advance);
			ss = " 获得至尊礼包";
			break;

		// For an unknown id nothing is granted and the toast text is empty, but the toast call,
		// the save and the timer below still run.
		default:
			ss = "";
			break;
		}

		// An isCaseA value of exactly 1 selects addSuccessToast; any other value uses the plain
		// addToast.
		if (ChargingConfig.isCaseA != 1) {
			GUITools.addToast(ss);
		} else {
			GUITools.addSuccessToast(ss);
		}

		// Saves after the grant for every id, including ids that granted nothing.
		GRecord.writeRecord(0,null);
		// is_12Min stays true until the task fires after GameMain.loadTime + 10 seconds, the
		// libGDX Timer delay unit; each call schedules its own task, so an earlier task can clear
		// the flag while a later call's delay is still running.
		GameMain.is_12Min = true;
		Timer.schedule(new Timer.Task() {

			@Override
			public void run() {
				GameMain.is_12Min = false;
			}
		}, GameMain.loadTime + 10);

	}

	/**
	 * Grants the purchased item directly, only while GameMain.value is 4.
	 *
	 * @param i
	 */
	public static void fail_sendSuccess(int i) {
		// This guard makes the whole method a no-op for every other GameMain.value.
		if (GameMain.value != 4) {
			return;
		}
		// This switch uses the same reward table as sendSuccess but shows no toast, sets no
		// isDiStory flag, and has no default case, so an unmatched id only reaches the save.
		switch (i) {
		case 0:
			JiFei.isBuyed[0] = true;
			GPlayData.addCrystal(2888 * ChargingConfig.advance);
			GPlayData.setBomb(GPlayData.getBomb() + 1 * ChargingConfig.advance);
			GPlayData.setShield(GPlayData.getShield() + 1 * ChargingConfig.advance);

			break;
		case 1:

			GPlayData.addBuyNumber();

			GPlayData.setBomb(GPlayData.getBomb() + 15 * ChargingConfig.advance);
			GPlayData.setShield(GPlayData.getShield() + 15 * ChargingConfig.advance);
			GPlayData.addCrystal(150000 * ChargingConfig.advance);
			GPlayData.setLife(GPlayData.getLife() + 3 * ChargingConfig.advance);
			System.out.println("土豪金 护盾：："+GPlayData.getShield());
			if (GPlayData.isFirstPay) {
				System.out.println("isFirstPay"+GPlayData.isFirstPay);
			}
			break;

		case 2:

			GPlayData.setLife(GPlayData.getLife() + 10 * ChargingConfig.advance);
			GPlayData.setBomb(GPlayData.getBomb() + 10 * ChargingConfig.advance);
			GPlayData.setShield(GPlayData.getShield() + 10 * ChargingConfig.advance);
			GPlayData.addCrystal(50000 * ChargingConfig.advance);
			break;

		
		case 3:

			GPlayData.addCrystal(10000 * ChargingConfig.advance);

			break;
		case 4:
			if (GameMain.isLT) {
				GPlayData.addCrystal(25000 * ChargingConfig.advance);
			} else {
				GPlayData.addCrystal(30000 * ChargingConfig.advance);
			}

			break;
		case 5:
			if (GameMain.isLT) {
				GPlayData.addCrystal(40000 * ChargingConfig.advance);

			} else {
				GPlayData.addCrystal(50000 * ChargingConfig.advance);
			}

			break;
		// 购买生命
		case 6:

			GPlayData.setLife(GPlayData.getLife() + 2 * ChargingConfig.advance);
			break;
		// 购买大招
		case 7:
			GPlayData.setBomb(GPlayData.getBomb() + 5 * ChargingConfig.advance);

			break;
		// 购买护盾
		case 8:

			GPlayData.setShield(GPlayData.getShield() + 5 * ChargingConfig.advance);
			break;

		// 底部 复活
		case 9:
			// Unlike sendSuccess, ids 9 and 10 here only add resources and flags; they do not
			// resume the game or revive the plane.
			GPlayData.setLife(GPlayData.getLife() + 2 * ChargingConfig.advance);
			JiFei.isBuyed[9] = true;
			break;
		case 10:
			GPlayData.setLife(GPlayData.getLife() + 1 * ChargingConfig.advance);
			GPlayData.addCrystal(25000 * ChargingConfig.advance);
			GPlayData.setShield(GPlayData.getShield() + 5 * ChargingConfig.advance);
			GPlayData.setBomb(GPlayData.getBomb() + 5 * ChargingConfig.advance);
			break;
		case 11:
			JiFei.isBuyed[11] = true;

			GPlayData.roleIsLocked[3] = false;

			GAchieveData.complete(8);
			break;
		case 12:
			GPlayData.roleIsLocked[4] = false;
			JiFei.isBuyed[12] = true;
			break;
		// 活力礼包
		case 13:
			GPlayData.addCrystal(50000 * ChargingConfig.advance);
			GPlayData.setBomb(GPlayData.getBomb() + 5 * ChargingConfig.advance);
			GPlayData.setShield(GPlayData.getShield() + 5 * ChargingConfig.advance);
			GPlayData.setLife(GPlayData.getLife() + 1 * ChargingConfig.advance);
			break;
		// 畅玩礼包
		case 14:
			GPlayData.addCrystal(100000 * ChargingConfig.advance);
			GPlayData.setBomb(GPlayData.getBomb() + 10 * ChargingConfig.advance);
			GPlayData.setShield(GPlayData.getShield() + 10 * ChargingConfig.advance);
			GPlayData.setLife(GPlayData.getLife() + 2 * ChargingConfig.advance);
			break;

		// 至尊礼包
		case 15:
			GPlayData.addCrystal(150000 * ChargingConfig.advance);
			GPlayData.setBomb(GPlayData.getBomb() + 15 * ChargingConfig.advance);
			GPlayData.setShield(GPlayData.getShield() + 15 * ChargingConfig.advance);
			GPlayData.setLife(GPlayData.getLife() + 3 * ChargingConfig.advance);
			break;

		}
		// Runs for any id that passes the guard, matched or not.
		GRecord.writeRecord(0,null);
	}
	

	/**
	 * For ids 1, 13, 14 and 15, sets JiFei.isDiStory only when CanRenJuJue.sendFail is true. Ids 9
	 * and 10 only log, and any other id does nothing.
	 */
	public static void sendFail(int i) {
		switch (i) {

		case 1:
			if (CanRenJuJue.sendFail) {
				JiFei.isDiStory = true;
				// Limits resumeGame to moments when the game screen is showing; elsewhere only the
				// flag is set.
				if (CommonUtils.isInGameScreen()) {
					GPlayUI.resumeGame();
				}
			}

			break;
		case 13:

			if (CanRenJuJue.sendFail) {
				JiFei.isDiStory = true;
			}

			break;
		case 14:
			if (CanRenJuJue.sendFail) {
				JiFei.isDiStory = true;
			}

			break;
		case 15:
			if (CanRenJuJue.sendFail) {
				JiFei.isDiStory = true;
			}
			break;
		case 9:
			MyLog.Log("===返回主菜单====");
			break;
		case 10:

			MyLog.Log("===返回主菜单====");
			break;

		}
	}

	/**
	 * Grants the same rewards as fail_sendSuccess without the GameMain.value guard, and shows no
	 * toast. Like fail_sendSuccess, it does not resume or revive for ids 9 and 10, and it does not
	 * touch the is_12Min timer.
	 */
	public static void sendSuccess_huaWei(int i) {
		switch (i) {
		case 0:
			JiFei.isBuyed[0] = true;
			GPlayData.addCrystal(2888 * ChargingConfig.advance);
			GPlayData.setBomb(GPlayData.getBomb() + 1 * ChargingConfig.advance);
			GPlayData.setShield(GPlayData.getShield() + 1 * ChargingConfig.advance);
			break;
		case 1:

			GPlayData.addBuyNumber();

			GPlayData.setBomb(GPlayData.getBomb() + 15 * ChargingConfig.advance);
			GPlayData.setShield(GPlayData.getShield() + 15 * ChargingConfig.advance);
			GPlayData.addCrystal(150000 * ChargingConfig.advance);
			GPlayData.setLife(GPlayData.getLife() + 3 * ChargingConfig.advance);
			System.out.println("土豪金 护盾：："+GPlayData.getShield());
			if (GPlayData.isFirstPay) {
				System.out.println("isFirstPay"+GPlayData.isFirstPay);
			}
			break;

		case 2:

			GPlayData.setLife(GPlayData.getLife() + 10 * ChargingConfig.advance);
			GPlayData.setBomb(GPlayData.getBomb() + 10 * ChargingConfig.advance);
			GPlayData.setShield(GPlayData.getShield() + 10 * ChargingConfig.advance);
			GPlayData.addCrystal(50000 * ChargingConfig.advance);
			break;
		
		case 3:
			GPlayData.addCrystal(10000 * ChargingConfig.advance);

			break;
		case 4:
			if (GameMain.isLT) {
				GPlayData.addCrystal(25000 * ChargingConfig.advance);
			} else {
				GPlayData.addCrystal(30000 * ChargingConfig.advance);
			}

			break;
		case 5:
			if (GameMain.isLT) {
				GPlayData.addCrystal(40000 * ChargingConfig.advance);

			} else {
				GPlayData.addCrystal(50000 * ChargingConfig.advance);
			}

			break;
		// 购买生命
		case 6:

			GPlayData.setLife(GPlayData.getLife() + 2 * ChargingConfig.advance);
			break;
		// 购买大招
		case 7:
			GPlayData.setBomb(GPlayData.getBomb() + 5 * ChargingConfig.advance);

			break;
		// 购买护盾
		case 8:

			GPlayData.setShield(GPlayData.getShield() + 5 * ChargingConfig.advance);
			break;

		// 底部 复活
		case 9:
			GPlayData.setLife(GPlayData.getLife() + 2 * ChargingConfig.advance);
			JiFei.isBuyed[9] = true;
			break;
		case 10:
			GPlayData.setLife(GPlayData.getLife() + 1 * ChargingConfig.advance);
			GPlayData.addCrystal(25000 * ChargingConfig.advance);
			GPlayData.setShield(GPlayData.getShield() + 5 * ChargingConfig.advance);
			GPlayData.setBomb(GPlayData.getBomb() + 5 * ChargingConfig.advance);
			break;
		case 11:
			JiFei.isBuyed[11] = true;

			GPlayData.roleIsLocked[3] = false;

			GAchieveData.complete(8);
			break;
		case 12:
			GPlayData.roleIsLocked[4] = false;
			JiFei.isBuyed[12] = true;
			break;
		// 活力礼包
		case 13:
			GPlayData.addCrystal(50000 * ChargingConfig.advance);
			GPlayData.setBomb(GPlayData.getBomb() + 5 * ChargingConfig.advance);
			GPlayData.setShield(GPlayData.getShield() + 5 * ChargingConfig.advance);
			GPlayData.setLife(GPlayData.getLife() + 1 * ChargingConfig.advance);
			break;
		// 畅玩礼包
		case 14:
			GPlayData.addCrystal(100000 * ChargingConfig.advance);
			GPlayData.setBomb(GPlayData.getBomb() + 10 * ChargingConfig.advance);
			GPlayData.setShield(GPlayData.getShield() + 10 * ChargingConfig.advance);
			GPlayData.setLife(GPlayData.getLife() + 2 * ChargingConfig.advance);
			break;

		// 至尊礼包
		case 15:
			GPlayData.addCrystal(150000 * ChargingConfig.advance);
			GPlayData.setBomb(GPlayData.getBomb() + 15 * ChargingConfig.advance);
			GPlayData.setShield(GPlayData.getShield() + 15 * ChargingConfig.advance);
			GPlayData.setLife(GPlayData.getLife() + 3 * ChargingConfig.advance);
			break;

		}
		GRecord.writeRecord(0,null);
	}
	
	/**
	 * Uses its own id set (9, 11, 16, 18, 19). ss starts with fixed text, which ids 16 and 19 keep
	 * because they do not assign it.
	 */
	public static void sendSuccess_gg(int id) {
		String ss = 	"获得宝石X5776  护盾X4 必杀X4";
		//不同按钮 支付
		switch (id) {
		//恢复生命
		case 9:
			GPlayData.setLife(GPlayData.getLife() + 2 * ChargingConfig.advance);
			JiFei.isBuyed[9] = true;
			// As in sendSuccess, id 9 resumes the game and revives the plane, so the play scene
			// must be active.
			GPlayUI.resumeGame();
			GScene.getUserPlane().reborn();
			GPlayUI.drawPlaneLives();
			ss = " 复活成功";
			break;
		//开启三位一体
		case 11:
			JiFei.isBuyed[11] = true;
			GPlayData.roleIsLocked[3] = false;
			GAchieveData.complete(8);
			ss = "开启三位一体形态！";
			break;
		//获得必杀
		case 16:
			// Ids 16 and 19 grant the same items but set different isBuyed slots. Bombs and
			// shields are a fixed 4 here, while crystals scale: with advance 2 the grant is 11552
			// crystals and 4 of each other item.
			JiFei.isBuyed[16] = true;
			GPlayData.setBomb(GPlayData.getBomb() + 4);
			GPlayData.setShield(GPlayData.getShield() + 4);
			GPlayData.addCrystal(5776 * ChargingConfig.advance);
			break;

		//购买宝石
		case 18:
			// This amount is not multiplied by advance, unlike every other crystal grant in this
			// class.
			GPlayData.addCrystal(20);
			ss = "获得宝石X20";
			break;

		case 19:
			GPlayData.setBomb(GPlayData.getBomb() + 4);
			GPlayData.setShield(GPlayData.getShield() + 4);
			GPlayData.addCrystal(5776 * ChargingConfig.advance);
			JiFei.isBuyed[19] = true;
			break;
			
		default:
			ss = 	"";
			break;

		}
		
		
		// Chooses the toast the same way as sendSuccess, so an unknown id shows an empty success
		// or plain toast before saving; no timer is started here.
		if (ChargingConfig.isCaseA != 1) {
			GUITools.addToast(ss);
		} else {
			GUITools.addSuccessToast(ss);
		}
		GRecord.writeRecord(0,null);
	
	}

}
