/*
 * Builds and updates the in-battle HUD: score, crystal, bomb and shield counters, pause and shop
 * buttons, invisible touch areas that fire bomb and shield, the boss HP bar, the transform-time
 * bar, life icons and a full-screen mask. getUi and getUI return one shared instance created when
 * the class loads. init, with the atlas already loaded by initRes, must run before run, which
 * copies the current GPlayData values into the widgets on each call. Most widgets sit in static
 * fields, so static entry points such as bomb, shield, resumeGame and drawPlaneLives only work
 * after init has set them. destroy clears the ui layer and drops the atlas.
 */
package com.selrelio.ultramanfly.gameLogic.scene.mainScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.action.exAction.GScreenShakeAction;
import com.selrelio.ultramanfly.core.action.exAction.GSimpleAction;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.core.util.GUI;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Boss;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.EnemyPlane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DebugTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.pay_DaZhaox5;
import com.selrelio.ultramanfly.jifei.pay_HuDunx5;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.selrelio.ultramanfly.myGroup.PauseGroup;
import com.selrelio.ultramanfly.myGroup.ShopGroup;
import com.kbz.Particle.GameParticle;

public class GPlayUI {
	/**
	 * Created by ui() on each init and overwritten by every run() call with the current GPlayData
	 * values; null until init has run.
	 */
	public static GNumSprite gSpriteScore;
	public static GNumSprite gSpriteCrystal;
	public static GNumSprite gSpriteBomb;
	public static GNumSprite gSpriteShield;
	public static Button btnPause;

	/** 防止频繁触发 */
	private static boolean canBomb = true;
	/** 防止频繁触发 */
	private static boolean canShield = true;

	/**
	 * A new PauseGroup is assigned and added to the ui layer by each initPause call that gets past
	 * its guards.
	 */
	public PauseGroup pauseGroup;

	private boolean isDebug = DebugTools.isDebug;;
	private SimpleButton btnShop;// 商店

	// 炸弹、护盾触摸区域
	private GShapeSprite touchAreaBomb;
	private GShapeSprite touchAreaShierld;
	/**
	 * Size of both touch rectangles; ui() places them at x 0 and x 403, with y 780 minus
	 * banner_py.
	 */
	private float touchWidth = 76;
	private float touchHeight = 73;
	private float touchTop = 56;
	private float touchLeft = 24;

	/**
	 * Shown by initPause; getCountAction fades its alpha down during the resume countdown and
	 * hides it at the end.
	 */
	public static GShapeSprite gShapeMask;// 全屏遮罩
	public static final int SUPPLY_SHIELD = 0;
	public static final int SUPPLY_BOMB = 1;
	public static final int SUPPLY_REBORN = 2;
	public static final int SUPPLY_GIFTS = 3;
	public static final int PAUSE_GIFTS = 4;// 暂停页面推荐礼包
	public static byte isFirstReborn; // 是否第一次复活
	public static boolean isBuyGift = false;
	public static boolean isRebornGifts = false;
	public static GScreen screen;
	public static SupplyGroup supplyGroup;
	public static TextureAtlas playAtlas;
	static String[] supplyImageIndex = { "26", "25", "27", "23", "22", "24", "34", "28",
			"29", "30", "31", "32", "33" };
	static String[] supplyInfoStrings = { "21", "20", "19", "15", "14", "17", "16", "18" };

	/**
	 * Holds the life icons; drawPlaneLives empties and refills it, so init must create it before
	 * any drawPlaneLives call.
	 */
	static Group lifeGroup;
	static TextureAtlas evaluateAtlas;
	static boolean isShowPay = true;
	/**
	 * Both are recomputed at the top of every run() call from GPlayData.
	 */
	static boolean isTransforming, isShowBossHp;
	private GParticleSprite pShop;
	private GParticleSprite pYou1;
	private GParticleSprite pYuo;
	private GParticleSprite pZuo;
	private GParticleSprite pZuo1;
	/**
	 * bossHpImage2 moves between bossHpGroup and bossHpClipGroup depending on the bar phase, and
	 * bossHpImage joins the clip group during the second half of the intro; the getParent checks
	 * below depend on this.
	 */
	Image bossHpKuang, bossHpImage, bossHpImage2;
	Group bossHpGroup;
	GClipGroup bossHpClipGroup;
	Image transformKuang;
	GClipGroup transTimeClipGroup;
	int midHp;
	public static boolean inPauseScreen = false;

	/**
	 * Queues a three-second countdown on btnPause that unpauses the scene and removes supplyGroup
	 * when it ends; music starts at once, while GSound.resume waits for the end of the countdown.
	 */
	public static void resumeGame() {
		btnPause.addAction(getCountAction(3, supplyGroup));
		GSound.playMusic(); // 恢复声音
	}

	/**
	 * Unlike initPause, this shows no pause screen and no mask.
	 */
	public static void pauseGame() {
		// 暂停游戏场景的所有移动
		GScene.pauseGame(true);
		GSound.pause();// 停止音乐
	}

	/**
	 * Exists from class load, but its widgets are only built by init.
	 */
	private static GPlayUI ui = new GPlayUI();

	public static GPlayUI getUi() {
		return ui;
	}

	public static boolean isCanBomb() {
		return canBomb;
	}

	public static void setCanBomb(boolean canBomb) {
		GPlayUI.canBomb = canBomb;
	}

	public static boolean isCanShield() {
		return canShield;
	}

	public static void setCanShield(boolean canShield) {
		GPlayUI.canShield = canShield;
	}

	/**
	 * Returns the same instance as getUi and also sets GMain.screenId to 7.
	 */
	public static GPlayUI getUI() {
		GMain.screenId = 7;
		return ui;
	}

