/*
 * Opens either an ad request or a gift-pack purchase, depending on the point it is called from and
 * on game settings. Under PAY_A the main constructor goes on only when GMain.dialog.isAD() is true
 * and point is "shop"; under any other pay type it goes on when either holds. When isAD() is true
 * it sends an ad request. Otherwise, if rndGift is 0, it may randomize JiFei.giftType, then
 * creates the pay_ object that matches giftType. The other constructors open a pack by charging ID
 * or send message 15, and setOnBuyEndListener returns this so calls can be chained.
 */
package com.selrelio.ultramanfly.my;

import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.jifei.GJiFei;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.JiFeiMessage;
import com.selrelio.ultramanfly.jifei.pay_ChangWan;
import com.selrelio.ultramanfly.jifei.pay_ChaoZhi;
import com.selrelio.ultramanfly.jifei.pay_HuoLi;
import com.selrelio.ultramanfly.jifei.pay_ZiZun;

public class TanDaLibao implements GJiFei{
	public TanDaLibao(int special,int special1,String point) {
		MyLog.Log2("=====弹出位置=====" + point);
		System.out.println("ld2018 TanDaLibao:" + special + "   " + special1 + "   " + point);
		if (GameMain.payType == GameMain.PAY_A) {
			if (!GMain.dialog.isAD() || !point.equals("shop"))
				return;
		} else {
			if (!GMain.dialog.isAD() && !point.equals("shop"))
				return;
		}
		if(GMain.dialog.isAD()) {
			GuangGao.me.sendGuangGao(-1,0,"");

		}else {

			if(GameMain.rndGift==0) {
				// Only results 1 and 2 change giftType; any other result keeps its current value.
				int dik	= GameRandom.result(1, 3);
				switch(dik) {
				case 1:
					JiFei.giftType="1";
					break;
				case 2:
					JiFei.giftType="2";
					break;
				}
			}
			// "0" opens pay_HuoLi, "1" opens pay_ChangWan, "2" opens pay_ZiZun, and any other
			// value, null included, opens pay_ChaoZhi.
			if("0".equals(JiFei.giftType)) {
				new pay_HuoLi();
			}else if("1".equals(JiFei.giftType)) {
				new pay_ChangWan();
			}else if("2".equals(JiFei.giftType)) {
				new pay_ZiZun();
			}else {
				new pay_ChaoZhi();
			}
		}
	}
	
	public TanDaLibao(int chargingID) {
		// IDs 13, 14 and 15 each open one pack; any other ID does nothing.
		switch(chargingID) {
			case 13:
				new pay_HuoLi();
				break;
			case 14:
				new pay_ChangWan();
				break;
			case 15:
				new pay_ZiZun();
				break;
		}
	}
	
	public TanDaLibao() {
		JiFeiMessage.sendMess(15);
	}

	public TanDaLibao setOnBuyEndListener(Message.OnBuyEndListener Listener) {
		// The listener is stored in Message's single static slot, so it replaces any listener set
		// earlier.
		Message.setOnBuyEndListener(Listener);
		return this;
	}
}
