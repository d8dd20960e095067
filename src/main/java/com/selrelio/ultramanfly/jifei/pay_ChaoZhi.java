/*
 * Sets payID 2 and opens the chaozhi dialog priced at 30.
 */
package com.selrelio.ultramanfly.jifei;

/**超值礼包*/
public class pay_ChaoZhi extends JiFei {
	public pay_ChaoZhi() {
		payID = 2;
		show("chaozhi", "jiage2", 30f);
	}
}
