/*
 * Sets payID 12 and opens the shandian dialog priced at 4.
 */
package com.selrelio.ultramanfly.jifei;

/**闪电攻击者(角色4)*/
public class pay_ShanDianGongJiZhe extends JiFei {
	public pay_ShanDianGongJiZhe() {
		payID = 12;
		show("shandian", "jiage12", 4f);
	}
}
