package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * JiFei 的父类：计费弹窗按 JiFei 的顺序搭建，购买键走 seadMess，取消键走 cancel，isDiStory 置位后关闭。
 */
public class parent_Data {
	/** 1 when opened during play: the game resumes when the dialog closes. */
	int inGame = 0;

	void show(String di, String price, float yuan) {
		final JiFei ji = (JiFei) this;
		// A purchase made without a dialog leaves isDiStory set, and a refusal popup's retry leaves
		// CanRenJuJue.sendFail set; neither may close this one.
		JiFei.isDiStory = false;
		CanRenJuJue.sendFail = false;
		ji.initJifei();
		ji.ImgDi(di, 0, 0);
		ji.GouMai(0, 0);
		ji.LingQu(0, 0);
		ji.QuXiao(0, 0);
		ji.Cha(0, 0);
		ji.Gou(0, 0);
		ji.QuanPing(0, 0);
		ji.ImgPrice(price, 0, 0, yuan, 0);
		ClickListener buy = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ji.seadMess();
			}
		};
		ClickListener quxiao = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				parent_Data.this.cancel();
			}
		};
		for (Button b : new Button[] { ji.GouMeiButton, ji.LingQuButton, ji.GouButton, ji.QuanPingButton })
			if (b != null)
				b.addListener(buy);
		for (Button b : new Button[] { ji.QuXiaoButton, ji.ChaButton })
			if (b != null)
				b.addListener(quxiao);
		// Closes once the result path sets isDiStory, or a listener has already cleared isTanChuJiFei.
		ji.group.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				if (!JiFei.isDiStory && JiFei.isTanChuJiFei)
					return false;
				ji.DiStory();
				return true;
			}
		});
	}

	/** payID 1 and 13-15 first show the retention popup (once per save, CanRenJuJue.isjujue). */
	void cancel() {
		JiFei ji = (JiFei) this;
		if (CanRenJuJue.isjujue && (JiFei.payID == 1 || JiFei.payID >= 13)) {
			new CanRenJuJue(ji);
		} else {
			ji.DiStory();
			ji.QuXiao();
		}
	}
}
