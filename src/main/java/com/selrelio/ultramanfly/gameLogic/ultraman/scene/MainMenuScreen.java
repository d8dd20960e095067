/*
 * Builds the game's main menu on the shared GStage layers. It loads atlases, background and menu
 * music, creates the mode buttons and the bottom icon row, then animates them onto the screen.
 * init() runs the UIFrame init steps in a fixed order, shows the consecutive-login reward and
 * announcement only on the first entry of the process, and may open purchase dialogs depending on
 * ChargingConfig flags. Static fields such as me, mask, tipScreen, kefuBtn, first and count carry
 * state across screen instances and are reached by other classes through static methods like
 * setMask and setTipGroup. Activation codes typed into a text dialog are mapped to reward bundles
 * that change GPlayData and are saved through GRecord.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameSprite;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.animation.GSimpleAnimation;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GSecretUtil;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.AboutGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.BroadcastGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.BroadcastGroup2;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.BroadcastGroup3;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.CGGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.LandRewardGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.PauseGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.ShopGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TeachGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TipGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.ActionTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.Constant;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DebugTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.LandTimeUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

/**
 * Main menu screen whose UIFrame hooks (initData, initRes, initBackground, initFrame, initButton,
 * initListener, initAction) are called by init() in that order.
 */
public class MainMenuScreen extends CommonScreen implements UIFrame {
	Label label2;
	Label label1;
	/**
	 * Static, so it counts init() calls across every MainMenuScreen instance. The isCaseA == 5
	 * popup checks it for 0 before it is incremented, so that popup appears only on the first init
	 * of the process.
	 */
	private static int count;
	Group wodergrop;
	/**
	 * Consecutive-login day count, set only by setLandBoard, which init calls on the first entry
	 * alone. On later instances it keeps its default 0, so init plays the logo immediately. When
	 * it is nonzero, the logo waits until the reward tip is closed.
	 */
	private int hasContinuous;
	/**
	 * lock1 and lock2 are created by lock() only for a player at rank 1 with zero times. run()
	 * tests them for null before pinning them to the challenge and endurance buttons.
	 */
	private Image lock1;
	private Image lock2;
	private Image lock3;
	public static String version = "1.0.0";// 版本号
	/**
	 * Set to true whenever init or the login-reward flow calls setBroadcastGroup.
	 */
	public static boolean isTankefu = false;// 是否弹过
	/**
	 * Static handle to the live instance. init sets it and dispose clears it, and the limited-gift
	 * button passes it to SupplyGroup as the owner.
	 */
	public static MainMenuScreen me;
	/**
	 * Static and shared with other screens. Unlike the menu and background atlases, initRes does
	 * not register it with DisposeTools.
	 */
	public static TextureAtlas publicAtlas;// 公共
	private TextureAtlas mainMenuAtlas;// 主菜单
	private TextureAtlas backgroundAtlas;// 背景
	private SimpleButton starSimpleButton;// 开始游戏按钮
	private SimpleButton challengeSimpleButton;// 挑战模式按钮
	private SimpleButton shopBtn;// 商城
	private SimpleButton strengthSimpleButton;// 耐力模式按钮
	private Group leaderboardButton;// 排行榜按钮
	private SimpleButton activeButton;// 激活码按钮
	private Image imgBg;// 主背景图
	private Image imgBase;// 运转底盘
	private SimpleButton soundButton;// 声音开关按钮
	private SimpleButton achievementSimpleButton;// 成就按钮
	private SimpleButton helpSimpleButton;// 帮助按钮
	private SimpleButton broadcastButton;// 显示新手教程的按钮函数（游戏玩法）
	/**
	 * Vertical gap passed to every MarginBottomTo call in setButtonPosition. initData sets it from
	 * the screen height before initButton reads it.
	 */
	private int padding = 0;
	private LandRewardGroup landReward;
	private BroadcastGroup broadScreen;
	private AboutGroup aboutScreen;
	private BroadcastGroup3 broadScreen3;
	private SimpleButton closeSimpleButton;// 返回
	public static TipGroup tipScreen;// 我要举报
	private PauseGroup pauseScreen;
	private BroadcastGroup2 broadScreen2;
	/**
	 * Particle sprites drawn over buttons. initParticle creates them at (0,0), and run() moves
	 * pLight3, pBtn, pStart, pSC and pSCBtn onto their buttons each time it is called.
	 */
	private GParticleSprite pBtn, pStart, pLight3, pSCBtn, pSC, pKefu,
			pXinshou;
	/**
	 * Static and true until the first init has shown the login reward and announcement, so those
	 * appear once per process, not on every return to the menu.
	 */
	public static boolean first = true;
	private GNumSprite imgNum;
	private Image circleBg;
	private Group numGroup;
	// 精彩活动
	private SimpleButton wonderfulActivityButton;
	/**
	 * Hold the phone number and name typed through getNum and getName. label2 and label1 display
	 * them, and the submit button in getWonderful validates them.
	 */
	String callString, activityName;

	// 限时礼包
	private SimpleButton xsGiftBtn;
	// 客服
	static GSimpleAnimation kefuBtn;
	// 阻挡用
	private static Actor mask;
	/**
	 * Incremented on each tap of the close button.
	 */
	static int exitcount = 0;

	@Override
	public void init() {
		super.init();
		GPlayData.isPlay = false;
		me = this;
		// The order matters. initData must set padding before initButton lays buttons out. initRes
		// must load the atlases every later step draws from. initButton must create kefuBtn and
		// xsGiftBtn before initParticle centers particles on them. initMask must create the static
		// mask before setLandBoard or setBroadcastGroup turn it on.
		initData();
		initRes();
		initBackground();
		initFrame();
		initButton();
		initListener();
		initAction();
		initMask();
		
		
		
		// Shows the gift popup only when isCaseA is nonzero and both isFialGift and
		// iszhudongSendGift are set. isFialGift is cleared first, so later inits do not repeat the
		// popup. Both buy callbacks only forward to the superclass.
		if(ChargingConfig.isCaseA!=0){

			if(ChargingConfig.isFialGift&&ChargingConfig.iszhudongSendGift){
				ChargingConfig.isFialGift=false;
				new SupplyGroup(null).setGiftId(GiftID.TUHAOJIN_GIFT).setSecondConfg(false)
				.create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {

					@Override
					public void onBuySuccess() {
						super.onBuySuccess();
					}

					@Override
					public void onBuyFail() {
						super.onBuyFail();
					}
				});
			}
		}
		
		
		
		// setLandBoard runs before the isEveryDayComeSecond test. When it shows a reward, it first
		// passes 1 to setIsEveryDayComeSecond, and the reward's close handler then opens the
		// announcement itself. Example: a second-or-later daily visit with no login reward
		// (hasContinuous 0) opens the announcement here at once.
		if (first) {
			setLandBoard();
			if (GPlayData.isEveryDayComeSecond > 1) {
				isTankefu = true;
				setBroadcastGroup();
			}
			first = false;
		}
		
