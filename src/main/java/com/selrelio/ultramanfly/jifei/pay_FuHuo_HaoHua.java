/*
 * Sets payID 10 and opens the fuhuo dialog at 8; cancel closes it through the base path, then
 * switches to the main menu.
 */
package com.selrelio.ultramanfly.jifei;

import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.myUi.MainMenu;

/**豪华复活。购买成功由 JiFeiMessage 复活；取消则回主菜单*/
public class pay_FuHuo_HaoHua extends JiFei {
	public pay_FuHuo_HaoHua() {
		payID = 10;
		show("fuhuo", "jiage10", 8f);
	}

	@Override
	void cancel() {
		super.cancel();
		GPlayUI.screen.setScreen(new MainMenu());
	}
}
