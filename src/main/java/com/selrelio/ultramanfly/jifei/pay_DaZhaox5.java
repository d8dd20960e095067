/*
 * Sets payID 7 and opens the dazhaox5 dialog at 2; closing resumes play only when built with
 * inGame 1.
 */
package com.selrelio.ultramanfly.jifei;

import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;

/**大招X5。inGame 为 1 时(游戏中弹出)关闭后恢复游戏*/
public class pay_DaZhaox5 extends JiFei {
	public pay_DaZhaox5(int inGame) {
		this.inGame = inGame;
		payID = 7;
		show("dazhaox5", "jiage7", 2f);
	}

	@Override
	public void DiStory() {
		super.DiStory();
		if (inGame == 1)
			GPlayUI.resumeGame();
	}
}