		// This branch only logs; it changes no state.
		if(GPlayData.dayPay >= 50){
			System.out.println("不弹设置");
			System.out.println("没有每日领奖判断弹");
		}
		
		// Must follow initButton because pKefu and pXinshou are centered on buttons created there.
		initParticle();
		// With a login reward pending, the logo is started from the reward tip's remove callback
		// instead, so it is not played twice.
		if(hasContinuous==0){
			initGameLogo();
		}
		lock();
		initAchivevmentnum();
		supplyWithDie();
		pKefu.setVisible(true);
		
		// pXinshou exists only when isBuyed[16] was false in initParticle, hence the null checks.
		// xsGiftBtn is checked the same way.
		if(!ChargingConfig.xinshou_gift){
			if(xsGiftBtn!=null){
				xsGiftBtn.setVisible(false);
			}
			if(pXinshou!=null){
				pXinshou.setVisible(false);
			}
		}

		if(ChargingConfig.isCaseA==5){
			if(count==0){
				new SupplyGroup(null).setGiftId(GiftID.TUHAOJIN_GIFT).setSecondConfg(false)
				.create().show(GLayer.ui).setOnBuyEndListener(new GMessage.OnBuyEndListener() {

					@Override
					public void onBuySuccess() {
						super.onBuySuccess();
					}

					@Override
					public void onBuyFail() {
						super.onBuyFail();
					}
				});
				
			}
		}
		
		// Incremented after the isCaseA == 5 check, so that check sees 0 only on the first init.
		count++;

		System.err.println("main init");

		// Adds a GameSprite with argument 0 at (200, 200) on the top layer on every init.
		GameSprite gameSprite = new GameSprite(0);
		gameSprite.setPosition(200, 200);

