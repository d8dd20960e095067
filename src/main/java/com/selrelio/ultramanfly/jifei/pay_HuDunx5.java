/*
 * Sets payID 8 and opens the hudunx5 dialog at 2; closing resumes play only when built with inGame
 * 1.
 */
package com.selrelio.ultramanfly.jifei;

import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;

/**护盾X5。inGame 为 1 时(游戏中弹出)关闭后恢复游戏*/
public class pay_HuDunx5 extends JiFei {
	public pay_HuDunx5(int inGame) {
		this.inGame = inGame;
		payID = 8;
		show("hudunx5", "jiage8", 2f);
	}

	@Override
	public void DiStory() {
		super.DiStory();
		if (inGame == 1)
			GPlayUI.resumeGame();
	}
}
