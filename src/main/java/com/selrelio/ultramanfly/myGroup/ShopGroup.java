/*
 * Builds the shop panel: a frame with two tabs, five buy buttons with price badges, three item
 * sprites, particle effects and, in ad mode, a free-gift button with a bouncing finger. The
 * constructor's init() runs the base setup, then configScreen, InitPaice and initParticle; the
 * last two read button positions and atlases, so resources and buttons must already exist by then.
 * The shared changeId (0 or 1) is the selected tab: it picks the sprite textures, the price array
 * and which payment each item button starts. Each buy click either constructs a pay_ object when
 * JiFei.isA() holds, or sets JiFei.payID and passes it to JiFeiMessage.sendMess.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.JiFeiMessage;
import com.selrelio.ultramanfly.jifei.pay_ChaoZhi;
import com.selrelio.ultramanfly.jifei.pay_DaZhaox5;
import com.selrelio.ultramanfly.jifei.pay_HuDunx5;
import com.selrelio.ultramanfly.jifei.pay_Lifex2;
import com.selrelio.ultramanfly.jifei.pay_TuHaoJin;
import com.selrelio.ultramanfly.jifei.pay_baoShi10000;
import com.selrelio.ultramanfly.jifei.pay_baoShi25000;
import com.selrelio.ultramanfly.jifei.pay_baoShi40000;
import com.selrelio.ultramanfly.kbz.ActorSprite;
import com.selrelio.ultramanfly.kbz.GameAction;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.kbz.Particle.GParticleSystem;
import com.kbz.Particle.GameParticle;

/**
 * 商店
 */
public class ShopGroup extends UIFrameGroupImpl_me {
	/**
	 * Top-left corners of the five buy buttons, indexed 0 chaozhi, 1 tuhaojin, 2 to 4 bsdaoju1 to
	 * bsdaoju3; static, so shared by every ShopGroup, and filled by initButton before InitPaice
	 * reads them.
	 */
	public static int btnpoint[][] = { { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 },
			{ 0, 0 } };
	GameParticle p_fanhui, p_butGouMai1, p_chaozhi, p_butGouMai2,
			p_tuhaojin, p_daoju1, p_butGouMai3, p_daoju2, p_butGouMai4,
			p_daoju3, p_butGouMai5;
	Image imgBase, chaozhi, tuhao, imgBase1;
	SimpleButton btnchaozhi, tuhaojin, bsdaoju1, bsdaoju2, bsdaoju3;
	/**
	 * Selected tab: 0 after the daoju button, 1 after baoshi or setlt; the buy listeners read it
	 * when clicked, not when built.
	 */
	int changeId = 0;
	/**
	 * Region-name pairs for the three item sprites, one row per sprite at y 464, 544 and 624.
	 */
	String[][] str = { { "shangcheng015", "shangcheng012" },
			{ "shangcheng016", "shangcheng013" },
			{ "shangcheng017", "shangcheng014" } };
	private TextureAtlas chengjiu,shop;
	/**
	 * Holds the current set of price badges so InitPaice can drop them all before rebuilding.
	 */
	Group paiceGroup;
	Image imgFinger;

	/**
	 * Prices per button index, same order as btnpoint: paice2 is shown on tab 0 and paice on tab
	 * 1, so only the three item entries differ.
	 */
	int[] paice = { 29, 20, 2, 10, 15 },
			paice2 = { 29, 20, 2, 2, 2 };
	ActorSprite sprite1, sprite2, sprite3;
	SimpleButton daoju, baoshi;

	/**
	 * init() builds the whole panel here; the gift offer is created only when
	 * GameMain.isFA_NewCondition() is true, and its listener just passes both outcomes up.
	 */
	public ShopGroup(GScreen screen) {
		super(screen);
		this.init();
		if (GameMain.isFA_NewCondition()) {
			new TanDaLibao(0, 0, "shop").setOnBuyEndListener(new Message.OnBuyEndListener() {
				public void onBuySuccess() {
					super.onBuySuccess();
				}

				public void onBuyFail() {
					super.onBuyFail();
				}
			});
		}
	}

