/*
 * Sets payID 0 and opens the xinshou dialog at whatever xinshoupiace holds.
 */
package com.selrelio.ultramanfly.jifei;

/**新手礼包，价格由 SDK 给出*/
public class pay_XinShou extends JiFei {
	public static float xinshoupiace = 0.1f;

	public pay_XinShou() {
		payID = 0;
		show("xinshou", "jiage0", xinshoupiace);
	}
}
