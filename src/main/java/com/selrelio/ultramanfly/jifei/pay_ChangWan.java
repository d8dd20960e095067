/*
 * Sets payID 14 and opens the changwan dialog at 15; cancelling may show the retention popup.
 */
package com.selrelio.ultramanfly.jifei;

/**畅玩礼包*/
public class pay_ChangWan extends JiFei {
	public pay_ChangWan() {
		payID = 14;
		show("changwan", "jiage14", 15f);
	}
}