	public void initData() {
		super.initData();

	}

	public void initRes() {
		super.initRes();
		// Both atlases are registered with DisposeTools so they can be freed later.
		chengjiu = GAssetsManager.getTextureAtlas("myui/chengjiu.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/chengjiu.pack");
		// The same region names are looked up whichever atlas is loaded, so shop2.pack must
		// contain them too.
		if (GameMain.isLT) {
			shop = GAssetsManager.getTextureAtlas("myui/shop2.pack");
			DisposeTools.addAltasToDisposeWhileEnd("myui/shop2.pack");
		}else{
			shop = GAssetsManager.getTextureAtlas("myui/shop.pack");
			DisposeTools.addAltasToDisposeWhileEnd("myui/shop.pack");
		}
	}

	public void initBackground() {
		super.initBackground();
	}

	public void initParticle() {
		// Positions come from the buttons, so this must run after initButton; each button gets
		// effect 19 at its centre, e.g. bsdaoju1 at (297, 478) gets it at 297 + width/2, 478 +
		// height/2.
		addActor(p_tuhaojin = new GParticleSystem(21, 1, 1).create(
				tuhaojin.getX(), tuhaojin.getY() + 10));
		addActor(p_butGouMai1 = new GParticleSystem(19, 1, 1).create(tuhaojin
				.getX() + tuhaojin.getWidth() / 2, tuhaojin.getY()
				+ tuhaojin.getHeight() / 2));

		addActor(p_chaozhi = new GParticleSystem(20, 1, 1).create(
				btnchaozhi.getX(), btnchaozhi.getY() + 10));
		addActor(p_butGouMai2 = new GParticleSystem(19, 1, 1).create(btnchaozhi
				.getX() + btnchaozhi.getWidth() / 2, btnchaozhi.getY()
				+ btnchaozhi.getHeight() / 2));

		// Fixed coordinates, not tied to any actor, so moving the item sprites needs these moved
		// as well.
		addActor(p_daoju1 = new GParticleSystem(22, 1, 1).create(87, 508));
		addActor(p_butGouMai3 = new GParticleSystem(19, 1, 1).create(bsdaoju1
				.getX() + bsdaoju1.getWidth() / 2, bsdaoju1.getY()
				+ bsdaoju1.getHeight() / 2));

		addActor(p_daoju2 = new GParticleSystem(22, 1, 1).create(87, 589));
		addActor(p_butGouMai4 = new GParticleSystem(19, 1, 1).create(bsdaoju2
				.getX() + bsdaoju2.getWidth() / 2, bsdaoju2.getY()
				+ bsdaoju2.getHeight() / 2));

		addActor(p_daoju3 = new GParticleSystem(22, 1, 1).create(87, 670));
		addActor(p_butGouMai5 = new GParticleSystem(19, 1, 1).create(bsdaoju3
				.getX() + bsdaoju3.getWidth() / 2, bsdaoju3.getY()
				+ bsdaoju3.getHeight() / 2));

		addActor(p_fanhui = new GParticleSystem(1, 1, 1).create(100, 787));// 返回
	}

	public void initFrame() {
		super.initFrame();
		super.setTitle(shop.findRegion("shangcheng001"));
		/** 超值购买 */
		chaozhi = new Image(shop.findRegion("shangcheng010"));
		chaozhi.setPosition(41, 174);
		addActor(chaozhi);
		/** 土豪金 */
		if (GameMain.getBestirAd()) {
			tuhao = GuangGao.shopFreeLibaoImage();
		} else {
			tuhao = new Image(shop.findRegion("shangcheng011"));
		}
		tuhao.setPosition(41, 314);
		addActor(tuhao);
		/** 道具精灵 */
		sprite1 = new ActorSprite(str[0], shop, 41, 464, this, 0);
		sprite2 = new ActorSprite(str[1], shop, 41, 544, this, 0);
		sprite3 = new ActorSprite(str[2], shop, 41, 624, this, 0);

	}