	/**
	 * Order matters: playAtlas must be loaded by initRes before ui() and drawHpAndTransTime read
	 * regions from it, and lifeGroup must exist before drawPlaneLives runs.
	 */
	public void init(GScreen screen) {
		if (ChargingConfig.isJinLi)
			GMain.dialog.wdjLeaderBoard(1);

		playAtlas = GAssetsManager.getTextureAtlas("myui/playui.pack");
		// Set so that the next run() with a boss present plays the HP bar intro again.
		isHpAction = true;
		lifeGroup = new Group();
		lifeGroup.setTransform(false);
		GScene.pauseGame(false);
		GPlayUI.screen = screen;
		ui();

		// Covers the full game width and screen height; it starts hidden.
		gShapeMask = new GShapeSprite();
		gShapeMask.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.screenHeight);
		gShapeMask.setColor(0, 0, 0.05f, 0.8f);
		gShapeMask.setVisible(false);
		drawHpAndTransTime();
		drawPlaneLives();
		GStage.addToLayer(GLayer.ui, bossHpGroup);
		GStage.addToLayer(GLayer.ui, lifeGroup);
		GStage.addToLayer(GLayer.ui, gShapeMask);
		GUITools.addAchtolayer();
		if (GameMain.getBestirAd()) {
			GuangGao.timeID = 0;
			GuangGao.me.timeLibaoButton();
		}
		JiFei.isTanChuJiFei = false;
		if (GameMain.isFA_NewCondition()) {
			GMain.dialog.showBanner(0);
			System.out.println("GplayUi_showbanner");
		}

	}

	public static void initRes() {
		GAssetsManager.loadTextureAtlas("myui/playui.pack");
	}

	/**
	 * The action runs in two equal halves. In the first half bossHpImage2 is placed in the clip
	 * group and revealed from width 0 to full. In the second half bossHpImage2 goes back to
	 * bossHpGroup, bossHpImage takes its place and is revealed again. For example, with time 2 and
	 * a 300-wide group, repeat 0.5 gives a clip width of 150 and so does repeat 1.5.
	 */
	GSimpleAction getAction(final float time, final GClipGroup group) { // Boss血条进场动画：先填满外框血条，再填满内层血条
		final float allTime = time;
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			float repeat;

			@Override
			public boolean act(float delta, Actor actor) {
				repeat += delta;
				if (repeat <= allTime / 2) {
					// The parent check limits this setup to the first frame of the first half.
					if (bossHpImage2.getParent() != group) {
						bossHpKuang.setVisible(true);
						bossHpImage2.setVisible(true);
						bossHpImage2.setPosition(0, 0);
						drawPlaneLives();
						group.addActor(bossHpImage2);
					}

					float areaWidth = repeat * group.getWidth() / (allTime / 2);
					group.setClipArea(0, 0, areaWidth, group.getHeight());
				} else {
					// The parent check makes the swap happen once; swapActor moves bossHpImage2
					// ahead of the clip group in bossHpGroup's child order, so the clip group
					// draws over it.
					if (bossHpImage2.getParent() == group) {
						bossHpImage2.setPosition(84, 54);
						bossHpGroup.addActor(bossHpImage2);
						group.addActor(bossHpImage);
						bossHpGroup.swapActor(bossHpImage2, group);
					}
					float areaWidth = group.getWidth() * (repeat - allTime / 2) / (allTime / 2);
					// Clamped to 1 so the clip area never has zero width right after the switch.
					areaWidth = Math.max(areaWidth, 1);
					group.setClipArea(0, 0, areaWidth, group.getHeight());// 显示血条
				}

				// Once the whole time has passed, the particle at the bar's end is shown and the
				// action ends.
				if (repeat >= allTime) {
					repeat = 0;
					if (ChargingConfig.is_Xiaomi) {
						pBossHp.setVisible(true);
						return true;
					} else {
						MyLog.Log("====取消第十二关，每波都弹计费点====");
						pBossHp.setVisible(true);
						return true;
					}
				}
				return false;
			}
		});
	}

	/**
	 * Replaced by resetHpPro each time the intro is reset; run() keeps it at the clipped bar's
	 * right edge.
	 */
	private GParticleSprite pBossHp;

	/**
	 * Builds the fixed HUD widgets and their listeners from playAtlas. banner_py is set first
	 * because the bottom row uses it: 15 when the banner condition holds, 0 otherwise.
	 */
	private void ui() {
		if (GameMain.isFA_NewCondition())
			banner_py = 15;
		else
			banner_py = 0;
		Image scorebg = new Image(playAtlas.findRegion("10"));
		Image diamondbg = new Image(playAtlas.findRegion("9"));

		btnPause = GUI.creatButton(playAtlas.findRegion("13-2"));
		btnBomb = GUI.creatButton(playAtlas.findRegion("5"));
		btnShierld = GUI.creatButton(playAtlas.findRegion("7"));
		// The visible bomb and shield buttons take no touches; input goes to the transparent touch
		// rectangles placed over them.
		btnBomb.setTouchable(Touchable.disabled);
		btnShierld.setTouchable(Touchable.disabled);
		touchAreaBomb = new GShapeSprite();
		touchAreaBomb.setName("bomb");
		touchAreaBomb.createRectangle(true, 0, 0, touchWidth, touchHeight);

		touchAreaBomb.setBounds(0, 0, touchWidth, touchHeight);
		touchAreaShierld = new GShapeSprite();
		touchAreaShierld.setName("shield");
		touchAreaShierld.createRectangle(true, 0, 0, touchWidth, touchHeight);
		if (isDebug) {
			touchAreaBomb.setColor(Color.GREEN);
			touchAreaShierld.setColor(Color.GREEN);
		} else {
			// Fully transparent outside debug mode, so the areas still catch input but can't be
			// seen; in debug mode they are tinted green.
			touchAreaBomb.setColor(new Color(0, 0, 0, 0));
			touchAreaShierld.setColor(new Color(0, 0, 0, 0));
		}
		touchAreaShierld.setBounds(0, 0, touchWidth, touchHeight);

		gSpriteScore = new GNumSprite(playAtlas.findRegion("12"), GPlayData.getScore(), -3);// 分数
		gSpriteCrystal = new GNumSprite(playAtlas.findRegion("12"), GPlayData.getTotalCrystal(), -3);// 水晶
		gSpriteBomb = new GNumSprite(playAtlas.findRegion("11"), GPlayData.getBomb(), 0, (byte) 0);
		gSpriteBomb.setPosition(80, 833 - banner_py);
		gSpriteShield = new GNumSprite(playAtlas.findRegion("11"), GPlayData.getShield(), 0, (byte) 6);
		gSpriteShield.setPosition(401, 833 - banner_py);
		// Under JinLi the top row sits at JinliadHeight instead of y 5, and the number sprites are
		// 13 above it.
		scorebg.setPosition(1, ChargingConfig.isJinLi ? ChargingConfig.JinliadHeight : 5);
		gSpriteScore.setPosition(scorebg.getX() + 65, ChargingConfig.isJinLi ? ChargingConfig.JinliadHeight + 13 : 13);
		diamondbg.setPosition(271, ChargingConfig.isJinLi ? ChargingConfig.JinliadHeight : 5);
		gSpriteCrystal.setPosition(diamondbg.getX() + 65, ChargingConfig.isJinLi ? ChargingConfig.JinliadHeight + 13 : 13);
		btnPause.setPosition(426, ChargingConfig.isJinLi ? ChargingConfig.JinliadHeight + 0 : 0);
		// 左下：炸弹，右下：护盾
		CoordTools.MarginScreenBottom(btnBomb, banner_py);
		CoordTools.MarginScreenBottom(btnShierld, banner_py);
		CoordTools.MarginScreenLeft(btnBomb, 0);
		CoordTools.MarginScreenRight(btnShierld, 0);

		// For example, with banner_py 15 both areas sit at y 765.
		touchAreaBomb.setPosition(0, 780 - banner_py);
		touchAreaShierld.setPosition(403, 780 - banner_py);
		System.out.println("touchArea:" + touchAreaBomb.getX() + "," + touchAreaBomb.getY() + ":" + touchAreaShierld.getX()
				+ "," + touchAreaShierld.getY());
		// 添加进舞台显示
		GStage.addToLayer(GLayer.ui, scorebg);
		GStage.addToLayer(GLayer.ui, diamondbg);
		GStage.addToLayer(GLayer.ui, gSpriteScore);
		GStage.addToLayer(GLayer.ui, gSpriteCrystal);
		GStage.addToLayer(GLayer.ui, btnPause);
		GStage.addToLayer(GLayer.ui, btnBomb);
		GStage.addToLayer(GLayer.ui, btnShierld);
		GStage.addToLayer(GLayer.ui, gSpriteBomb);
		GStage.addToLayer(GLayer.ui, gSpriteShield);
		GStage.addToLayer(GLayer.ui, touchAreaBomb);
		GStage.addToLayer(GLayer.ui, touchAreaShierld);

		// Placed 80 in from the right edge, at y 80 (plus JinliadHeight under JinLi). A click
		// pauses the scene and adds a new ShopGroup to the top layer.
		btnShop = new SimpleButton(playAtlas.findRegion("20")).create(
				GMain.GAME_WIDTH - 80,
				!ChargingConfig.isJinLi ? 80 : ChargingConfig.JinliadHeight + 80).addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				GScene.pauseGame(true);
				ShopGroup shopGroup = new ShopGroup(screen);
				GStage.addToLayer(GLayer.top, shopGroup);
			}
		});

		// The origin is centred so the 0.75 scale shrinks the button around its middle.
		btnShop.setOrigin(btnShop.getWidth() / 2, btnShop.getHeight() / 2);
		btnShop.setScale(0.75f);

		btnPause.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Greys the button while it is held; touchUp sets it back to white.
				btnPause.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);

			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				btnPause.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);

			}

			/**
			 * 暂停按钮
			 */
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("pause.mp3");
				MyLog.Log("====进入暂停界面====");
				// initPause returns early if the game is already paused or the player has no HP,
				// yet the ad and gift steps below still run.
				initPause();
				// Either the pause ad is sent, or, when the banner condition holds, a TanDaLibao
				// offer is created whose listeners only call the base behaviour.
				if (GMain.dialog.isPopAd_Pause()) {
					Message.removeOnBuyEndListener();
					GuangGao.me.sendGuangGao(-1, 0, "");
				} else {
					if (GameMain.isFA_NewCondition()) {
						TanDaLibao tdlb = new TanDaLibao(0, 0, "pause");
						tdlb.setOnBuyEndListener(new Message.OnBuyEndListener() {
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
				if (GameMain.isYunQie)
					GMain.dialog.pause();
				super.clicked(event, x, y);
			}

		});
		// Listens for enter instead of click, so bomb() fires as soon as a pointer comes over the
		// area, without waiting for release; enters that come from a GShapeSprite.GShape actor are
		// ignored.
		touchAreaBomb.addListener(new ClickListener() {
			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
				if (!(fromActor instanceof GShapeSprite.GShape)) {
					bomb();
					super.enter(event, x, y, pointer, fromActor);
				}
			}
		});
		// Uses the same enter-based trigger as the bomb area, here calling shield().
		touchAreaShierld.addListener(new ClickListener() {
			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
				System.out.println(event + "," + x + "," + y + "," + pointer + "," + fromActor);
				System.out.println("enter");
				if (!(fromActor instanceof GShapeSprite.GShape)) {
					shield();
					super.enter(event, x, y, pointer, fromActor);
				}
			}
		});
		// Particles centred on each touch area, with the bomb one shifted 3 in x; they are created
		// once here and placed on the ui layer.
		GameParticle pBomb = new com.kbz.Particle.GParticleSystem(6, 1, 1).create(touchAreaBomb.getX() + touchAreaBomb.getWidth() / 2 + 3, touchAreaBomb.getY()
				+ touchAreaBomb.getHeight() / 2 - 1);
		GStage.addToLayer(GLayer.ui, pBomb);
		GameParticle pShield = new com.kbz.Particle.GParticleSystem(6, 1, 1).create(touchAreaShierld.getX() + touchAreaShierld.getWidth() / 2, touchAreaShierld.getY()
				+ touchAreaShierld.getHeight() / 2 - 1);
		GStage.addToLayer(GLayer.ui, pShield);
	}

	public GShapeSprite getTouchAreaBomb() {
		MyLog.Log2("===游戏中的轰炸===");
		return touchAreaBomb;
	}

	public GShapeSprite getTouchAreaShierld() {
		return touchAreaShierld;
	}

	/**
	 * Creates the boss HP bar and the transform-time bar, all hidden at first; run() shows, clips
	 * and moves them. bossHpImage2 starts in bossHpGroup at 84,54, the same spot as the clip
	 * group, and the clip group takes bossHpImage's size.
	 */
	void drawHpAndTransTime() {
		bossHpGroup = new Group();
		bossHpGroup.setTransform(false);
		bossHpKuang = new Image(playAtlas.findRegion("1"));
		bossHpKuang.setPosition(31, 48);
		bossHpKuang.setVisible(false);
		bossHpImage = new Image(playAtlas.findRegion("2-2"));
		bossHpImage2 = new Image(playAtlas.findRegion("2"));
		bossHpImage2.setPosition(84, 54);
		bossHpImage2.setVisible(false);
		bossHpImage2.setVisible(false);
		bossHpClipGroup = new GClipGroup();
		bossHpClipGroup.setPosition(84, 54);
		bossHpClipGroup.setWidth(bossHpImage.getWidth());
		bossHpClipGroup.setHeight(bossHpImage.getHeight());
		bossHpClipGroup.setVisible(false);
		bossHpGroup.addActor(bossHpImage2);
		bossHpGroup.addActor(bossHpClipGroup);
		// Aligned to the clip group's right side by CoordTools.MarginRightTo, with y fixed at 10.
		pBossHp = GScene.getParticleSystem("ui_zhandouBosHP").create(bossHpGroup, 0, 0);
		pBossHp.setVisible(false);
		CoordTools.MarginRightTo(bossHpClipGroup, pBossHp, 0);
		pBossHp.setY(10);
		bossHpGroup.addActor(pBossHp);
		GStage.addToLayer(GLayer.ui, bossHpKuang);
		transformKuang = new Image(playAtlas.findRegion("3"));
		transformKuang.setPosition(155, GMain.screenHeight - 28);
		Image transHp = new Image(playAtlas.findRegion("4"));
		transTimeClipGroup = new GClipGroup();
		// pTrans2 sits at the centre of the transform bar and pTrans1 at its right end; run()
		// moves pTrans1 to follow the clip width.
		pTrans2 = GScene.getParticleSystem("ui_zhandouNuqi2").create(0, 0);
		pTrans2.setVisible(false);
		pTrans1 = GScene.getParticleSystem("ui_zhandouNuqi1").create(0, 0);
		pTrans1.setVisible(false);

		transTimeClipGroup.setVisible(false);
		transTimeClipGroup.setPosition(156, GMain.screenHeight - 28);
		transTimeClipGroup.setWidth(transHp.getWidth());
		transTimeClipGroup.setHeight(transHp.getHeight());
		transTimeClipGroup.addActor(transHp);
		transHp.setPosition(-5, 0);
		pTrans2.setPosition(transTimeClipGroup.getX() + transTimeClipGroup.getWidth() / 2, transTimeClipGroup.getY() + transTimeClipGroup.getHeight() / 2);
		pTrans1.setPosition(transTimeClipGroup.getWidth() + 156, GMain.screenHeight - 23);
		GStage.addToLayer(GLayer.ui, transformKuang);
		GStage.addToLayer(GLayer.ui, transTimeClipGroup);
		GStage.addToLayer(GLayer.ui, pTrans2);
		GStage.addToLayer(GLayer.ui, pTrans1);

	}

	/**
	 * Holds the id of the charge-phase sound so the finish phase can stop that same sound.
	 */
	private static long soundId;
	/**
	 * Computed once when the class loads and never reassigned: rank 1 gives 0.5 * 8000 = 4000, and
	 * rank 3 gives 0.6 * 8000 = 4800.
	 */
	private static int dBoom = (int) ((0.5 + (GPlayData.getRank() - 1) * 0.05) * 8000);
	/**
	 * Damage per second in the sustained phases; each frame deals (int)(1000 * delta), for example
	 * 16 at a delta of 0.016.
	 */
	private static float dps = 1000;
	private GParticleSprite pTrans2;
	private GParticleSprite pTrans1;
	/**
	 * True means the next run() with a boss plays the HP intro; run() clears it after starting the
	 * intro and sets it again once no boss bar is shown.
	 */
	boolean isHpAction;

	/**
	 * Fetched by bomb() just before boomAction is built, and read by the phase actions when they
	 * create their effects.
	 */
	private static GParticleSystem pBaoxian1;
	private static GParticleSystem pBaoxian2;
	private static GParticleSystem pBaoxian3;
	/**
	 * Set by the sustained phase and freed by the finish phase.
	 */
	private static GParticleSprite p2;
	/**
	 * Vertical offset for the bottom HUD row; ui() sets it to 15 or 0.
	 */
	public static int banner_py = 15;
	/**
	 * True from bomb() until the last step of boomAction or a call to endBomb; bomb() won't start
	 * while it is set.
	 */
	public static boolean isBoom = false;

	/**
	 * 全屏爆发动作序列
	 */
	public static SequenceAction boomAction() {
		// The sprite layer's x offset is captured once. The plane is moved to the screen centre
		// after taking that offset into account, and each phase adds the same offset to place its
		// particles. The steps run in order: a 0.3 s move, charge, sustained blast, finish, then a
		// 2 s wait.
		final float roleXMapDeltaX = GLayer.sprite.getGroup().getX();
		SequenceAction actionSeq = Actions.sequence(Actions.moveTo(-roleXMapDeltaX + GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2, 0.3f, Interpolation.pow3Out),
				boomAction1(roleXMapDeltaX), boomAction2(roleXMapDeltaX), boomAction3(roleXMapDeltaX),
				new Action() {
					float time = 0;

					@Override
					public boolean act(float delta) {
						time += delta;
						// Two seconds after the finish phase, setUnbeatbleTime(0) replaces the -1
						// set in bomb() and isBoom clears, so bomb() can run again.
						if (time >= 2) {
							GScene.getUserPlane().setUnbeatbleTime(0);
							isBoom = false;
							return true;
						}
						return false;
					}
				});
		return actionSeq;

	}

	/*
	 * 蓄力阶段
	 */
	private static Action boomAction1(final float dx) {
		// Charge phase, 2.2 s long. Every frame it hides the map, stops shooting, clears both
		// bullet groups and pauses enemies. On the first frame, while time is still 0, it starts
		// the plane-specific sound and the charge particle; later frames keep that particle on the
		// plane.
		return new Action() {

			float time = 0;
			GParticleSprite pBao1 = null;

			@Override
			public boolean act(float delta) {
				GMap.setMapVisible(false);
				GScene.getUserPlane().finishTransform();
				GScene.clearEnemyBullet();
				GScene.clearUserBullet();
				GScene.getUserPlane().stopShoot();
				GScene.getUserPlane().changeAnimation("safe1");
				GScene.getEnemys().setPause(true);
				GPlayUI.isBoom = true;
				if (time == 0) {
					soundId = GSound.playSound("baoxian" + (GPlayData.getCurPlane() + 1) + ".mp3");
					pBao1 = pBaoxian1.create(GScene.getPEffectFS(), GScene.getUserPlane().getX() + dx, GScene.getUserPlane().getY());
				}
				// dx adds the sprite layer's x offset to the plane's x.
				pBao1.setPosition(GScene.getUserPlane().getX() + dx, GScene.getUserPlane().getY());
				time += delta;
				if (time >= 2.2f) {
					return true;
				}
				return false;
			}
		};
	}

	/*
	 * 持续爆炸阶段
	 */
	private static Action boomAction2(float dx) {
		final float dx_ = dx;
		// Sustained phase. Enemies are unpaused on the first frame, and on every frame each enemy
		// loses (int)(dps * delta) HP. It lasts getBombPower() + 0.3 s, so a power of 3 gives 3.3
		// s.
		return new Action() {
			float time = 0;
			int frame = 0;

			@Override
			public boolean act(float delta) {
				GScene.getUserPlane().changeAnimation("safe2");
				SnapshotArray<Actor> enemys = GScene.getEnemyPlanes().getChildren();
				GScene.clearUserBullet();
				// Each child of the enemy-plane group is cast to EnemyPlane, so that group must
				// hold only EnemyPlane actors.
				for (int i = 0; i < enemys.size; i++) {
					((EnemyPlane) enemys.get(i)).reduceHp((int) (dps * delta));
					GScene.clearEnemyBullet();
				}
				if (time == 0) {
					GScene.getEnemys().setPause(false);
					p2 = pBaoxian2.create(GScene.getPEffectFS(), GScene.getUserPlane().getX() + dx_, GScene.getUserPlane().getY());
				}
				// These counts are per frame, not per second: a small explosion every 6th frame
				// and a sound every 24th, starting at frame 0. At 60 fps that is 10 bursts and 2.5
				// sounds a second.
				if (frame % 6 == 0) {
					GScene.getParticleSystem("boom_s").create(GScene.getPEffectFS(), (float) Math.random() * GMain.GAME_WIDTH,
							(float) Math.random() * GMain.GAME_HEIGHT);
				}
				if (frame % 24 == 0) {
					GSound.playSound("boom_m.ogg");
				}
				frame++;
				time += delta;
				if (time >= GPlayData.getBombPower() + 0.3f) {
					return true;
				}
				return false;
			}
		};

	}

	/*
	 * 收尾阶段：对所有敌机造成最终伤害
	 */
	private static Action boomAction3(float dx) {
		final float dx_ = dx;
		// Finish phase. For the first 1.7 s it keeps the per-frame damage and effects. At 1.7 s
		// each enemy takes dBoom once, the plane goes back to flying and shooting, control
		// returns, the map reappears and the charge sound stops.
		return new Action() {
			float time = 0;
			int frame = 0;

			@Override
			public boolean act(float delta) {
				if (time == 0) {
					pBaoxian3.create(GScene.getPEffectFS(), GScene.getUserPlane().getX() + dx_, GScene.getUserPlane().getY());
				}
				time += delta;
				// frame is incremented before the modulo checks below, so the first burst comes on
				// frame 6, not frame 0.
				frame++;
				SnapshotArray<Actor> enemys = GScene.getEnemyPlanes().getChildren();
				if (time <= 1.7f) {
					for (int i = 0; i < enemys.size; i++) {
						((EnemyPlane) enemys.get(i)).reduceHp((int) (dps * delta));
						GScene.clearEnemyBullet();
						GScene.clearUserBullet();
					}
				}

				if (time < 1.7f) {
					if (frame % 6 == 0) {
						GScene.getParticleSystem("boom_s").create(GScene.getPEffectFS(), (float) Math.random() * GMain.GAME_WIDTH,
								(float) Math.random() * GMain.GAME_HEIGHT);
					}
					if (frame % 24 == 0) {
						GSound.playSound("boom_m.ogg");
					}
				}
				if (time >= 1.7f) {
					for (int i = 0; i < enemys.size; i++) {
						((EnemyPlane) enemys.get(i)).reduceHp(dBoom);
						System.out.println("dBoom---------" + dBoom);
					}
					MyLog.Log("==============全面爆发结束 全面爆发结束=============");
					GScene.getUserPlane().changeAnimation("fly");
					// Relies on the sustained phase having set p2.
					p2.free();
					GMap.setMapVisible(true);
					MyLog.Log("==============全面爆发结束:::刷新子弹=============");
					GScene.getUserPlane().startShoot();
					GScene.setUserCtrl(true);
					GSound.stopSound("baoxian" + (GPlayData.getCurPlane() + 1) + ".mp3", soundId);
					return true;
				}
				return false;
			}
		};
	}

	/**
	 * Hands control back and clears isBoom without touching a running boom action or the plane's
	 * unbeatable time.
	 */
	public static void endBomb() {
		GScene.setUserCtrl(true);
		isBoom = false;
	}

	/**
	 * 全屏轰炸
	 */
	public static void bomb() {
		System.out.println("BOOOOOOM:" + canBomb);
		// Both canBomb and a boom already in progress block a new one.
		if (!canBomb)
			return;
		if (GPlayUI.isBoom)
			return;
		MyLog.Log("==========全屏爆发  == 全屏爆发==全屏爆发    =====");
		GSound.playSound("sure.ogg");
		// With bombs left, this sets isBoom, takes away control, sets the unbeatable time to -1,
		// spends one bomb, fetches the three phase particle systems and queues boomAction on the
		// plane. With none left, and unless isAddMessage2 holds, the game pauses and a
		// pay_DaZhaox5 offer is created.
		if (GPlayData.getBomb() > 0) {
			isBoom = true;
			GScene.setUserCtrl(false);
			GScene.getUserPlane().setUnbeatbleTime(-1);
			if (GPlayData.getBomb() > 0) {
				MyLog.Log("====释放大招====");
				if (GPlayData.getBomb() == 1) {
					GPlayData.getRank();
				}
				GPlayData.setBomb(GPlayData.getBomb() - 1);
				// These must be set before boomAction() builds its phases, which read them when
				// they run.
				pBaoxian1 = GScene.getParticleSystem("baoxianP1_ju");
				pBaoxian2 = GScene.getParticleSystem("baoxianP2_bao");
				pBaoxian3 = GScene.getParticleSystem("baoxianP3_bao");

				GScene.getUserPlane().addAction(boomAction());
				GPlayData.addBombUse();
			} else {
				MyLog.Log("====弹出大招计费2====");
				new pay_DaZhaox5(1);
				GScene.pauseGame(true);
				GSound.pause();
			}
		} else if (!GameMain.isAddMessage2()) {
			pauseGame();
			MyLog.Log("====弹出大招计费1====");
			new pay_DaZhaox5(1);
		}
	}

	/**
	 * 开启护盾
	 */
	public static void shield() {
		// canShield is cleared at the start. When a shield is used, the action queued after the
		// 0.5 s screen shake sets it back, so calls during the shake return at once.
		if (!canShield)
			return;
		canShield = false;
		System.out.println("shield");
		GSound.playSound("shield.ogg");
		if (GPlayData.getShield() > 0) {
			GPlayData.reduceShield();
			GScreenShakeAction shakeAction = GScreenShakeAction.screenShake(.5f, GLayer.sprite);
			UserPlane userPlane = GScene.getUserPlane();
			GMap.setMapVisible(false);
			userPlane.addAction(Actions.sequence(shakeAction, new Action() {
				@Override
				public boolean act(float delta) {
					canShield = true;
					return true;
				}
			}));

			userPlane.setChangeCrystalTime(1);
			userPlane.updateShieldEffect();
			GScene.addParticle("useshield", GScene.getPEffectFG(), userPlane.getX(), userPlane.getY(), false);
		} else if (!GameMain.isAddMessage2()) {
			MyLog.Log("购买护盾");
			GScene.pauseGame(true);
			GSound.pause();// 停止声音
			new pay_HuDunx5(1);
		}
	}

	/**
	 * 关卡开始：播放特效并飞入关卡数字
	 */
	public static void missionStart() {
		// Plays a particle 50 below the screen's vertical centre and adds the rank number at 0.2
		// scale, fully transparent, shifted 100 in x and -150 in y. After 0.1 s it moves back 150
		// in y, fades in and grows to full size over 0.5 s, holds for 1.1 s, slides 300 in x and
		// removes itself. The game mode picks the normal rank or the boss rank.
		int x = GMain.GAME_WIDTH / 2;
		int y = GMain.screenHeight / 2 - 50;
		Group effectFS = GScene.getEffectFS();
		GScene.getParticleSystem("mission").create(effectFS, x, y).setAdditive(false);
		int rank = GMap.getGameMode() == 0 ? GPlayData.getRank() : GPlayData.getBossRank();
		GNumSprite rankSprite = new GNumSprite(playAtlas.findRegion("14"), rank, -15);
		rankSprite.setScale(0.2f);
		rankSprite.setAnchor(4);
		rankSprite.setColor(1, 1, 1, 0);
		x += 100;
		y -= 150;
		rankSprite.setPosition(x, y);
		effectFS.addActor(rankSprite);
		SequenceAction action = Actions.sequence();
		action.addAction(Actions.delay(0.1f));
		action.addAction(Actions.parallel(Actions.moveBy(0, 150, 0.5f, Interpolation.pow3Out), Actions.fadeIn(0.5f),
				Actions.scaleTo(1, 1, 0.5f)));
		action.addAction(Actions.delay(1.1f));
		action.addAction(Actions.moveBy(300, 0, 0.5f));
		action.addAction(Actions.removeActor());
		rankSprite.addAction(action);
	}

	/**
	 * Makes the sprite transparent, then fades it in over index * 0.2 s, so later indices appear
	 * more slowly; index 0 fades in over zero seconds.
	 */
	static void addNumAction(final GNumSprite numSprite, int index, final int totalNum) {
		numSprite.setColor(1, 1, 1, 0);
		numSprite.addAction(Actions.fadeIn(index * 0.2f));
	}

	/**
	 * 拿水晶，分数等动态改变数字
	 */
	public static Action changeNumAction(final GNumSprite gNumSprite, int beginNum, int endNum, float scoreTime) {
		// Counts linearly from beginNum to endNum over scoreTime, truncating each step; for
		// example, 100 to 200 over 1 s shows 150 at 0.5 s. The last frame writes endNum exactly,
		// so truncation can't leave the number short, and a zero scoreTime ends on the first
		// frame.
		final float allTime = scoreTime;
		final int startNum = beginNum;
		final int endNum1 = endNum;
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			float runTime;
			int cha = endNum1 - startNum;

			@Override
			public boolean act(float delta, Actor actor) {
				runTime += delta;
				if (runTime >= allTime) {
					gNumSprite.setNum(endNum1);
					return true;
				} else {
					int num = (int) (startNum + ((float) cha * runTime / allTime));
					gNumSprite.setNum(num);
				}
				return false;
			}
		});
	}

	public void initPause() {// 计费弹出来后也可能再暂停页面
		// Does nothing if the scene is already paused or the player has no HP left. Otherwise it
		// adds a fresh PauseGroup to the ui layer, shows the mask and pauses both scene and sound.
		if (GScene.isGamePause()) {
			return;
		}
		if (GScene.getUserPlane().getHp() <= 0) {
			return;
		}
		if (ChargingConfig.isHaveAD) {
			GMain.dialog.wdjLeaderBoard(10);
		}
		pauseGroup = new PauseGroup();

		pauseGroup.setVisible(true);
		inPauseScreen = true;
		GStage.addToLayer(GLayer.ui, pauseGroup);// 把暂停界面添加到ui层
		gShapeMask.setVisible(true);
		GScene.pauseGame(true);
		GSound.pause();// 停止声音
	}

	public Button getBtnShierld() {
		return btnShierld;
	}

	public Button getBtnBomb() {
		return btnBomb;
	}

	private Button btnShierld;
	private Button btnBomb;

	/**
	 * Refills lifeGroup from GPlayData. Five lives or fewer are drawn as a row of icons spaced the
	 * icon width plus 2 apart, and 0 lives draws nothing. More than five become one icon plus an
	 * orange label, so 7 lives shows the icon and "x7". While a boss exists the group is shifted
	 * 30 further in y.
	 */
	public static void drawPlaneLives() {
		if (lifeGroup.getChildren().size > 0) {
			lifeGroup.clear();
		}
		float py = 0;
		if (GPlayData.getBoss() != null) {
			py = 30;
		}
		lifeGroup.setPosition(10, (ChargingConfig.isJinLi ? ChargingConfig.JinliadHeight + 50 : 50) + py);
		if (GPlayData.getLife() <= 5) {
			for (int i = 0; i < GPlayData.getLife(); i++) {
				Image image2 = new Image(playAtlas.findRegion("0" + (GPlayData.getCurPlane() + 22) + "-2"));
				image2.setPosition(i * (image2.getWidth() + 2), 0);
				image2.setOrigin(image2.getWidth() / 2, image2.getHeight() / 2);
				lifeGroup.addActor(image2);
			}
		} else {
			Image image2 = new Image(playAtlas.findRegion("0" + (GPlayData.getCurPlane() + 22) + "-2"));
			image2.setPosition(2, 0);
			image2.setOrigin(image2.getWidth() / 2, image2.getHeight() / 2);
			Label lable = GUITools.getText("x" + GPlayData.getLife(), Color.ORANGE, 1.2f);
			CoordTools.MarginRightTo(image2, lable, -2);
			CoordTools.verticalCenterTo(image2, lable);
			CommonUtils.moveBy(lable, 0, 5);
			lifeGroup.addActor(lable);
			lifeGroup.addActor(image2);
		}

	}

	/**
	 * 恢复游戏前的倒计时（秒）
	 * 
	 * @param time
	 */
	public static GSimpleAction getCountAction(final float time, final Group group) {
		// On the first frame it plays the countdown particle and sound and shows the mask. The
		// mask alpha then falls linearly from 0.8 toward 0.3, for example 0.55 halfway through a 3
		// s count. When time is reached the mask is reset to 0.8 and hidden, scene and sound
		// resume, the given group (if any) is removed and the lives are redrawn.
		System.out.println("count:" + time);
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			float repeat;

			@Override
			public boolean act(float delta, Actor actor) {
				if (repeat == 0) {
					GScene.addParticle("countdown", GLayer.ui.getGroup(), GMain.GAME_WIDTH / 2, GMain.screenHeight / 2, false);
					GSound.playSound("count.ogg");
					gShapeMask.setVisible(true);
				}
				gShapeMask.setColor(0, 0, 0, 0.8f - repeat / time / 2);
				repeat += delta;
				if (repeat >= time) {
					gShapeMask.setColor(0, 0, 0, 0.8f);
					gShapeMask.setVisible(false);
					GScene.pauseGame(false);
					GSound.resume();// 恢复声音
					gShapeMask.setVisible(false);
					if (group != null)
						group.remove();
					drawPlaneLives();
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * 战斗界面执行体
	 */
	public void run() {
		// Copies the current GPlayData values into the counters and bars on each call; init must
		// have built the widgets first.
		GPlayData.isPlay = true;
		gSpriteScore.setNum(GPlayData.getScore());
		gSpriteCrystal.setNum(GPlayData.getCrystal());
		gSpriteBomb.setNum(GPlayData.getBomb());
		gSpriteShield.setNum(GPlayData.getShield());
		isShowBossHp = GPlayData.getBoss() != null;
		isTransforming = GPlayData.getCurBurstTime() > 0;
		// The bar fills in proportion to the remaining burst time: 5 left out of 10 on a 200-wide
		// bar gives 100, clamped to at least 1.
		float timeWidth = (GPlayData.getCurBurstTime() * transTimeClipGroup.getWidth()) / GPlayData.getBurstTime();
		timeWidth = timeWidth < 1 ? 1 : timeWidth;
		// Under JinLi the boss bar is never shown.
		if (ChargingConfig.isJinLi)
			isShowBossHp = false;
		if (isShowBossHp) {
			// The intro starts only once per boss appearance: a 4 s delay, then the 2 s fill from
			// getAction.
			if (isHpAction) {
				resetHpPro();
				DelayAction delayAction = Actions.delay(4);
				GSimpleAction progressAction = getAction(2, bossHpClipGroup);
				bossHpClipGroup.addAction(Actions.sequence(delayAction, progressAction));
				drawPlaneLives();
				isHpAction = false;
			}
			bossHpClipGroup.setVisible(true);
			Boss boss = GPlayData.getBoss();
			float areaWidth;
			// Above the transform HP, the bar shows only the part between it and max; with max
			// 1000, transform 400 and hp 700, (700 - 400) / (1000 - 400) fills half the width.
			if (boss.getHp() > boss.getTranformHp()) {
				areaWidth = (boss.getHp() - boss.getTranformHp()) * bossHpClipGroup.getWidth() / (boss.getHpMax() - boss.getTranformHp());
				areaWidth = areaWidth < 1 ? 1 : areaWidth;
				bossHpClipGroup.setClipArea(0, 0, areaWidth, bossHpClipGroup.getHeight());
			} else {
				// At or below the transform HP, the bar shows hp against the transform HP, so hp
				// 200 with transform 400 fills half the width.
				areaWidth = boss.getHp() * bossHpClipGroup.getWidth() / boss.getTranformHp();
				areaWidth = areaWidth < 1 ? 1 : areaWidth;
				// From here on bossHpImage2 is the clipped image; it is moved into the clip group
				// only once.
				if (bossHpImage2.getParent() != bossHpClipGroup) {
					bossHpImage2.setPosition(0, 0);
					bossHpClipGroup.addActor(bossHpImage2);
				}
				bossHpClipGroup.setClipArea(0, 0, areaWidth, bossHpClipGroup.getHeight());// 显示血条

			}
			// Keeps the particle on the clipped edge of the bar.
			pBossHp.setX(bossHpClipGroup.getX() + bossHpClipGroup.getClipW());

		} else {
			// Redraws the lives only when a boss bar was shown before, since drawPlaneLives
			// changes its y offset depending on whether a boss exists.
			if (!isHpAction)
				drawPlaneLives();
			pBossHp.setVisible(false);
			bossHpKuang.setVisible(false);
			bossHpClipGroup.setVisible(false);
			isHpAction = true;
		}
		/********************** draw transform time **********************/
		if (isTransforming) {
			pTrans1.setVisible(true);
			pTrans2.setVisible(true);
			transformKuang.setVisible(true);
			transTimeClipGroup.setClipArea(0, 0, timeWidth, transTimeClipGroup.getHeight());
			// Keeps pTrans1 on the right edge of the clipped transform bar.
			pTrans1.setX(transTimeClipGroup.getX() + transTimeClipGroup.getClipW());
			transTimeClipGroup.setVisible(true);
		} else {
			pTrans1.setVisible(false);
			pTrans2.setVisible(false);
			transformKuang.setVisible(false);
			transTimeClipGroup.setVisible(false);
		}
	}

	/**
	 * Puts bossHpImage2 back in bossHpGroup at x 85, hidden, and removes bossHpImage from the clip
	 * group. It then replaces pBossHp with a fresh hidden particle aligned to the clip group's
	 * right side and vertical middle, so getAction starts from its first-half layout.
	 */
	void resetHpPro() {
		bossHpImage2.setPosition(85, 54);
		bossHpImage2.setVisible(false);
		bossHpGroup.addActor(bossHpImage2);
		bossHpClipGroup.removeActor(bossHpImage);
		pBossHp.free();
		pBossHp = GScene.getParticleSystem("ui_zhandouBosHP").create(bossHpGroup, 0, 0);
		pBossHp.setVisible(false);
		CoordTools.MarginRightTo(bossHpClipGroup, pBossHp, 0);
		pBossHp.setY(bossHpClipGroup.getY() + bossHpClipGroup.getHeight() / 2);
		bossHpGroup.addActor(pBossHp);

	}

	/**
	 * Clears the ui layer, finishes pending asset loading, drops the boss and the atlas and sets
	 * the screen id to -1. playAtlas is null afterwards, so drawPlaneLives and missionStart need
	 * init to run again first.
	 */
	public void destroy() {
		GStage.clearLayer(GLayer.ui);
		GAssetsManager.finishLoading();
		GPlayData.setBoss(null);
		playAtlas = null;
		GMain.setScreenId(-1);
	}

	static boolean isGift(final int infoId) { // 礼包
		return true;
	}
}
