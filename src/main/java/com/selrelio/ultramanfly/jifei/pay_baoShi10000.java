/*
 * Sets payID 3 and opens the baoshi10000 dialog priced at 1.
 */
package com.selrelio.ultramanfly.jifei;

/**宝石10000*/
public class pay_baoShi10000 extends JiFei {
	public pay_baoShi10000() {
		payID = 3;
		show("baoshi10000", "jiage3", 1f);
	}
}