	public void InitPaice() {
		// Rebuilding detaches the previous badge group and empties it, so repeated tab switches do
		// not stack labels.
		if (paiceGroup != null) {
			paiceGroup.remove();
			paiceGroup.clear();
		}
		paiceGroup = new Group();
		for (int i = 0; i < 5; i++) {
			// Index 1 is the tuhaojin slot, which gets no badge in ad mode.
			if (!(GameMain.getBestirAd() && i == 1)) {// 广告模式下土豪金按钮不显示数字
				Image chengjiuban = new Image(shop.findRegion("shangcheng008"));
				chengjiuban.setPosition(44 + btnpoint[i][0],
						13 + btnpoint[i][1]);
				chengjiuban.setTouchable(Touchable.disabled);
				paiceGroup.addActor(chengjiuban);
				// Single-digit prices shift 13 units right; e.g. tab 0, index 2: paice2[2] = 2
				// with bsdaoju1 at (297, 478) puts the number at (17 + 297 + 13, 12 + 478) = (327,
				// 490), over a badge at (341, 491).
				if (changeId == 0) {
					GNumSprite chengjiunum = new GNumSprite(
							shop.findRegion("shangcheng009"), paice2[i], -2);
					chengjiunum
							.setPosition(
									17
											+ btnpoint[i][0]
											+ (paice2[i] < 10 ? 13
													: 0),
									12 + btnpoint[i][1]);
					chengjiunum.setTouchable(Touchable.disabled);
					paiceGroup.addActor(chengjiunum);
				} else {
					GNumSprite chengjiunum = new GNumSprite(
							shop.findRegion("shangcheng009"), paice[i], -2);
					chengjiunum
							.setPosition(
									17
											+ btnpoint[i][0]
											+ (paice[i] < 10 ? 13
													: 0),
									12 + btnpoint[i][1]);
					chengjiunum.setTouchable(Touchable.disabled);
					paiceGroup.addActor(chengjiunum);
				}
			}
		}
		addActor(paiceGroup);
	}

	/**
	 * Switches to tab 1: sprites take texture 1 and badges are rebuilt from paice.
	 */
	public void setlt() {
		changeId = 1;
		sprite1.setTexture(changeId);
		sprite2.setTexture(changeId);
		sprite3.setTexture(changeId);
		InitPaice();
		runLianTong(true);
	}

