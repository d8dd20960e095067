/*
 * Builds and drives the game's main menu screen with libGDX scene2d actors spread over the stage
 * layers. init picks a starting role, loads the two atlases, then adds the background, role dots,
 * buttons, mask, the first-run login reward panel, the five role animations, the gift buttons,
 * particles and a few extra buttons, in an order where later steps read actors made by earlier
 * ones. The selected role lives in the static roleID. Arrow taps, horizontal swipes and the
 * per-frame run hook all change or reflect it through the same steps. Static flags such as mask,
 * dontTouch, first and isShiBai are shared with other screens and popups.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.GameSprite;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TeachGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.ActionTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.LandTimeUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jiHuoMa.ActiveGiftsData;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.pay_SanWeiYiTi;
import com.selrelio.ultramanfly.jifei.pay_ShanDianGongJiZhe;
import com.selrelio.ultramanfly.jifei.pay_XinShou;
import com.selrelio.ultramanfly.kbz.ActorSprite;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.selrelio.ultramanfly.myGroup.CG;
import com.selrelio.ultramanfly.myGroup.GongGao;
import com.selrelio.ultramanfly.myGroup.HelpAndAbout;
import com.selrelio.ultramanfly.myGroup.KeFu;
import com.selrelio.ultramanfly.myGroup.LandRewardGroup;
import com.selrelio.ultramanfly.myGroup.ShopGroup;
import com.selrelio.ultramanfly.myGroup.Teach;
import com.kbz.Particle.GParticleSystem;
import com.kbz.Particle.GameParticle;

/**
 * Menu screen; each init stores the new instance in me, so me refers to the most recently
 * initialised menu.
 */
public class MainMenu extends CommonScreen implements UIFrame {

	/**
	 * Full-screen touchable overlay on the top layer, created by initMask. gTouchDown reads it
	 * without a null check, so initMask must have run before touches arrive.
	 */
	public static Actor mask;

	// 角色选择
	public static int roleID = 0; // 角色ID

	/**
	 * One region name per role, handed to ActorSprite; the five entries match MAX_ROLE.
	 */
	private static final String[] imgName = { "renwuxuanze015",
			"renwuxuanze016", "renwuxuanze017", "renwuxuanze018",
			"renwuxuanze019" };

	public static MainMenu me;

	public static Teach teach = new Teach();

	private TextureAtlas renwuxuanzhe;
	private TextureAtlas chengjiu;
	private Image imgbj;

	// 成就
	private SimpleButton img_chengjiu;
	// 兑换码
	private SimpleButton img_duihuanma;
	// 排行榜
	private SimpleButton img_paihangbang;
	// 公告
	private SimpleButton img_gonggao;
	private SimpleButton img_kefu;
	// 帮助
	private SimpleButton img_bangzhu;
	//退出
	private SimpleButton img_exit;

	/**
	 * Set in initRes; the same atlas is also written to MainMenuScreen.publicAtlas.
	 */
	public static TextureAtlas publicAtlas;

	/**
	 * Highlight dot over the role dots, placed at x = 183 + roleID * 25.
	 */
	Image img_dian;
	SimpleButton img_xianshou;// 这里是新手的钻石礼包
	SimpleButton img_guangGao;
	SimpleButton img_houli;
	SimpleButton img_changwan;
	SimpleButton img_zizuan;
	SimpleButton img_shop;
	SimpleButton img_tianzhan;
	SimpleButton img_guanka;
	SimpleButton img_qianghua;
	SimpleButton img_jiantouzuo;
	SimpleButton img_jiantouyou;
	/**
	 * Upgroup holds the top-row buttons, downGroup the two mode buttons, liaobaoGroup the gift
	 * buttons.
	 */
	Group Upgroup;
	Group downGroup;
	Group liaobaoGroup;
	/**
	 * Role picture whose texture is switched to roleID on every role change.
	 */
	ActorSprite aSprite;

