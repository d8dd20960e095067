/*
 * Achievements screen built on the UIFrameImpl frame. It loads its own atlas and dims the
 * inherited backdrop. It then shows a board with kill, crystal and score totals above a scrolling
 * list that has one row per achievement. initRes must run before initFrame, because initFrame and
 * every row read achievementAltas. Claiming a row's reward marks the row as taken, grants the
 * award, saves the record and rebuilds the totals.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrameImpl;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.ScrollListView;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

public class AchievementScreen extends UIFrameImpl {

	/**
	 * Read once when the class is initialised. It sizes every per-row array, and the ids 0..n-1
	 * double as row indices and button names.
	 */
	private static int ACHIEVEMENT_NUM = GAchieveData.getDataLength();
	private TextureAtlas achievementAltas;
	private Image imgTopBoard;

	private GNumSprite numEnemy;
	private GNumSprite numCrystal;
	private GNumSprite numScore;

	private ScrollListView listView;
	private Image[] imgBgs;
	private SimpleButton[] imgBtnGets;
	private Actor[] imgTitle1s;
	private Actor[] imgTitle2s;
	private Image[] imgHasGets;

	private Image imgTopMask;
	private Image imgBottomMask;

	public AchievementScreen() {
		imgBgs = new Image[ACHIEVEMENT_NUM];
		imgBtnGets = new SimpleButton[ACHIEVEMENT_NUM];
		imgTitle1s = new Actor[ACHIEVEMENT_NUM];
		imgTitle2s = new Actor[ACHIEVEMENT_NUM];
		imgHasGets = new Image[ACHIEVEMENT_NUM];
	}

	@Override
	public void initData() {
		super.initData();
		System.out.println("GAchieveData.getDataLength():"
				+ GAchieveData.getDataLength());
	}

	@Override
	public void initRes() {
		achievementAltas = GAssetsManager
				.getTextureAtlas("ui/ui_achievement.pack");
		// Registered here so that dispose can release it through DisposeTools.disposeAllAltas.
		DisposeTools.addAltasToDisposeWhileEnd("ui/ui_achievement.pack");
		super.initRes();
	}

	@Override
	public void initBackground() {
		super.initBackground();
	}

	@Override
	public void initFrame() {
		super.initFrame();
		super.setTitle(achievementAltas.findRegion("07"));
		super.getImgScreen().remove();

		// Each inherited backdrop piece gets the same 0.4 grey.
		CommonUtils.setGray(super.getImgBg1(), 0.4f);
		CommonUtils.setGray(super.getImgBg2(), 0.4f);
		CommonUtils.setGray(super.getImgBottomBase(), 0.4f);
		CommonUtils.setGray(super.getImgTopBase(), 0.4f);
		CommonUtils.setGray(super.getImgPlant1(), 0.4f);
		CommonUtils.setGray(super.getImgPlant2(), 0.4f);
		CommonUtils.setGray(super.getImgPlant3(), 0.4f);
		CommonUtils.setGray(super.getImgMeteorolite(), 0.4f);

		imgTopBoard = new Image(achievementAltas.findRegion("05"));
		CoordTools.MarginScreenTop(imgTopBoard, 90);
		CoordTools.horizontalCenter(imgTopBoard);
		GStage.addToLayer(GLayer.ui, imgTopBoard);

		// initInfo positions its numbers relative to imgTopBoard, so the board has to be created
		// and placed first.
		initInfo();
		initListView();
	}

	private void initInfo() {
		// Removes the previous number sprites before rebuilding them. Without this, every reward
		// claim would stack another copy on the stage.
		if (numEnemy != null)
			numEnemy.remove();

		if (numCrystal != null)
			numCrystal.remove();

		if (numScore != null)
			numScore.remove();

		numEnemy = new GNumSprite(achievementAltas.findRegion("06"),
				GPlayData.getKillNum(), -4);
		numCrystal = new GNumSprite(achievementAltas.findRegion("06"),
				GPlayData.getTotalCrystal(), -4);
		numScore = new GNumSprite(achievementAltas.findRegion("06"),
				GPlayData.getScore(), -4);

		// All three numbers sit 130 in from the board's left edge, on rows 66, 89 and 110 down
		// from its top.
		CoordTools.MarginInnerLeftTo(imgTopBoard, numEnemy, 130);
		CoordTools.MarginInnerTopTo(imgTopBoard, numEnemy, 66);
		CoordTools.MarginInnerLeftTo(imgTopBoard, numCrystal, 130);
		CoordTools.MarginInnerTopTo(imgTopBoard, numCrystal, 89);
		CoordTools.MarginInnerLeftTo(imgTopBoard, numScore, 130);
		CoordTools.MarginInnerTopTo(imgTopBoard, numScore, 110);

		GStage.addToLayer(GLayer.ui, numEnemy);
		GStage.addToLayer(GLayer.ui, numCrystal);
		GStage.addToLayer(GLayer.ui, numScore);
	}

	private void initListView() {
		for (int i = 0; i < ACHIEVEMENT_NUM; i++) {

			imgBgs[i] = new Image(achievementAltas.findRegion("01"));

			imgBtnGets[i] = new SimpleButton(achievementAltas.findRegion("04"))
					.setListener(new BtnClickListener() {
						@Override
						public void onClick(InputEvent event) {
							GSound.playSound("sure.ogg");
							// The button name was set to the row index at creation, so parsing it
							// back gives the achievement id used to index every array.
							String strId = event.getListenerActor().getName();
							int id = Integer.parseInt(strId);
							System.out.println("获取:" + id);

							// The click updates the list view's copies of the row actors: it shows
							// the claimed marker and hides that row's claim button and its pBtns
							// entry.
							listView.getImgHasGets()[id].setVisible(true);
							listView.getImgBtnGets()[id].setVisible(false);
							listView.getpBtns()[id].setVisible(false);

							GAchieveData.getData(id).addAward();
							GUITools.addToast("领取奖励:"
									+ GAchieveData.getData(id).getAwardInfo());

							// The record is written after addAward so the claim is stored.
							// initInfo then redraws the board from the current GPlayData totals.
							GRecord.writeRecord(0, null);
							initInfo();
						}
					}).create();
			// The claim button shows only when the achievement is completed and not yet awarded,
			// and the claimed marker only once it is awarded. An unfinished achievement shows
			// neither.
			imgBtnGets[i].setVisible(GAchieveData.getData(i).isCompleted()
					&& !GAchieveData.getData(i).isAward());
			imgTitle1s[i] = GUITools.getText(
					GAchieveData.getData(i).getName(), Color.WHITE, .8f);
			imgTitle2s[i] = GUITools.getText(
					GAchieveData.getData(i).getInfo(), Color.WHITE, .65f);
			imgHasGets[i] = new Image(achievementAltas.findRegion("03"));
			imgHasGets[i].setVisible(GAchieveData.getData(i).isAward());

			imgBtnGets[i].setName(i + "");
		}

		listView = new ScrollListView(imgBgs, imgBtnGets, imgTitle1s,
				imgTitle2s, imgHasGets);
		// Six rows are visible at once. The clip area matches the list's own bounds, so rows
		// scrolled past the edges are cut off.
		listView.setShowItemNum(6);
		CoordTools.horizontalCenter(listView);
		CoordTools.MarginBottomTo(imgTopBoard, listView, 10);
		listView.setClipArea(0, 0, listView.getWidth(), listView.getHeight());
		GStage.addToLayer(GLayer.ui, listView);

		imgTopMask = new Image(achievementAltas.findRegion("009"));
		imgBottomMask = new Image(achievementAltas.findRegion("010"));

		CoordTools.horizontalCenter(imgTopMask);
		CoordTools.horizontalCenter(imgBottomMask);
		// The masks sit over the list's top and bottom edges, with the bottom one shifted by 6.
		CoordTools.MarginInnerTopTo(listView, imgTopMask, 0);
		CoordTools.MarginInnerBottomTo(listView, imgBottomMask, -6);

		GStage.addToLayer(GLayer.ui, imgTopMask);
		GStage.addToLayer(GLayer.ui, imgBottomMask);

	}

	@Override
	public void initButton() {
		super.initButton();
		super.setButton(
				super.getUiFrameAtlas().findRegion("014"),
				super.getUiFrameAtlas().findRegion("016"),
				super.getUiFrameAtlas().findRegion("015"),
				super.getUiFrameAtlas().findRegion("017"));
	}

	@Override
	public void initListener() {
		super.initListener();
		super.getBtn2().setVisible(false);
		super.getImgRightBottom().setVisible(false);
		// The first listener removes this screen from the stack before opening the main menu. The
		// second opens RankSelectScreen without removing it.
		super.setListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				removeFromStack();
				setScreen(new MainMenuScreen());
			}
		}, new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				setScreen(new RankSelectScreen());
			}
		});
	}

	@Override
	public void init() {
		super.init();
		// super.init builds these inherited actors, so they can only be removed after it returns.
		super.getBtnTuhaojin().remove();
		super.getpTuhao().remove();
	}

	@Override
	public void initAction() {
		super.initAction();
	}

	@Override
	public void dispose() {
		// Releases every atlas registered with DisposeTools, including this screen's, before the
		// frame's own cleanup.
		DisposeTools.disposeAllAltas();
		super.dispose();
	}

}