		GStage.addToLayer(GLayer.top, gameSprite);
	}

	private void supplyWithDie() {
		// Delegates to the platform dialog object held by GMain.
		GMain.dialog.supplyWithDie();
	}

	private void lock() {

		// Both overlays use the same atlas region and are pinned in place by run(). A player past
		// rank 1, or with nonzero times, gets no overlay.
		if (GPlayData.getRank() == 1 && GPlayData.getTimes() == 0) {

			lock1 = new Image(mainMenuAtlas.findRegion("014"));
			lock2 = new Image(mainMenuAtlas.findRegion("014"));
			GStage.addToLayer(GLayer.ui, lock1);
			GStage.addToLayer(GLayer.ui, lock2);

		}

	}

	private void initGameLogo() {
		// pLogo1 plays as soon as the action starts. pLogo2's sprite is created hidden and is made
		// visible and looping 4.2 seconds later.
		GParticleSystem pLogo1 = new GParticleSystem("game_logo/logo.p", 1, 1);
		final GParticleSystem pLogo2 = new GParticleSystem("game_logo/logo0.p",
				1, 1);
		final GParticleSprite p = pLogo2.create(GMain.GAME_WIDTH / 2, 110);
		p.setVisible(false);
		// The sequence is attached to starSimpleButton, so its timing advances with that actor's
		// act calls. Each custom Action returns true, so the sequence moves past it after one
		// call.
		starSimpleButton.addAction(Actions.sequence(new Action() {
			boolean b = true;

			@Override
			public boolean act(float delta) {
				if (b) {
					pLogo1.create(GMain.GAME_WIDTH / 2, 110);
					b = false;
				}
				return true;
			}

		}, Actions.delay(4.2f), new Action() {

			@Override
			public boolean act(float delta) {
				p.setLoop(true);
				p.setVisible(true);
				return true;
			}
		}

		));
	}

	private void initParticle() {
		// Each effect is created at (0,0) and positioned later. Only pLight3, pBtn and pStart are
		// set to loop.
		pLight3 = GScene.getParticleSystem("ui_zhujiemianzuixia").create(0, 0);
		pLight3.setLoop(true);
		pBtn = GScene.getParticleSystem("ui_zhujiemianPaihang").create(0, 0);
		pBtn.setLoop(true);
		pStart = GScene.getParticleSystem("ui_zhujiemianKaishi").create(0, 0);
		pStart.setLoop(true);

		pSCBtn = GScene.getParticleSystem("shangcheng93").create(0, 0);

		pSC = GScene.getParticleSystem("shangcheng92AnNiu").create(0, 0);

		pKefu = GScene.getParticleSystem("UI_kefu2").create(0, 0); // 客服
		// kefuBtn is placed once in initButton and never moved, so pKefu is centered here once,
		// offset (-50, -50), and run() does not touch it.
		CoordTools.setParticleToCenter(kefuBtn, pKefu, -50, -50);
		// When entry 16 of isBuyed is true, pXinshou stays null. run() and init check it before
		// use.
		if (!GMessage.isBuyed[16]) {
			pXinshou = GScene.getParticleSystem("xinsholibaoLL").create(0, 0); // 新手礼包
			CoordTools.setParticleToCenter(xsGiftBtn, pXinshou, 0, 8);
		}

	}

	private void initMask() {
		// A full-screen mask at 0.8 alpha on the top layer, hidden until setMask(true). It is
		// static, so each init replaces it.
		mask = CommonUtils.createMask(0.8f);
		GStage.addToLayer(GLayer.top, mask);
		mask.setVisible(false);
	}

	public static void setMask(boolean hasMask) {
		// Static, so overlays opened from static code such as setTipGroup can switch the current
		// screen's mask.
		if (hasMask) {
			mask.setVisible(true);
		} else {
			mask.setVisible(false);
		}
	}

	/**
	 * 挑战模式
	 */
	private void setAdvancedGroup() {
		// When isBuyed[0] is false, a purchase dialog opens first. It offers XINSHOU_GIFT if
		// notpayIndex is set, otherwise OPEN_ADVANCED_FUNCTION. Challenge mode (game mode 1) opens
		// only after a successful buy. Otherwise it opens directly.
		if (!GMessage.isBuyed[0]) {

			new SupplyGroup(this).setGiftId(ChargingConfig.notpayIndex ? GiftID.XINSHOU_GIFT :GiftID.OPEN_ADVANCED_FUNCTION).setSecondConfg(true).create().show(GLayer.top)
					.setOnBuyEndListener(new GMessage.OnBuyEndListener() {

						@Override
						public void onBuySuccess() {
							GMap.setGameMode((byte) 1);
							setScreen(new RankSelectScreen());
							super.onBuySuccess();
						}

						@Override
						public void onBuyFail() {
							super.onBuyFail();
						}
					});
		} else {
			GMap.setGameMode((byte) 1);
			setScreen(new RankSelectScreen());
		}
	}

	/**
	 * 游戏介绍
	 */
	private void setAboutGroup() {
		// The mask is shown before the group is added so the group draws above it. The origin is
		// set to the screen center.
		setMask(true);
		aboutScreen = new AboutGroup();
		GStage.addToLayer(GLayer.top, aboutScreen);
		aboutScreen.setOrigin(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
	}

	/**
	 * 我要举报
	 */
	public static void setTipGroup() {
		// Static because kefuBtn's listener calls it. The TipGroup is built in every case, but it
		// joins the top layer only when is_XMPS is false. The mask is turned on before that check.
		setMask(true);
		tipScreen = new TipGroup();
		if(!GMessage.is_XMPS){
			GStage.addToLayer(GLayer.top, tipScreen);
		}
		tipScreen.setOrigin(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);

	}

	/**
	 * 玩法
	 */
	private void setBroadcastGroup() {
		// When sgdm_about is set, it returns before the mask is touched. Otherwise gonggao2
		// chooses BroadcastGroup2 over BroadcastGroup.
		if(ChargingConfig.sgdm_about){
			return;
		}

		setMask(true);
		if (!ChargingConfig.gonggao2) {

			System.out.println("公告1");
			broadScreen = new BroadcastGroup();
			GStage.addToLayer(GLayer.top, broadScreen);
			broadScreen.setOrigin(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
		} else {
			System.out.println("公告2");
			broadScreen2 = new BroadcastGroup2();
			GStage.addToLayer(GLayer.top, broadScreen2);
			broadScreen2.setOrigin(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
		}
	}

	/**
	 * 暂停
	 */
	private void setPauseGroup() {
		// The group starts at scale 0.2 and grows to full size over 0.3 seconds around the screen
		// center.
		setMask(true);
		pauseScreen = new PauseGroup();
		GStage.addToLayer(GLayer.top, pauseScreen);
		pauseScreen.setOrigin(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
		pauseScreen.addAction(Actions.sequence(Actions.scaleTo(0.2f, 0.2f),
				Actions.scaleTo(1, 1, 0.3f)));

	}

	@Override
	public void run() {

		// Re-anchors the particles to their buttons, whose positions change while their entry
		// actions run.
		CoordTools.setParticleToCenter(imgBase, pLight3, 0, 0);
		CoordTools.setParticleToCenter(leaderboardButton, pBtn, 5, -10);
		CoordTools.setParticleToCenter(starSimpleButton, pStart, 0, 8);
		CoordTools.setParticleToCenter(shopBtn, pSC, 0, 0);
		CoordTools.setParticleToCenter(shopBtn, pSCBtn, -70, -10);

		if (lock1 != null) {
			CoordTools.MarginInnerTopTo(challengeSimpleButton, lock1, -10);
			CoordTools.MarginInnerLeftTo(challengeSimpleButton, lock1, 10);
		}
		if (lock2 != null) {
			CoordTools.MarginInnerTopTo(strengthSimpleButton, lock2, -10);
			CoordTools.MarginInnerLeftTo(strengthSimpleButton, lock2, 10);
		}

		

		// Hides the limited-gift button and its particle once isBuyed[16] becomes true after the
		// menu was built.
		if (GMessage.isBuyed[16]) {
			if (xsGiftBtn != null) {
				xsGiftBtn.setVisible(false);
			}
			if (pXinshou != null) {
				pXinshou.setVisible(false);
			}
		}

	}

	@Override
	public void dispose() {

		// Disposes the atlases registered with addAltasToDisposeWhileEnd, then clears the static
		// me so no stale instance is reachable.
		DisposeTools.disposeAllAltas();
		me = null;
	}

	@Override
	public void initData() {
		// Example: a GAME_HEIGHT of 800 gives -25, pulling the mode buttons closer together. A
		// height of 854 gives -10.
		if (GMain.GAME_HEIGHT <= 800) {
			padding = -25;
		} else {
			padding = -10;
		}
	}

	@Override
	public void initRes() {
		mainMenuAtlas = GAssetsManager.getTextureAtlas("ui/mainmenu.pack");
		backgroundAtlas = GAssetsManager
				.getTextureAtlas("ui/ultraman_bg.pack");
		publicAtlas = GAssetsManager.getTextureAtlas("ui/public.pack");

		// Only the menu and background atlases are queued for disposal. publicAtlas stays loaded
		// for other screens.
		DisposeTools.addAltasToDisposeWhileEnd("ui/mainmenu.pack");
		DisposeTools.addAltasToDisposeWhileEnd("ui/ultraman_bg.pack");
	}

	@Override
	public void initBackground() {

		// Restarts the menu track only if no music is set or a different track is current.
		// Returning from a screen that kept bgm_menu.mp3 does not restart it.
		if (GSound.getCurMusic() == null
				|| GSound.getCurMusic() != "bgm_menu.mp3") {
			GSound.initMusic("bgm_menu.mp3");
			GSound.playMusic();
		}
		imgBg = new Image(backgroundAtlas.findRegion("002"));
		// The background is tinted by RGBA (0.2, 0.2, 0.6, 0.5) and sits on the bottom layer.
		imgBg.setColor(new Color(0.2F, 0.2F, 0.6F, 0.5F));
		GStage.addToLayer(GLayer.bottom, imgBg);

		imgBase = new Image(mainMenuAtlas.findRegion("009"));
		// Starts outside the bottom edge, scaled 2x about its own center, and is moved by
		// ActionTools.baseAction1.
		CoordTools.setOutScreenBottom(imgBase);
		imgBase.setScale(2F);
		imgBase.setOrigin(CoordTools.getActorCenterSelfX(imgBase),
				CoordTools.getActorCenterSelfY(imgBase));
		imgBase.addAction(ActionTools.baseAction1(imgBase));
		GStage.addToLayer(GLayer.bottom, imgBase);
	}

	@Override
	public void initFrame() {
		// The version label is drawn at 0.6 scale, 10 pixels from the right edge and 8 from the
		// top.
		Label textLabel = GUITools.getText("Ver:" + version, Color.ORANGE, 0.6f);
		CoordTools.MarginScreenRight(textLabel, 10);
		CoordTools.MarginScreenTop(textLabel, 8);
		GStage.addToLayer(GLayer.ui, textLabel);

	}

	@Override
	public void show() {
		// screenId is 1 while this screen is shown and is reset to -1 by hide().
		GMain.screenId = 1;

		super.show();
	}

	@Override
	public void hide() {
		GMain.screenId = -1;

		super.hide();
	}

	@Override
	public void initButton() {
		//客服按钮动画
		kefuBtn = new GSimpleAnimation("kefu", "g_0");
		// The button is static so setAction can fade it in. It is added to the ui layer only when
		// is_XMPS is false, although pKefu is still created and positioned on it.
		kefuBtn.setPosition(70, 600);
		kefuBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("点击客服！！！");
				// When sgdm_about is set, the tap only logs.
				if(!ChargingConfig.sgdm_about){
					setTipGroup();
				}
				super.clicked(event, x, y);
			}
		});
		if(!GMessage.is_XMPS){
			GStage.addToLayer(GLayer.ui, kefuBtn);
		}

		// 精彩活动按钮
		wonderfulActivityButton = new SimpleButton(
				publicAtlas.findRegion("jchd")).create(10, 430)
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						// Checks run in order. A previous submission shows the repeat toast and
						// stops. Otherwise rank below 4 with zero times keeps it locked. Example:
						// rank 3 with 0 times is locked, while rank 3 with 1 time opens the
						// dialog.
						if (GPlayData.isActivitySubmit) {
							GUITools.addToast("重复提交");
							return;
						}
						if (GPlayData.getRank() < 4
								&& GPlayData.getTimes() == 0) {
							GUITools.addToast("第三关后开启");
							GSound.playSound("disable.ogg");
						} else {
							GSound.playSound("sure.ogg");
							System.out.println("精彩活动");
							GMain.dialog.showAlter();
						}
					}
				});
		// 锁
		lock3 = new Image(mainMenuAtlas.findRegion("014"));
		lock3.setPosition(60, 410);

		// The activity button joins the stage only when ChargingConfig.isActivity is true.
		if (ChargingConfig.isActivity) {
			GStage.addToLayer(GLayer.ui, wonderfulActivityButton);
			GPlayData.getRank();
		}
		
		System.out.println("********GMessage.isMyjd::"+GMessage.isMyjd);
		// 限时礼包按钮
		xsGiftBtn = new SimpleButton(
				publicAtlas.findRegion(GMessage.isMyjd ? "11" : "11a"))
				.create(360, 490).addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						// On a successful buy, the button and its particle are removed from the
						// stage.
						new SupplyGroup(me).setGiftId(GiftID.XINSHOU_GIFT)
								.create().show(GLayer.top)
								.setOnBuyEndListener(new GMessage.OnBuyEndListener() {
									@Override
									public void onBuySuccess() {
										xsGiftBtn.remove();
										pXinshou.remove();
										super.onBuySuccess();
									}

									@Override
									public void onBuyFail() {
										super.onBuyFail();
									}
								});

						GSound.playSound("sure.ogg");
					}
				});
		// Starts fully transparent so setAction can fade it to alpha 1 over 0.5 seconds.
		CommonUtils.setAlpha(xsGiftBtn, 0);
		if (!GMessage.isBuyed[16]) {
			GStage.addToLayer(GLayer.ui, xsGiftBtn);
		}

		closeSimpleButton = new SimpleButton(mainMenuAtlas.findRegion("013"))
				.create().addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						// Opens the exit dialog first. If isCaseA is nonzero and iszhudongSendGift
						// is set, a gift popup is added on the top layer as well.
						initExit();
						exitcount++;
						GSound.playSound("sure.ogg");
						if(ChargingConfig.isCaseA!=0){
							if(ChargingConfig.iszhudongSendGift){
								new SupplyGroup(null).setGiftId(GiftID.TUHAOJIN_GIFT).setSecondConfg(false)
								.create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {

									@Override
									public void onBuySuccess() {
										super.onBuySuccess();
									}

									@Override
									public void onBuyFail() {
										super.onBuyFail();
									}
								});
							}
						}

					}
				});
		GStage.addToLayer(GLayer.ui, closeSimpleButton);
		// 开始游戏按钮
		starSimpleButton = new SimpleButton(mainMenuAtlas.findRegion("001"))
				.create().addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {

						GSound.playSound("sure.ogg");
						// Mode 0 is the normal mode. Players who have not finished teach step 1
						// see the CGGroup intro. Everyone else goes straight to role selection,
						// and Constant.MODE is set to 0 in both branches.
						GMap.setGameMode((byte) 0);

						// 开场动画
						if (!GPlayData.getIsTeached(1)) {
							new CGGroup();
						} else {
							// 进入选择英雄界面
							setScreen(new RoleSelectScreen());
						}

						Constant.MODE = 0;

					}
				});
		// Hidden until setAction makes it visible and slides it in. The other mode buttons follow
		// the same pattern.
		starSimpleButton.setVisible(false);
		GStage.addToLayer(GLayer.ui, starSimpleButton);

		// 挑战模式按钮
		challengeSimpleButton = new SimpleButton(
				mainMenuAtlas.findRegion("002")).create().addListener(
				new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {

						// Locked only for a player at rank 1 or below with zero times. Example:
						// rank 1 with 2 times opens the challenge flow.
						if (GPlayData.getRank() <= 1 && GPlayData.getTimes() == 0) {
							GUITools.addToast("暂未开启");
							GSound.playSound("disable.ogg");
						} else {
							GSound.playSound("sure.ogg");
							setAdvancedGroup();
						}

					}
				});
		GStage.addToLayer(GLayer.ui, challengeSimpleButton);
		challengeSimpleButton.setVisible(false);
		// 耐力模式按钮
		strengthSimpleButton = new SimpleButton(
				mainMenuAtlas.findRegion("003")).create().addListener(
				new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {

						if (GPlayData.getRank() <= 1 && GPlayData.getTimes() == 0) {
							GUITools.addToast("暂未开启");
							GSound.playSound("disable.ogg");
						} else {
							GSound.playSound("sure.ogg");
							// StrengthScreen's static screen field is reset to 0 before the new
							// screen is built.
							StrengthScreen.screen = 0;
							setScreen(new StrengthScreen());
						}

					}
				});
		GStage.addToLayer(GLayer.ui, strengthSimpleButton);
		strengthSimpleButton.setVisible(false);
		// 排行榜按钮
		leaderboardButton = new Group();
		// 设置按钮状态和图片
		leaderboardButton.addActor(new Image(mainMenuAtlas.findRegion("010")));

		// A plain Group has no size, so its bounds are copied from its single image. The layout
		// helpers and run()'s particle centering then use the image's width and height.
		leaderboardButton.setBounds(0, 0, leaderboardButton.getChildren()
				.get(0).getWidth(),
				leaderboardButton.getChildren().get(0).getHeight());
		// 将按钮添加到舞台上
		GStage.addToLayer(GLayer.ui, leaderboardButton);
		leaderboardButton.setVisible(false);
		// 编辑按钮行为
		leaderboardButton.addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				GSound.playSound("sure.ogg");
				// Child 0 is tinted gray while pressed and restored to white on touch up, giving
				// press feedback without a SimpleButton.
				leaderboardButton.getChildren().get(0).setColor(Color.GRAY);
				super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				leaderboardButton.getChildren().get(0).setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		leaderboardButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("sure.ogg");
				// isEvaluation is cleared before the list opens. When wdj_leaderboard is set, no
				// screen change happens.
				WorldRankList.isEvaluation = false;

				if (!ChargingConfig.wdj_leaderboard) {

					setScreen(new WorldRankList(),
							ActionTools.changeScreenAnim1());
				}
				super.clicked(event, x, y);
			}
		});
		// 商城按钮
		shopBtn = new SimpleButton(mainMenuAtlas.findRegion("015")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						
						System.out.println("9999ChargingConfig.notpayIndex:::"+ChargingConfig.notpayIndex);
						// Returns without opening the shop when notpayIndex is set and isUC is
						// not.
						if(!ChargingConfig.isUC &&ChargingConfig.notpayIndex){
							return;
						}
						
						ShopGroup shopGroup = new ShopGroup(MainMenuScreen.this);
						GStage.addToLayer(GLayer.ui, shopGroup);
						System.out.println("****ChargingConfig.isCaseA:"+ChargingConfig.isCaseA);
						System.out.println("****ChargingConfig.iszhudongSendGift:"+ChargingConfig.iszhudongSendGift);
						// With isCaseA nonzero and iszhudongSendGift set, a gift popup opens over
						// the shop. It is stored in GPlayUI.supplyGroup after isChaoZhiNoBack is
						// set.
						if(ChargingConfig.isCaseA!=0&&ChargingConfig.iszhudongSendGift){
							ChargingConfig.isChaoZhiNoBack = true;
							GPlayUI.supplyGroup = new SupplyGroup(GPlayUI.screen).setGiftId(ChargingConfig.notpayIndex ? GiftID.XINSHOU_GIFT :GiftID.TUHAOJIN_GIFT).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
								
								@Override
								public void onBuySuccess() {
									super.onBuySuccess();
								}
								
								@Override
								public void onBuyFail() {
									super.onBuyFail();
								}
							});
							
						}
						
							
						GSound.playSound("sure.ogg");
						super.onClick(event);
					}
				});
		shopBtn.setVisible(false);
		GStage.addToLayer(GLayer.ui, shopBtn);

		activeButton = new SimpleButton(mainMenuAtlas.findRegion("004"))
				.create().addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {

						GSound.playSound("sure.ogg");
						// In debug builds the button edits the saved rank; otherwise it asks for
						// an activation code.
						if (DebugTools.isDebug) {
							selectRank();
						} else {
							getActiveSecret();
						}

					}
				});
		GStage.addToLayer(GLayer.ui, activeButton);
		soundButton = new SimpleButton(mainMenuAtlas.findRegion("005"))
				.setMode(2)
				.setDownImage(mainMenuAtlas.findRegion("005-2"))
				.setState(!GPlayData.getIsSilence()).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						// Flips the saved silence flag, applies it to both music and sound, then
						// syncs the button state so the icon matches the new flag.
						GPlayData.setIsSilence(!GPlayData.getIsSilence());
						GSound.setMusicSilence(GPlayData.getIsSilence());
						GSound.setSoundSilence(GPlayData.getIsSilence());
						System.out.println(soundButton.getState()
								? "静音"
								: "有声音");
						soundButton.setState(!GPlayData.getIsSilence());
					}
				});

		GStage.addToLayer(GLayer.ui, soundButton);
		achievementSimpleButton = new SimpleButton(
				mainMenuAtlas.findRegion("006")).create().addListener(
				new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {

						GSound.playSound("sure.ogg");
						setScreen(new AchievementScreen());
					}
				});

		GStage.addToLayer(GLayer.ui, achievementSimpleButton);
		helpSimpleButton = new SimpleButton(mainMenuAtlas.findRegion("007"))
				.create().addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {

						GSound.playSound("sure.ogg");
						System.out.println("帮助");
						setAboutGroup();
					}
				});
		GStage.addToLayer(GLayer.ui, helpSimpleButton);
		broadcastButton = new SimpleButton(mainMenuAtlas.findRegion("008"))
				.create().addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						// custom_cast hands the broadcast to the platform dialog; otherwise the
						// in-game announcement group opens.
						if(ChargingConfig.custom_cast){
							GMain.dialog.cast();
						}else{
							
							System.out.println("MainMenuScreen.initButton().new BtnClickListener() {...}.onClick()");
							setBroadcastGroup();
							
						}
					}
				});
		GStage.addToLayer(GLayer.ui, broadcastButton);
		// Runs after every button exists because it chains positions from one button to the next.
		setButtonPosition();
		if(ChargingConfig.more_game){
			setMoreGameBtn();
		}
	}

	private void setMoreGameBtn() {
		SimpleButton moreGameBtn = new SimpleButton(mainMenuAtlas.findRegion("100"))
		.create().addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				GMain.dialog.moreGame();
				
				super.onClick(event);
			}
		});
		GStage.addToLayer(GLayer.ui, moreGameBtn);
		// Placed relative to helpSimpleButton, so it depends on setButtonPosition having run
		// first.
		CoordTools.MarginInnerRightTo(helpSimpleButton, moreGameBtn, -50);
		CoordTools.MarginTopTo(helpSimpleButton, moreGameBtn, 130);
	}

	/**
	 * 初始化成就数量
	 */
	private void initAchivevmentnum() {
		int num = GAchieveData.getAwardCount();
		// With no awards to claim, no badge is built and numGroup stays null.
		if (num == 0) {
			return;
		}
		numGroup = new Group();
		circleBg = new Image(mainMenuAtlas.findRegion("1"));
		imgNum = new GNumSprite(mainMenuAtlas.findRegion("2"), num, 0);
		numGroup.addActor(circleBg);
		numGroup.addActor(imgNum);
		CoordTools.centerTo(imgNum, circleBg);
		numGroup.setBounds(0, 0, circleBg.getWidth(), circleBg.getHeight());
		GStage.addToLayer(GLayer.ui, numGroup);
		numGroup.setVisible(false);
		numGroup.setOrigin(numGroup.getWidth() / 2, numGroup.getHeight() / 2);
		CommonUtils.setAlpha(numGroup, 0);
		// After 0.6 seconds the badge appears and is pinned to the achievement button's corner. It
		// fades in over 0.5 seconds, then pulses forever between 1.1x and 0.9x scale, one second
		// per half cycle.
		numGroup.addAction(Actions.sequence(Actions.delay(0.6f),
				Actions.visible(true), new Action() {
					@Override
					public boolean act(float delta) {
						CoordTools.MarginTopTo(achievementSimpleButton,
								numGroup, -34);
						CoordTools.MarginRightTo(achievementSimpleButton,
								numGroup, -23);
						return true;
					}
				}, Actions.alpha(1, 0.5f), Actions.forever(Actions.sequence(
						Actions.scaleTo(1.1f, 1.1f, 1),
						Actions.scaleTo(0.9f, 0.9f, 1)))));
	}

	void selectRank() {
		// Debug-only prompt with a default of 1. The parsed value replaces the saved rank.
		Gdx.input.getTextInput(new Input.TextInputListener() {
			public void input(String text) {
				// Non-numeric text is ignored and nothing is saved. A parsed
				// rank is saved immediately.
				try {
					GPlayData.setRank(Integer.parseInt(text));
				} catch (NumberFormatException e) {
					return;
				}
				GRecord.writeRecord(0, null);
			}

			public void canceled() {
			}
		}, "关卡:", "1", "");
	}

	void getActiveSecret() {
		Gdx.input.getTextInput(new Input.TextInputListener() {
			public void input(String text) {
				// checkNum returns a negative id for an unknown code. A valid but already used id
				// is rejected by isGiftGet before any reward is given.
				int id = GSecretUtil.checkNum(text);

				if (id < 0) {
					GUITools.addToast("激活码不正确");
					return;
				}

				if (GSecretUtil.isGiftGet(id)) {
					GUITools.addToast("激活码已兑换");
					return;
				}

				// Ranges map many ids to one bundle. Example: id 15 gives the gold bundle, 55 the
				// super-value bundle, 72 bundle 6 and 88 the 30 bundle. An id matching no branch,
				// such as 40, still reaches setGiftGet and the save without any reward.
				if (id == 0 || (id >= 10 && id < 29)) {
					getGoldGifts();
				} else if (id == 1 || (id >= 50 && id < 69)) {
					getSuperValueGift();
				} else if (id == 2) {
					getDuihuanLibao2();
				} else if (id == 3) {
					getDuihuanLibao3();
				} else if (id == 4) {
					getDuihuanLibao4();
				} else if (id == 5) {
					getDuihuanLibao5();
				} else if (id >= 70 && id < 75) {
					getDuihuanLibao6();
				} else if (id >= 75 && id < 80) {
					getDuihuanLibao7();
				} else if (id >= 80 && id < 85) {
					getDuihuanLibao8();
				} else if (id == 85) {
					getDuihuanLibao9();
				} else if (id == 86) {
					get6RMB();
				} else if (id == 87) {
					get15RMB();
				} else if (id == 88) {
					get30RMB();
				} else if (id == 89) {
					get60RMB();
				}
				// Marking the id and saving means a second entry of the same code hits the
				// already-redeemed toast.
				GSecretUtil.setGiftGet(id);
				GRecord.writeRecord(0, null);
			}

			public void canceled() {
			}
		}, "请输入激活码", "", "");
	}
	/**
	 * 精彩活动
	 * */
	void getWonderful() {

		wodergrop = new Group();
		// The overlay covers GAME_WIDTH by screenHeight in black at 0.8 alpha, with the form image
		// offset from the screen center.
		final GShapeSprite shape = new GShapeSprite();
		shape.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.screenHeight);
		shape.setColor(0f, 0f, 0f, 0.8f);
		wodergrop.addActor(shape);

		Image img = new Image(publicAtlas.findRegion("activity"));
		img.setPosition(GMain.GAME_WIDTH / 2 - 140, GMain.GAME_HEIGHT / 2 - 130);
		// 输入框
		SimpleButton btn1 = new SimpleButton(
				publicAtlas.findRegion("inputblank")).create(142, 360)
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						System.out.println("shuru1");
						getName();

					}
				});
		// 输入框
		SimpleButton btn2 = new SimpleButton(
				publicAtlas.findRegion("inputblank")).create(142, 435)
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						System.out.println("shuru2");
						getNum();
					}
				});
		// 名字
		label1 = GUITools.getText(activityName, Color.WHITE, 1);
		label1.setPosition(147, 380);
		// 电话号码
		label2 = GUITools.getText(callString, Color.WHITE, 1);
		label2.setPosition(147, 455);
		// 关闭按钮
		SimpleButton btn3 = new SimpleButton(publicAtlas.findRegion("04"))
				.create(350, 320).addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						// Clearing and removing both the shape and the group takes the whole form
						// off the ui layer.
						shape.clear();
						shape.remove();
						wodergrop.clear();
						wodergrop.remove();
					}
				});
		// 提交
		SimpleButton btn4 = new SimpleButton(publicAtlas.findRegion("tijiao"))
				.create(190, 500).addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						System.out.println("isActivitySubmit:"+GPlayData.isActivitySubmit());
						if(GPlayData.isActivitySubmit()){
							GUITools.addToast("您已提交过，无需提交");
							return ;
						}
						// checkName and checkPhoneNum return codes that checkbackN and checkbackC
						// turn into toasts. With &&, a failing name skips the phone check, so only
						// one toast appears per tap.
						String s_backN = GSecretUtil.checkName(activityName);
						String s_backC = GSecretUtil.checkPhoneNum(callString);
						if (checkbackN(s_backN) && checkbackC(s_backC)) {
							System.out.println("tijiao");
							GPlayData.setActivitySubmit(true);
						} else {
							System.out.println("error");
						}
					}
				});
		wodergrop.addActor(img);
		wodergrop.addActor(btn1);
		wodergrop.addActor(btn2);
		wodergrop.addActor(label1);
		wodergrop.addActor(label2);
		wodergrop.addActor(btn3);
		wodergrop.addActor(btn4);

		GStage.addToLayer(GLayer.ui, wodergrop);
	}

	// 姓名检测
	public boolean checkbackN(String s_backN) {
		// "1" means empty, "2" invalid and "3" too long. Any other returned string counts as
		// valid.
		if (s_backN.equals("1")) {
			GUITools.addToast("请输入名称");
			return false;
		} else if (s_backN.equals("2")) {
			GUITools.addToast("名称不合法");
			return false;
		} else if (s_backN.equals("3")) {
			GUITools.addToast("名称过长");
			return false;
		} else {
			return true;
		}

	}

	// 手机号检测
	public boolean checkbackC(String callString) {
		// Same code scheme as checkbackN: "1" empty, "2" invalid, "3" wrong digit count.
		if (callString.equals("1")) {

			GUITools.addToast("请输入手机号码");
			return false;
		} else if (callString.equals("2")) {

			GUITools.addToast("手机号码不合法");
			return false;
		} else if (callString.equals("3")) {

			GUITools.addToast("手机位数不合法");
			return false;
		} else {
			return true;
		}
	}

	void getName() {
		Gdx.input.getTextInput(new Input.TextInputListener() {

			@Override
			public void input(String text) {
				// Stores the text for submission and shows it in the form at once.
				activityName = text;
				label1.setText(activityName);
			}

			@Override
			public void canceled() {

			}
		}, "请输入姓名", "", "");
	}

	void getNum() {
		Gdx.input.getTextInput(new Input.TextInputListener() {

			@Override
			public void input(String text) {
				// Stores the number for submission and shows it in the form at once.
				callString = text;
				label2.setText(callString);
			}

			@Override
			public void canceled() {

			}
		}, "请输入手机号码", "", "");

	}

	private void get6RMB() {
		// Each reward bundle adds crystals through addCrystal and raises the other counts by
		// reading and writing back. The toast lists the same amounts.
		GPlayData.addCrystal(1888);
		GPlayData.setBomb(GPlayData.getBomb() + 1);
		GPlayData.setShield(GPlayData.getShield() + 1);
		GUITools.addToast("获得宝石x1888,必杀x1,护盾x1");
	}

	private void get15RMB() {
		GPlayData.addCrystal(2888);
		GPlayData.setLife(GPlayData.getLife() + 1);
		GPlayData.setShield(GPlayData.getShield() + 2);
		GUITools.addToast("获得宝石x2888,生命x1,护盾x2");
	}

	private void get30RMB() {
		GPlayData.addCrystal(4888);
		GPlayData.setBomb(GPlayData.getBomb() + 2);
		GPlayData.setShield(GPlayData.getShield() + 2);
		GUITools.addToast("获得宝石x4888,必杀x2,护盾x2");
	}

	private void get60RMB() {
		GPlayData.addCrystal(10000);
		GPlayData.setLife(GPlayData.getLife() + 3);
		GPlayData.setShield(GPlayData.getShield() + 3);
		GUITools.addToast("获得宝石x10000,生命x3,护盾x3");
	}

	private void getDuihuanLibao7() {
		GPlayData.addCrystal(11111);
		GPlayData.setBomb(GPlayData.getBomb() + 1);
		GPlayData.setShield(GPlayData.getShield() + 1);
		GUITools.addToast("获得宝石x11111,必杀x1,护盾x1");
	}

	private void getDuihuanLibao9() {
		// Runs GMessage's success handling for pay index 0 directly.
		GMessage.setPayIndex(0);
		GMessage.success();
	}

	private void getDuihuanLibao8() {
		GPlayData.addCrystal(5888);
		GPlayData.setBomb(GPlayData.getBomb() + 2);
		GPlayData.setShield(GPlayData.getShield() + 1);
		GUITools.addToast("获得宝石x5888,必杀x2,护盾x1");
	}

	private void getDuihuanLibao6() {
		GPlayData.addCrystal(6666);
		GPlayData.setBomb(GPlayData.getBomb() + 1);
		GPlayData.setShield(GPlayData.getShield() + 1);
		GUITools.addToast("获得宝石x6666,必杀x1,护盾x1");
	}

	private void getDuihuanLibao5() {
		// Runs success for pay index 1 now and for index 0 two seconds later. The delay is driven
		// by actions on the ui layer group.
		GLayer.ui.getGroup().addAction(
				Actions.sequence(new Action() {

					@Override
					public boolean act(float delta) {
						GMessage.setPayIndex(1);
						GMessage.success();
						return true;
					}
				}, Actions.delay(2), new Action() {

					@Override
					public boolean act(float delta) {

						GMessage.setPayIndex(0);
						GMessage.success();
						return true;
					}
				}));

	}

	private void getDuihuanLibao4() {
		// Adds 999999 crystals and 99 each of bomb, life and shield.
		GPlayData.addCrystal(999999);
		GPlayData.setBomb(GPlayData.getBomb() + 99);
		GPlayData.setLife(GPlayData.getLife() + 99);
		GPlayData.setShield(GPlayData.getShield() + 99);
		GUITools.addToast("获得宝石x999999,必杀x99,护盾x99,生命x99");
	}

	private void getGoldGifts() {
		GPlayData.setBomb(GPlayData.getBomb() + 15);
		GPlayData.setShield(GPlayData.getShield() + 15);
		GPlayData.addCrystal(150000);
		GPlayData.setLife(GPlayData.getLife() + 3);
		GUITools.addToast("获得宝石x15W,必杀x15,护盾x15,生命x3");
	}

	private void getSuperValueGift() {
		GPlayData.setLife(GPlayData.getLife() + 1);
		GPlayData.setBomb(GPlayData.getBomb() + 10);
		GPlayData.setShield(GPlayData.getShield() + 10);
		GPlayData.addCrystal(50000);
		GUITools.addToast("获得宝石x5W,必杀x10,护盾x10,生命x1");
	}

	private void getDuihuanLibao() {
		GPlayData.setBomb(GPlayData.getBomb() + 1);
		GPlayData.setShield(GPlayData.getShield() + 1);
		GPlayData.addCrystal(4888);
		GUITools.addToast("获得宝石x4888,必杀x1,护盾x1");
	}

	private void getDuihuanLibao2() {
		GPlayData.setShield(GPlayData.getShield() + 1);
		GPlayData.addCrystal(2888);
		GUITools.addToast("获得宝石x2888,护盾x1");
	}

	private void getDuihuanLibao3() {
		GPlayData.setBomb(GPlayData.getBomb() + 1);
		GPlayData.setShield(GPlayData.getShield() + 2);
		GPlayData.addCrystal(8888);
		GUITools.addToast("获得宝石x8888,必杀x1,护盾x2");
	}

	/**
	 * 设置按钮位置
	 */
	private void setButtonPosition() {
		// The close button sits 10 pixels from the top-left. The start button is 210 from the top,
		// and challenge, endurance, leaderboard and shop each sit below the previous one with the
		// padding gap.
		CoordTools.MarginScreenLeft(closeSimpleButton, 10);
		CoordTools.MarginScreenTop(closeSimpleButton, 10);
		CoordTools.MarginScreenTop(starSimpleButton, 210);
		CoordTools.MarginBottomTo(starSimpleButton, challengeSimpleButton,
				padding);
		CoordTools.MarginBottomTo(challengeSimpleButton, strengthSimpleButton,
				padding);
		CoordTools.MarginBottomTo(strengthSimpleButton, leaderboardButton,
				padding);
		CoordTools.MarginBottomTo(leaderboardButton, shopBtn, padding);

		// Example: with GAME_HEIGHT 800, the achievement button is centered at x GAME_WIDTH/2 and
		// y 640. Sound and active go to its left, help and broadcast to its right, and active and
		// broadcast are 35 pixels higher than sound.
		CoordTools.setPositionByCenter(achievementSimpleButton,
				GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT - 200 + 40);
		CoordTools.MarginLeftTo(achievementSimpleButton, soundButton, -8);
		soundButton.setY(achievementSimpleButton.getY() + 5);
		CoordTools.MarginLeftTo(soundButton, activeButton, -17);
		activeButton.setY(soundButton.getY() + 35);
		CoordTools.MarginRightTo(achievementSimpleButton, helpSimpleButton, -2);
		helpSimpleButton.setY(achievementSimpleButton.getY() + 5);
		CoordTools.MarginRightTo(helpSimpleButton, broadcastButton, -15);
		broadcastButton.setY(soundButton.getY() + 35);
		// Each bottom button starts at half scale and alpha 0, with its origin at its horizontal
		// center and the y from getInnerScreenBottom. buttonAction in setAction then animates it
		// from that state.
		achievementSimpleButton.setScale(0.5F);
		achievementSimpleButton.setOrigin(
				CoordTools.getActorCenterSelfX(achievementSimpleButton),
				CoordTools.getInnerScreenBottom(achievementSimpleButton).y);
		achievementSimpleButton.setColor(1, 1, 1, 0);
		soundButton.setScale(0.5F);
		soundButton.setOrigin(
				CoordTools.getActorCenterSelfX(soundButton),
				CoordTools.getInnerScreenBottom(soundButton).y);
		soundButton.setColor(1, 1, 1, 0);
		activeButton.setScale(0.5F);
		activeButton.setOrigin(
				CoordTools.getActorCenterSelfX(activeButton),
				CoordTools.getInnerScreenBottom(activeButton).y);
		activeButton.setColor(1, 1, 1, 0);
		helpSimpleButton.setScale(0.5F);
		helpSimpleButton.setOrigin(
				CoordTools.getActorCenterSelfX(helpSimpleButton),
				CoordTools.getInnerScreenBottom(helpSimpleButton).y);
		helpSimpleButton.setColor(1, 1, 1, 0);
		broadcastButton.setScale(0.5F);
		broadcastButton.setOrigin(
				CoordTools.getActorCenterSelfX(broadcastButton),
				CoordTools.getInnerScreenBottom(broadcastButton).y);
		broadcastButton.setColor(1, 1, 1, 0);
	}

	private void setAction() {
		// Mode buttons are made visible, then slide in from alternating sides; the leaderboard
		// takes 0.5 seconds and the others 0.4. Bottom buttons get buttonAction with different
		// horizontal offsets.
		xsGiftBtn.addAction(Actions.alpha(1, 0.5f));
		kefuBtn.addAction(Actions.alpha(1, 0.5f));
		starSimpleButton.addAction(Actions.sequence(Actions.visible(true),
				ActionTools.toRightAction(starSimpleButton, 0.4F, 0)));
		challengeSimpleButton
				.addAction(Actions.sequence(Actions.visible(true),
						ActionTools.toLeftAction(challengeSimpleButton, 0.4F,
								0)));
		strengthSimpleButton.addAction(Actions.sequence(Actions.visible(true),
				ActionTools.toRightAction(strengthSimpleButton, 0.4F, 0)));
		leaderboardButton.addAction(Actions.sequence(Actions.visible(true),
				ActionTools.toLeftAction(leaderboardButton, 0.5F, 0)));
		shopBtn.addAction(Actions.sequence(Actions.visible(true),
				ActionTools.toRightAction(shopBtn, 0.4F, 0)));
		activeButton.addAction(ActionTools.buttonAction(-20F, 20F));
		soundButton.addAction(ActionTools.buttonAction(-5F, 20F));
		broadcastButton.addAction(ActionTools.buttonAction(20F, 20F));
		helpSimpleButton.addAction(ActionTools.buttonAction(5F, 20F));
		achievementSimpleButton.addAction(ActionTools.buttonAction(0, 20F));
	}

	/**
	 * 进行通知奖励相关操作
	 */
	public void setLandBoard() {

		// Returns 0 when no login reward is due; then nothing else runs and init plays the logo
		// itself.
		hasContinuous = LandTimeUtils.getNumContinuousLand();

		if (hasContinuous != 0) {

			if(GPlayData.isEveryDayComeSecond>=1){
				GPlayData.setIsEveryDayComeSecond(1);
				GRecord.writeRecord(0,null);
			}
			setMask(true);
			landReward = new LandRewardGroup();

			GStage.addToLayer(GLayer.top, landReward);
			landReward.setBtnListener(new BtnClickListener() {
				private GiftID tmpId;

				@Override
				public void onClick(InputEvent event) {
					// getDayNum is 1-based and the gift index 0-based. Example: day 3 claims index
					// 2.
					GiftUtils.getGift(landReward.getDayNum() - 1);
					landReward.remove();
					setMask(false);

					System.out
					.println("landReward.getDayNum::" + landReward.getDayNum());
					// The switch only picks the gift id whose text the tip shows. For day 1 only,
					// a dayPay of 50 or more first turns off iszhudongSendGift. Example: day 1
					// with dayPay 60 disables it, then dayPay is zeroed below.
					switch (landReward.getDayNum()) {
					case 1:
						tmpId = GiftID.LAND_GIFT_1;
						System.out.println("GPlayData.dayPay::"+ GPlayData.dayPay );
						if(GPlayData.dayPay >= 50){
							System.out.println("不弹设置");
							ChargingConfig.iszhudongSendGift = false;
						}
						break;
					case 2:
						tmpId = GiftID.LAND_GIFT_2;
						System.out.println("清零");
						GPlayData.dayPay= 0;
						GRecord.writeRecord(0,
								null);
						break;
					case 3:
						tmpId = GiftID.LAND_GIFT_3;
						System.out.println("清零");
						GPlayData.dayPay= 0;
						GRecord.writeRecord(0,
								null);
						break;
					case 4:
						tmpId = GiftID.LAND_GIFT_4;
						System.out.println("清零");
						GPlayData.dayPay= 0;
						GRecord.writeRecord(0,
								null);
						break;
					case 5:
						tmpId = GiftID.LAND_GIFT_5;
						System.out.println("清零");
						GPlayData.dayPay= 0;
						GRecord.writeRecord(0,
								null);
						break;
					case 6:
						tmpId = GiftID.LAND_GIFT_6;
						System.out.println("清零");
						GPlayData.dayPay= 0;
						GRecord.writeRecord(0,
								null);
						break;
					case 7:
						tmpId = GiftID.LAND_GIFT_7;
						System.out.println("清零");
						GPlayData.dayPay= 0;
						GRecord.writeRecord(0,
								null);
						break;
					default:
						break;
					}
					// Days past 7 fall to the switch default and reuse the day-7 text. Example:
					// day 9 shows LAND_GIFT_7.
					if (landReward.getDayNum() > 7) {
						tmpId = GiftID.LAND_GIFT_7;
					}
					// dayPay is zeroed and saved for every day, after the day-1 check above has
					// read it.
					System.out.println("清零");
					GPlayData.dayPay= 0;
					GRecord.writeRecord(0,
							null);

					new TeachGroup(
							new String[] { GiftUtils.getGiftInfo(tmpId) }, true)
							.setRemoveListener(new TeachGroup.TouchListener() {
								@Override
								public void touch() {
								}

								@Override
								public void remove() {
									// Closing the tip saves, then starts the logo and announcement
									// that init skipped because a reward was pending.
									GRecord
											.writeRecord(
													0,
													null);
									initGameLogo();
									isTankefu = true;
									setBroadcastGroup();
								}
							});
				}

			});
			// The day is set after the listener so the group shows the current streak. The group
			// then grows from scale 0.2 to 1 over 0.3 seconds.
			landReward.setDayNum(hasContinuous);
			landReward.setOrigin(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
			landReward.addAction(Actions.sequence(Actions.scaleTo(0.2f, 0.2f),
					Actions.scaleTo(1, 1, 0.3f)));

		}

	}

	public void initExit() {
		// DIALOG_EXIT chooses the platform's exit dialog over the in-game exit prompt.
		if (GMessage.DIALOG_EXIT) {
			GMain.dialog.exit();
		} else {
			GUITools.exitDialog(0);// 点击系统键的提示框
		}
	}

	@Override
	public void initAction() {
		// Entry animations for all buttons.
		setAction();
	}

	/**
	 * Empty; every listener is attached in initButton.
	 */
	@Override
	public void initListener() {

	}

}
