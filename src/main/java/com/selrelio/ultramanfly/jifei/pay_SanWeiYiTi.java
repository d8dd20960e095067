/*
 * Sets payID 11 and opens the 3weiyiti dialog at 4; every close also sets MainMenu.dontTouch to
 * false.
 */
package com.selrelio.ultramanfly.jifei;

import com.selrelio.ultramanfly.myUi.MainMenu;

/**三位一体(角色3)。关闭后解除主菜单的 dontTouch*/
public class pay_SanWeiYiTi extends JiFei {
	public pay_SanWeiYiTi() {
		payID = 11;
		show("3weiyiti", "jiage11", 4f);
	}

	@Override
	public void DiStory() {
		super.DiStory();
		MainMenu.dontTouch = false;
	}
}
