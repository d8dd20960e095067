/*
 * Sets payID 5 and opens the baoshi40000 dialog priced at 10.
 */
package com.selrelio.ultramanfly.jifei;

/**宝石40000*/
public class pay_baoShi40000 extends JiFei {
	public pay_baoShi40000() {
		payID = 5;
		show("baoshi40000", "jiage5", 10f);
	}
}
