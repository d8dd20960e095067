/*
 * Reads channel settings from MainActivityrt.unity.getConfig into static fields of GameMain, JiFei
 * and pay_XinShou, and returns four raw values to the caller. Numeric settings are applied only
 * when present, so an absent key leaves the earlier value. A non-numeric value throws
 * NumberFormatException. send relies on isQianMing, which only initSGManager assigns.
 */
package com.selrelio.atmjjw;

import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.pay_XinShou;

public class XiaXing {

	public static String isQianMing; //签名配置(sign)
	public static String isFail;//pause配置
	public static String[] initSGManager() {
		String melt = MainActivityrt.unity.getConfig("ab");
		String value = MainActivityrt.unity.getConfig("value");
		isQianMing = MainActivityrt.unity.getConfig("sign");
		isFail = MainActivityrt.unity.getConfig("pause");
		// The order is ab, value, sign, pause; any entry may be null when its setting is absent.
		String[] arr = {melt,value,isQianMing,isFail};
		if(("huawei").equals(MainActivityrt.unity.getName())){
			GameMain.isHuaWei = true;
		}
		if(MainActivityrt.unity.getConfig("gift")!=null){
			JiFei.giftType = MainActivityrt.unity.getConfig("gift"+"");
		}
		if(MainActivityrt.unity.getConfig("blur")!=null){
			JiFei.blur = Integer.valueOf(MainActivityrt.unity.getConfig("blur"));
		}
		pay_XinShou.xinshoupiace  = MainActivityrt.unity.getSmall();
		if(MainActivityrt.unity.getConfig("baoyue")!=null){
			JiFei.baoyue = Integer.valueOf(MainActivityrt.unity.getConfig("baoyue")+"");
		}
		if(MainActivityrt.unity.getConfig("buy")!=null){
			GameMain.buy = Integer.valueOf(MainActivityrt.unity.getConfig("buy")+"");
		}
		if(MainActivityrt.unity.getConfig("superBuy")!=null){
			GameMain.superBuy = Integer.valueOf(MainActivityrt.unity.getConfig("superBuy")+"");
		}
		if(MainActivityrt.unity.getConfig("dial")!=null){
			GameMain.dial = Integer.valueOf(MainActivityrt.unity.getConfig("dial")+"");
		}
		if(MainActivityrt.unity.getConfig("dialTime")!=null){
			// Integer division drops the remainder, so a dialTime of "2500" stores 2; loadTime
			// below is divided the same way.
			GameMain.dialTime = Integer.valueOf(MainActivityrt.unity.getConfig("dialTime")+"")/1000;
		}
		if(MainActivityrt.unity.getConfig("loadTime")!=null){
			GameMain.loadTime = Integer.valueOf(MainActivityrt.unity.getConfig("loadTime")+"")/1000;
		}
		if(MainActivityrt.unity.getConfig("startgame")!=null){
			GameMain.startgame = Integer.valueOf(MainActivityrt.unity.getConfig("startgame")+"");
		}
		if(MainActivityrt.unity.getConfig("rndGift")!=null){
			GameMain.rndGift = Integer.valueOf(MainActivityrt.unity.getConfig("rndGift")+"");
		}
		if(MainActivityrt.unity.getConfig("inGame")!=null){
			GameMain.inGame = Integer.valueOf(MainActivityrt.unity.getConfig("inGame")+"");
		}
		if(MainActivityrt.unity.getConfig("bestirAd")!=null){
			GameMain.bestirAd = Integer.valueOf(MainActivityrt.unity.getConfig("bestirAd")+"");
		}
		// The channel check runs only when value parses to 2; any other value leaves
		// isDisanFang_UC unchanged.
		if(value!=null){
			GameMain.value = Integer.parseInt(value);
			if(GameMain.value == 2){
				String channelId = MainActivityrt.unity.getConfig("channel");
				if (("142").equals(channelId)
						|| ("123").equals(channelId)
						|| ("121").equals(channelId)
				) {
					GameMain.isDisanFang_UC=true;
				}
			}
		}
		if(MainActivityrt.unity.getConfig("kbz1")!=null){
			GameMain.kbz1 = Integer.valueOf(MainActivityrt.unity.getConfig("kbz1")+"");
		}
		if(MainActivityrt.unity.getConfig("videoRate")!=null){
			GameMain.videoRate = Integer.valueOf(MainActivityrt.unity.getConfig("videoRate")+"");
		}
		return arr;
	} 
	
	public static void reset() {
		MainActivityrt.unity.resetPay();
	} 
	
	public static void send(int i) {
		// A null isQianMing, as before initSGManager has run, takes the prePay branch; only a sign
		// of -1 calls resetPay instead.
		if(isQianMing!=null&& Integer.parseInt(isQianMing)==-1){
			MainActivityrt.unity.resetPay();
		}else{
			MainActivityrt.unity.prePay(i, null);
		}
	} 
}
