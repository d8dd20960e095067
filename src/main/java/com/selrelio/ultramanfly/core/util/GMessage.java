/*
 * Runs the game's in-app purchase flow: it starts a payment for an item index, applies the item's
 * rewards when the result arrives, and holds the per-index price, pay-code and label tables.
 * send() checks a purchase can start, records the index in payIndex and hands it to GMain.dialog
 * or SupplyGroup. success() and fail() only set sendST. The update service registered in the
 * static block then runs sendSuccess() or sendFail() on a later frame and notifies the
 * OnBuyEndListener. isBuyed and cost persist through writeMessageData/readMessageData, which must
 * use the same field order.
 */
package com.selrelio.ultramanfly.core.util;

import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GMessage {
	
	
	/**
	 * Item indexes. payIndex carries one of them, and it indexes isBuyed and every price, pay-code
	 * and name table below, so each table's position N describes item N.
	 */
	public static final byte PP_OPENRANK = 0;
	public static final byte PP_MAGICPLANE = 1;
	public static final byte PP_BOMB = 2;
	public static final byte PP_SHIERD = 3;
	public static final byte PP_REBORN = 4;
	public static final byte PP_MONEY = 5;
	public static final byte PP_BUYMAX = 6;
	public static final byte PP_SUPPY_SUPERGIFTS = 12;
	public static final byte PP_PAUSE_SUPERGIFTS = 13;
	public static final byte PP_MONEY_SUPERGIFTS = 14;

	public static final byte PP_GIFTS = 15;

	public static final byte PP_SUPPY_SUPERGIFTS_JINLI = 21;
	public static final byte PP_GIFTS_JINLi = 22;

	public static final byte PP_REBORN_FIRST = 23;
	public static final byte PP_REBORN_THIRD = 24;

	/**
	 * Unlike the other indexes this one is never paid for: send() calls success() for it directly,
	 * and sendSuccess() then charges 50000 crystals for the unlocked role.
	 */
	public static final int PP_JZ = 18;
	public static final byte PP_SHUANGDAN = 19;
	public static final byte PP_XXXX = 20;
	
	public static final byte PP_360 = 17;
	public static final byte PP_XINSHOU = 16;

	public static boolean IS_SP;
	public static boolean DIALOG_EXIT;
	
	/**
	 * Values of sendST: -1 means no result is waiting; 0 and 1 are set by fail() and success() and
	 * consumed by the update service on its next tick.
	 */
	public static final int SEED_ST_EMPTY = -1;
	public static final int SEED_ST_FAIL = 0;
	public static final int SEED_ST_SUCCESS = 1;
	
	static float delay;
	
	public static final byte MAGIC_SCREEN = 0;
	public static final byte EVALUATE_SCREEN = 1;
	public static final byte BOSS_START_SCREEN = 2;
	public static final byte RANK_START_SCREEN = 3;
	

	static{
		// Purchase results are applied inside the stage update rather than inside
		// success()/fail(), so rewards, toasts and listener calls happen during a game update tick
		// whichever caller reported the result.
		GStage.registerUpdateService("messageUpdate", new GStage.GUpdateService() {

			@Override
			public boolean update(float dt) {
				// At most one result is handled per tick. The listener is notified only after
				// sendSuccess()/sendFail() have already changed game data and queued the toast.
				switch (sendST) {

				case SEED_ST_EMPTY:
					break;

				case SEED_ST_FAIL:
					sendFail();
					if (onBuyEndListener != null){
						System.out.println("购买失败");
						onBuyEndListener.onBuyFail();}
					break;

				case SEED_ST_SUCCESS:
					sendSuccess();
					System.out.println("成功1");
					if (onBuyEndListener != null){ 
						System.out.println("成功");
						onBuyEndListener.onBuySuccess();}
					break;
				}

				// Resetting here makes each success()/fail() handled exactly once; without it the
				// reward would be granted again on every tick.
				sendST = SEED_ST_EMPTY;
				return false;
			}
		});
	}

	//SEED_ST_EMPTY标识消息是否发送成功或者失败

	private static AndroidMessage message;
	private static boolean isDebug = true;
	public static int buyID;
	
	/**
	 * Only one listener is held at a time; setting a new one replaces the old, and it stays
	 * registered across purchases until removeOnBuyEndListener() is called.
	 */
	static OnBuyEndListener onBuyEndListener;
	
	public static void setOnBuyEndListener(OnBuyEndListener Listener){
		onBuyEndListener = Listener;
	}
	public static void removeOnBuyEndListener(){
		onBuyEndListener = null;
}
	/**
	 * Both callbacks have default bodies, so a subclass overrides only the outcome it cares about.
	 * They run from the update service after the result is applied.
	 */
	public static abstract class OnBuyEndListener{
		public void onBuySuccess(){System.out.println("chenggong11");}
		public void onBuyFail(){}	
		
	}

	public static int getPayIndex() {
		return payIndex;
	}

	public static void setPayIndex(int payIndex) {
		GMessage.payIndex = payIndex;
	}

	/**
	 * Index of the purchase in progress. The deferred handlers read it after the payment returns,
	 * so it must not change between send() and that result; the isSending guard in send() enforces
	 * this.
	 */
	public static int payIndex;
	public static int isKugou;
	public static boolean isMyjd;
	public static boolean isTest;
	public static boolean is_XMPS;
	public static boolean islogoXM;
	public static boolean isJINLI;
	public static boolean isChaoZhiFuHuo;
	public static boolean isChaoZhiFuHuohl;
	public static boolean isSending;
	public static boolean isTuhaoshibai;
	public static boolean isYDdouble;

	public static byte buyFirst;
	/**
	 * One-time purchase flags, 30 slots, so any index passed to send() must be 0–29. Only
	 * OPENRANK, MAGICPLANE, XINSHOU, 360 and SHUANGDAN set their flag in sendSuccess(). Repeatable
	 * items never set it and can be bought again.
	 */
	public static boolean[] isBuyed = new boolean[30];
	public static boolean isJudgeAB = false;
	public static boolean isXiaoMi = false;
	public static boolean isLogoGift = false;
	public static boolean isShowPayCg = true;
	public static boolean isShowPay = true;

	public static void setMessage(AndroidMessage androidMessage) {
		message = androidMessage;
	}
	
	public static int getCost(){
		return cost;
	}

	/**
	 * 发起一次计费请求
	 * @param index 消息下标
	 */
	public static void send(int index) {
		// Only the first call, when GPlayData.buyTHJNum is still 0, raises that counter to 1 and
		// writes the record. Later calls skip this block.
		System.out.println("isisSending:"+index);
		System.out.println(isSending+"==========issending");
		System.out.println("***GPlayData.buyTHJNum:"+GPlayData.buyTHJNum);
		
		if(GPlayData.buyTHJNum == 0){
			GPlayData.buyTHJNum = GPlayData.buyTHJNum + 1;
			GRecord.writeRecord(0, null);
		}
		
		
		// A second request is refused while one is pending, unless ChargingConfig.isUC allows
		// overlapping calls.
		if(!ChargingConfig.isUC && isSending) {
			return;
		}
		
		// isSending and payIndex are set before the already-bought and forced-order checks, so
		// those checks see the new index.
		isSending = true;
		payIndex = index;

		if (isBuyed[index]) {
			System.out.println("已经买过");
			return;
		}else if(!isBuyed[0] && index!=0 && ChargingConfig.force_charging){
			fail();
			return;
		}
   		System.out.println("-----------------"+index);
		// PP_JZ and test mode skip the payment call and go straight to success(), so rewards
		// follow on the next update tick.
		if(index==PP_JZ){
			System.out.println("---------------sdkIn"+index);
			success();
			System.out.println("---------------sdkOut"+index);
			return;
		}
   		if(isTest){
   			success();
   			return;
   		}
   		
   		// Index 16 raises ChargingConfig.notpayIndex while its payment is open. success(), fail()
   		// and sendFail() all lower it again.
   		if(index==16){
   			ChargingConfig.notpayIndex = true;
		}
   		
   		// isShopOnly is moved into isShopOnly_other for the length of this payment. The result
   		// handlers clear isShopOnly_other, so isShopOnly does not come back by itself.
   		if(ChargingConfig.isShopOnly){
   			ChargingConfig.isShopOnly_other = true;
   			ChargingConfig.isShopOnly = false;
   		}
   		
//   		判断一下用哪个计费接口
   		System.out.println("****id:"+index);
   		System.out.println("****ChargingConfig.isPayWay:"+ChargingConfig.isPayWay);
   		// This route is taken only when isPPS is set and one of three conditions holds: simid is
   		// -1, isPayWay is 2, or the index is above 20. For example, index 22 with isPPS on takes
   		// this route even with a valid simid. isSending is released at once on this route, so a
   		// new request is not blocked while the chosen pay screen is open.
   		if(ChargingConfig.isPPS && (ChargingConfig.simid==-1 || ChargingConfig.isPayWay==2 || index>20)){//使用金立计费
	   		System.out.println("***********金立选择");
	   		isSending = false;
	   		// On that route index 16 still goes through GMain.dialog. Every other index opens
	   		// SupplyGroup's pay selection on the play screen.
	   		if(ChargingConfig.isPPS && index == 16){
	   			GMain.dialog.sendMessage(index);
	   		}else
	   			new SupplyGroup(GPlayUI.screen).selectPay(index);
   		}else{
   			System.out.println("调用支付");
	   		GMain.dialog.sendMessage(index);
   		}
	}

	
	/**
	 * Grants an item with no payment call. The rewards are applied at once on the caller's side,
	 * and no listener is notified, because sendST is never touched.
	 */
	public static void sendWithoutSDK(int index) {
		if(isSending){
			return;
		}
		
		isSending = true;
		payIndex = index;
		
		if (isBuyed[index]) {
			
			return;
		}else if(!isBuyed[0] && index!=0 && ChargingConfig.force_charging){
			fail();
			return;
		}
		
		// sendSuccess() runs directly here instead of through the update service, and isSending is
		// released right after.
		sendSuccess();
		isSending = false;
		System.out.println(payIndex);
	}
	
	/**
	 * 支付成功回调
	 */
	public static void success() {
		// Called when a payment succeeds. It clears the index-16 and shop-only flags, queues the
		// success for the update service and frees send() for the next request.
		if (payIndex == 16) {
			ChargingConfig.notpayIndex = false;
		}
		if(ChargingConfig.isShopOnly_other){
			ChargingConfig.isShopOnly_other = false;
		}
		sendST = SEED_ST_SUCCESS;
		isSending = false;
		
		
		// When open_td is on, each successful payment except PP_JZ (18) is passed to
		// GMain.dialog.TDEvent1.
		if(ChargingConfig.open_td && payIndex!=18){
		
				GMain.dialog.TDEvent1(payIndex);
		}
		
	}
	/**
	 * 购买失败回调
	 */
	public static void fail() {
		// Same flag cleanup as success(), but it queues a failure. It is also called by send()
		// itself when force_charging blocks an item.
		System.out.println("购买失败payIndex::"+payIndex);
		if (payIndex == 16) {
			ChargingConfig.notpayIndex = false;
		}
		if(ChargingConfig.isShopOnly_other){
			ChargingConfig.isShopOnly_other = false;
		}
		sendST = SEED_ST_FAIL;
		isSending = false;
	}
	
	public static void notsend(){
			// Adds this item's yuan price from price[] to the day's total. For example, two
			// purchases of index 15 at 29 each give 58.
			GPlayData.dayPay = GPlayData.dayPay + price[payIndex];
			System.out.println("今日充钱:"+GPlayData.dayPay);
			GRecord.writeRecord(0, null);
		
			// Once the day's total reaches 50, ChargingConfig.iszhudongSendGift is switched off;
			// with the totals above, the second purchase crosses the limit.
			if(GPlayData.dayPay>=50){
				System.out.println("购买已超50元");
				ChargingConfig.iszhudongSendGift = false;
			}
			
	}

	/**
	 * 发送成功后执行方法
	 */
	public static void sendSuccess() {
		MyLog.Log2("=====计费成功====");
		// The daily spending total is kept only when ChargingConfig.isNOzhudongtan is set.
		if (ChargingConfig.isNOzhudongtan) {
			notsend();
		}

		if (ChargingConfig.isFialGift) {
			ChargingConfig.isFialGift = false;
		}

		buyFirst = 0;
		
		System.out.println("payIndex:" + payIndex);
		System.out.println("是否第三方支付：" + GPlayData.getPartPay());
		// Every success adds 2 to cost, and index 0 adds 2 more, so buying OPENRANK raises cost by
		// 4.
		cost += 2;
		String s = "获得超值礼包！";
		// Rewards scale with ChargingConfig.advance. With advance 1, PP_BOMB adds 5 bombs; with
		// advance 2 it adds 10. s collects the toast text shown after the switch.
		switch (payIndex) {

		case PP_OPENRANK:
			cost += 2;
			GPlayData.addCrystal(ChargingConfig.advance * 1000);
			GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 1);
			GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 1);
			GUITools.addToast("获得护盾X" + ChargingConfig.advance * 1 + ",必杀X" + ChargingConfig.advance * 1 + ",宝石X" + ChargingConfig.advance * 1000);
			isBuyed[payIndex] = true;
			s = "开启高级功能成功！";
			break;

		case PP_MAGICPLANE:
			isBuyed[payIndex] = true;
			GPlayData.roleIsLocked[3] = false;
			GAchieveData.complete(8);
			GPlayData.setFirstPay(false);
			s = "成功获得银河奥特曼！";

			break;
		case PP_BOMB:
			GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 5);
			s = "获得必杀X" + ChargingConfig.advance * 5;
			break;
		case PP_SHIERD:
			s = "获得护盾X" + ChargingConfig.advance * 5;
			GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 5);
			break;
		case PP_REBORN:
			System.out.println("成功获得生命X2");
			s = "成功获得生命X" + ChargingConfig.advance * 2;
			// setLife sets lives to advance*2 rather than adding to them. The two single-revive
			// cases below also set lives outright, to advance*1.
			GPlayData.setLife(ChargingConfig.advance * 2);
			GPlayData.setRebonNum(GPlayData.getRebonNum() + 1);
			break;
		case PP_MONEY:
			s = " 获得宝石X" + ChargingConfig.advance * 10000;
			GPlayData.addCrystal(ChargingConfig.advance * 10000);
			break;

		case PP_BUYMAX:
			s = "强化成功!";
			break;

		case PP_SUPPY_SUPERGIFTS:
			GPlayData.setLife(GPlayData.getLife() + ChargingConfig.advance * 1);
			GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 10);
			GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 10);
			GPlayData.addCrystal(ChargingConfig.advance * 50000);
			// Achievement 7 is granted here only when isChaoZhiFuHuo is set and isCaseA is 2. The
			// flag is cleared at the same time, so the achievement is granted at most once per
			// flag set.
			if (isChaoZhiFuHuo && ChargingConfig.isCaseA == 2) {
				isChaoZhiFuHuo = false;
				GAchieveData.complete(7);
			}
			break;
		case PP_PAUSE_SUPERGIFTS:
		// Indexes 13, 14 and 21 give the same bundle as 12, but without the achievement check.
		case PP_MONEY_SUPERGIFTS:
		case PP_SUPPY_SUPERGIFTS_JINLI:
			GPlayData.setLife(GPlayData.getLife() + ChargingConfig.advance * 1);
			GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 10);
			GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 10);
			GPlayData.addCrystal(ChargingConfig.advance * 50000);
			break;

		case PP_GIFTS:// 土豪大礼包
		case PP_GIFTS_JINLi:
			// If the gift was bought while the game was paused (isTuhaoshibai) and isCaseA is
			// non-zero, play resumes whether the purchase succeeded or failed; sendFail() repeats
			// this check.
			if (ChargingConfig.isCaseA != 0) {
				if (isTuhaoshibai) {
					System.out.println("土豪失败");
					isTuhaoshibai = false;
					GPlayUI.resumeGame();
					GPlayUI.inPauseScreen = false;
				}

			}
			GPlayData.addBuyNumber();
			GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 15);
			GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 15);
			GPlayData.addCrystal(ChargingConfig.advance * 150000);
			GPlayData.setLife(GPlayData.getLife() + ChargingConfig.advance * 3);
			System.out.println("土豪金 护盾：：" + GPlayData.getShield());
			if(GPlayData.isFirstPay){
				System.out.println("isFirstPay"+GPlayData.isFirstPay);
			}
			s = "获得土豪金礼包！";

			break;

		case PP_XINSHOU:// 新手礼包
			isBuyed[payIndex] = true;
			GPlayData.addCrystal(ChargingConfig.advance * 2888);
			GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 1);
			GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 1);
			s = "获得新手礼包！";
			break;

		case PP_360:
			s = "360礼包！";
			isBuyed[payIndex] = true;
			GPlayData.addCrystal(ChargingConfig.advance * 2888);
			GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 2);
			GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 2);
			
			System.out.println("360礼包！");
			break;

		case PP_JZ:
			s = "获得镜子骑士！";
			GPlayData.roleIsLocked[4] = false;
			GPlayData.reduceCrystal(50000);
			System.out.println("获得镜子骑士！");
			break;
		case PP_SHUANGDAN:
			isBuyed[payIndex] = true;
			GPlayData.addCrystal(ChargingConfig.advance * 10000);
			GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 1);
			GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 2);
			s = "获得双蛋礼包！";
			
			break;

		case PP_XXXX:
			GPlayData.addCrystal(ChargingConfig.advance * 20000);
			GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 3);
			GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 3);
			s = "宝石x20000必杀x3护盾x3";
		
			break;
		case PP_REBORN_FIRST:
			System.out.println("购买首次复活成功");
			GAchieveData.complete(7);
			// A first revive sets lives to advance*1, adds one shield and counts one revive.
			// GPlayUI.isFirstReborn is set to 1 to mark that this revive was used.
			GPlayData.setLife(ChargingConfig.advance * 1);
			GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 1);
			GPlayData.setRebonNum(GPlayData.getRebonNum() + 1);

			GPlayUI.isFirstReborn = 1;// 首次复活成功
			s = "成功获得首次复活";
			break;
		case PP_REBORN_THIRD:
			GPlayData.setLife(ChargingConfig.advance * 1);
			GPlayData.addCrystal(ChargingConfig.advance * 25000);
			System.out.println("ChargingConfig.advance:"+ChargingConfig.advance);
			GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 5);
			System.out.println("GPlayData.getShield():"+GPlayData.getShield());
			GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance*5);
			GPlayData.setRebonNum(GPlayData.getRebonNum() + 1);

			s = "成功获得豪华复活";
			break;
		// Indexes with no case, such as 7–11, grant nothing and leave s empty, and that empty
		// string is still passed to the toast below.
		default:
			s = "";
			break;
		}

		// isCaseA 1 shows the text through addSuccessToast; every other value uses a plain toast.
		if (ChargingConfig.isCaseA != 1) {
			GUITools.addToast(s);
		} else {
			GUITools.addSuccessToast(s);
		}
		// The record is written after every success, together with the changes to isBuyed and
		// GPlayData, and the part-pay flag is cleared.
		GRecord.writeRecord(0, null);
		GPlayData.setPartPay(false);
	}

	/**
	 * 发送失败后执行方法
	 */
	public static void sendFail() {
		// Runs from the update service after fail(). It repeats fail()'s flag cleanup and releases
		// isSending, then un-pauses the game for gift indexes and shows a failure toast.
		if (payIndex == 16) {
			ChargingConfig.notpayIndex = false;
		}
		if(ChargingConfig.isShopOnly_other){
			ChargingConfig.isShopOnly_other = false;
		}
		isSending = false;

		switch (payIndex) {
		case PP_SUPPY_SUPERGIFTS:
			System.out.println("c");
			break;
		// 土豪金
		case PP_GIFTS:

			if (ChargingConfig.isCaseA != 0) {
				if (isTuhaoshibai) {
					System.out.println("土豪失败");
					isTuhaoshibai = false;
					GPlayUI.resumeGame();
					GPlayUI.inPauseScreen = false;
				}

			}

			if (ChargingConfig.isCaseA != 0) {
				if (GPlayData.buyTHJNum == 2) {
				}
			}
			break;
		case PP_GIFTS_JINLi:

			if (ChargingConfig.isCaseA != 0) {
				if (isTuhaoshibai) {
					System.out.println("土豪失败");
					isTuhaoshibai = false;
					GPlayUI.resumeGame();
					GPlayUI.inPauseScreen = false;
				}

			}
			break;

		default:
			break;
		}
		// The same force_charging check as in send() picks the toast. A blocked item says all
		// levels must be opened first; any other failure shows a plain purchase-failed message.
		if (!isBuyed[0] && payIndex != 0 && ChargingConfig.force_charging) {
			System.out.println("1515151----"+payIndex);
			GUITools.addToast("没有开启全部关卡前，不能购买!");
		} else {
			GUITools.addToast("购买失败！");
		}
		GPlayData.setPartPay(false);
		
	}
	
	/**
	 * 设置购买界面ID
	 * @param id
	 */
	public static void setbuyScreenID(int id){
		// Stores which buy screen is active in buyID. Nothing in this class reads it back.
		buyID = id;
	}
	
	public boolean getIsBuy(int i){
		return isBuyed[i];
	}

	/**
	 * 需要实现的接口
	 * 
	 */
	public interface AndroidMessage {
		/**
		 * Implemented by the platform side. setMessage() stores the implementation in message.
		 */
		public void send();
	}

	/**
	 * 每一个信息对应的钱数，单位是元 注意位置
	 */
	public static final int[] price = { 4, 4, 2, 2, 2, 2,0,0,0,0,0,0, 15, 15, 15, 29, 0, 0,0,0,0,12,23,0,8 };
	/**
	 * Price tables are laid out by the same item indexes as price[], with values in yuan. Their
	 * lengths differ, so an index is valid for a table only if it is below that table's length;
	 * BUY_PRICE_baidu covers 0–16.
	 */
	public final static String[] BUY_PRICE_baidu = { "4", "4", "2", "2", "2", "2","0", "0","0","0","0", "0", "15", "15", "15", "29","1"};
	public final static int[] price_360 = { 4, 4, 2, 2, 2, 2,0,0,0,0,0,0, 15, 15, 15, 30,1 };
	
	/**
	 * Unlike price[], indexes 6–11 here carry 2 rather than 0, and index 24 keeps 8.
	 */
	public static final int[] BUY_PRICE_lx = { 4, 4, 2, 2, 2, 2,2, 2,2,2, 2, 2, 15, 15, 15, 29,0,0,0,0,0,0,0,0,8};
	public final static String[] BUY_PRICE = { "4", "4", "2", "2", "2", "2","2", "2","2","2","2", "2", "15", "15", "15", "29","0.1"};

	/**
	 * Each pay-code table maps item index to the code for one billing setup. Entries "0" or ""
	 * mark slots with no billable item. Indexes 12–14 share one code because their rewards match
	 * in sendSuccess().
	 */
	public static final String[] PAYCODE_SGLT1 ={ "qm_1", "qm_2",  "qm_3", "qm_4", "qm_5", "qm_6", "", "", "", "", "", "", "qm_7", "qm_7", "qm_7", "qm_8", "qm_9" };

	public static final String[] payCode_vivo = { "30000846349101", "30000846349102",  "30000846349103", "30000846349104", "30000846349105", "30000846349106", "0", "0", "0", "0", "0", "0", "30000846349107", "30000846349107", "30000846349107", "30000846349108", "30000846349109" };

	public static final String[] payCode_mm_gz={"30000846349101" , "30000846349102" , "30000846349103" , "30000846349104" , "30000846349105" , "30000846349106", "0", "0", "0", "0", "0", "0", "30000846349107", "30000846349107", "30000846349107", "30000846349108","30000846349109" };
	
	public static final String[]payCode_sg={"30000886411101" , "30000886411102" , "30000886411103" , "30000886411104" , "30000886411105" , "30000886411106", "0", "0", "0", "0", "0", "0", "30000886411107", "30000886411107", "30000886411107", "30000886411108","30000886411109" };
	
	public static final String[] payCode_sgmm = { "30000889800901", "30000889800902", "30000889800903", "30000889800904", "30000889800905", "30000889800906", "0", "0", "0", "0", "0", "0", "30000889800907", "30000889800907", "30000889800907", "30000889800908","30000889800909" };

	public static final String[] payCode_sg182 = { "30000891553301", "30000891553302", "30000891553303", "30000891553304", "30000891553305", "30000891553306", "0", "0", "0", "0", "0", "0", "30000891553307", "30000891553307", "30000891553307", "30000891553308", "30000891553309", "30000891553310" };

	public static final String[] payCode_sg183 = { "30000891557101", "30000891557102", "30000891557103", "30000891557104", "30000891557105", "30000891557106", "0", "0", "0", "0", "0", "0", "30000891557107", "30000891557107", "30000891557107", "30000891557108","30000891557109", "30000891557110" };

    public static final String[]payCode_sgmm_185={"30000898945701" , "30000898945702" , "30000898945703" , "30000898945704" , "30000898945705" , "30000898945706", "0", "0", "0", "0", "0", "0", "30000898945707", "30000898945707", "30000898945707", "30000898945708","30000898945709"};

    public static final String[]payCode_sgmm_mgc_185={"30000899366301" , "30000899366302" , "30000899366303" , "30000899366304" , "30000899366305" , "30000899366306", "0", "0", "0", "0", "0", "0", "30000899366307", "30000899366307", "30000899366307", "30000899366308","30000899366309"};
  
    public static final String[] payCode_sgmm_20150505_185={"30000899972701" , "30000899972702" , "30000899972703" , "30000899972704" , "30000899972705" , "30000899972706","0","0","0","0","0","0","30000899972707", "30000899972707", "30000899972707", "30000899972708", "30000899972709"};
    
    public static final String[]payCode_mmwf_2063={"30000899206301" , "30000899206302" , "30000899206303" , "30000899206304" , "30000899206305" , "30000899206306","0","0","0","0","0","0","30000899206307", "30000899206307", "30000899206307", "30000899206308", "30000899206309"};
    
    public static final String[]payCode_sgmm_2037={"30000899203701" , "30000899203702" , "30000899203703" , "30000899203704" , "30000899203705" , "30000899203706","0","0","0","0","0","0","30000899203707", "30000899203707", "30000899203707", "30000899203708", "30000899203709"};
    
    public static final String[]payCode_sgmm_2055={"30000899205501" , "30000899205502" , "30000899205503" , "30000899205504" , "30000899205505" , "30000899205506","0","0","0","0","0","0", "30000899205507", "30000899205507", "30000899205507", "30000899205508", "30000899205509" };
    public static final String[]payCode_sgmm_186={"30000899206301" , "30000899206302" , "30000899206303" , "30000899206304" , "30000899206305" , "30000899206306","0","0","0","0","0", "0","30000899206307", "30000899206307", "30000899206307", "30000899206308", "30000899206309" };
       
    public static final String[]payCode_bdMCP_185={"022358000","022355000","022352000","022351000","022350000","022349000","0","0","0","0","0", "0","1264","022348000","022348000","022347000"};
	
	public static final String[] payCode_mgc_mm_gz={"30000846479401" , "30000846479402" , "30000846479403" , "30000846479404" , "30000846479405" , "30000846479406", "0", "0", "0", "0", "0", "0", "30000846479407", "30000846479407", "30000846479407", "30000846479408","30000846479409" };
	
	public static final String[]payCode_mm={"30000842726601" , "30000842726602" , "30000842726603" , "30000842726604" , "30000842726605" , "30000842726606", "0", "0", "0", "0", "0", "0", "30000842726607", "30000842726607", "30000842726607", "30000842726608","30000842726609" };
	
	public static final String[]payCode_wdj={"30000850248501" , "30000850248502" , "30000850248503" , "30000850248504" , "30000850248505" , "30000850248506", "0", "0", "0", "0", "0", "0","30000850248507", "30000850248507", "30000850248507", "30000850248508", "30000850248509"};
	
	public static final String[] payCode_mm_sy={"30000846349101" , "30000846349102" , "30000846349103" , "30000846349104" , "30000846349105" , "30000846349106", "0", "0", "0", "0", "0", "0", "30000846349107", "30000846349107", "30000846349107", "30000842726608","30000842726609"};
	public static final String[] payCode_mm_HD={"30000850248501" , "30000850248502" , "30000850248503" , "30000850248504" , "30000850248505" , "30000850248506", "0", "0", "0", "0", "0", "0", "30000850248507", "30000850248507", "30000850248507", "30000850248508","30000850248509"};
	public static final String[]payCode_sg_bd_mm={"30000845051001" , "30000845051002" , "30000845051003" , "30000845051004" , "30000845051005" , "30000845051006", "0", "0", "0", "0", "0", "0", "30000845051007", "30000845051007", "30000845051007", "30000845051008"};
	
	public static final String[]payCode_bd_mm={"30000843104401" , "30000843104402" , "30000843104403" , "30000843104404" , "30000843104405" , "30000843104406", "0", "0", "0", "0", "0", "0", "30000843104407", "30000843104407", "30000843104407", "30000843104408"};
	  
	public static final String[]payCode_bd_mm_new={"30000845208001" , "30000845208002" , "30000845208003" , "30000845208004" , "30000845208005" , "30000845208006", "0", "0", "0", "0", "0", "0","30000845208007", "30000845208007", "30000845208007", "30000845208008" };
	public static final String[]payCode_sg_mm={"30000846349101" , "30000846349102" , "30000846349103" , "30000846349104" , "30000846349105" , "30000846349106", "0", "0", "0", "0", "0", "0", "30000846349107", "30000846349107", "30000846349107", "30000846349108","30000846349109"};
   
	public static final String[]payCode_360_mm={"30000843318301" , "30000843318302" , "30000843318303" , "30000843318304" , "30000843318305" , "30000843318306", "0", "0", "0", "0", "0", "0", "30000843318307", "30000843318307", "30000843318307", "30000843318308","30000843318310"};
   
	public static final String[]payCode_360_mm_qihu={"30000849330501" , "30000849330502" , "30000849330503" , "30000849330504" , "30000849330505" , "30000849330506", "0","0", "0", "0", "0", "0","30000849330510", "30000849330510", "30000849330510", "30000849330508","30000849330509"};
	
	public static final String[]payCode_360_mm_qihu_185={"30000898957401" , "30000898957402" , "30000898957403" , "30000898957404" , "30000898957405" , "30000898957406", "0", "0", "0", "0", "0", "0", "30000898957407", "30000898957407", "30000898957407", "30000898957408","30000898957409"};
	public static final String[]payCode_360_mm_qihu_haohua={"30000849334901" , "30000849334902" , "30000849334903" , "30000849334904" , "30000849334905" , "30000849334906", "0", "0", "0", "0", "0", "0", "30000849334907", "30000849334907", "30000849334907", "30000849334908","30000849334909"};
	
	public static final String[] payCode_sgmm_7266_old={"30000891557101" , "30000891557102" , "30000891557103" , "30000891557104" , "30000891557105" , "30000891557106", "0", "0", "0", "0", "0", "0", "30000891557111", "30000891557111", "30000891557111", "30000891557108","30000891557109" };
	public static final String[] PAYCODE_SGMM_7266_Old={"30000891557112" , "30000891557113" , "30000891557114" , "30000891557115" , "30000891557116" , "30000891557117", "0", "0", "0", "0", "0", "0", "30000891557111", "30000891557111", "30000891557111", "30000891557118","30000891557119" };
 
	public static final String[]payCode_sgmm_7266={"30000891553301" , "30000891553302" , "30000891553303" , "30000891553304" , "30000891553305" , "30000891553306", "0", "0", "0", "0", "0", "0", "30000891553312", "30000891553312", "30000891553312", "30000891553315","30000891553314"};

	public  final static String[] payCode_dx={"5027255" , "5022289" , "5022290" , "5022291" , "5022292" , "5022293","0","0","0","0","0","0", "5022294", "5022294", "5022294", "5022295"};
	public  final static String[] payCode_wf_dx={"5027255" , "5022289" , "5022290" , "5022291" , "5022292" , "5022293","0","0","0","0","0","0", "TOOL10", "TOOL10", "TOOL10", "TOOL11","0"};
	/**
	 * One of the few code tables reaching indexes 23 and 24 (the two revive items). Shorter tables
	 * end at 15 or 16, so later indexes are out of range there.
	 */
	public  final static String[] payCode_wf_dx_new={"TOOL12","5022289","5022290","5022291","TOOL14","5022293","" , "","" , "","" , "","TOOL10", "TOOL10", "TOOL10", "TOOL11", "TOOL13","" , "","" , "","" , "", "TOOL15","TOOL16"};
	public final static String[]payCode_xiaomi_dx={"TOOL1" , "TOOL2" , "TOOL3" , "TOOL4" , "TOOL5" , "TOOL6", "0", "0", "0", "0", "0", "0", "TOOL7", "TOOL7", "TOOL7", "TOOL8"};
	
	public final static String[] payCode_lt = { "001", "002", "003", "004", "005", "006", "", "", "", "", "", "", "007", "007", "007", "008", "009", "","","","", "007", "008", "010", "011" };
	
	public final static String[] payCode_xiaomilt = { "001", "002", "003", "004", "005", "006", "0", "0", "0", "0", "0", "0", "007", "007", "007", "008", "009" };
	
	public final static String[] payCode_ydjd = { "001", "002", "003", "004", "005", "006", "0", "0", "0", "0", "0", "0", "007", "007", "007", "008", "013","","","","", "", "", "011", "012"};
	public final static String[] payCode_ydjd_BD = {"001","002","003","004","005","006","0","0","0","0","0", "0","007","007","007","008","010"};
	
	public final static String[] payCode_qmatm2 = { "001", "002", "003", "004", "005", "006", "0", "0", "0", "0", "0", "0", "007", "007", "007", "008", "012","","","","","","","010","011"};	
	
	public final static String[] payCode_ydjdbd = { "001", "002", "003", "004", "005", "006", "0", "0","0", "0","0","0", "007", "007","007", "008", "010"};
	/**
	 * Item titles rather than codes, again indexed by item number, with "0" in the unused slots
	 * 6–11.
	 */
	public final static String[] payCode_wan1 ={ "开启高级功能", "开启银河奥特曼", "必杀X5", "护盾X5", "死亡复活生命X2", "宝石X10000", "0", "0", "0", "0", 
		"0", "0", "宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1", "宝石15万必杀15护盾15生命3", "宝石2888必杀1护盾1" };  
	
	public final static String[] payCode_ydjd_fjdz = { "001", "002", "003", "004", "011", "006", "0", "0", "0", "0", "0", "0", "014", "014", "014", "015", "010", "","","","", "", "012", "013"};
	
	public final static String[] payCode_wan = { "开启高级功能","开启银河奥特曼", "必杀X5", "护盾X5", "死亡复活生命X2", "宝石X10000", "0", "0", "0", "0", "0", "0", "宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1", "宝石15万必杀15护盾15生命3", "宝石2888必杀1护盾1","","","","","超值礼包","豪华礼包","生命X1","宝石25000必杀5护盾5生命1" };
	
	public final static String[] payCode_baidu={"1258","1259","1260","1261","1262","1263","0","0","0","0","0","0","1264","1264","1264","1265","8782"};

	public static String[] payCode_sk = {"1", "2", "3", "4", "5", "6", "0", "0", "0", "0", "0", "0", "7", "7", "7", "8"};
	
 	public static String[] payCode_Lenovo = {"1", "2", "3", "4", "6", "7", "0", "0", "0", "0", "0", "0", "8", "8", "8", "9","0"};
 	
 	public static String[] payCode_Lenovo_game = {"2", "3", "4", "5", "7", "8", "0", "0", "0", "0", "0", "0", "9", "9", "9", "10","0"};
 	
	/**
	 * Prices as float or Double, in yuan, for setups that take numeric amounts. Index 16 is 0.1.
	 */
	public static final float[] BUY_PRICE_anzhi={4.0f,4.0f,2.0f,2.0f,2.0f,2.0f,2.0f, 2.0f,2.0f,2.0f, 2.0f, 2.0f, 15.0f, 15.0f, 15.0f, 29.0f,0.1f};
	public static final Double [] BUY_PRICE_VIVO={4.00 , 4.00, 2.0 , 2.0 , 2.0 , 2.0 , 2.0 , 2.0 ,2.0 , 2.0 ,2.0 , 2.0 , 15.0, 15.0, 15.0 , 29.0,0.10};
	public static final String[] BUY_PRICE_SK={"4","4","2","2","2","2","2","2","2","2","2","2","15","15","15","29"};
	
	/**
	 * Display names per item index. The lists differ in length and in which slots are blank, so a
	 * name lookup must stay inside the chosen table.
	 */
	public static final String[] BUY_NAME_jinli = { "开启高级功能", "银河奥特曼", "必杀X5", "护盾X5", "死亡复活生命X2", "宝石X10000", "", "", "升至满级（粒子光炮）", "升至满级（变身攻击）", 
		"升至满级（量子护盾）", "升至满级（必杀攻击）", "宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1", "宝石15万必杀15护盾15生命3", "宝石2888必杀1护盾1", 
		"","","","", "超值礼包", "土豪金礼包", "首次复活生命X1护盾X1", "豪华复活宝石25000必杀5护盾5生命1" };
	
	public static final String[] BUY_NAME={ "开启高级功能","开启银河奥特曼", "必杀X5", "护盾X5", "死亡复活生命X2", "宝石X10000", "升至满级（宝石转化）", "升至满级（僚机支援）", 
		"升至满级（粒子光炮）", "升至满级（变身攻击）", "升至满级（量子护盾）", "升至满级（必杀攻击）", "宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1", 
		"宝石15万必杀15护盾15生命3", "宝石2888必杀1护盾1", "","","","", "","", "生命X1", "宝石25000必杀5护盾5生命1" };
	
	public static final String[] BUY_NAME_LT={ "开启高级功能","银河奥特曼", "必杀X5", "护盾X5", "死亡复活生命X2", "宝石X10000", "升至满级（宝石转化）", "升至满级（僚机支援）", 
		"升至满级（粒子光炮）", "升至满级（变身攻击）", "升至满级（量子护盾）", "升至满级（必杀攻击）", "宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1", 
		"宝石15万必杀15护盾15生命3", "宝石2888必杀1护盾1", "","","","", "","", "生命1", "宝石25000必杀5护盾5生命1" };
	
	
	public static final String[] BUY_NAME_NEW={ "开启高级功能","银河奥特曼", "必杀X5", "护盾X5", "立即复活", "宝石X10000", "", "", "", "", 
		"", "", "宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1", 
		"宝石15万必杀15护盾15生命3", "宝石2888必杀1护盾1", "","","","", "宝石5万必杀10护盾10生命1", "宝石15万必杀15护盾15生命3", "首次复活生命X1护盾X1", "豪华复活宝石25000必杀5护盾5生命1" };
	
	/**
	 * Numeric prices up to index 16; indexes 6–11 are 0 here.
	 */
	public static final float[] AIBEI_PRICE_YiYuan={4, 4, 2f,2f,2f,2f,0f, 0f,0f,0f, 0f, 0f, 15f, 15f, 15f, 29f,0.10f};
	
	public static final String[] BUY_NAME_360={ "开启高级功能","开启银河奥特曼", "补充必杀", "补充护盾", "立即复活", "宝石补充", "升至满级（宝石转化）", "升至满级（僚机支援）", 
		"升至满级（粒子光炮）", "升至满级（变身攻击）", "升至满级（量子护盾）", "升至满级（必杀攻击）", "超值礼包", "超值礼包", "超值礼包", "土豪金礼包", "新手礼包" };

	/**
	 * Longer descriptions per item index, padded with blanks at 17–20 so that 21–24 line up with
	 * the later items.
	 */
	public static final String[] BUY_INFO={ "开启高级功能赠送必杀X1量子护盾X1宝石X1000","开启银河奥特曼", "获得必杀X5", "获得量子护盾X5", "玩家原地复活，并额外获得两条生命", 
		"宝石x10000", "宝石转化回收功能升到满级5级", "僚机支援功能升到满级5级", "粒子光炮功能升到满级5级", "变身攻击功能升到满级5级", "量子护盾功能升到满级5级", "必杀功能升到满级5级", 
		"宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1", "宝石5万必杀10护盾10生命1", "宝石15万必杀15护盾15生命3", "宝石2888必杀1护盾1","","","","", "超值礼包","豪华礼包", "生命X1", "宝石25000必杀5护盾5生命1" };
	
	public static final String[] BUY_INFO_SK={"解锁此道具，需花费N.NN元，是否确认支付",
		"解锁此道具，需花费N.NN元，是否确认支付","解锁此道具，需花费N.NN元，是否确认支付",
		"解锁此道具，需花费N.NN元，是否确认支付","解锁此道具，需花费N.NN元，是否确认支付",
		"解锁此道具，需花费N.NN元，是否确认支付","解锁此道具，需花费N.NN元，是否确认支付",
		"解锁此道具，需花费N.NN元，是否确认支付","解锁此道具，需花费N.NN元，是否确认支付",
		"解锁此道具，需花费N.NN元，是否确认支付","解锁此道具，需花费N.NN元，是否确认支付",
		"解锁此道具，需花费N.NN元，是否确认支付","解锁此道具，需花费N.NN元，是否确认支付",
		"解锁此道具，需花费N.NN元，是否确认支付","解锁此道具，需花费N.NN元，是否确认支付",
		"解锁此道具，需花费N.NN元，是否确认支付","解锁此道具，需花费N.NN元，是否确认支付"};

	
	/**
	 * Writes the 30 isBuyed flags in index order and then cost as a 16-bit short; readMessageData
	 * expects exactly this sequence.
	 */
	public static void writeMessageData(DataOutputStream dos) throws IOException{
		for(int i=0;i<isBuyed.length;i++){
			dos.writeBoolean(isBuyed[i]);
		}
		dos.writeShort(cost);
	}
	
	/**
	 * Reads back in the same order as writeMessageData. Because cost is stored as a short, only
	 * values from -32768 to 32767 come back unchanged.
	 */
	public static void readMessageData(DataInputStream dis)throws IOException{
		for(int i=0;i<isBuyed.length;i++){
			isBuyed[i] = dis.readBoolean();
		}
		cost = dis.readShort();
	}
	
	public static boolean getIsBuyed(int i){
		return isBuyed[i];
	}

	/**
	 * Returns false for every argument.
	 */
	public static boolean isPayWay(GiftID payID) {
		return false;
	}
	
	/**
	 * Running count kept across saves, raised by 2 or 4 per success and returned by getCost().
	 */
	private static int cost;
	/**
	 * Result handoff between success()/fail() and the update service. It starts empty and is reset
	 * to empty after each tick.
	 */
	public static int sendST = SEED_ST_EMPTY;
	public static boolean isYDHTJBBZ = false;
	public static int firstIn = 0;

}