	// 编码区--初始化
	@Override
	public void init() {
		super.init();
		if (GameMain.kbz1 == 1) {
			GMain.dialog.clearBanner();// 清除横幅
		}
		me = this;
		//开启超值角色
		if (!JiFei.isA() && Teach.teachIndex != 0) {
			if (!JiFei.isBuyed[11]) {
				roleID = 3;
			}
			else {
				roleID = 3;
				if(JiFei.isBuyed[12])
					roleID = 4;
			}
		}

		CommonUtils.openRole(0);

		// initRes must come first because the background and buttons read the atlases.
		// initBackground also creates img_dian and aSprite, which role changes update.
		initData();
		initRes();
		initBackground();
		initButton();
		initListener();
		initAction();
		initFrame();
		initMask();
		// 判断是否登陆
		if (first) {
			setLandBoard();
			int isEveryDayComeSecond = GPlayData.isEveryDayComeSecond;
			first = false;
		}
		// Runs after the branch above, so isV sees the final roleID.
		initSpine();
		
		// initLiBao comes before initParticle because p_shop is placed from img_shop's position.
		initLiBao();
		initParticle();

		// The extra button is added only when one of these two flags is set, at (0, 510) on the ui
		// layer.
		if (GameMain.isdianxin || GameMain.isyidong) {
			GAssetsManager.loadTexture("more.png");
			Actor a = new SimpleButton(
					GAssetsManager.getTextureRegion("more.png")).create()
					.addListener(new BtnClickListener(){
						public void onClick(InputEvent event) {
						    
							GSound.playSound("sure.ogg");
							
							GMain.dialog.moreGame();						
						}
					});
			a.setPosition(0, 510);
			GStage.addToLayer(GLayer.ui, a);
		}
		
		GAssetsManager.loadTexture("yinsi.png");
		// Button at (0, 290), resized to 80 by 60, that opens the dialog's openYinsi view.
		Actor a = new SimpleButton(
				GAssetsManager.getTextureRegion("yinsi.png")).create()
				.addListener(new BtnClickListener(){
					public void onClick(InputEvent event) {
					    
						GSound.playSound("sure.ogg");
						
						GMain.dialog.openYinsi();						
					}
				});
		a.setPosition(0, 290);
		a.setWidth(80);
		a.setHeight(60);
		
		
		GStage.addToLayer(GLayer.ui, a);

		
		// When the flag is set, the timed gift popup may open if isFA_NewCondition allows it. When
		// it is clear, it is only set, so the popup can appear on a later init. The listener
		// overrides only call super.
		if (KaiJi.isCanTanLiBao) // 弹出限时充值礼包界面
		{
			if (GameMain.isFA_NewCondition()) {
				new TanDaLibao(0, 0, "").setOnBuyEndListener(new Message.OnBuyEndListener() {
					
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
		} else {
			KaiJi.isCanTanLiBao = true;
		}
	}

	/**
	 * Creates one GameSprite per role, with arguments 1 to 5 and nearly the same spot on the ui
	 * layer. isV then leaves only the one for roleID visible.
	 */
	public void initSpine() {
		spineActor = new GameSprite(1);
		spineActor.setPosition(250, 420);
		GStage.addToLayer(GLayer.ui, spineActor);

		spineActor1 = new GameSprite(2);
		spineActor1.setPosition(240, 400);
		GStage.addToLayer(GLayer.ui, spineActor1);

		spineActor2 = new GameSprite(3);
		spineActor2.setPosition(240, 420);
		GStage.addToLayer(GLayer.ui, spineActor2);
		
		spineActor3 = new GameSprite(4);
		spineActor3.setPosition(240, 420);
		GStage.addToLayer(GLayer.ui, spineActor3);
		
		spineActor4 = new GameSprite(5);
		spineActor4.setPosition(240, 420);
		GStage.addToLayer(GLayer.ui, spineActor4);

		isV();
	}

	// -------------------------------------编码----------------------
	// 连续登陆的天数
	private int hasContinuous;
	// 是否是第一次进入游戏
	public static boolean first = true;
	/**
	 * Reward panel built by setLandBoard; the click listener reads its day number when tapped.
	 */
	private LandRewardGroup landReward;
	/**
	 * Direction codes passed to InputEventDian by the arrows and by swipes.
	 */
	public static final int eventLeft = 0, eventRight = 1;
	/**
	 * Set by showInfo just before it opens a purchase flow. gTouchDown ignores touches while it is
	 * true.
	 */
	public static boolean dontTouch = false;

	/**
	 * Null-safe, so popups can call it before initMask has created the mask.
	 */
	public static void setMask(boolean hasMask) {
		if (mask == null) {
			return;
		}
		mask.setVisible(hasMask);
	}

	// 设置连续登陆面板
	public void setLandBoard() {
		// Zero consecutive days means there is no panel and no reset below.
		hasContinuous = LandTimeUtils.getNumContinuousLand();

		if (hasContinuous == 0) {
			return;
		}
		GuangGao.InitShopLibaoData();
		// Any count of 1 or more is stored back as 1 and written to the record.
		if(GPlayData.isEveryDayComeSecond>=1){
			GPlayData.setIsEveryDayComeSecond(1);
			GRecord.writeRecord(0, null);
		}
		// run hides img_guangGao while isBuyed[16] is set, so clearing it here lets the free gift
		// button show again.
		JiFei.isBuyed[16] = false;
		setMask(true);

		landReward = new LandRewardGroup();
		GStage.addToLayer(GLayer.top, landReward);
		// When GuangGao.isgou is set, the reward is paid only after the ad request reports
		// success, with dNum 1. Otherwise it is paid at once with dNum 0.
		landReward.setBtnListener(new BtnClickListener() {// 这个是登录那里按下按钮
					private GiftID tmpId;
					@Override
					public void onClick(InputEvent event) {
						if (GuangGao.isgou)
						{
							GuangGao.me.sendGuangGao(20, 1, "guoguan")
							.setOnBuyEndListener(
									new Message.OnBuyEndListener() {

										@Override
										public void onBuySuccess() {
											super.onBuySuccess();
											getThings(1);
										}
										@Override
										public void onBuyFail() {
											super.onBuyFail();
											
										}
									});
						}
						else {
							getThings(0);
						}
					}
					
					// Pays the gift for day dayNum - 1, closes the panel and mask, and picks the
					// GiftID that names the reward in the tip. Days above 7 reuse LAND_GIFT_7.
					// Example: day 9 falls to default, then the check below sets LAND_GIFT_7.
					public void getThings(int dNum)
					{
						GiftUtils.getGift_qianDao(
								landReward.getDayNum() - 1,dNum);
						landReward.remove();
						setMask(false);
						System.out.println("landReward.getDayNum::"+landReward.getDayNum());
						switch (landReward.getDayNum()) {
						case 1:
							tmpId = GiftID.LAND_GIFT_1;
							System.out.println("GPlayData.dayPay::"+GPlayData.dayPay);
							// Day 1 only: a stored dayPay of 50 or more clears
							// ChargingConfig.iszhudongSendGift before dayPay is reset below.
							if(GPlayData.dayPay>=50)
							{
								System.out.println("不弹设置"); 
								ChargingConfig.iszhudongSendGift = false;
							} 
							break;
						case 2:
							tmpId = GiftID.LAND_GIFT_2;
							System.out.println("清零");GPlayData.dayPay=0;
							GRecord.writeRecord(0, null);
							break;
						case 3:
							tmpId = GiftID.LAND_GIFT_3;
							System.out.println("清零");GPlayData.dayPay=0;
							GRecord.writeRecord(0, null);
							break;
						case 4:
							tmpId = GiftID.LAND_GIFT_4;
							System.out.println("清零");GPlayData.dayPay=0;
							GRecord.writeRecord(0, null);
							break;
						case 5:
							tmpId = GiftID.LAND_GIFT_5;
							System.out.println("清零");GPlayData.dayPay=0;
							GRecord.writeRecord(0, null);
							break;
						case 6:
							tmpId = GiftID.LAND_GIFT_6;
							System.out.println("清零");GPlayData.dayPay=0;
							GRecord.writeRecord(0, null);
							break;
						case 7:
							tmpId = GiftID.LAND_GIFT_7;
							System.out.println("清零");GPlayData.dayPay=0;
							GRecord.writeRecord(0, null);
							break;
						default:
							break;
						}
						if (landReward.getDayNum() > 7) {
							tmpId = GiftID.LAND_GIFT_7;
						}
						// dayPay is zeroed and saved for every day, including day 1 and days over
						// 7.
						System.out.println("清零" );GPlayData.dayPay=0;
						// 提示
						GRecord.writeRecord(0, null);
						// Shows a one-line tip; the qianDao text is used when the reward came
						// through the ad path (dNum 1). Closing it saves the record again.
						new TeachGroup(
								new String[]
								{
									dNum==1?GiftUtils.getGiftInfo_qianDao(tmpId):
										GiftUtils.getGiftInfo(tmpId)
								},
								true).setRemoveListener(new TeachGroup.TouchListener() {
									@Override
									public void remove() {
										GRecord
										.writeRecord(0, null);
									}

									@Override
									public void touch() {
									}
								});
					}
					
		});
		// The day is set after the listener is attached. getThings reads getDayNum only at tap
		// time, so this order is enough.
		landReward.setDayNum(hasContinuous);
		landReward.initParticle();
		// Origin at screen centre, so the 0.2 to 1 scale-in over 0.3 s grows from the middle.
		landReward.setOrigin(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
		landReward.addAction(Actions.sequence(Actions.scaleTo(0.2f, 0.2f),
				Actions.scaleTo(1, 1, 0.3f)));

	}

	/**
	 * Shows only the animation that matches roleID. A value outside 0 to 4 leaves every visibility
	 * as it was.
	 */
	public void isV() {
		switch (roleID) {
		case 0:
			spineActor.setVisible(true);
			spineActor1.setVisible(false);
			spineActor2.setVisible(false);
			spineActor3.setVisible(false);
			spineActor4.setVisible(false);
			break;
		case 1:
			spineActor1.setVisible(true);
			spineActor.setVisible(false);
			spineActor2.setVisible(false);
			spineActor3.setVisible(false);
			spineActor4.setVisible(false);
			break;
		case 2:
			spineActor2.setVisible(true);
			spineActor1.setVisible(false);
			spineActor.setVisible(false);
			spineActor3.setVisible(false);
			spineActor4.setVisible(false);
			break;
		case 3:
			spineActor3.setVisible(true);
			spineActor1.setVisible(false);
			spineActor2.setVisible(false);
			spineActor.setVisible(false);
			spineActor4.setVisible(false);
			break;
		case 4:
			spineActor4.setVisible(true);
			spineActor1.setVisible(false);
			spineActor2.setVisible(false);
			spineActor3.setVisible(false);
			spineActor.setVisible(false);
			break;
		}
	}

	// 商店、强化、天斩和关卡按钮上的粒子
	GameParticle p_shop, p_qianghua, p_tianzhan, p_guanka;
	GameSprite spineActor,spineActor1, spineActor2,spineActor3,spineActor4;
	
	/**
	 * Each emitter is centred on its button; the tianzhan and guanka ones sit 5 px lower. The
	 * buttons must already exist, so this runs after initButton and initLiBao.
	 */
	public void initParticle() {
		p_shop = new GParticleSystem(4, 1, 1).create(
						img_shop.getX() + img_shop.getWidth() / 2,
						img_shop.getY() + img_shop.getHeight() / 2);

		p_qianghua = new GParticleSystem(2, 1, 1).create(
						img_qianghua.getX() + img_qianghua.getWidth() / 2,
						img_qianghua.getY() + img_qianghua.getHeight() / 2);
		GStage.addToLayer(GLayer.ui, p_qianghua);
		p_qianghua.setVisible(isCanStrengthScreen());

		p_tianzhan = new GParticleSystem(1, 1, 1).create(
						img_tianzhan.getX() + img_tianzhan.getWidth() / 2,
						img_tianzhan.getY() + img_tianzhan.getHeight() / 2 - 5);
		GStage.addToLayer(GLayer.ui, p_tianzhan);
		p_tianzhan.setVisible(isCanStrengthScreen());

		p_guanka = new GParticleSystem(3, 1, 1).create(
						img_guanka.getX() + img_guanka.getWidth() / 2,
						img_guanka.getY() + img_guanka.getHeight() / 2 - 5);
		GStage.addToLayer(GLayer.ui, p_guanka);
	}

	public void closeParticle(boolean isv) {
		p_shop.setVisible(isv);
		p_qianghua.setVisible(isv);
		p_tianzhan.setVisible(isv);
		p_guanka.setVisible(isv);
	}

	@Override
	public void initRes() {
		chengjiu = GAssetsManager.getTextureAtlas("myui/chengjiu.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/chengjiu.pack");
		renwuxuanzhe = GAssetsManager
				.getTextureAtlas("myui/renwuxuanzhe.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/renwuxuanzhe.pack");
		publicAtlas = GAssetsManager.getTextureAtlas("ui/public.pack");

		MainMenuScreen.publicAtlas = GAssetsManager.getTextureAtlas("ui/public.pack");
	}

	@Override
	public void initBackground() {
		// 音乐

		if (GSound.getCurMusic() == null
				|| GSound.getCurMusic() != "bgm_menu.mp3") {
			GSound.initMusic("bgm_menu.mp3");
			GSound.playMusic();
		}
		// Background goes on the bottom layer at the origin, with the character panel image at y =
		// 154 above it.
		imgbj = new Image(chengjiu.findRegion("bg"));
		imgbj.setPosition(0, 0);
		GStage.addToLayer(GLayer.bottom, imgbj);

		Image img = new Image(renwuxuanzhe.findRegion("renwuxuanze013"));
		img.setPosition(0, 154);
		GStage.addToLayer(GLayer.bottom, img);

		initDian();
		initQiangHua();
	}

	/**
	 * Five grey dots at x = 180, 205, 230, 255, 280 (y 525), then the highlight at 183 + roleID *
	 * 25, y 528. Example: roleID 2 puts it at x 233.
	 */
	public void initDian() {

		for (int i = 0; i < 5; i++) {
			Image img = new Image(renwuxuanzhe.findRegion("2"));
			img.setPosition(180 + i * 25, 525);
			GStage.addToLayer(GLayer.bottom, img);
		}
		img_dian = new Image(renwuxuanzhe.findRegion("1"));
		img_dian.setPosition((183 + roleID * 25), 528);
		GStage.addToLayer(GLayer.bottom, img_dian);

	}

	/**
	 * At either end the early return skips every update. Example: roleID 4 plus eventRight returns
	 * at once. Otherwise it moves the dot, swaps the texture, switches animations, runs
	 * showInfo(false) and saves the role as the current plane.
	 */
	public void InputEventDian(int event) {

		if (event == eventLeft) {
			if (roleID == 0) {
				return;
			}
			roleID--;
		} else if (event == eventRight) {
			if (roleID == MAX_ROLE - 1) {
				return;
			}
			roleID++;
		}
		img_dian.setPosition((183 + roleID * 25), 528);
		aSprite.setTexture(roleID);
		isV();
		// With dianji false, roles 3 and 4 still open a purchase flow when JiFei.isA() is false.
		// When it is true they stay silent.
		showInfo(false);
		GPlayData.setCurPlane(roleID);

	}

	public static final int MAX_ROLE = 5;

	// 检查当前角色是否可用，未解锁时给出提示或弹出购买
	private boolean showInfo(boolean dianji) {
		switch (roleID) {
		case 0:
			return true;
		case 1:
			if (GPlayData.roleIsLocked[1]) {
				GUITools.addToast("第一关后开启");

				return false;
			} else
				return true;
		case 2:
			if (GPlayData.roleIsLocked[2]) {
				GUITools.addToast("第六关后开启，需要所有强化满2级");
				return false;
			} else
				return true;
		case 3:
			if (JiFei.isBuyed[11])
				return true;
			if (!JiFei.isA()) {
				dontTouch = true;
				if (GameMain.getBestirAd()) {
					GuangGao.me.SanWeiYiTiLiBao();
				} else {
					new pay_SanWeiYiTi();
				}
			} else {
				if (dianji) {
					// In isA mode with isAddMessage2, a tap marks role 3 as bought and lets it
					// through with no purchase.
					if (GameMain.isAddMessage2()) {
						JiFei.isBuyed[11] = true;
						return true;
					}
					dontTouch = true;
					if (GameMain.getBestirAd()) {
						GuangGao.me.SanWeiYiTiLiBao();
					} else {
						new pay_SanWeiYiTi();
					}
				}
			}
			return false;
			
		case 4:
			// isAddMessage2 is checked before the purchase flag, so it unlocks role 4 in every
			// mode.
			if (GameMain.isAddMessage2())
			{
				JiFei.isBuyed[12] = true;
				return true;
			}
			if(JiFei.isBuyed[12])
				return true;
			if (!JiFei.isA()) {
				new pay_ShanDianGongJiZhe();
			} else {
				if (dianji) {
					new pay_ShanDianGongJiZhe();
				}
			}
			return false;
		}
		return false;
	}

	@Override
	public void run() {
		// Runs every frame. Role 0 hides the left arrow and shows the right, role 4 the reverse.
		// Roles 1-3 make both visible again.
		switch (roleID) {
		case 0:
			img_jiantouzuo.setVisible(false);
			img_jiantouyou.setVisible(true);
			break;
		case 4:
			img_jiantouyou.setVisible(false);
			img_jiantouzuo.setVisible(true);
			break;
		default:
			img_jiantouzuo.setVisible(true);
			img_jiantouyou.setVisible(true);
			break;
		}
		// Gift buttons hide once their purchase flag is set. img_guangGao may be null because
		// initLiBao creates it only when getBestirAd is true.
		if (img_xianshou != null) {
			if (JiFei.isBuyed[0])
				img_xianshou.setVisible(false);
		}
		if (img_guangGao != null) {
			if (JiFei.isBuyed[16])
				img_guangGao.setVisible(false);
		}
		
		// A set isShiBai is handled once. The role falls back to 1 if unlocked, else 0, and goes
		// through the same updates as InputEventDian.
		if(!JiFei.isA())
		{
			if (isShiBai)
			{
				isShiBai = false;
				if (!GPlayData.roleIsLocked[1])
					roleID = 1;
				else roleID = 0;
				img_dian.setPosition((183 + roleID * 25), 528);
				aSprite.setTexture(roleID);
				isV();
				showInfo(false);
				GPlayData.setCurPlane(roleID);
			}
		}
	}
 

	@Override
	public void initData() {

	}

	@Override
	public void initButton() {
		initUP();
		initDown();
		initJiantou();
	}

	/**
	 * Seven buttons at y = 2 and x = 9, 87, 165, 243, 321, 399. gonggao and kefu share x 165 and
	 * both start hidden.
	 */
	public void initUP() {
		Upgroup = new Group();

		img_chengjiu = (SimpleButton) new SimpleButton(
				renwuxuanzhe.findRegion("renwuxuanze001")).create()
				.addListener(new BtnClickListener() {
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						setScreen(new AchievementScreen());
					}
				});
		img_chengjiu.setPosition(9, 2);

		img_paihangbang = (SimpleButton) new SimpleButton(
				renwuxuanzhe.findRegion("renwuxuanze002")).create()
				.addListener(new BtnClickListener() {
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						WorldRankList.isEvaluation = false;
						// After the rank list screen is set, the gift popup may still open when
						// isD_NewCondition allows it.
						setScreen(new WorldRankList(), ActionTools
								.changeScreenAnim1());
						if (GameMain.isD_NewCondition()) {
							new TanDaLibao(0, 0, "").setOnBuyEndListener(new Message.OnBuyEndListener() {
								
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
				});
		img_paihangbang.setPosition(87, 2);
		
		img_gonggao = (SimpleButton) new SimpleButton(
				renwuxuanzhe.findRegion("renwuxuanze003")).create()
				.addListener(new BtnClickListener() {
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						setMask(true);
						new GongGao();
					}
				});
		img_gonggao.setPosition(165, 2);
		img_gonggao.setVisible(false);
		
		img_kefu = (SimpleButton) new SimpleButton(
				renwuxuanzhe.findRegion("renwuxuanze005")).create()
				.addListener(new BtnClickListener() {
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						setMask(true);
						new KeFu();
					}
				});
		img_kefu.setPosition(165, 2);
		img_kefu.setVisible(false);
		
		img_bangzhu = (SimpleButton) new SimpleButton(
				renwuxuanzhe.findRegion("renwuxuanze006")).create()
				.addListener(new BtnClickListener() {
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						setMask(true);
						new HelpAndAbout();
					}
				});
		img_bangzhu.setPosition(243, 2);
		
		img_duihuanma = (SimpleButton) new SimpleButton(
				renwuxuanzhe.findRegion("renwuxuanze004")).create()
				.addListener(new BtnClickListener() {
					public void onClick(InputEvent event) {

						ActiveGiftsData.textInput();
					}
				});
		img_duihuanma.setPosition(321, 2);
		
		img_exit = (SimpleButton) new SimpleButton(
				renwuxuanzhe.findRegion("exit")).create()
				.addListener(new BtnClickListener() {
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						// isExit chooses between the platform dialog's exit and the in-game exit
						// dialog.
						if(GameMain.isExit)
							GMain.dialog.exit();
						else
							GUITools.exitDialog(0);
					}
				});
		img_exit.setPosition(399, 2);

		Upgroup.addActor(img_chengjiu);
		Upgroup.addActor(img_paihangbang);
		Upgroup.addActor(img_gonggao);
		Upgroup.addActor(img_kefu);
		Upgroup.addActor(img_bangzhu);
		Upgroup.addActor(img_duihuanma);
		Upgroup.addActor(img_exit);

		GStage.addToLayer(GLayer.top, Upgroup);
	}

	/**
	 * Gift buttons: xianshou at (8, 90) scaled 0.9, then houli, changwan and zizuan chained 76, 75
	 * and 75 px to the right at y + 13. Example: x 84, 159 and 234 at y 103.
	 */
	public void initLiBao() {
		liaobaoGroup = new Group();

		img_xianshou = (SimpleButton) new SimpleButton(
				renwuxuanzhe.findRegion("renwuxuanze009")).create()
				.addListener(new BtnClickListener() {
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						new pay_XinShou();
					}
				});
		img_xianshou.setScale(0.9f);
		img_xianshou.setPosition(8, 90);

		// The free gift button comes from GuangGao and is added only when getBestirAd is true.
		if (GameMain.getBestirAd()) {
			img_guangGao = GuangGao.me.freeLiBaoButton();
			img_guangGao.setPosition(5, 160);
			liaobaoGroup.addActor(img_guangGao);

		}

			img_houli = (SimpleButton) new SimpleButton(
					renwuxuanzhe.findRegion("renwuxuanzehl")).create()
					.addListener(new BtnClickListener() {
						public void onClick(InputEvent event) {
							GSound.playSound("sure.ogg");
							new TanDaLibao(13)
							.setOnBuyEndListener(new Message.OnBuyEndListener() {
								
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
					});
			img_houli.setPosition(img_xianshou.getX() + 76,
					img_xianshou.getY() + 13);

			img_changwan = (SimpleButton) new SimpleButton(
					renwuxuanzhe.findRegion("renwuxuanzecw")).create()
					.addListener(new BtnClickListener() {
						public void onClick(InputEvent event) {
							GSound.playSound("sure.ogg");
							new TanDaLibao(14)
							.setOnBuyEndListener(new Message.OnBuyEndListener() {
								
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
					});
			img_changwan.setPosition(img_houli.getX() + 75,
					img_xianshou.getY() + 13);

			img_zizuan = (SimpleButton) new SimpleButton(
					renwuxuanzhe.findRegion("renwuxuanzezz")).create()
					.addListener(new BtnClickListener() {
						public void onClick(InputEvent event) {
							GSound.playSound("sure.ogg");
							new TanDaLibao(15)
							.setOnBuyEndListener(new Message.OnBuyEndListener() {
								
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
					});
			img_zizuan.setPosition(img_changwan.getX() + 75,
					img_xianshou.getY() + 13);

			img_shop = (SimpleButton) new SimpleButton(
					renwuxuanzhe.findRegion("renwuxuanze010")).create()
					.addListener(new BtnClickListener() {
						// 商店礼包添加
						public void onClick(InputEvent event) {

							GSound.playSound("sure.ogg");
							ShopGroup shop = new ShopGroup(MainMenu.this);
							GStage.addToLayer(GLayer.top, shop);

						}
					});
			img_shop.setPosition(304, 92);
			// With isAddMessage2 set, the five buttons are built but never added, so they do not
			// appear. img_shop still exists for initParticle to read.
			if(!GameMain.isAddMessage2()){
			liaobaoGroup.addActor(img_houli);
			liaobaoGroup.addActor(img_changwan);
			liaobaoGroup.addActor(img_zizuan);
			liaobaoGroup.addActor(img_xianshou);
			liaobaoGroup.addActor(img_shop);
			}

		GStage.addToLayer(GLayer.ui, liaobaoGroup);
	}

	/**
	 * Challenge mode button at (6, 755) and level mode button at (295, 755), grouped on the sprite
	 * layer.
	 */
	public void initDown() {
		downGroup = new Group();

		img_tianzhan = (SimpleButton) new SimpleButton(
				renwuxuanzhe.findRegion("renwuxuanze023")).create()
				.addListener(new BtnClickListener() {
					public void onClick(InputEvent event) {
						if (!isCanStrengthScreen()) {
							GUITools.addToast("暂未开启");
							GSound.playSound("disable.ogg");
							return;
						}
						// The mode is set before the role check, so a refused role still leaves
						// mode 1 stored in GMap.
						GMap.setGameMode((byte) 1);

						if (attack()) {

							MyLog.Log("===进入BOSS选择界面===");
							if (GMap.getGameMode() == 1) {
								GSound.playSound("sure.ogg");
								setScreen(new RankSelectScreen());
								if (GameMain.isD_NewCondition()) {
									new TanDaLibao(0, 0, "").setOnBuyEndListener(new Message.OnBuyEndListener() {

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

					}
				});
		img_tianzhan.setPosition(6, 755);

		Image img_lock = new Image(renwuxuanzhe.findRegion("lock"));
		img_lock.setPosition(img_tianzhan.getX() + 55,
				img_tianzhan.getY() + 19);
		GStage.addToLayer(GLayer.ui, img_lock);
		img_lock.setVisible(!isCanStrengthScreen());
		// The lock overlay never takes the tap itself; it shows while isCanStrengthScreen is
		// false.
		img_lock.setTouchable(Touchable.disabled);

		img_guanka = (SimpleButton) new SimpleButton(
				renwuxuanzhe.findRegion("renwuxuanze021")).create()
				.addListener(new BtnClickListener() {
					public void onClick(InputEvent event) {
						GMap.setGameMode((byte) 0);
						InGameMap(false);
					}
				});
		img_guanka.setPosition(295, 755);

		downGroup.addActor(img_tianzhan);
		downGroup.addActor(img_guanka);

		GStage.addToLayer(GLayer.sprite, downGroup);
	}

	/**
	 * fi true replays run's isShiBai fallback, but only when JiFei.isA() is false. Then, if the
	 * role passes showInfo(true) and the mode is 0, it opens RankSelectScreen when CG.isCG is set,
	 * or a new CG screen otherwise.
	 */
	public void InGameMap(boolean fi) {
		if (fi&& !JiFei.isA()) {
			if (isShiBai) {
				isShiBai = false;
				if (!GPlayData.roleIsLocked[1])
					roleID = 1;
				else roleID = 0;
				img_dian.setPosition((183 + roleID * 25), 528);
				aSprite.setTexture(roleID);
				isV();
				showInfo(false);
				GPlayData.setCurPlane(roleID);
			}
		}
		if (attack()) {

			MyLog.Log("===进入关卡选择界面===");
			if (GMap.getGameMode() == 0) {
				GSound.playSound("sure.ogg");
				if (CG.isCG) {
					setScreen(new RankSelectScreen());
					// The map gift popup is skipped when isAutoLibao is set.
					if (!GameMain.isAutoLibao && GameMain.isFA_NewCondition()) {
						new TanDaLibao(0, 0, "map").setOnBuyEndListener(new Message.OnBuyEndListener() {
							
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
				} else {
					setScreen(new CG());
				}
			}
		}
	}

	/**
	 * Left arrow at (30, 455) and right arrow at (395, 455), both on the sprite layer.
	 */
	public void initJiantou() {

		img_jiantouzuo = (SimpleButton) new SimpleButton(
				renwuxuanzhe.findRegion("renwuxuanze011")).create()
				.addListener(new BtnClickListener() {// 左箭头
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						InputEventDian(eventLeft);
					}
				});
		img_jiantouzuo.setPosition(30, 455);

		img_jiantouyou = (SimpleButton) new SimpleButton(
				renwuxuanzhe.findRegion("renwuxuanze012")).create()
				.addListener(new BtnClickListener() {
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						InputEventDian(eventRight);
					}
				});
		img_jiantouyou.setPosition(395, 455);

		GStage.addToLayer(GLayer.sprite, img_jiantouzuo);
		GStage.addToLayer(GLayer.sprite, img_jiantouyou);
	}

	public void initQiangHua() {

		// Role picture at (13, 557), starting on the texture for the current roleID.
		aSprite = new ActorSprite(imgName, renwuxuanzhe, 13, 557,
				GLayer.sprite, roleID);

		// 强化
		img_qianghua = (SimpleButton) new SimpleButton(
				renwuxuanzhe.findRegion("renwuxuanze020")).create()
				.addListener(new BtnClickListener() {
					public void onClick(InputEvent event) {
						if (!isCanStrengthScreen()) {
							GUITools.addToast("暂未开启");
							GSound.playSound("disable.ogg");
							return;
						}
						GSound.playSound("sure.ogg");
						StrengthScreen.screen = 0;
						setScreen(new StrengthScreen());
					}
				});
		img_qianghua.setPosition(170, 713);

		// Lock over the strengthen button, 35 px right of it, shown while the screen is closed.
		Image img_lock = new Image(renwuxuanzhe.findRegion("lock"));
		img_lock.setPosition(img_qianghua.getX() + 35, img_qianghua.getY());
		GStage.addToLayer(GLayer.ui, img_lock);
		img_lock.setVisible(!isCanStrengthScreen());
		img_lock.setTouchable(Touchable.disabled);
		GStage.addToLayer(GLayer.sprite, img_qianghua);
	}

	@Override
	public void initListener() {

	}

	/**
	 * True after passing rank 1 or with a non-zero times count. Example: rank 1 and times 0 gives
	 * false, so both locks show and taps toast.
	 */
	public boolean isCanStrengthScreen() {
		return GPlayData.getRank() > 1 || GPlayData.getTimes() != 0;
	}

	@Override
	public void initAction() {
	}

	/**
	 * Static flag consumed by run and InGameMap, which clear it and move roleID back to an
	 * unlocked role.
	 */
	public static boolean isShiBai = false;

	/**
	 * Logs the role and checks it with dianji true, so role 3 in isA mode can open its purchase
	 * here.
	 */
	private boolean attack() {
		System.out.println("迎击:当前选择==" + roleID);
		return showInfo(true);
	}

	@Override
	public void dispose() {
		// 释放纹理
		DisposeTools.disposeAllAltas();

		p_shop.dispose();
	}

	@Override
	public boolean gTouchDown(int x, int y, int pointer, int button) {
		if (BtnClickListener.isInputButton) {
			return false;
		}
		if (mask.isVisible() || JiFei.isTanChuJiFei || dontTouch) {
			return false;
		}
		downX = x;
		isMove = true;
		MyLog.Log("按下");
		
		return true;
	}

	@Override
	public void gTouchUp(int x, int y, int pointer, int button) {
		MyLog.Log("抬起");
		// A release more than 10 px right of downX picks the next role, and more than 10 px left
		// the previous one. Example: down at 100 and up at 115 gives eventRight. Smaller moves
		// change nothing.
		if (isMove) {
			if (x - 10 > downX) {
				InputEventDian(eventRight);
				isMove = false;
			} else if (x + 10 < downX) {
				InputEventDian(eventLeft);
				isMove = false;
			}
		}
		super.gTouchUp(x, y, pointer, button);
	}

	boolean isMove;
	int downX;

	@Override
	public boolean gPan(float x, float y, float deltaX, float deltaY) {
		return super.gPan(x, y, deltaX, deltaY);
	}

	/**
	 * Static, so popups can reach it through setMask. Each init creates a new mask covering the
	 * full game area on the top layer, enabled for touch and hidden until setMask(true).
	 */
	public static void initMask() {
		mask = CommonUtils.createMask(0.9f);
		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mask.setTouchable(Touchable.enabled);
		GStage.addToLayer(GLayer.top, mask);
		mask.setVisible(false);
	}

	@Override
	public void initFrame() {

	}

}
