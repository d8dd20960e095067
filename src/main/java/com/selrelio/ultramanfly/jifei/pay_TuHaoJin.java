/*
 * Sets payID 1 and opens the tuhaojin dialog at 20; cancelling may show the retention popup, and
 * closing resumes play when inGame is 1.
 */
package com.selrelio.ultramanfly.jifei;

import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;

/**土豪金礼包。inGame 为 1 时(游戏中弹出)关闭后恢复游戏*/
public class pay_TuHaoJin extends JiFei {
	public pay_TuHaoJin(int inGame) {
		this.inGame = inGame;
		payID = 1;
		show("tuhaojin", "jiage1", 20f);
	}

	@Override
	public void DiStory() {
		super.DiStory();
		if (inGame == 1)
			GPlayUI.resumeGame();
	}
}
