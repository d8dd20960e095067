/*
 * Builds the upgrade screen for six entries. It reads each entry's level from GUpgradeData, draws
 * one StrengthItem per entry, and keeps a single StrengthDialog that shows the selected entry's
 * cost row and per-level titles. Tapping an entry moves focus and refreshes the dialog. The
 * dialog's button raises the selected level by one and offers purchase popups when the item
 * refuses the new level. The levels array and currentItemNum are the state shared by the entries,
 * the dialog and the tutorial, and run() rebuilds the crystal count and grants achievements every
 * frame.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.ShopGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TeachGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.ActionTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrameImpl;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.StrengthDialog;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.StrengthItem;
import com.selrelio.ultramanfly.myUi.RankCountScreen;

public class StrengthScreen extends UIFrameImpl {
	/**
	 * Chooses where the back button leads: 0 returns to MainMenuScreen, any other value to
	 * RankCountScreen. Being static, it keeps its value across instances of this screen.
	 */
	public static int screen;
	// 当前的所有的强化条目
	private StrengthItem[] items;
	// 强化详情对话框
	private StrengthDialog dialog;
	// 当前选中的条目
	private int currentItemNum = 0;
	// 各条目的等级
	private int[] levels = new int[6];
	// 强化进度条上被选中的图标
	private Image[][] imgPoints = new Image[6][];
	// 强化进度条上的等级图标
	private Image[][] imgLevels = new Image[6][];
	// 强化界面套图
	private TextureAtlas strengthAtlas;
	// 水晶图标
	private Image imgIconBase;
	/**
	 * Shop button at the right edge; its position is also the anchor for the pShop particle.
	 */
	private SimpleButton shopBtn;
	/**
	 * Number sprite for the current crystal total; showCrystal replaces it rather than updating
	 * it.
	 */
	private GNumSprite crystalCount;
	/**
	 * Looping particle kept on the frame's second button and re-centred every frame in run().
	 */
	private GParticleSprite pBtn;
	private GParticleSprite pShop;

	/**
	 * Extra copy of entry 1 used only by the tutorial. It is placed on the top layer and made
	 * untouchable until the first tutorial step is touched.
	 */
	private StrengthItem sTmp;
	/**
	 * Highest level any entry can reach; the cost rows and the level image sets both have five
	 * slots to match.
	 */
	public static int MAX_LEVEL = 5;
	/**
	 * Tutorial step: 8 starts the tutorial in init(), and the tutorial advances it to 9, then 12,
	 * then -1. run() skips the crystal refresh while it is 8, 9 or 12.
	 */
	public static int teachId = -1;
	/**
	 * Vertical offset for short screens; layout y values add it times 1, 3, 5 or 6, so lower rows
	 * move further.
	 */
	private int padding = 0;
	// 各条目各等级的强化费用
	private int[][] money;

	/**
	 * Sets padding after the base data setup. A height of 800 gives -10, so entry 2's y of 235 +
	 * padding * 3 becomes 205 and the dialog's 570 + padding * 6 becomes 510; taller screens keep
	 * the base values.
	 */
	@Override
	public void initData() {
		System.out.println(GMain.GAME_WIDTH + "," + GMain.GAME_HEIGHT);
		super.initData();
		if (GMain.GAME_HEIGHT <= 800) {
			padding = -10;
		} else {
			padding = 0;
		}
	}

	/**
	 * Loads the screen's atlas and registers it so dispose() releases it through DisposeTools.
	 * initFrame, initButton and every image factory below read strengthAtlas, so it must be loaded
	 * before they run.
	 */
	@Override
	public void initRes() {
		super.initRes();
		// 加载强化界面套图
		strengthAtlas = GAssetsManager
				.getTextureAtlas("ui/ui_strength.pack");
		DisposeTools.addAltasToDisposeWhileEnd("ui/ui_strength.pack");
	}

	@Override
	public void initBackground() {
		super.initBackground();
		// 播放背景粒子
		GScene.addParticle("ui_qianghuabeijing", GLayer.bottom.getGroup(),
				GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2, true);
	}

	/**
	 * Replaces the base frame's title, drops its centre picture and most decorations, and places
	 * the crystal icon 75 from the top at the right edge. The icon is placed before showCrystal,
	 * which positions the count relative to it.
	 */
	@Override
	public void initFrame() {
		super.initFrame();
		// 设置当前界面标题
		super.setTitle(strengthAtlas.findRegion("002"));
		// 设置中间背景图片不显示
		super.getImgScreen().remove();
		// 设置右上角水晶图片
		imgIconBase = new Image(strengthAtlas.findRegion("004"));
		GStage.addToLayer(GLayer.ui, imgIconBase);
		CoordTools.MarginScreenTop(imgIconBase, 75);
		CoordTools.MarginScreenRight(imgIconBase, -1);
		showCrystal();

		super.getImgBg1().remove();
		super.getImgBg2().remove();
		super.getImgPlant1().remove();
		super.getImgPlant2().remove();
		super.getImgPlant3().remove();
		super.getImgBottomBase().remove();
		super.getImgTopBase().remove();
		super.getImgMeteorolite().remove();
		super.getpMapHalo().remove();
	}

	/**
	 * 显示水晶
	 */
	public void showCrystal() {
		// Removes the previous sprite first, so repeated calls (run() makes one each frame) never
		// leave stacked counts. The new sprite reads GPlayData.getCrystal() and is centred
		// vertically on imgIconBase, 55 inside its left edge, so imgIconBase must already exist.
		if (crystalCount != null) {
			crystalCount.remove();
		}
		crystalCount = new GNumSprite(strengthAtlas.findRegion("003"),
				GPlayData.getCrystal(), -4);
		crystalCount.setScaleX(0.85f);
		CoordTools.verticalCenterTo(imgIconBase, crystalCount);
		CoordTools.MarginInnerLeftTo(imgIconBase, crystalCount, 55);
		GStage.addToLayer(GLayer.ui, crystalCount);
	}

	@Override
	public void initButton() {

		// Sets the frame's two buttons from the base frame atlas and this atlas. The 17 and 9
		// deltas set here are reset to 0 in initAction before the base animation runs.
		super.initButton();
		super.setButton(super.getUiFrameAtlas().findRegion("014"),
				super.getUiFrameAtlas().findRegion("016"),
				strengthAtlas.findRegion("005"),
				strengthAtlas.findRegion("032"));
		super.setDeltax(17);
		super.setDeltay(9);

		// Shop button at x GAME_WIDTH - 100, y 0. A click pauses the game and opens ShopGroup on
		// the top layer. When ChargingConfig.isCaseA is neither 0 nor 4, it then stacks an
		// OVERFLOW_GIFT popup, and both outcomes of that popup open a TUHAOJIN_GIFT popup next.
		shopBtn = new SimpleButton(
				MainMenuScreen.publicAtlas.findRegion("12"))
		.create(GMain.GAME_WIDTH - 100, 0)
		.addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				GScene.pauseGame(true);
				ShopGroup shopGroup = new ShopGroup(
						GPlayUI.screen);
				GStage.addToLayer(GLayer.top,
						shopGroup);
				
				if (ChargingConfig.isCaseA != 0
						&& ChargingConfig.isCaseA != 4) {
					GPlayUI.supplyGroup = new SupplyGroup(
							GPlayUI.screen)
					.setGiftId(GiftID.OVERFLOW_GIFT)
							.create().show(GLayer.top)
							.setOnBuyEndListener(new GMessage.OnBuyEndListener() {
								@Override
								public void onBuySuccess() {
									super.onBuySuccess();
									GPlayUI.supplyGroup = new SupplyGroup(
											GPlayUI.screen)
									.setGiftId(GiftID.TUHAOJIN_GIFT)
											.create().show(GLayer.top)
											.setOnBuyEndListener(new GMessage.OnBuyEndListener() {
												@Override
												public void onBuySuccess() {
													super.onBuySuccess();
												}

												@Override
												public void onBuyFail() {
													super.onBuyFail();
												}

											});
									super.onBuyFail();
								}

								@Override
								public void onBuyFail() {
									GPlayUI.supplyGroup = new SupplyGroup(
											GPlayUI.screen)
									.setGiftId(GiftID.TUHAOJIN_GIFT)
											.create().show(GLayer.top)
											.setOnBuyEndListener(new GMessage.OnBuyEndListener() {
												@Override
												public void onBuySuccess() {
													super.onBuySuccess();
												}

												@Override
												public void onBuyFail() {
													super.onBuyFail();
												}

											});
									
									super.onBuyFail();
								}

							});
				}
	
				GSound.playSound("sure.ogg");
				super.onClick(event);
			}
		});
	
		GStage.addToLayer(GLayer.ui, shopBtn);

	}

	@Override
	public void initListener() {

		super.initListener();
		// The first listener backs out to the screen chosen by screen. The second opens the
		// MONEY_GIFT popup, and a successful buy rebuilds the crystal count at once.
		super.setListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				if (screen == 0) {
					// Takes this screen off the navigation stack before switching, in both
					// branches.
					removeFromStack();
					setScreen(new MainMenuScreen(), ActionTools.changeScreenAnim1());
				} else {
					removeFromStack();
					setScreen(new RankCountScreen(), ActionTools.changeScreenAnim1());
				}
				GSound.playSound("back.ogg");
			}
		}, new BtnClickListener() {

			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");
				System.out.println("获取宝石");
				new SupplyGroup(StrengthScreen.this)
				.setGiftId(GiftID.MONEY_GIFT).setSecondConfg(false)
						.create().show(GLayer.top)
						.setOnBuyEndListener(new GMessage.OnBuyEndListener() {
							@Override
							public void onBuySuccess() {
								showCrystal();
								super.onBuySuccess();
							}

							@Override
							public void onBuyFail() {
								super.onBuyFail();
							}
						});
			}
		});
	}

	/**
	 * Order matters here. initStrengthItem fills levels and items before initDialog reads
	 * levels[currentItemNum], and setDialog needs the dialog built. The tutorial starts only when
	 * teachId is 8 and that step is not yet recorded as taught.
	 */
	@Override
	public void init() {
		super.init();
		GUITools.addAchtolayer();
		initStrengthItem();

		currentItemNum = 0;
		initDialog();
		setDialog(0, levels[0]);
		items[0].setFocus(true);

		initParticle();
		showXinshouGift();
		// 强化新手教学
		if (teachId == 8
				&& !GPlayData.getIsTeached(teachId)) {
			teach();
		}

	}

	/**
	 * Runs a three-touch tutorial chained through TeachGroup listeners. Touching entry 1 selects
	 * it, touching the dialog button upgrades it once, and touching the frame's first button
	 * leaves for RankCountScreen. Each step records the current teachId as taught before advancing
	 * it 8 → 9 → 12 → -1.
	 */
	private void teach() {
		GParticleSprite pStr1 = GScene
				.getParticleSystem("jiaoxue1").create(0,
						0);
		pStr1.setLoop(true);
		// Built at the same 250, 130 as entry 1 but without padding, with index 1 and levels[1],
		// so it mirrors entry 1.
		sTmp = new StrengthItem(new Image(strengthAtlas.findRegion("048")),
				new Image(strengthAtlas.findRegion("027")), null, null,
				new Image(strengthAtlas.findRegion("030")), createPointImages(),
				createLevelImages(), 250, 130, 1, levels[1]).create();
		sTmp.changeGroup(GLayer.top);
		sTmp.setTouchable(false);
		new TeachGroup(new String[] { GStrRes.teach12.get() }, true)
				.setTouchLisner(new TeachGroup.TouchListener() {
					@Override
					public void touch() {
						// The first touch returns the copy to the bottom layer and makes it
						// touchable again. It moves focus from entry 0 to the copy, shows entry 1
						// in the dialog, and lifts the dialog's button for the next step.
						sTmp.changeGroup(GLayer.bottom);
						sTmp.setTouchable(true);
						GParticleSprite pStr2 = GScene
								.getParticleSystem("jiaoxue2")
								.create(0, 0);
						pStr2.setLoop(true);
						GPlayData.setIsTeached(teachId, true);
						GSound.playSound("strengthenItem.ogg");
						teachId = 9;
						items[0].setFocus(false);
						sTmp.setFocus(true);
						setDialog(1, levels[1]);
						TeachGroup.toTop(dialog.getBtn1());

						// This step's touch area sits at y padding * 6 + 688, shifted by the same
						// padding * 6 as the dialog's y, so it stays on the dialog button on short
						// screens.
						new TeachGroup(new String[] { GStrRes.teach13.get() },
								false).setTouchLisner(new TeachGroup.TouchListener() {

							@Override
							public void touch() {
								GSound.playSound("lvup.ogg");
								// Same increment and rollback as the dialog button, but through
								// sTmp. From level 2, levels[1] becomes 3 and drops back to 2 if
								// setLevel returns false. The button is reversed only when the
								// level was below MAX_LEVEL.
								if (levels[1] < MAX_LEVEL) {
									if (!sTmp.setLevel(++levels[1])) {
										levels[1]--;
									}
									TeachGroup.reverse(dialog.getBtn1());
								}
								setDialog(1, levels[1]);
								GPlayData.setIsTeached(teachId, true);
								teachId = 12;
								GParticleSprite pStr3 = GScene
										.getParticleSystem(
												"jiaoxue3")
												.create(0, 0);
								pStr3.setLoop(true);
								TeachGroup.toTop(getBtn1());
								new TeachGroup(new String[] { "强化教学结束" },
										false)
								.setTouchLisner(new TeachGroup.TouchListener() {

									@Override
									public void touch() {
										GSound.playSound("back.ogg");
										GPlayData.setIsTeached(teachId,
												true);
										// Queues the move to RankCountScreen for when this
										// screen's exit ends, then clears teachId so run()
										// refreshes the crystal count again.
										setActionOutWhileEnd(new RankCountScreen());
										teachId = -1;
										TeachGroup.reverse(getBtn1());
									}

									public void remove() {

									};
								}).setTouchArea(pStr3, 76,
										GMain.GAME_HEIGHT - 39)
										.setGroup(GLayer.ui);
							}

							public void remove() {

							};
						}).setTouchArea(pStr2, 370, padding * 6 + 688)
								.setGroup(GLayer.ui);
					}

					public void remove() {

					};
				}).setTouchArea(pStr1, 365, 210).setGroup(GLayer.ui);
	}

	/**
	 * Starts three looping effects: one on the crystal icon with offset 23, 0, one on the frame's
	 * second button, and one on the shop button. Only pBtn is re-centred later, in run().
	 */
	private void initParticle() {
		GParticleSprite pStr = GScene.getParticleSystem(
				"ui_qianghuaBaoshi").create(0, 0);
		pStr.setLoop(true);
		CoordTools.setParticleToCenter(imgIconBase, pStr, 23, 0);

		pBtn = GScene
				.getParticleSystem("ui_xuanrenYinjie")
				.create(0, 0);
		pBtn.setLoop(true);
		CoordTools.setParticleToCenter(super.getBtn2(), pBtn, 0, 0);

		pShop = GScene
				.getParticleSystem("shangcheng93")
				.create(0, 0);
		pShop.setLoop(true);
		CoordTools.setParticleToCenter(shopBtn, pShop, 0, 0);
	}

	/**
	 * Returns fresh Image instances on each call, since a scene2d actor can belong to only one
	 * parent; each entry and the tutorial copy get their own five.
	 */
	private Image[] createPointImages() {
		return new Image[] {
				new Image(strengthAtlas.findRegion("015")),
				new Image(strengthAtlas.findRegion("015")),
				new Image(strengthAtlas.findRegion("015")),
				new Image(strengthAtlas.findRegion("015")),
				new Image(strengthAtlas.findRegion("015")) };
	}

	/**
	 * Five level markers, the last one the max marker, one per level up to MAX_LEVEL.
	 */
	private Image[] createLevelImages() {
		return new Image[] {
				new Image(strengthAtlas.findRegion("lv1")),
				new Image(strengthAtlas.findRegion("lv2")),
				new Image(strengthAtlas.findRegion("lv3")),
				new Image(strengthAtlas.findRegion("lv4")),
				new Image(strengthAtlas.findRegion("max")) };
	}

	/**
	 * 初始化各个强化条目
	 */
	private void initStrengthItem() {
		// levels is read from GUpgradeData once here, while checkAchievement reads GUpgradeData
		// directly every frame.
		for (int i = 0; i < levels.length; i++) {
			levels[i] = GUpgradeData.getData(i).getLevel();
		}
		for (int i = 0; i < 6; i++) {
			imgPoints[i] = createPointImages();

			imgLevels[i] = createLevelImages();
		}
		// Two columns: even indices at x 20, odd indices at 250, with each odd entry 40 or 45
		// lower in y than its neighbour. The index argument 0..5 matches the position in items.
		items = new StrengthItem[] {
				new StrengthItem(new Image(strengthAtlas.findRegion("047")),
						new Image(strengthAtlas.findRegion("027")), null, null,
						new Image(strengthAtlas.findRegion("030")),
						imgPoints[0], imgLevels[0], 20, 90 + padding, 0,
						levels[0]),
				new StrengthItem(new Image(strengthAtlas.findRegion("048")),
						new Image(strengthAtlas.findRegion("027")), null, null,
						new Image(strengthAtlas.findRegion("030")),
						imgPoints[1], imgLevels[1], 250, 130 + padding, 1,
						levels[1]),
				new StrengthItem(new Image(strengthAtlas.findRegion("049")),
						new Image(strengthAtlas.findRegion("027")), null, null,
						new Image(strengthAtlas.findRegion("030")),
						imgPoints[2], imgLevels[2], 20, 235 + padding * 3, 2,
						levels[2]),
				new StrengthItem(new Image(strengthAtlas.findRegion("050")),
						new Image(strengthAtlas.findRegion("027")), null, null,
						new Image(strengthAtlas.findRegion("030")),
						imgPoints[3], imgLevels[3], 250, 280 + padding * 3, 3,
						levels[3]),
				new StrengthItem(new Image(strengthAtlas.findRegion("051")),
						new Image(strengthAtlas.findRegion("027")), null, null,
						new Image(strengthAtlas.findRegion("030")),
						imgPoints[4], imgLevels[4], 20, 385 + padding * 5, 4,
						levels[4]),
				new StrengthItem(new Image(strengthAtlas.findRegion("052")),
						new Image(strengthAtlas.findRegion("027")), null, null,
						new Image(strengthAtlas.findRegion("030")),
						imgPoints[5], imgLevels[5], 250, 430 + padding * 5, 5,
						levels[5]), };

		for (int i = 0; i < items.length; i++) {
			items[i].create().setListener(new StrengthItem.DownListener() {
				@Override
				public void onDown(InputEvent event, StrengthItem si) {
				}
			}, new StrengthItem.UpListener() {
				@Override
				public void onUp(InputEvent event, StrengthItem strengthItem) {

					// currentItemNum comes from the touched actor's name parsed as an integer, so
					// each StrengthItem must be named with its index; a non-numeric name throws
					// NumberFormatException. The loop focuses that entry, unfocuses the others and
					// refreshes the dialog once.
					for (int j = 0; j < items.length; j++) {
						GSound.playSound("strengthenItem.ogg");
						currentItemNum = Integer.parseInt(event
								.getListenerActor().getName());
						if (j == currentItemNum) {
							items[j].setFocus(true);
							setDialog(currentItemNum,
									levels[currentItemNum]);
						} else {
							items[j].setFocus(false);
							System.out.println("点击到的框子！！！！！");
						}
					}
				}
			});
		}

	}

	/**
	 * Zeroes the deltas set in initButton before the base action setup runs.
	 */
	@Override
	public void initAction() {
		super.setDeltax(0);
		super.setDeltay(0);
		super.initAction();
	}

	/**
	 * 刷新Dialog的显示
	 */
	private void setDialog(int item, int level) {
		// Points the dialog at the entry and level, then replays the bounce. It is used on
		// selection, after every upgrade press and by the tutorial.
		System.out.println(item + "," + levels[item]);
		dialog.setItem(item);
		dialog.setLevel(level);
		addDialogAction();
	}

	/**
	 * Removes any earlier dialog so only one exists. The upgrade button acts only below MAX_LEVEL:
	 * it pre-increments levels[currentItemNum] and, if the entry's setLevel returns false, undoes
	 * the increment and opens purchase popups. At MAX_LEVEL a press only refreshes the dialog.
	 */
	private void initDialog() {
		if (dialog != null) {
			dialog.remove();
		}
		Image imgDialog = new Image(strengthAtlas.findRegion("006"));
		Image imgHead = new Image(strengthAtlas.findRegion("007"));
		SimpleButton btn = new SimpleButton(strengthAtlas.findRegion("009"))
		.setListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("lvup.ogg");
				if (levels[currentItemNum] < (MAX_LEVEL)) {
					if (!items[currentItemNum]
							.setLevel(++levels[currentItemNum])) {
						levels[currentItemNum]--;
						// When isCaseA is neither 0 nor 4, GiftUtils.notEoughtCrystalToMarket is
						// set and a TUHAOJIN_GIFT popup is offered; otherwise GUITools.buyDialog()
						// is shown.
						if (ChargingConfig.isCaseA != 0
								&& ChargingConfig.isCaseA != 4) {
							GiftUtils.notEoughtCrystalToMarket = true;
							GPlayUI.supplyGroup = new SupplyGroup(
									GPlayUI.screen)
							.setGiftId(GiftID.TUHAOJIN_GIFT)
									.create().show(GLayer.top)
									.setOnBuyEndListener(new GMessage.OnBuyEndListener() {

										@Override
										public void onBuySuccess() {
											super.onBuySuccess();
										}

										@Override
										public void onBuyFail() {
											super.onBuyFail();
											System.out
											.println("GMessage.isYDdouble::"
													+ GMessage.isYDdouble);
											System.out
											.println("GMessage.isYDHTJBBZ::"
													+ GMessage.isYDHTJBBZ);
											// After the gift is declined, the shop opens when both
											// GMessage flags are set or when isYDdouble is false.
											// The OVERFLOW_GIFT popup follows only if
											// iszhudongSendGift is set, and in the first branch
											// isYDHTJBBZ must also hold. With isYDdouble true and
											// isYDHTJBBZ false, nothing more opens.
											if (GMessage.isYDdouble
													&& GMessage.isYDHTJBBZ) {
												System.out
												.println("强化里面点击升级 宝石不足0000");
												System.out
												.println("强化里面点击升级 宝石不足");
												ShopGroup shopGroup = new ShopGroup(
														GPlayUI.screen);
												GStage.addToLayer(
														GLayer.top,
														shopGroup);
												if (ChargingConfig.isCaseA != 0
														&& ChargingConfig.isCaseA != 4) {
													if (GMessage.isYDHTJBBZ
															&& ChargingConfig.iszhudongSendGift) {
														GPlayUI.supplyGroup = new SupplyGroup(
																GPlayUI.screen)
														.setGiftId(
																GiftID.OVERFLOW_GIFT)
																.create()
																.show(GLayer.top)
																.setOnBuyEndListener(new GMessage.OnBuyEndListener() {

																	public void onBuySuccess() {
																		super.onBuySuccess();
																		super.onBuyFail();
																	};

																	@Override
																	public void onBuyFail() {
																		super.onBuyFail();
																	}
																});
													}
												}
											} else if (!GMessage.isYDdouble) {
												System.out
												.println("强化里面点击升级 宝石不足1111");
												System.out
												.println("强化里面点击升级 宝石不足");
												ShopGroup shopGroup = new ShopGroup(
														GPlayUI.screen);
												GStage.addToLayer(
														GLayer.top,
														shopGroup);
												if (ChargingConfig.isCaseA != 0
														&& ChargingConfig.isCaseA != 4) {
													if (ChargingConfig.iszhudongSendGift) {
														GPlayUI.supplyGroup = new SupplyGroup(
																GPlayUI.screen)
														.setGiftId(
																GiftID.OVERFLOW_GIFT)
																.create()
																.show(GLayer.top)
																.setOnBuyEndListener(new GMessage.OnBuyEndListener() {

																	public void onBuySuccess() {
																		super.onBuySuccess();
																		super.onBuyFail();
																	};

																	@Override
																	public void onBuyFail() {
																		super.onBuyFail();
																	}
																});
													}
												}
											}
										}
									});
						} else {
							GUITools.buyDialog();
						}
					}
					// Runs for every press below MAX_LEVEL, whether or not the level rose, so the
					// shown count is rebuilt right after the attempt.
					showCrystal();
				}
				setDialog(currentItemNum, levels[currentItemNum]);
			}
		}).create();
		// Dialog at x 0, y 570 + padding * 6 for the current entry, built with the cost table, its
		// rendered numbers and the per-level titles.
		dialog = StrengthDialog.newInstances(
				imgDialog,
				imgHead,
				money,
				initDialogMoney(),
				initDialogTitle(),
				0,
				570 + padding * 6,
				currentItemNum,
				levels[currentItemNum],
				btn,
				new Image(strengthAtlas.findRegion("011"))).create();
		// Scaling pivots around this origin, 20 right of the dialog's horizontal centre and at y
		// 700, so the bounce grows from that point.
		dialog.setOrigin(dialog.getWidth() / 2 + 20, 700);
		addDialogAction();
	}

	/**
	 * A bounce of four 0.1 s steps, 0.8 → 1.1 → 0.9 → 1.0, taking 0.4 s in all and ending at
	 * normal size.
	 */
	public void addDialogAction() {
		dialog.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),
				Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.scaleTo(0.9f, 0.9f,
						0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
	}

	/**
	 * 强化 进度条上数字数组
	 */
	private Actor[][] initDialogMoney() {
		// Rows are entries 0..5 and columns are the five levels; entry 2's fourth column, for
		// example, is 10000. The same table is given to StrengthItem statically and to the dialog.
		// The yellow numbers below repeat it value for value, so an edit must change both.
		money = new int[][] { { 300, 500, 1200, 2400, 3600 },
				{ 500, 1500, 2500, 3500, 5000 },
				{ 1000, 2500, 5000, 10000, 20000 },
				{ 2000, 3000, 5000, 10000, 20000 },
				{ 3000, 5000, 10000, 20000, 30000 },
				{ 5000, 10000, 20000, 30000, 50000 } };
		StrengthItem.setMoney(money);
		return new Actor[][] {
				{ createNumYellow(300), createNumYellow(500),
					createNumYellow(1200), createNumYellow(2400),
					createNumYellow(3600) },
					{ createNumYellow(500), createNumYellow(1500),
						createNumYellow(2500), createNumYellow(3500),
						createNumYellow(5000) },
						{ createNumYellow(1000), createNumYellow(2500),
							createNumYellow(5000), createNumYellow(10000),
							createNumYellow(20000) },
							{ createNumYellow(2000), createNumYellow(3000),
								createNumYellow(5000), createNumYellow(10000),
								createNumYellow(20000) },
								{ createNumYellow(3000), createNumYellow(5000),
									createNumYellow(10000), createNumYellow(20000),
									createNumYellow(30000) },
									{ createNumYellow(5000), createNumYellow(10000),
										createNumYellow(20000), createNumYellow(30000),
										createNumYellow(50000) } };
	}

	/**
	 * 强化 进度条 各种Title
	 */
	private Actor[][][] initDialogTitle() {
		// Returns, per entry, one actor group per level. Entries 0..2 pair a title image with a
		// number for each of five levels, and entries 1 and 2 alternate two title images; entry 2
		// at level index 1, for example, shows imgTitle3 with 50. Entries 3..5 have a single group
		// holding the same image five times.
		Image imgTitle1 = new Image(strengthAtlas.findRegion("039"));
		Actor[] numsTitle1 = new Actor[] { createNum(10), createNum(20),
				createNum(30), createNum(40), createNum(50) };
		Image imgTitle2 = new Image(strengthAtlas.findRegion("040"));
		Image imgTitle3 = new Image(strengthAtlas.findRegion("041"));
		Actor[] numsTitle2 = new Actor[] { createNum(1), createNum(50),
				createNum(2), createNum(100), createNum(3) };
		Image imgTitle4 = new Image(strengthAtlas.findRegion("042"));
		Image imgTitle5 = new Image(strengthAtlas.findRegion("043"));
		Actor[] numsTitle3 = new Actor[] { createNum(1), createNum(50),
				createNum(2), createNum(100), createNum(3) };
		Image imgTitle6 = new Image(strengthAtlas.findRegion("044"));
		Image imgTitle7 = new Image(strengthAtlas.findRegion("045"));
		Image imgTitle8 = new Image(strengthAtlas.findRegion("046"));

		return new Actor[][][] {
				{ { imgTitle1, numsTitle1[0] }, { imgTitle1, numsTitle1[1] },
					{ imgTitle1, numsTitle1[2] }, { imgTitle1, numsTitle1[3] },
					{ imgTitle1, numsTitle1[4] } },
					{ { imgTitle4, numsTitle3[0] }, { imgTitle5, numsTitle3[1] },
						{ imgTitle4, numsTitle3[2] }, { imgTitle5, numsTitle3[3] },
						{ imgTitle4, numsTitle3[4] } },
						{ { imgTitle2, numsTitle2[0] }, { imgTitle3, numsTitle2[1] },
							{ imgTitle2, numsTitle2[2] }, { imgTitle3, numsTitle2[3] },
							{ imgTitle2, numsTitle2[4] } },

							{ { imgTitle6, imgTitle6, imgTitle6, imgTitle6, imgTitle6 } },
							{ { imgTitle7, imgTitle7, imgTitle7, imgTitle7, imgTitle7 } },
							{ { imgTitle8, imgTitle8, imgTitle8, imgTitle8, imgTitle8 } }, };
	}

	/**
	 * Differs from createNumYellow only in its atlas region and the third GNumSprite argument,
	 * which is -7 here against 0.
	 */
	private GNumSprite createNum(int num) {
		return new GNumSprite(strengthAtlas.findRegion("038"), num, -7);
	}

	private GNumSprite createNumYellow(int num) {
		return new GNumSprite(strengthAtlas.findRegion("008"), num, 0);
	}

	/**
	 * Each frame rebuilds the crystal sprite unless a tutorial step is active, keeps pBtn on the
	 * second button, runs the base frame, then checks achievements.
	 */
	@Override
	public void run() {
		if (teachId != 8 && teachId != 9 && teachId != 12) {
			showCrystal();
		}
		CoordTools.setParticleToCenter(super.getBtn2(), pBtn, 0, 0);
		super.run();

		checkAchievement();
	}

	/**
	 * Reads saved levels from GUpgradeData. Any entry at level 1 completes 19. An entry at
	 * MAX_LEVEL or above completes 20 + i, except that entry 3 completes 24 and entry 4 completes
	 * 23, so 20..25 are each covered once. All six maxed completes 26.
	 */
	private void checkAchievement() {
		int num = 0;
		for (int i = 0; i < 6; i++) {
			if (GUpgradeData.getData(i).getLevel() == 1) {
				GAchieveData.complete(19);
			}
			if (GUpgradeData.getData(i).getLevel() >= MAX_LEVEL) {
				if (i == 3) {
					GAchieveData.complete(24);
				} else if (i == 4) {
					GAchieveData.complete(23);
				} else {
					GAchieveData.complete(20 + i);
				}
				num++;
			}
		}
		if (num == 6) {
			GAchieveData.complete(26);
		}
		// Achievement 8 needs role 3 unlocked and either of the first two purchase flags set.
		if(!GPlayData.roleIsLocked[3]){
			if(GMessage.isBuyed[1] || GMessage.isBuyed[0])
				GAchieveData.complete(8);
		}
	}

	@Override
	public void dispose() {
		DisposeTools.disposeAllAltas();
		super.dispose();
	}

}
