/*
 * Sets payID 15 and opens the zizun dialog at 20; cancelling may show the retention popup.
 */
package com.selrelio.ultramanfly.jifei;

/**至尊礼包*/
public class pay_ZiZun extends JiFei {
	public pay_ZiZun() {
		payID = 15;
		show("zizun", "jiage15", 20f);
	}
}
