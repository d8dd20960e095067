/*
 * Sets payID 13 and opens the huoli dialog at 5; cancelling may show the retention popup.
 */
package com.selrelio.ultramanfly.jifei;

/**活力礼包*/
public class pay_HuoLi extends JiFei {
	public pay_HuoLi() {
		payID = 13;
		show("huoli", "jiage13", 5f);
	}
}
