/*
 * Sets payID 4 and opens the baoshi25000 dialog priced at 2.
 */
package com.selrelio.ultramanfly.jifei;

/**宝石25000*/
public class pay_baoShi25000 extends JiFei {
	public pay_baoShi25000() {
		payID = 4;
		show("baoshi25000", "jiage4", 2f);
	}
}
