/*
 * Sets payID 9 and opens the shengmin2 dialog at 2; cancel closes it through the base path, then
 * switches to the main menu.
 */
package com.selrelio.ultramanfly.jifei;

import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.myUi.MainMenu;

/**首次复活。购买成功由 JiFeiMessage 复活；取消则回主菜单*/
public class pay_FuHuo_ShouCi extends JiFei {
	public pay_FuHuo_ShouCi() {
		payID = 9;
		show("shengmin2", "jiage9", 2f);
	}

	@Override
	void cancel() {
		super.cancel();
		GPlayUI.screen.setScreen(new MainMenu());
	}
}
