/*
 * Sets payID 6 and opens the lifex2 dialog priced at 2.
 */
package com.selrelio.ultramanfly.jifei;

/**生命X2*/
public class pay_Lifex2 extends JiFei {
	public pay_Lifex2() {
		payID = 6;
		show("lifex2", "jiage6", 2f);
	}
}
