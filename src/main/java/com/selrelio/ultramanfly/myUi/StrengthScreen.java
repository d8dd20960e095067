/*
 * Builds and runs the upgrade screen, where six skill rows can each be raised from level 0 to
 * MAX_LEVEL with crystals. Each row's level is read from GUpgradeData and drives the widgets
 * stacked 97 pixels apart: an item panel, a level sprite, a cost number and icon, an upgrade
 * button and a description image with its value. A click on an upgrade button asks that row's
 * StrengthItem to accept the next level; on success the crystal count and the row's widgets are
 * rebuilt, on failure the level is rolled back and a purchase offer or toast is shown. Every
 * frame, run() refreshes the crystal count, grants achievements from the stored levels and hides
 * the controls of rows at the top level. The back button goes to MainMenu or RankCountScreen,
 * chosen by the static screen flag.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.ActionTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.pay_TuHaoJin;
import com.selrelio.ultramanfly.jifei.pay_baoShi10000;
import com.selrelio.ultramanfly.kbz.ActorSprite;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.selrelio.ultramanfly.myGroup.ShopGroup;
import com.kbz.Particle.GParticleSystem;
import com.kbz.Particle.GameParticle;

public class StrengthScreen extends UIFrameImpl_me {
	/**
	 * Levels run from 0 to MAX_LEVEL, so per-level tables with six columns are indexed by level
	 * directly, while the five-column cost tables clamp a full level to column 4.
	 */
	public static int MAX_LEVEL = 5;
	private Image imgIconBase;// 钻石图标
	private GNumSprite crystalCount;// 钻石数量
	/**
	 * One description image per row, rebuilt by miaoShu whenever that row's level changes.
	 */
	Image[] imgMiaoShu;// 描述
	/**
	 * Value shown next to each description; only rows 0 to 2 keep it visible.
	 */
	GNumSprite[] numshuzhi;
	/** 静态界面跳转标记 0:返回主界面 */
	public static int screen = 0;
	// 全部强化对话框
	private StrengthItem[] items;
	private StrengthItem sTmp;
	// 星图片
	private Image[][] imgPoints = new Image[6][];

	// 当前强化项
	private int currentItemNum = 0;
	// 当前强化等级
	private int[] levels = new int[6];
	// 等级图片资源
	private Image[][] imgLevels = new Image[6][];
	// 各对话框之间的间隔
	private int padding = 0;
	// 强化升级按钮
	SimpleButton[] butUpLV = new SimpleButton[6];
	// 商店进阶按钮
	private SimpleButton shopBtn;

	private GParticleSprite pBtn;

	GameParticle p_shop;
	GameParticle p_fanhui;
	GameParticle p_baoshi;

	// 技能图片名字
	static String[] imgName = { "qinaghua008", "qinaghua011",
			"qinaghua009", "qinaghua012", "qinaghua010", "qinaghua013" };
	// 技能等级名字
	static String[] imgLv = { "qinaghua016", "qinaghua016",
			"qinaghua017", "qinaghua018", "qinaghua019", "qinaghua020" };
	// 技能描述
	 String[][] strMiaoShu = {
			{ "qinaghua039", "qinaghua039", "qinaghua039","qinaghua039", "qinaghua039", "qinaghua039" },
			{ "qinaghua042", "qinaghua043", "qinaghua042","qinaghua043", "qinaghua042", "qinaghua042" },
			{ "qinaghua040", "qinaghua041", "qinaghua040","qinaghua041", "qinaghua040", "qinaghua040" },
			{ "qinaghua044", "qinaghua044", "qinaghua044","qinaghua044", "qinaghua044", "qinaghua044" },
			{ "qinaghua045", "qinaghua045", "qinaghua045","qinaghua045", "qinaghua045", "qinaghua045" },
			{ "qinaghua046", "qinaghua046", "qinaghua046","qinaghua046", "qinaghua046", "qinaghua046" }
			 };
    // 技能描述数值
	int[][] shuzhi = {
			{ 10, 20, 30, 40, 50, 50 },
			{ 1, 50, 2, 100, 3, 3 },
			{ 1, 50, 2, 100, 3, 3 },
			{ 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0 }
			 };
	// 描述数字位置
	public  int point[][][] = {
					{ { 267, 201 }, { 267, 201 }, { 267, 201},{ 267, 201}, { 267, 201}, { 267, 201}  },
					{ { 257, 284 }, { 203, 297 }, { 257, 284}, { 200, 297},{ 257, 284}, { 257, 284}  },
					{ { 300, 381 }, { 254, 381 }, { 300, 381}, { 248, 381},{ 300, 381}, { 300, 381}  },
					{ { 273, 200 }, { 273, 200 }, { 273, 200}, { 273, 200}, { 273, 200}, { 273, 200}  },
					{ { 273, 200 }, { 273, 200 }, { 273, 200}, { 273, 200}, { 273, 200}, { 273, 200}  },
					{ { 273, 200 }, { 273, 200 }, { 273, 200}, { 273, 200}, { 273, 200}, { 273, 200}  },
			};
	/**
	 * Cost figure per row, taken from money[row][level] with a full level clamped to column 4;
	 * money holds five upgrade prices per row, e.g. row 2 at level 3 shows 10000.
	 */
	GNumSprite[] numSprite;

	/**
	 * Level badge per row; hidden at level 0 and moved to (355, 190 + row*97) at the top level.
	 */
	ActorSprite[] spriteLv;
	/**
	 * Crystal icon beside each row's cost, hidden once the row is at the top level.
	 */
	Image[] imgZuanShi;
	private TextureAtlas chengjiu,qianghua,renwuxuanzhe;
	// 钻石需求
	 private int[][] money = {
			{ 300,   500,   1200,  2400,  3600 },
			{ 500,   1500,  2500,  3500,  5000 },
			{ 1000,  2500,  5000,  10000, 20000 },
			{ 2000,  3000,  5000,  10000, 20000 },
			{3000,	5000,   10000, 20000, 30000},
			{5000,  10000,  20000, 30000, 50000}
			 };
	/**
	 * Apart from the call to super, initStrengthItem runs first here because the level array it
	 * fills is read by setDialog, the button handlers and the particle placement. It also removes
	 * the inherited Tuhao button and its particle, and shows a gift pack offer when
	 * GameMain.isD_NewCondition() holds.
	 */
	@Override
	public void init() {
		super.init();
		GUITools.addAchtolayer();
		initStrengthItem();
		currentItemNum = 0;
		initDialog();
		// setDialog only prints the index and the stored level of row 0.
		setDialog(0, levels[0]);
		initButUpLv();
		initParticle();
		getBtnTuhaojin().remove();
		getpTuhao().remove();
		MainMenu.teach.TeachUpDate();
		if (GameMain.isD_NewCondition()) {
			// Both purchase callbacks just defer to the base listener.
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

		// The same isAddMessage2 switch also keeps the shop button off the stage in initButton.
		if (GameMain.isAddMessage2()) {
			getBtn2().remove();
		}
	}

	/**
	 * Rows move 10 pixels closer on screens no taller than 800: a height of 800 gives padding -10,
	 * a height of 854 gives 0.
	 */
	@Override
	public void initData() {
		System.out.println(GMain.GAME_WIDTH+","+GMain.GAME_HEIGHT);
		super.initData();
	    if(GMain.GAME_HEIGHT<=800){
	    	padding=-10;
	    }else{
	    	padding=0;
	    }
	}
	/**
	 * Each atlas is registered with DisposeTools so that dispose() can free all of them in one
	 * call.
	 */
	@Override
	public void initRes() {
		super.initRes();
		chengjiu = GAssetsManager.getTextureAtlas("myui/chengjiu.pack");// 成就
		DisposeTools.addAltasToDisposeWhileEnd("myui/chengjiu.pack");
		qianghua = GAssetsManager.getTextureAtlas("myui/shengjiqianghua.pack");// 强化
		DisposeTools.addAltasToDisposeWhileEnd("myui/shengjiqianghua.pack");
		renwuxuanzhe= GAssetsManager.getTextureAtlas("myui/renwuxuanzhe.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/renwuxuanzhe.pack");
	}

	@Override
	public void initBackground() {
		super.initBackground();
		Image image = new Image(chengjiu.findRegion("bg"));
		image.setPosition(0, 0);
		GStage.addToLayer(GLayer.bottom, image);

		Image image2 = new Image(chengjiu.findRegion("chengjiu004"));
		image2.setPosition(0, 0);
		// Stretched vertically by 1% over the background image.
		image2.setScaleY(1.01F);
		GStage.addToLayer(GLayer.bottom, image2);
	}

	@Override
	public void initFrame() {
		super.initFrame();
		super.setTitle(qianghua.findRegion("qinaghua001"));
		super.getImgScreen().remove();
		imgIconBase = new Image(qianghua.findRegion("qinaghua002"));
		imgIconBase.setPosition(241, 105);
		GStage.addToLayer(GLayer.ui, imgIconBase);
		showCrystal();
		super.getImgPlant1().remove();
		super.getImgPlant2().remove();
		super.getImgPlant3().remove();
		super.getImgMeteorolite().remove();
		super.getpMapHalo().remove();
	}

	/**
	 * Runs every frame from run() in most cases, so the old sprite must be removed first or copies
	 * would pile up on the ui layer. The new sprite shows the current GPlayData crystal total, is
	 * narrowed to 85% width, centred vertically on the icon and placed 88 pixels in from its left
	 * edge.
	 */
	public void showCrystal() {
		if (crystalCount != null) {
			crystalCount.remove();
		}
		crystalCount = new GNumSprite(qianghua.findRegion("qinaghua003"),
						GPlayData.getCrystal(), -2, true);
		crystalCount.setScaleX(0.85f);
		CoordTools.verticalCenterTo(imgIconBase, crystalCount);
		CoordTools.MarginInnerLeftTo(imgIconBase, crystalCount, 88);
		GStage.addToLayer(GLayer.ui, crystalCount);

	}

	@Override
	public void initButton() {
		super.initButton();

		// These offsets suit the inherited buttons during setup; initAction sets them back to 0
		// before starting the entry animation.
		super.setButton(chengjiu.findRegion("chengjiu001"),
				chengjiu.findRegion("chengjiu002"),
				qianghua.findRegion("qinaghua014"),
				qianghua.findRegion("qinaghua014"));
		super.setDeltax(17);
		super.setDeltay( 9);

		// The shop button is created even when it is not added to the stage, because initParticle
		// reads its position and size.
		shopBtn = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze010")).create(
				277, 35).addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				// The game is paused before the shop panel opens on the top layer.
				GScene.pauseGame(true);
				ShopGroup shopGroup = new ShopGroup(GPlayUI.screen);
				GStage.addToLayer(GLayer.top, shopGroup);
				GSound.playSound("sure.ogg");
				super.onClick(event);
			}

		});
		if (!GameMain.isAddMessage2()) {
			GStage.addToLayer(GLayer.ui, shopBtn);
		}
	}

	/**
	 * Builds one upgrade button per row, each capturing its row index in a final local. A click
	 * makes that row current and focuses its item. Below MAX_LEVEL the level is pre-incremented
	 * and passed to setLevel; true keeps the new level and refreshes the crystal count. For
	 * example, row 1 at level 2 tries 3, and on success changeData shows money[1][3] = 3500 as the
	 * next price.
	 */
	public void initButUpLv() {
		MyLog.Log("===初始化升级按钮===");
		for (int i = 0; i < butUpLV.length; i++) {
			final int index = i;
			butUpLV[i] = new SimpleButton(qianghua.findRegion("qinaghua004"))
					.create().addListener(new BtnClickListener() {
						@Override
						public void onClick(InputEvent event) {
							currentItemNum = index;
							if (index == currentItemNum) {
								items[index].setFocus(true);
								setDialog(currentItemNum,
										levels[currentItemNum]);
							} else {
								items[index].setFocus(false);
							}

							GSound.playSound("lvup.ogg");
							if (levels[currentItemNum] < MAX_LEVEL) {
								//点击按钮升级
								if (items[currentItemNum]
										.setLevel(++levels[currentItemNum])) {
									
									showCrystal();
								} else {
									// A false return counts as a failed upgrade, so the increment
									// is undone before the purchase offer, or the toast when
									// JiFei.isA() holds.
									levels[currentItemNum]--;
									MyLog.Log("=======弹出土豪金礼包=====");
									if(!JiFei.isA()){
										new pay_TuHaoJin(0);
									}else{
										GUITools.addToast("购买失败");
									}
									
									// Returning here leaves the row's widgets as they were, since
									// the level did not change.
									return;
								}
							}
							// At the top level no upgrade is tried, but the row's widgets are
							// still refreshed.
							setDialog(currentItemNum, levels[currentItemNum]);							
							changeData();
						}
					});
			butUpLV[i].setScale(0.9F);
			// Rows are 97 pixels apart: row 0 sits at y 179 and row 5 at y 664.
			butUpLV[i].setPosition(328, 179+i*97);
			GStage.addToLayer(GLayer.ui, butUpLV[i]);
		}
	}

	@Override
	public void initListener() {
		super.initListener();
		super.setListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				MyLog.Log("screen=="+screen+"     强化界面点击返回按钮");
				if (screen == 0) {
					// The screen is taken off the stack before the next one is set, for either
					// destination.
					removeFromStack();
					setScreen(new MainMenu(), ActionTools.changeScreenAnim1());
				} else{
					MyLog.Log("===强化界面返回统计界面===");
					removeFromStack();
					setScreen(new RankCountScreen(), ActionTools.changeScreenAnim1());
				}
				MainMenu.teach.eveButtonDown();
				GSound.playSound("back.ogg");
			}
		}, new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");
				System.out.println("获取宝石");
				// With GameMain.isLT the crystal shop opens in its setlt mode; otherwise the
				// pay_baoShi10000 offer is created.
				if(GameMain.isLT){
					ShopGroup shopGroup = new ShopGroup(null);
					shopGroup.setlt();
					GStage.addToLayer(GLayer.top, shopGroup);
				}else{
					new pay_baoShi10000();
				}
			}
		});

	}

	/**
	 * Particle effects are centred on their widgets by adding half the width and height to the
	 * position, so shopBtn and the upgrade buttons must already exist when this runs. Only
	 * p_fanhui is added to a layer in this method.
	 */
	private void initParticle() {
		GParticleSprite ps = GScene.getParticleSystem("ui_qianghuaBaoshi").create(0, 0);
		ps.setLoop(true);
		CoordTools.setParticleToCenter(imgIconBase, ps, 25, 0);
		p_shop = new GParticleSystem(4,1,1).create(shopBtn.getX()+shopBtn.getWidth()/2,shopBtn.getY()+shopBtn.getHeight()/2);
		p_fanhui = new GParticleSystem(1,1,1).create(100,785);
		GStage.addToLayer(GLayer.ui, p_fanhui);
		p_baoshi=new GParticleSystem(3,1,1).create(382,785);
		for (int i=0;i<butUpLV.length;i++) {
			new GParticleSystem(5,1,1).create(butUpLV[i].getX()+butUpLV[i].getWidth()/2,butUpLV[i].getY()+butUpLV[i].getHeight()/2);
		}
	}

	/**
	 * Reads each row's saved level and builds every widget that depends on it, so it must run
	 * before any code that indexes levels. Item panels sit at x 51 and y 150 + row*97, and take
	 * their row index and starting level.
	 */
	private void initStrengthItem() {
		for (int i = 0; i < levels.length; i++) {
			levels[i] = GUpgradeData.getData(i).getLevel();
			System.out.println("levels[i]=="+levels[i]);
		}
		for (int i = 0; i < 6; i++) {

			// Five identical images per row, passed to the row's StrengthItem.
			imgPoints[i] = new Image[] {
					new Image(qianghua.findRegion("qinaghua016")),
					new Image(qianghua.findRegion("qinaghua016")),
					new Image(qianghua.findRegion("qinaghua016")),
					new Image(qianghua.findRegion("qinaghua016")),
					new Image(qianghua.findRegion("qinaghua016")) };

			// One image per level image region, qinaghua016 to qinaghua020, in order.
			imgLevels[i] = new Image[] {
					new Image(qianghua.findRegion("qinaghua016")),
					new Image(qianghua.findRegion("qinaghua017")),
					new Image(qianghua.findRegion("qinaghua018")),
					new Image(qianghua.findRegion("qinaghua019")),
					new Image(qianghua.findRegion("qinaghua020")) };
		}
		items = new StrengthItem[] {
				new StrengthItem(new Image(qianghua.findRegion(imgName[0])),
						new Image(qianghua.findRegion("qinaghua016")), null,
						null, new Image(qianghua.findRegion("qinaghua016")),
						imgPoints[0], imgLevels[0], 51, 150,
						0, levels[0]),
				new StrengthItem(new Image(qianghua.findRegion(imgName[1])),
						new Image(qianghua.findRegion("qinaghua016")), null,
						null,new Image(qianghua.findRegion("qinaghua016")),
						imgPoints[1], imgLevels[1], 51, 247,
						1, levels[1]),
			    new StrengthItem(new Image(qianghua.findRegion(imgName[2])),
						new Image(qianghua.findRegion("qinaghua016")), null,
						null,new Image(qianghua.findRegion("qinaghua016")),
						imgPoints[2], imgLevels[2], 51, 344,
						2, levels[2]),
				new StrengthItem(new Image(qianghua.findRegion(imgName[3])),
						new Image(qianghua.findRegion("qinaghua016")), null,
						null,new Image(qianghua.findRegion("qinaghua016")),
						imgPoints[3], imgLevels[3], 51, 441,
						3, levels[3]),
				new StrengthItem(new Image(qianghua.findRegion(imgName[4])),
						new Image(qianghua.findRegion("qinaghua016")), null,
						null,new Image(qianghua.findRegion("qinaghua016")),
						imgPoints[4], imgLevels[4], 51, 538,
						4, levels[4]),
				new StrengthItem(new Image(qianghua.findRegion(imgName[5])),
						new Image(qianghua.findRegion("qinaghua016")), null,
						null,new Image(qianghua.findRegion("qinaghua016")),
						imgPoints[5], imgLevels[5], 51, 635,
						5, levels[5]) };
		for (int i = 0; i < items.length; i++) {
			// Both touch callbacks are empty, so item panels react to touch only through
			// StrengthItem itself.
			items[i].create().setListener(new StrengthItem.DownListener() {
				@Override
				public void onDown(InputEvent event, StrengthItem item) {
				}
			}, new StrengthItem.UpListener() {
				@Override
				public void onUp(InputEvent event, StrengthItem item) {
				}
			});
		}
		// 添加钻石
		imgZuanShi  = new Image[6];
		for (int i = 0; i < imgZuanShi.length; i++) {
			imgZuanShi[i] = new Image(qianghua.findRegion("qinaghua006"));
			imgZuanShi[i].setPosition(328, 217+i*97);
			GStage.addToLayer(GLayer.ui, imgZuanShi[i]);
		}
		// 添加等级
		spriteLv=new ActorSprite[6];
		for (int i = 0; i < spriteLv.length; i++) {
			spriteLv[i]=new ActorSprite(imgLv, qianghua, 350, 158+i*97, GLayer.ui, levels[i]);
           if(levels[i]==0){
        	   spriteLv[i].setVisible(false);
           }
           if(levels[i]==MAX_LEVEL){
        	   spriteLv[i].setPosition(355, 190+i*97);
           }
		}
		// 添加数字
		numSprite = new GNumSprite[6];
		for (int i = 0; i < numSprite.length; i++) {
			// initDialogMoney() runs again on each pass, building a new 6x5 table of which only
			// one sprite is kept. The column is the level, clamped to 4 at the top level because
			// the table has five columns.
			numSprite[i] = (GNumSprite) initDialogMoney()[i][levels[i]==MAX_LEVEL?4:levels[i]];
			numSprite[i].setPosition(350, 222+i*97);
			GStage.addToLayer(GLayer.ui, numSprite[i]);
		}
		// 添加描述
		initMiaoShu();
	}

	public void initMiaoShu() {
		imgMiaoShu = new Image[6];
		numshuzhi = new GNumSprite[6];
		for (int i = 0; i < 6; i++) {
			miaoShu(i);
		}

	}

	/**
	 * Builds row y's description from three tables indexed by [row][level]: the image name from
	 * strMiaoShu, the value from shuzhi and its position from point. For example, row 1 at level 1
	 * shows image qinaghua043 with the value 50 at (203, 297). The image is placed at (194, 180 +
	 * y*97).
	 */
	public void miaoShu(int y) {
		imgMiaoShu[y] = new Image(qianghua.findRegion(strMiaoShu[y][levels[y]]));
		imgMiaoShu[y].setPosition(194, 180+y*97);

		numshuzhi[y] = createNumMe(shuzhi[y][levels[y]]);
		numshuzhi[y].setPosition(point[y][levels[y]][0], point[y][levels[y]][1]);
		System.out.println(point[y][levels[y]][0]+"     "+point[y][levels[y]][1]);
		// Rows 3 to 5 hold only zeros in shuzhi, so their numbers are kept hidden.
		if (y > 2) {// 此处加了限制
			numshuzhi[y].setVisible(false);
		}
		GStage.addToLayer(GLayer.ui, imgMiaoShu[y]);
		GStage.addToLayer(GLayer.ui, numshuzhi[y]);

	}
	// 等级满了 隐藏
	public void runMaxLv() {
		for (int i = 0; i < 6; i++) {
			if (levels[i] == MAX_LEVEL) {
				imgZuanShi[i].setVisible(false);
				butUpLV[i].setVisible(false);
				spriteLv[i].setPosition(355, 190+i*97);
				numSprite[i].setVisible(false);
			}
		}
	}
	// 更换数据
	public void changeData(){
		numSprite[currentItemNum].setNum(money[currentItemNum][levels[currentItemNum]==MAX_LEVEL?4:levels[currentItemNum]]);
		spriteLv[currentItemNum].setTexture(levels[currentItemNum]);//等级
		imgMiaoShu[currentItemNum].remove();//描述
		numshuzhi[currentItemNum].remove();//描述数字
		miaoShu(currentItemNum);
	}
	
	@Override
	public void initAction() {
		super.setDeltax(0);
		super.setDeltay(0);
		super.initAction();
	}

	// Dialog
	private StrengthDialog dialog;

	private void setDialog(int i, int lv) {
		System.out.println(i+","+levels[i]);
	}

	/**
	 * Plays a bounce on the dialog: scale to 0.8, 1.1, 0.9 and back to 1.0, each step taking 0.1
	 * seconds, 0.4 seconds in total.
	 */
	public void addDialogAction() {
		dialog.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),
				Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.scaleTo(0.9f, 0.9f, 0.1f),
				Actions.scaleTo(1.0f, 1.0f, 0.1f)));
	}

	/**
	 * Also hands the price table to StrengthItem through its static setMoney. The figures repeat
	 * the money table row for row, one number sprite per price.
	 */
	private Actor[][] initDialogMoney() {
		StrengthItem.setMoney(money);
		return new Actor[][] {
			{createNumYellow(300), createNumYellow(500), createNumYellow(1200), createNumYellow(2400), createNumYellow(3600)},
			{createNumYellow(500), createNumYellow(1500), createNumYellow(2500), createNumYellow(3500), createNumYellow(5000)},
			{createNumYellow(1000), createNumYellow(2500), createNumYellow(5000), createNumYellow(10000), createNumYellow(20000)},
			{createNumYellow(2000), createNumYellow(3000), createNumYellow(5000), createNumYellow(10000), createNumYellow(20000)},
			{createNumYellow(3000), createNumYellow(5000), createNumYellow(10000), createNumYellow(20000), createNumYellow(30000)},
			{createNumYellow(5000), createNumYellow(10000), createNumYellow(20000), createNumYellow(30000), createNumYellow(50000)},
		};
	}

	/**
	 * Returns, per row, pairs of description image and value sprite for each of five levels; rows
	 * 3 to 5 hold a single array that repeats one image five times.
	 */
	private Actor[][][] initDialogTitle() {
		Image imgCDBgL = new Image(qianghua.findRegion("qinaghua039"));
		Actor[] actor = new Actor[] {createNum(10),
				createNum(20),
				createNum(30),
				createNum(40),
				createNum(50) };
		Image imgCDBgR = new Image(qianghua.findRegion("qinaghua040"));
		Image imgCDBgRIcon = new Image(qianghua.findRegion("qinaghua041"));
		Actor[] actor1 = new Actor[] { createNum(1), createNum(50), createNum(2),
				createNum(100), createNum(3) };
		Image imgHPBgL = new Image(qianghua.findRegion("qinaghua042"));
		Image imgHPBgR = new Image(qianghua.findRegion("qinaghua043"));
		Actor[] actor2 = new Actor[] { createNum(1), createNum(50), createNum(2),
				createNum(100), createNum(3) };
		Image imgHitBgR = new Image(qianghua.findRegion("qinaghua044"));
		Image imgMoneyBgRIcon = new Image(qianghua.findRegion("qinaghua045"));
		Image imgMagicBgR = new Image(qianghua.findRegion("qinaghua046"));
		return new Actor[][][] {
				{ { imgCDBgL, actor[0] }, { imgCDBgL, actor[1]},
					{ imgCDBgL, actor[2] }, { imgCDBgL, actor[3] }, { imgCDBgL, actor[4]}},
				{ { imgHPBgL, actor2[0] }, { imgHPBgR, actor2[1] },
					{ imgHPBgL, actor2[2] }, { imgHPBgR, actor2[3] }, { imgHPBgL, actor2[4]}},
				{ { imgCDBgR, actor1[0] }, { imgCDBgRIcon, actor1[1] },
					{ imgCDBgR, actor1[2] }, { imgCDBgRIcon, actor1[3] }, { imgCDBgR, actor1[4]}},
				{ { imgHitBgR, imgHitBgR, imgHitBgR, imgHitBgR, imgHitBgR } },
				{ { imgMoneyBgRIcon, imgMoneyBgRIcon, imgMoneyBgRIcon, imgMoneyBgRIcon, imgMoneyBgRIcon } },
				{ { imgMagicBgR, imgMagicBgR, imgMagicBgR, imgMagicBgR, imgMagicBgR } }
				};
	}

	/**
	 * The three number builders below all make the same sprite from region qinaghua007 with
	 * spacing -2; they differ only by name.
	 */
	private GNumSprite createNumMe(int num) {
		return new GNumSprite(qianghua.findRegion("qinaghua007"),num, -2, true);
	}
	
	private GNumSprite createNum(int num) {
		
		return new GNumSprite(qianghua.findRegion("qinaghua007"),num, -2, true);
	}

	private GNumSprite createNumYellow(int num) {
		return new GNumSprite(qianghua.findRegion("qinaghua007"),
				num, -2, true);
	}

	
	@Override
	public void run() {
		if(teachId!=8&&teachId!=9&&teachId!=12){
		   showCrystal();
		}
		super.run();
		checkAchievement();
		runMaxLv();
	}

	/**
	 * Rebuilt from the stored upgrade levels on every frame. Any row at level 1 completes
	 * achievement 19. A full row completes 20 + row, except row 3 gives 24 and row 4 gives 23, so
	 * rows 0, 1, 2 and 5 give 20, 21, 22 and 25. When all six rows are full, flag reaches 6 and 26
	 * is completed. Achievement 8 needs role 3 unlocked and either purchase flag 0 or 1 set.
	 */
	private void checkAchievement() {
		int flag = 0;
		for (int i = 0; i < 6; i++) {
			if (GUpgradeData.getData(i).getLevel() == 1) {
				GAchieveData.complete(19);
			}
			if (GUpgradeData.getData(i).getLevel() >= MAX_LEVEL) {
				if (i == 3) {
					GAchieveData.complete(24);
				}else if(i==4){
					GAchieveData.complete(23);
				}else{
					GAchieveData.complete(20 + i);
				}
				flag++;
			}
		}
		if (flag == 6) {
			GAchieveData.complete(26);
		}

		if (!GPlayData.roleIsLocked[3]
				&& (GMessage.isBuyed[1] || GMessage.isBuyed[0])) {
			GAchieveData.complete(8);
		}
	}

	@Override
	public void dispose() {
		CommonUtils.openRole(0);
		DisposeTools.disposeAllAltas();
		super.dispose();
	}

	private void initDialog() {
	}

	// //////////////////////////////////引导////////////////////////////////////////
	private void teach() {


	}
	
	/**
	 * Current guide step; run() reads it to decide whether to refresh the crystal count, and -1
	 * matches none of those steps.
	 */
	public static int teachId = -1;

}
