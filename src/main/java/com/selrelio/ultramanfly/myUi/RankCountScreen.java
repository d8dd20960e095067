/*
 * Shows the victory statistics screen after a level: it reads the kill count, crystals and score,
 * shows them on a count board that fades in, and adds buttons that lead to the leaderboard, the
 * strengthen screen or back to the main menu. Each lifecycle hook first calls the superclass and
 * then adds this screen's actors to stage layers. initData must run before initFrame, because the
 * board is filled from the counts it stores. initFrame must run before initAction and
 * setActionOutWhileEnd, since both animate the board it creates.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TeachGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.CountBoard;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.gouGuanJiangLi;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.WinKeng;
import com.kbz.Particle.GParticleSystem;
import com.kbz.Particle.GameParticle;

/**
 * 胜利界面
 */
public class RankCountScreen extends UIFrameImpl_me {
	private CountBoard board;
	private TextureAtlas winAtlas;
	private SimpleButton leaderBoardBtn;

	/**
	 * These placeholder counts are replaced in initData before the board is built.
	 */
	private int countKillEnemy = 1651;
	private int countJewel = 450;
	private int countScore = 64540;
	/**
	 * teach() acts only when this is 7, and the tutorial touch handler resets it to -1.
	 */
	public static int teachId = -1;

	public RankCountScreen() {
		MyLog.Log("==============进入胜利统计界面=========");
	}

	public void show() {
		// screenId stays 8 while this screen is shown and goes back to -1 on hide.
		GMain.screenId = 8;
		super.show();
	}

	public void hide() {
		GMain.screenId = -1;
		super.hide();
	}

	public void initData() {
		super.initData();
		if (GSound.getCurMusic() == null || GSound.getCurMusic() != "bgm_menu.mp3") {
			GSound.initMusic("bgm_menu.mp3");
			GSound.playMusic();
		}

		// The counts are read once, so the board shows the values from when the screen was built.
		countKillEnemy = GPlayData.getKillNum();
		countJewel = GMap.curRankTotCrystal;
		countScore = GPlayData.getScore();
	}

	public void initRes() {
		super.initRes();

		winAtlas = GAssetsManager.getTextureAtlas("myui/wintongji.pack");
		// The atlas is registered here so that dispose() can release it through disposeAllAltas.
		DisposeTools.addAltasToDisposeWhileEnd("myui/wintongji.pack");
	}

	public void initBackground() {
		super.initBackground();

		Image bg = new Image(winAtlas.findRegion("002"));
		// This centres the image within a width of 480; for example, a 400-wide region gives x =
		// 40.
		bg.setPosition((480 - bg.getWidth()) / 2, 211);
		GStage.addToLayer(GLayer.top, bg);

		Image bg_title = new Image(winAtlas.findRegion("guoguantongji003"));
		bg_title.setPosition(180, 332);
		GStage.addToLayer(GLayer.top, bg_title);
	}

	public void initFrame() {
		super.initFrame();

		setTitle(winAtlas.findRegion("002"));
		// The frame's screen image is removed, and the plant and meteorite images are dimmed to
		// 30% brightness so the board stands out.
		getImgScreen().remove();
		getImgPlant1().setColor(0.3f, 0.3f, 0.3f, 1f);
		getImgPlant2().setColor(0.3f, 0.3f, 0.3f, 1f);
		getImgPlant3().setColor(0.3f, 0.3f, 0.3f, 1f);
		getImgMeteorolite().setColor(0.3f, 0.3f, 0.3f, 1f);
		// 显示统计
		Image board_bg = new Image(winAtlas.findRegion("006"));
		board = new CountBoard(board_bg, winAtlas.findRegion("005"));
		board = board.setPositionByCenter(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2).setNum1(countKillEnemy).setNum2(countJewel).setNum3(countScore).create();
		// The board starts fully transparent, and initAction fades it to opaque over one second.
		CommonUtils.setAlpha(board, 0);
		// Only the board background moves 50 units down (libGDX y points up); the numbers keep
		// their place.
		board.getImgBg().setY(board.getImgBg().getY() - 50f);
		// 统计框
		GStage.addToLayer(GLayer.ui, board);
	}