	public void initButton() {
		super.initButton();
		// Frame buttons come from the chengjiu atlas; the rest of the panel uses shop.
		super.setButton(chengjiu.findRegion("chengjiu001"),
				chengjiu.findRegion("chengjiu002"),
				chengjiu.findRegion("chengjiu005"),
				chengjiu.findRegion("chengjiu006"));

		// Tab 0 button: mirrors setlt with changeId 0, so badges revert to paice2.
		daoju = new SimpleButton(shop.findRegion("shangcheng002"))
				.create().addListener(new BtnClickListener() {
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						changeId = 0;
						sprite1.setTexture(changeId);
						sprite2.setTexture(changeId);
						sprite3.setTexture(changeId);
						InitPaice();
						runLianTong(false);
					}
				});
		daoju.setPosition(40, 105);
		addActor(daoju);
		baoshi = new SimpleButton(shop.findRegion("shangcheng004"))
				.create().addListener(new BtnClickListener() {
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						setlt();

					}
				});
		baoshi.setPosition(247, 105);
		addActor(baoshi);

		btnchaozhi = new SimpleButton(shop.findRegion("shangcheng006"))// 超值按钮
				.create().addListener(new BtnClickListener() {
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						// 超值购买礼包
						if (JiFei.isA()) {
							new pay_ChaoZhi();
						} else {
							JiFei.payID = 2;
							JiFeiMessage.sendMess(JiFei.payID);
						}
					}
				});
		btnchaozhi.setPosition(297, 254);
		addActor(btnchaozhi);
		// 记录按钮位置，供数字标签定位
		btnpoint[0][0] = (int) btnchaozhi.getX();
		btnpoint[0][1] = (int) btnchaozhi.getY();
		// Ad mode takes the button and its ad hook from GuangGao and places it at y 380 instead of
		// the paid version's 399.
		if (GameMain.getBestirAd()) {
			tuhaojin = GuangGao.me.shopFreeLibaoButton();
			tuhaojin.setPosition(297, 380);
			GuangGao.me.shopGuangGao(this, 316, 427);

		} else {
			tuhaojin = new SimpleButton(shop.findRegion("shangcheng006"))
					.create().addListener(new BtnClickListener() {
						public void onClick(InputEvent event) {
							GSound.playSound("sure.ogg");
							// 土豪金礼包
							if (JiFei.isA()) {
								pay_TuHaoJin pay = new pay_TuHaoJin(0);
							} else {
								JiFei.payID = 1;
								JiFeiMessage.sendMess(JiFei.payID);
							}
						}
					});
			tuhaojin.setPosition(297, 399);
		}

		addActor(tuhaojin);
		btnpoint[1][0] = (int) tuhaojin.getX();
		btnpoint[1][1] = (int) tuhaojin.getY();
		// 广告模式下用手指提示领取
		if (GameMain.getBestirAd()) {
			// The finger sits 40 units right of the gift button, overlapping it by 15 units from
			// below; the two queued moves, each 0.2, bob it up 15 units and back, and startAction
			// runs them on imgFinger.
			GAssetsManager.loadTexture("hand.png");
			imgFinger = new Image(GAssetsManager.getTextureRegion("hand.png"));
			imgFinger.setTouchable(Touchable.disabled);
			imgFinger.setPosition(tuhaojin.getX() + 40, tuhaojin.getY()
					- imgFinger.getHeight() + 15);
			addActor(imgFinger);
			GameAction.clean();
			GameAction.moveTo(imgFinger.getX(), imgFinger.getY(), 0.2f);
			GameAction.moveTo(imgFinger.getX(), imgFinger.getY() + 15, 0.2f);
			GameAction.startAction(imgFinger, true, -1);
		}
		bsdaoju1 = new SimpleButton(shop.findRegion("shangcheng006"))
				.create().addListener(new BtnClickListener() {
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						// changeId is read at click time: tab 0 builds pay_Lifex2 or sends id 6,
						// tab 1 builds pay_baoShi10000 or sends id 3.
						if (JiFei.isA()) {
							if (changeId == 0) {
								pay_Lifex2 pay = new pay_Lifex2();
							} else {
								pay_baoShi10000 pay = new pay_baoShi10000();
							}
						} else {
							if (changeId == 0) {
								JiFei.payID = 6;
							} else {
								JiFei.payID = 3;
							}
							JiFeiMessage.sendMess(JiFei.payID);
						}
					}
				});
		bsdaoju1.setPosition(297, 478);// 放置道具购买按钮
		addActor(bsdaoju1);
		btnpoint[2][0] = (int) bsdaoju1.getX();
		btnpoint[2][1] = (int) bsdaoju1.getY();

		bsdaoju2 = new SimpleButton(shop.findRegion("shangcheng006"))
				.create().addListener(new BtnClickListener() {
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						// Tab 0 maps to pay_DaZhaox5 or id 7, tab 1 to pay_baoShi25000 or id 4.
						if (JiFei.isA()) {
							if (changeId == 0) {
								pay_DaZhaox5 pay = new pay_DaZhaox5(0);
							} else {
								pay_baoShi25000 pay_baoShi25000 = new pay_baoShi25000();
							}
						} else {
							if (changeId == 0) {
								JiFei.payID = 7;
							} else {
								JiFei.payID = 4;
							}
							JiFeiMessage.sendMess(JiFei.payID);
						}
					}
				});
		bsdaoju2.setPosition(297, 558);
		addActor(bsdaoju2);
		btnpoint[3][0] = (int) bsdaoju2.getX();
		btnpoint[3][1] = (int) bsdaoju2.getY();
		bsdaoju3 = new SimpleButton(shop.findRegion("shangcheng006"))
				.create().addListener(new BtnClickListener() {
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						// Tab 0 maps to pay_HuDunx5 or id 8, tab 1 to pay_baoShi40000 or id 5.
						if (JiFei.isA()) {
							if (changeId == 0) {
								pay_HuDunx5 pay = new pay_HuDunx5(0);
							} else {
								pay_baoShi40000 pay_baoShi40000 = new pay_baoShi40000();
							}
						} else {
							if (changeId == 0) {
								JiFei.payID = 8;
							} else {
								JiFei.payID = 5;
							}
							JiFeiMessage.sendMess(JiFei.payID);
						}
					}
				});
		bsdaoju3.setPosition(297, 638);
		addActor(bsdaoju3);
		btnpoint[4][0] = (int) bsdaoju3.getX();
		btnpoint[4][1] = (int) bsdaoju3.getY();

	}

	public void initListener() {
		super.initListener();
		super.getBtn2().setVisible(false);
		// Closing resumes play only inside the game screen when the pause screen is not open, so a
		// shop opened from pause leaves the game paused.
		super.setListener(new BtnClickListener() {
			public void onClick(InputEvent event) {
				dismiss();
				if (CommonUtils.isInGameScreen() && !GPlayUI.inPauseScreen)
					GPlayUI.resumeGame();
				super.onClick(event);
			}
		}, null);

	}

	public void dismiss() {
		// Also detaches the group from its parent, so showing it again means adding it back.
		super.dismiss();
		this.remove();
	}

	public void init() {
		// Order matters: InitPaice needs btnpoint and the shop atlas, initParticle needs the
		// buttons, so both follow super.init().
		super.init();
		configScreen();
		InitPaice();
		initParticle();

	}

	private void configScreen() {
		// Hides the frame parts this panel does not use, lifts btn1 by 15 units and dims the
		// backgrounds with a 0.4 gray factor.
		getScreenG().setVisible(false);
		getImgTopBase().setVisible(false);
		getImgBottomBase().setVisible(false);
		getImgRightBottom().setVisible(false);
		getBtn2().setVisible(false);
		CommonUtils.moveBy(getBtn1(), 0, 15f);
		CommonUtils.setGray(super.getImgBg1(), 0.4f);
		CommonUtils.setGray(super.getImgBg2(), 0.4f);
		CommonUtils.setGray(super.getImgBottomBase(), 0.4f);
		CommonUtils.setGray(super.getImgTopBase(), 0.4f);
	}

	public void initAction() {
		super.initAction();
		if (GameMain.getBestirAd()) {
			// Polls the ad timer every frame; returning false keeps the action attached. When
			// GuangGao.me.myTime has finished, the gift button shows "lingqu", takes touches and
			// shows the finger; otherwise it shows "lingqu1", ignores touches and hides the
			// finger; with no timer nothing changes.
			addAction(new Action() {
				public boolean act(float delta) {
					if (GuangGao.me.myTime != null) {
						if (GuangGao.me.myTime.isFinish()) {
							tuhaojin.setImage(GuangGao.guanggaoAtlas
									.findRegion("lingqu"));
							tuhaojin.setTouchable(Touchable.enabled);
							imgFinger.setVisible(true);
						} else {

							tuhaojin.setImage(GuangGao.guanggaoAtlas
									.findRegion("lingqu1"));
							tuhaojin.setTouchable(Touchable.disabled);
							imgFinger.setVisible(false);
						}
					}
					return false;
				}
			});
		}
	}

	public void runLianTong(boolean b) {

	}
}
