/*
 * Sets payID 2, opens the guoguan dialog, and counts every one opened in num.
 */
package com.selrelio.ultramanfly.jifei;

/**过关奖励：每次胜利后首次进入结算界面时弹出，以"领取"方式提供超值礼包(payID 2)*/
public class gouGuanJiangLi extends JiFei {
	public static int num = 0;

	public gouGuanJiangLi() {
		num++;
		payID = 2;
		show("guoguan", "jiage2", 30f);
	}
}
