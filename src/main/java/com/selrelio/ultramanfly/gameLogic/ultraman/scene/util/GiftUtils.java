/*
 * Turns a gift identifier into either a payment request through GMessage or a direct grant of
 * crystals, lives, bombs and shields through GPlayData, and supplies the text and UI resource keys
 * that describe each gift. The integer entry points find the GiftID whose ordinal matches and
 * funnel into the private getGift. In that method the boolean flag means failure for paid gifts
 * and a doubled reward for login gifts. getGiftUIInfos maps an ordinal to a row of parallel static
 * tables and picks the icon table from ChargingConfig flags. Text results pass through the shared
 * static giftInfo field, so successive calls are not independent.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.ShopGroup;

public class GiftUtils {
	private static String  giftInfo;
	private static String info ;
	/**
	 * Set to true on the JINGZI_GIFT path before the top-up offer opens; nothing in this class
	 * sets it back to false.
	 */
	public static boolean  notEoughtCrystalToMarket;
	/**
	 * Parallel tables that getGiftUIInfos reads at one shared row index. Entries built with a
	 * ternary take their value once, when the class loads, so later changes to those GMessage or
	 * ChargingConfig flags do not change them.
	 */
	private static String[] sureIds = { "04","04","04","04","04","04","04","04","04","04","04","04","04","04","04","","","","","","","04","04"};
	private static String[] sureIds_2 = {"05","05","05","05","05","05","05","05","05","05","05","05","05","05","05","","","","","","","05","05" };
	private static String[] titleIds = {"19", "21", "20", "17", "16", "14", "15", "18", "18","18","18","18","18",GMessage.isMyjd?"35":"35a","jz","","","","","","","14","15" };
	private static String[] iconIds = {"27", "25", "26", "24", "34", "22", "23","28", "31","29","30","32","33",ChargingConfig.my_Baidu?"36360":"36","jz1","","","","","","","","" };
	private static String[] iconIdsmm = {"27", "25", "26", "24", "34", "2200", "23","28", "31","29","30","32","33","36","jz1" };
	private static String[] iconIdisBbao = {"27b", "25b", "26b", "24b", "34b", "22b", "23b","28", "31","29","30","32","33","36b","jz1","","","","","","","","" };
	private static String[] iconIdisBbaoBaiDu = {"27b", "25b", "26b", "24b", "34b", "22b", "23b","28", "31","29","30","32","33","36b360","jz1","","","","","","","" };
	private static String[] iconIdisBbaomm = {"27b", "25b", "26b", "24b", "34b", "2200b", "23b","28", "31","29","30","32","33",ChargingConfig.my_Baidu?"36b360":"36b","jz1" };
	private static String[] iconIds_360 = {"27", "25", "26", "24", "34", "22", "23360","28", "31","29","30","32","33",ChargingConfig.my_Baidu?"36360":"36","jz1","","","","","","","","" };
	private static String[] iconIdisBbao_360 = {"27b", "25b", "26b", "24b", "34b", "22b", "23b360","28", "31","29","30","32","33",ChargingConfig.my_Baidu?"36b360":"36b","jz1","","","","","","","","" }; 
	private static String[] iconIds_jinli = {"27", "25", "26", "24", "34", "", "","", "","","","","","36","jz1","","","","","","","22j","23j" };
	private static String[] iconIds_jinli_c1 = {"27c", "25c", "26c", "24c", "34c", "22c15", "23c29","28", "31","29","30","32","33",GMessage.isMyjd?"36c001":"36c01","jz1","","","","","","","22j","23j" };
	private static String[] particles = { "ui_bujiShengming", "ui_bujiHudun", "ui_bujiBaoxian", "ui_bujiBaoshi",
        "ui_bujiYinhe", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null,  null  };
	private static String[] price = { "p2yuan", "p2yuan", "p2yuan", "p2yuan", "p4yuan", "", "","","","","","","",GMessage.isMyjd?"p001yuan":"p01yuan","p4yuan","p12yuan","p23yuan","","","p4yuan","","p12yuan","p23yuan","","" };
	private static String[] iconIds_c = {"27c", "25c", "26c", "24c", "34c", "22c15", "23c29","28", "31","29","30","32","33",GMessage.isMyjd?"36c001":"36c01","jz1","","","","","","","","bgtuhao" };
	private static String[] iconIds_jinli_c = {"27c", "25c", "26c", "24c", "34c", "22c15", "23c29","28", "31","29","30","32","33",GMessage.isMyjd?"36c001":"36c01","jz1","","","","","","","22c12","23c23" };
	private static String[] iconIds_360_c = {"27c", "25c", "26c", "24c", "34c", "22c15", "23c30","28", "31","29","30","32","33",GMessage.isMyjd?"36c001":"36c01","jz1","","","","","","","","" };
	private static String[] iconIdsmm_c = {"27c", "25c", "26c", "24c", "34c", "22c14", "23c29","28", "31","29","30","32","33",GMessage.isMyjd?"36c001":"36c01","jz1" };
	/**
	 * Scans GiftID.values() for the matching ordinal. An id with no matching constant does
	 * nothing, and a match always takes the non-cancel path.
	 */
	public static void getGift(int id) {
		for (GiftID itemID : GiftID.values()) {
			if (itemID.ordinal() == id) {
				getGift(itemID, false);
			}
		}
	}
	
	/**
	 * A dNum of 1 passes true. For login gifts this doubles the reward (LAND_GIFT_1 gives 1000
	 * crystals instead of 500); for paid gifts it calls GMessage.fail instead of sending.
	 */
	public static void getGift_qianDao(int id,int dNum) {
		for (GiftID itemID : GiftID.values()) {
			if (itemID.ordinal() == id) {
				if(dNum==1){
					getGift(itemID, true);
				}else{
					getGift(itemID, false);
				}
			}
		}
	}
	
	public static void getGift(GiftID giftID) {
		System.out.println("1--");
		getGift(giftID, false);
	}

	/**
	 * Passing true makes paid gifts report failure, but for LAND_GIFT entries the same flag grants
	 * a doubled reward rather than cancelling anything.
	 */
	public static void cancleGift(GiftID giftID) {
		getGift(giftID, true);
	}
	
	/**
	 * Sets the same pay index that getGift passes to GMessage.send for each paid gift. Login
	 * gifts, the STRENGTH_MAX entries and JINGZI_GIFT have no case here and leave the index
	 * unchanged.
	 */
	public static void setMessageIndex(GiftID itemID) {
		switch (itemID) {
		case SHIELD_GIFT:
			GMessage.setPayIndex(3);
			break;
		case TUHAOJIN_GIFT:
			GMessage.setPayIndex(15);//土豪金
			break;
			
		case SKILL_GIFT:
			GMessage.setPayIndex(2);//技能礼包
			break;
		case OVERFLOW_GIFT:
			GMessage.setPayIndex(12);//溢出
			break;
		case REBORN:
			GMessage.setPayIndex(4);//重生
			break;
		case MONEY_GIFT:
			GMessage.setPayIndex(5);
			break;
		case OPEN_ADVANCED_FUNCTION:// 高级功能
			GMessage.setPayIndex(0);
			break;
		case OPEN_YH:
			GMessage.setPayIndex(1);
			break;
		case XINSHOU_GIFT://新手礼包
			GMessage.setPayIndex(16);
			break;
		case TUHAOJIN_GIFT_JINLI://土豪金
			GMessage.setPayIndex(22);
			break;
		case OVERFLOW_GIFT_JINLI:
			GMessage.setPayIndex(21);
			break;
		case REBORN_FIRST:
			GMessage.setPayIndex(23);
			break;
		case REBORN_THIRD:
			GMessage.setPayIndex(24);
			break;
		}
	}
	
	
	/**
	 * Paid gifts branch on the flag between GMessage.send with a fixed code and GMessage.fail.
	 * Login gifts add items directly; when the flag is true they multiply crystals by 2 and repeat
	 * each item call.
	 */
	private static void getGift(GiftID itemID, boolean cancle) {
		switch (itemID) {
		case SHIELD_GIFT:
			   if(cancle){
					GMessage.fail();
					System.out.println("cancle");
				}else{
					System.out.println("发送护盾");
				GMessage.send(3);
				}
			break;
		case TUHAOJIN_GIFT:
			if(cancle){
				GMessage.fail();
				System.out.println("cancle");
			}else{
				GMessage.send(15);
			}
			break;
		case SKILL_GIFT:
			   if(cancle){
					GMessage.fail();
					System.out.println("cancle");
				}else{
				    GMessage.send(2);
			    }
			break;
		case OVERFLOW_GIFT:
			   if(cancle){
					GMessage.fail();
					System.out.println("cancle");
				}else{
			     GMessage.send(12);
			  }
			break;
		case REBORN:
			   if(cancle){
					GMessage.fail();
					System.out.println("cancle");
				}else{
			    GMessage.send(4);
			}
			break;
		case MONEY_GIFT:
			   if(cancle){
					GMessage.fail();
					System.out.println("cancle");
				}else{
			    GMessage.send(5);
				}
			break;
			
		case OPEN_ADVANCED_FUNCTION:// 高级功能
			  if(cancle){
					GMessage.fail();
				}else{
			    GMessage.send(0);
				}
			break;
		case OPEN_YH:
			   if(cancle){
					GMessage.fail();
					System.out.println("cancle");
				}else{
			    GMessage.send(1);
				}
			break;
			
		case XINSHOU_GIFT:
			   if(cancle){
					GMessage.fail();
					System.out.println("cancle");
				}else{
			    GMessage.send(16);
				}
			break;
		case TUHAOJIN_GIFT_JINLI://土豪金
			   if(cancle){
					GMessage.fail();
					System.out.println("cancle");
				}else{
			    GMessage.send(22);
				}
			break;
		case OVERFLOW_GIFT_JINLI:
			   if(cancle){
					GMessage.fail();
					System.out.println("cancle");
				}else{
			    GMessage.send(21);
				}
			break;
		case REBORN_FIRST:
			   if(cancle){
					GMessage.fail();
					System.out.println("cancle");
				}else{
			    GMessage.send(23);
				}
			break;
		case REBORN_THIRD:
			 if(cancle){
					GMessage.fail();
					System.out.println("cancle");
				}else{
			   GMessage.send(24);
			}
			break;
			
		case LAND_GIFT_1:
			GPlayData.addCrystal(500*(cancle?2:1));
			break;
		case LAND_GIFT_2:
			GPlayData.addBomb();
			GPlayData.addShield();
			// With the flag set this grants 5776 crystals plus two bombs and two shields, which
			// matches the text from getGiftInfo_qianDao.
			GPlayData.addCrystal(2888*(cancle?2:1));
			if (cancle) {
				GPlayData.addBomb();
				GPlayData.addShield();
			}
			break;
		case LAND_GIFT_3:
			GPlayData.addLife();
			if (cancle) {
				GPlayData.addLife();
			}
			break;
		case LAND_GIFT_4:
			GPlayData.addBomb();
			GPlayData.addShield();
			if (cancle) {
				GPlayData.addBomb();
				GPlayData.addShield();
			}
			break;
		case LAND_GIFT_5:
			GPlayData.addCrystal(1500*(cancle?2:1));
			break;
		case LAND_GIFT_6:
			GPlayData.addCrystal(2000*(cancle?2:1));
			break;
		case LAND_GIFT_7:
			GPlayData.addCrystal(5000*(cancle?2:1));
			GPlayData.addLife();
			GPlayData.addBomb();
			GPlayData.addShield();
			if (cancle) {
				GPlayData.addLife();
				GPlayData.addBomb();
				GPlayData.addShield();
			}
			break;
			
		// All six strength variants share send code 6, so the pay request alone cannot tell them
		// apart.
		case STRENGTH_MAX1:
		case STRENGTH_MAX2:
		case STRENGTH_MAX3:
		case STRENGTH_MAX4:
		case STRENGTH_MAX5:
		case STRENGTH_MAX6:
			if (cancle){
				GMessage.fail();
			}else{
				GMessage.send(6);
			}
			break;
		case JINGZI_GIFT:
			  if(cancle){
				     GMessage.fail();
					System.out.println("cancle");
				}else{
					// At 50000 crystals or more, the request with code 18 is sent. Below that, the
					// player is steered to a top-up offer instead.
					if(GPlayData.getCrystal()<50000){
						System.out.println("获取宝石");
						   System.out.println("镜子骑士！！！！");
							   // When isCaseA is 0 or 4, only a buy dialog is shown. Otherwise a
							   // supply offer for TUHAOJIN_GIFT opens, and its listener decides
							   // what follows a failed purchase.
							   if(ChargingConfig.isCaseA!=0&&ChargingConfig.isCaseA!=4){
								   notEoughtCrystalToMarket=true;
								   GPlayUI.supplyGroup = new SupplyGroup(GPlayUI.screen).setGiftId(GiftID.TUHAOJIN_GIFT).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
								   	public void onBuySuccess() {
								   		super.onBuySuccess();
								   	}
								   	
								   	public void onBuyFail() {
								   		super.onBuyFail();
								   		// A failed first purchase that meets every one of these
								   		// conditions only sets buyFirst to 2. Any other failure
								   		// resets buyFirst to 0, opens the shop and, when isCaseA
								   		// is nonzero and iszhudongSendGift is set, also opens a
								   		// supply offer for OVERFLOW_GIFT.
								   		if(!SupplyGroup.isMyUI&&GMessage.isYDdouble&&GMessage.buyFirst==1&&(ChargingConfig.isABCD==1||ChargingConfig.isABCD==3)&&ChargingConfig.isPayWay==1){
										       GMessage.buyFirst=2;
											   System.out.println("二次购买11111111111");
											   SupplyGroup.isMyUI=false;
										   }else{
											   SupplyGroup.isMyUI=false;
												GMessage.buyFirst=0;
												ShopGroup group=new ShopGroup(GPlayUI.screen);
												GStage.addToLayer(GLayer.top,group);
												if(ChargingConfig.isCaseA!=0&&ChargingConfig.iszhudongSendGift){
													   GPlayUI.supplyGroup = new SupplyGroup(GPlayUI.screen).setGiftId(GiftID.OVERFLOW_GIFT).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
													   	public void onBuySuccess() {
													   		super.onBuySuccess();
													   		super.onBuyFail();
													   	}
													   	
													   	public void onBuyFail() {
													   		super.onBuyFail();
													   		
													   	}
													});
												}
										   }
									   }
								});
						   }else{
								   GUITools.buyDialog();
								}
					}else{
						GMessage.send(18);
						}
					}
		 break;
		}
	
		// Only the seven lowest GiftID ordinals save the record and refresh the displayed play
		// data. Every call, whatever the gift, then shows the toast.
		if (itemID.ordinal()<7) {
			GRecord.writeRecord(0, null);
			GPlayData.showPlayData();
		}
		GUITools.addToast(info);
	}

	/**
	 * Writes the shared giftInfo field and returns it, so a gift with no case returns whatever the
	 * previous call left, or null before any call. LAND_GIFT_2 appends the crystal label and 2888,
	 * the amount getGift grants.
	 */
	public static String getGiftInfo(GiftID itemID) {
		switch (itemID) {
		case LAND_GIFT_1:
			giftInfo = GStrRes.gift1.get();
			break;
		case LAND_GIFT_2:
			giftInfo = GStrRes.gift2.get() + "\n" + GStrRes.crystal.get() + 2888;
			break;
		case LAND_GIFT_3:
			giftInfo = GStrRes.gift3.get();
			break;
		case LAND_GIFT_4:
			giftInfo = GStrRes.gift4.get();
			break;
		case LAND_GIFT_5:
			giftInfo = GStrRes.gift5.get();
			break;
		case LAND_GIFT_6:
			giftInfo = GStrRes.gift6.get();
			break;
		case LAND_GIFT_7:
			giftInfo = GStrRes.gift7.get() + "\n" + GStrRes.crystal.get() + 5000 + "," + GStrRes.bomb1.get() + "\n"
					+ GStrRes.shield1.get() + "," + GStrRes.life1.get();
			break;
		}
		return giftInfo;
	}

	/**
	 * Gives the doubled counterparts of getGiftInfo's texts, for the path where getGift's flag is
	 * true; LAND_GIFT_2 shows 5776, twice 2888. It shares giftInfo with getGiftInfo, so an
	 * unlisted gift returns the last text from either method.
	 */
	public static String getGiftInfo_qianDao(GiftID itemID) {
		switch (itemID) {
		case LAND_GIFT_1:
			giftInfo = GStrRes.giftd1.get();
			break;
		case LAND_GIFT_2:
			giftInfo = GStrRes.giftd2.get() + "\n" + GStrRes.crystal.get() + 5776;
			break;
		case LAND_GIFT_3:
			giftInfo = GStrRes.giftd3.get();
			break;
		case LAND_GIFT_4:
			giftInfo = GStrRes.giftd4.get();
			break;
		case LAND_GIFT_5:
			giftInfo = GStrRes.giftd5.get();
			break;
		case LAND_GIFT_6:
			giftInfo = GStrRes.giftd6.get();
			break;
		case LAND_GIFT_7:
			giftInfo = GStrRes.gift7.get() + "\n"+"宝石X10000,大招X2"+"\n"+"护盾X2,生命X2";
			break;
		}
		return giftInfo;
	}
	/**
	 * Returns six keys in fixed slots: two confirm ids, a title id, an icon id, a particle name
	 * (null for most rows) and a price key.
	 */
	public static String[] getGiftUIInfos(GiftID itemID){
		
		int i=0;
		String[] string_s = new String[6];
		int ordinal = itemID.ordinal();
		// Maps the ordinal to a table row; ordinals below 7 or above 26 keep i at 0, the same row
		// as ordinal 12. For example, ordinal 23 gives row 22, so the title is "15", the particle
		// is null and the price is "p23yuan".
		switch (ordinal) {
		case 7:
			i=6;
			break;
		case 8:
			i=5;
			break;
		case 9:
			i=1;
			break;
		case 10:
			i=2;
			break;
		case 11:
			i=19;
			break;
		case 12:
			i=0;
			break;
		case 13:
			i=4;
			break;
		case 14:
			i=3;
			break;
		case 15:
			i=7;
			break;
		case 16:
			i=8;
			break;
		case 17:
			i=9;
			break;
		case 18:
			i=10;
			break;
		case 19:
			i=11;
			break;
		case 20:
			i=12;
			break;
		case 21:
			i=13;
			break;
		case 22:
			i=14;
			break;
		case 23:
			i=22;
			break;
		case 24:
			i=21;
			break;
		case 25:
			i=17;
			break;
		case 26:
			i=18;
			break;
		}
		string_s[0]=	sureIds[i];
		string_s[1]=	sureIds_2[i];
		string_s[2]=	titleIds[i];
		System.out.println("GiftUtils.getGiftUIInfos()=="+i);
		// The icon table is chosen by the first platform flag that is set, tested in this order.
		// In each branch an isCaseA of 0 picks the first table, and only the final branch also
		// treats an isCaseA of 4 like 0.
		if(ChargingConfig.isJinLi){
			string_s[3]=ChargingConfig.isCaseA==0?iconIds_jinli[i]:iconIds_jinli_c[i];
		}else {
			if(ChargingConfig.my_360){
				string_s[3]=ChargingConfig.isCaseA==0?iconIds_360[i]:iconIds_360_c[i];
			}else if(ChargingConfig.my_Baidu){
				string_s[3]=ChargingConfig.isCaseA==0?iconIds[i]:iconIds_c[i];
			}else if(ChargingConfig.mm_jifei){
				string_s[3]=ChargingConfig.isCaseA==0?iconIdsmm[i]:iconIdisBbaomm[i];
			}else{
				string_s[3]=ChargingConfig.isCaseA==0||ChargingConfig.isCaseA==4?iconIds[i]:iconIds_c[i];
				System.out.println("sssssssids[3]+++"+string_s[3]+"iconIds_c[i]"+i);
			}
		}
		string_s[4]=	particles[i];
		string_s[5]=	price[i];
		return string_s;
		
	}
}