	public void initButton() {
		super.initButton();

		// The frame's own buttons get these regions but are hidden in initListener; btnStrengthen
		// and btnContinue replace them.
		super.setButton(winAtlas.findRegion("qianghua1"), winAtlas.findRegion("qianghua2"),
			winAtlas.findRegion("jixu1"), winAtlas.findRegion("jixu2"));

		leaderBoardBtn = new SimpleButton(winAtlas.findRegion("010"))
			.setMode(0)
			.setListener(new BtnClickListener() {
				@Override
				public void onClick(InputEvent event) {
					WorldRankList.isEvaluation = true;
					GSound.playSound("sure.ogg");
					setScreen(new WorldRankList());
				}
			}).create();
		CoordTools.center(leaderBoardBtn);
		// The button is centred first and then raised 150 units.
		CommonUtils.moveBy(leaderBoardBtn, 0, 150);
		GStage.addToLayer(GLayer.ui, leaderBoardBtn);
		// 强化界面
		SimpleButton btnStrengthen = new SimpleButton(winAtlas.findRegion("qianghua1"))
			.addListener(new BtnClickListener() {
				@Override
				public void onClick(InputEvent event) {
					MyLog.Log("=====点击进入强化界面====");
					GSound.playSound("sure.ogg");
					// The static screen value is set before the StrengthScreen is constructed, so
					// the new screen can read it.
					StrengthScreen.screen = 1;
					MainMenu.teach.eveButtonDown();
					setScreen(new StrengthScreen());
				}
			}).create();
		btnStrengthen.setPosition(4, 755);
		GStage.addToLayer(GLayer.ui, btnStrengthen);
		// 继续游戏
		SimpleButton btnContinue = new SimpleButton(winAtlas.findRegion("jixu1"))
			.addListener(new BtnClickListener() {
				@Override
				public void onClick(InputEvent event) {
					GSound.playSound("sure.ogg");
					System.out.println("继续");
					// On the ad path, a purchase success and a purchase failure both lead to the
					// main menu.
					if (GameMain.getBestirAd() && GuangGao.isWin()) {
						GuangGao.me.sendGuangGao(100, 1, "guoguan").setOnBuyEndListener(new Message.OnBuyEndListener() {
							public void onBuySuccess() {
								super.onBuySuccess();
								setScreen(new MainMenu());
							}

							public void onBuyFail() {
								super.onBuyFail();
								setScreen(new MainMenu());
							}
						});
					} else {
						if (GameMain.isA()) {
							setScreen(new MainMenu());
						} else {
							// Here a WinKeng is created instead of switching screens, but only
							// when neither of its flags is set; in every other case the main menu
							// opens.
							if (GameMain.isD_NewCondition() && !WinKeng.is_winzhuanpan && !WinKeng.isGuoGuan) {
								WinKeng.winKengC = new WinKeng();
							} else
								setScreen(new MainMenu());
						}
					}

				}
			}).create();
		btnContinue.setPosition(295, 755);
		GStage.addToLayer(GLayer.ui, btnContinue);

	}

	public void initListener() {
		super.initListener();

		getBtn2().setVisible(false);
		getBtn1().setVisible(false);
	}

	public void init() {
		super.init();

		GMain.dialog.clearBanner();

		initParticle();

		getBtnTuhaojin().remove();
		getpTuhao().remove();

		removeFromStack();

		getImgText().remove();

		// Two particle emitters, with ids 1 and 3, are placed at the bottom edge, at x 100 and x
		// 382.
		GParticleSystem system = new GParticleSystem(1, 1, 1);
		GameParticle particle_left = system.create(100, 798);
		GStage.addToLayer(GLayer.ui, particle_left);

		system = new GParticleSystem(3, 1, 1);
		GameParticle particle_right = system.create(382, 798);
		GStage.addToLayer(GLayer.ui, particle_right);
		MainMenu.teach.TeachUpDate();
		// A gouGuanJiangLi is created only when its num is 0; otherwise the banner condition is
		// checked instead.
		if (gouGuanJiangLi.num == 0) {
			new gouGuanJiangLi();
		} else
		if(GameMain.isFA_NewCondition() && GameMain.GuangGao == 1){
			GMain.dialog.showBanner(1);
		}
	}

	/**
	 * Shows tutorial step 7 at most once: a looping particle marks the touch area and btn1 is
	 * raised above the overlay. The step is marked as taught right after the group is created, so
	 * it will not appear again even if it is never touched. Touching it hands tutorial step 8 to
	 * StrengthScreen and leaves with the exit transition.
	 */
	private void teach() {
		if (teachId == 7) {
			if (!GPlayData.getIsTeached(teachId)) {
				GParticleSprite particle = GScene.getParticleSystem("jiaoxue3").create(0, 0);
				particle.setLoop(true);
				TeachGroup.toTop(getBtn1());
				new TeachGroup(new String[]{GStrRes.teach2.get()}, false).setTouchLisner(new TeachGroup.TouchListener() {
					@Override
					public void touch() {
						teachId = -1;
						StrengthScreen.teachId = 8;
						StrengthScreen.screen = 1;
						GSound.playSound("sure.ogg");
						setActionOutWhileEnd(new StrengthScreen());
						TeachGroup.reverse(getBtn1());
					}

					@Override
					public void remove() {
					}
				}).setTouchArea(particle, 77, GMain.GAME_HEIGHT - 39).setGroup(GLayer.ui);
				GPlayData.setIsTeached(teachId, true);
			}
		}

	}

	public void run() {
		super.run();
		// The post-increment makes this fire on exactly one call, the 51st run, when index reads
		// 50. It adds emitter 25 at (240, 380) on the bottom layer and fades it in over one
		// second.
		if (index++ == 50) {
			GParticleSystem system = new GParticleSystem(25, 1, 1);
			GameParticle particle = system.create(240, 380);
			particle.setAlpha(0);
			GStage.addToLayer(GLayer.bottom, particle);
			particle.setTransform(true);
			particle.addAction(Actions.alpha(1, 1));
		}
	}


	private void initParticle() {

	}

	@Override
	public void dispose() {
		// This releases every registered atlas, including wintongji, before the superclass cleans
		// up.
		DisposeTools.disposeAllAltas();
		super.dispose();
	}

	@Override
	public void initAction() {
		board.addAction(Actions.alpha(1, 1));
		// These offsets are set before super.initAction, so they are in place when it runs.
		super.setDeltaBackX(10);
		super.setDeltaBackY(-8);
		super.setDeltax(-17);
		super.setDeltay(-8);
		super.initAction();
	}

	@Override
	public void setActionOutWhileEnd(GScreen nextScreen) {
		super.setActionOutWhileEnd(nextScreen);
		// The board fades out over one second along with the superclass exit transition.
		board.addAction(Actions.alpha(0, 1));
	}

	/**
	 * This counts calls to run() and is used to trigger the delayed particle effect.
	 */
	int index = 0;
}
