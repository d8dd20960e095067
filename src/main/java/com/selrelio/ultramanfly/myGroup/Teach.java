/*
 * Runs a short tutorial as a step counter, teachIndex, which readTeach and writeTeach load and
 * save as one int. TeachUpDate builds a fresh Group for the current step, a highlight box from
 * ActorMask2 plus a text panel, and adds it to the top layer. Steps move on through eveButtonDown
 * (0 to 1, 2 to 3) or, in step 1, through the act flag, and diStory tears down the current group
 * each time. eveButtonDown does not build the next step, so the caller must call TeachUpDate
 * again.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.ultramanfly.ActorMask2;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Teach {
	/**
	 * Static, so shared by all Teach objects; steps 0 to 2 have a screen, while 3 adds an empty
	 * group.
	 */
	public static int teachIndex = 0;
	Group group;
	Actor mask;
	private void initMask(GLayer layer, float alpha, boolean isAddListener) {
		// 遮罩
		mask = CommonUtils.createMask(alpha);
		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mask.setTouchable(Touchable.enabled);
		if (isAddListener) {
			mask.addListener(new InputListener() {
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					act = true;
					return true;
				}

				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
				}
			});
		}
		GStage.addToLayer(layer, mask);
	}
	
	/**
	 * Set true by a touch on a listening mask or by setIsEventDowm; step 1 polls it and diStory
	 * resets it.
	 */
	private boolean act = false;
	private void drawRect() {
		Actor ta = new Actor();
		ta.setDebug(true);
		ta.setBounds(328, 273, 91, 41);
		ta.addListener(new InputListener() {
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
			}

			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
		});
		group.addActor(ta);
	}

	public void TeachUpDate() {
		group = new Group();
		if (teachIndex == 0) {
			// An alpha 0 mask without a listener swallows touches during the 1 s delay while the
			// group stays hidden; then the mask goes and the group appears.
			initMask(GLayer.top, 0, false);
			new ActorMask2(new int[] { 0, GMain.GAME_HEIGHT - 95, 190, 97 }, group, 0.8f);
			new TeachGroup_Me(new String[] { GStrRes.teach2.get() }, group, 0, 0);
			group.setVisible(false);
			group.addAction(Actions.sequence(Actions.delay(1f),
					new Action() {
						@Override
						public boolean act(float delta) {
							mask.remove();
							mask.clear();
							group.setVisible(true);
							return true;
						}
					}));
		} else if (teachIndex == 1) {
			//框框
			new ActorMask2(new int[] { 50, 248, 391, 97 }, group, 0.8f);
			new TeachGroup_Me(new String[] { GStrRes.teach12.get() }, group, -220);
			// After 2 s, checks act each frame; returning false keeps polling, and on a touch the
			// step advances to 2 and rebuilds itself at once.
			group.addAction(Actions.sequence(Actions.delay(2f),
					new Action() {
						@Override
						public boolean act(float delta) {
							if (act) {// 监听任意点击
								teachIndex = 2;
								diStory();
								TeachUpDate();
								return true;
							}
							return false;
						}
					}));
		} else if (teachIndex == 2) {
			//框框
			new ActorMask2(new int[] { 0, GMain.GAME_HEIGHT - 95, 190, 97 }, group, 0.8f);
			new TeachGroup_Me(new String[] { "升级完毕" }, group, 0, 0);
		}
		GStage.addToLayer(GLayer.top, group);

	}

	public void setIsEventDowm(boolean b) {
		act = b;
	}

	/**
	 * Step 1 is not advanced here; only the act flag moves it on.
	 */
	public void eveButtonDown() {
		if (teachIndex == 0) {
			teachIndex = 1;
			diStory();
		}  else if (teachIndex == 2) {
			teachIndex = 3;
			diStory();
		}
	}

	void diStory() {
		act=false;
		// Clearing actions first stops step 1's polling action from running again once the group
		// is gone.
		group.clearActions();
		group.remove();
		GRecord.writeRecord(0, null);
	}

	public static void readTeach(DataInputStream dis) throws IOException {
		teachIndex = dis.readInt();
	}

	public static void writeTeach(DataOutputStream dos) throws IOException {
		dos.writeInt(teachIndex);
	}
}
