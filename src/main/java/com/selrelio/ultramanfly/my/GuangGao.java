/*
 * Builds the game's reward pop-ups and passes each reward request on to GMain.dialog through
 * sendGuangGao. Each pop-up is a Group placed on a stage layer, holding a full-screen dimming
 * mask, a background image, a video-style button and a close button. Results come back through one
 * static Message.OnBuyEndListener, which callers swap by calling removeOnBuyEndListener, then
 * sendGuangGao, then setOnBuyEndListener on the returned instance. The instance field group holds
 * the current pop-up and groupLibao holds the timed-gift dialog. A static update service adds
 * frame time to shopTime for the shop free gift. The counters num, numID and shopTime are saved
 * and loaded in one fixed order.
 */
package com.selrelio.ultramanfly.my;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.core.util.GUI;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.JiFeiMessage;
import com.selrelio.ultramanfly.kbz.GameAction;
import com.selrelio.ultramanfly.myGroup.ShopGroup;
import com.selrelio.ultramanfly.myUi.KaiJi;
import com.selrelio.ultramanfly.myUi.MainMenu;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GuangGao {
	/**
	 * Static instance that the update service and several listeners dereference; the static block
	 * calls me.updateTime on every frame, so me must be assigned before the first stage update.
	 */
	public static GuangGao me;
	
	
	public static TextureAtlas guanggaoAtlas;
	public static TextureAtlas qiaodaoAtlas;
	/**
	 * Digit sprites: numEnemy for the shop counter; time0 and timefen for the minutes, and
	 * timeMin0 and timeMin for the seconds, of the timed-gift countdown.
	 */
	public static GNumSprite numEnemy, timeMin, timeMin0,time0,timefen;
	public static GNumSprite numEnemy1;
	public static Image maohao;
	public static Image tuhao;
	/**
	 * Current pop-up; the builders replace it, and the timed-gift button shares it too.
	 */
	Group group;
	/**
	 * Kept apart from group so the short overlay from cha on layer top1 can open and close without
	 * touching the current pop-up.
	 */
	Group group_cha;
	
	public GuangGao()
	{
			// Scale_cha is final, so the constructor is the only place it can be assigned.
			this.Scale_cha=1.3f;
	}
	
	static{
		// The shop free-gift countdown runs on every frame, shop open or not.
		GStage.registerUpdateService("shopTime", new GStage.GUpdateService() {
			@Override
			public boolean update(float delta) {
				me.updateTime(delta);
				return false;
			}
		});
	}
	
    public static boolean is10Mis=false;
    /**
     * Set by sendGuangGao before each request: 0 while the game screen is showing, 1 otherwise.
     */
    public static int gdt=0;
	
	/**
	 * Stores the id in JiFeiMessage.messageId, which cha later reads to pick its background, then
	 * forwards the request. It returns this so the caller can chain setOnBuyEndListener right
	 * after sending.
	 */
	public GuangGao sendGuangGao(int messageId,int moneyCount,String sccessTip){
		JiFeiMessage.messageId = messageId;
		if(CommonUtils.isInGameScreen())// 表示游戏进行中
		{
			gdt = 0;
		}else{
			gdt = 1;
		}
		
		System.out.println("vivo pause111****:"+JiFeiMessage.messageId+"   "+moneyCount+"   "+sccessTip);
		
		GMain.dialog.sendGuangGao(messageId,gdt,moneyCount,sccessTip);
		return this;
	}
	/**
	 * Button that opens freeLiBao. Its success listener clears me.group, which by then refers to
	 * the group freeLiBao just built.
	 */
	public SimpleButton freeLiBaoButton(){
		SimpleButton lingquBtn = new SimpleButton(guanggaoAtlas.findRegion("1")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) { //领取
						// Raised while the free-gift dialog is open; every exit path in freeLiBao
						// lowers it again.
						JiFei.isTanChuJiFei = true;
						Message.removeOnBuyEndListener();
						freeLiBao().setOnBuyEndListener(new Message.OnBuyEndListener() {
							@Override
							public void onBuySuccess() {
								super.onBuySuccess();
								me.group.clear();
							}
							@Override
							public void onBuyFail() {
								super.onBuyFail();
								
							}
						});
				
					}				
				});
		// Shrinks the button to 80% after create(), so it keeps its new size rather than the
		// region's size.
		lingquBtn.setSize(lingquBtn.getWidth() * 0.8f, lingquBtn.getHeight() * 0.8f);
        
		return lingquBtn;
	}
	
	/**
	 * 进入关卡界面广告
	 */
	public GuangGao freeLiBao(){
		
		group = new Group();
		
		// The touchable mask covers the whole game area and absorbs touches, so actors under the
		// pop-up cannot be clicked while it is open.
		mask = CommonUtils.createMask(0.9f);
		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mask.setTouchable(Touchable.enabled);
		group.addActor(mask);
		
		Image bg = new Image(guanggaoAtlas.findRegion("free"));
		// Centres the background horizontally and sets it 60 px below the vertical centre; for
		// example, a 400-wide image on a 480-wide screen lands at x = 40.
		bg.setPosition(GMain.GAME_WIDTH/2-bg.getWidth()/2,GMain.GAME_HEIGHT/2-bg.getHeight()/2-60);
		bg.setTouchable(Touchable.disabled);
		group.addActor(bg);
		
		final Button shipin = GUI.creatButton(JiFei.jifei_TextureAtlas.findRegion("020"));
		shipin.setPosition(bg.getX()+343, bg.getY()+5);
		group.addActor(shipin);
		// The size is set after the position, so the button grows 1.3 times up and to the right
		// from its lower-left corner.
		shipin.setSize(shipin.getWidth()*1.3f, shipin.getHeight()*1.3f);
        ClickListener shipinListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// isVido returns false, so this takes the else branch: +2 bombs, +2 shields,
				// ChargingConfig.advance × 2888 crystals, then it marks gift 16 as bought and
				// writes record 0.
				if(isVido()){
					JiFei.isTanChuJiFei = false;

					me.sendGuangGao(16, 1, "guoguan");
					
				}else{
					JiFei.isTanChuJiFei = false;
					group.clear();
					GPlayData.setBomb(GPlayData.getBomb() + 2);
	        		GPlayData.setShield(GPlayData.getShield() + 2);
	        		GPlayData.addCrystal(ChargingConfig.advance*2888);
					GUITools.addToast("获得宝石X2888 护盾X2 必杀X2");
					
					
					JiFei.isBuyed[16] = true;
					GRecord.writeRecord(0, null);
				}
			}
		};
		shipin.addListener(shipinListener);
		
		// The close image depends on JiFei.blur: "lingqu" when blur is 0, otherwise "2". The help
		// image below is also moved 10 px right when blur is non-zero.
		final String string = 0==JiFei.blur?"lingqu":"2";
		Button guanBi = GUI.creatButton(guanggaoAtlas.findRegion(string));
		guanBi.setPosition(bg.getX()+bg.getWidth()-guanBi.getWidth()-5, bg.getY()+bg.getHeight()+10);
		group.addActor(guanBi);
		guanBi.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				JiFei.isTanChuJiFei = false;
				// No listener is installed here, so the result goes to whichever Message listener
				// is current, such as the one freeLiBaoButton registers.
				me.sendGuangGao(16, 1, "guoguan");
			}
		});
		// Only the video button waits for the delay here; the help image below is visible at once
		// and uses the same listener, so tapping it gives the same reward.
		yanShiCha(shipin, group);
		
		// The texture is loaded before the region is looked up, because getTextureRegion needs the
		// file loaded.
		GAssetsManager.loadTexture("help20.png");
		final Image pHelp = new Image(GAssetsManager.getTextureRegion("help20.png"));
		group.addActor(pHelp);
		int fy=0;
		if(0 != JiFei.blur){
			fy=10;
		}
		pHelp.setPosition((int)guanBi.getX()+fy, (int)(guanBi.getY()+guanBi.getHeight()+20));
		pHelp.setScale(1.2f);
		pHelp.addListener(shipinListener);
		
		GStage.addToLayer(GLayer.top, group);
		
		return this;
	}
	
	/**
	 * Returns false, so each isVido branch in this class takes its else path.
	 */
	public boolean isVido() {
		return false;
	}
	
	public static Group groupLibao ;
	public Actor mask;
	
	/**
	 * 先隐藏按钮，延迟 Cha_yanshiTime 秒后再显示
	 */
	public void yanShiCha(final Button cha,Group group)
	{
		cha.setVisible(false);
		group.addAction(new Action() {
			float time;
			@Override
			public boolean act(float delta) {
				time += delta;
				// Cha_yanshiTime is read on every frame, so changing it also affects delays that
				// are still pending.
				if (time >= Cha_yanshiTime) {
					cha.setVisible(true);
					return true;
				}
				return false;
			}
		});
	}
	
	
	/**
	 * Same timing as the Button overload, for SimpleButton widgets.
	 */
	public void yanShiCha(final SimpleButton cha,Group group)
	{
		cha.setVisible(false);
		group.addAction(new Action() {
			float time;
			@Override
			public boolean act(float delta) {
				time += delta;
				if (time >= Cha_yanshiTime) {
					cha.setVisible(true);
					return true;
				}
				return false;
			}
		});
	}
	
	final public float Scale_cha;
	/**
	 * Shared by every pop-up that uses yanShiCha.
	 */
	public static float Cha_yanshiTime = 2;
	
	public static Image shopFreeLibaoImage() {
		TextureRegion region = guanggaoAtlas.findRegion("shangcheng011");
		
		return new Image(region);
	}
	
	/**
	 * 免费礼包按钮
	 */
	public SimpleButton shopFreeLibaoButton() {
		TextureRegion	region = guanggaoAtlas.findRegion("lingqu1");
		SimpleButton lingquBtn = new SimpleButton(region).create()
				.addListener(new BtnClickListener() {
					
					@Override
					public void onClick(InputEvent event) { //领取
						if(MainMenu.teach.teachIndex==4)
						{
							MainMenu.teach.eveButtonDown();
						}
						
						OnClick();
					}
				});
		return lingquBtn;
	}
	
	/**
	 * 复活界面
	 * @return
	 */
	public GuangGao FuHuoLiBao(){
		
		// Empties the previous pop-up's children and actions before building a new one; clear()
		// leaves the emptied group in its layer.
		if (group != null) {
			group.clear();
			group = null;
		}
		group = new Group();
		
		mask = CommonUtils.createMask(0.9f);
		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mask.setTouchable(Touchable.enabled);
		group.addActor(mask);
		
		Image bg = new Image(JiFei.jifei_TextureAtlas.findRegion("shengmin2"));
		bg.setPosition(GMain.GAME_WIDTH/2-bg.getWidth()/2,GMain.GAME_HEIGHT/2-bg.getHeight()/2-60);
		bg.setTouchable(Touchable.disabled);
		group.addActor(bg);
		
		final Button shipin = GUI.creatButton(JiFei.jifei_TextureAtlas.findRegion("020"));
		shipin.setPosition(bg.getX()+350, bg.getY()+20);
		group.addActor(shipin);
		shipin.setSize(shipin.getWidth()*1.3f, shipin.getHeight()*1.3f);
        ClickListener shipinListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// With isVido false, the video button and the help button both clear the pop-up
				// and go back to the main menu; only the close button sends request 9.
				if(isVido()){
					Message.removeOnBuyEndListener();
					sendGuangGao(9, 1, "fuhuo").setOnBuyEndListener(new Message.OnBuyEndListener() {
					@Override
					public void onBuySuccess() {
						super.onBuySuccess();
						group.clear();
						Message.removeOnBuyEndListener();
					}
					@Override
					public void onBuyFail() {
						super.onBuyFail();
						
						
					}
				});
					
				}else{
					
					
					group.clear();
					GPlayUI.screen.setScreen(new MainMenu());
				
				}
			}
		};
		shipin.addListener(shipinListener);
		
		final SimpleButton guanbiButton = new SimpleButton(GAssetsManager.getTextureRegion("gglq2.png"));
		guanbiButton.setPosition(bg.getX()+bg.getWidth()-guanbiButton.getWidth()-5,bg.getY()+bg.getHeight()+10);
		group.addActor(guanbiButton);
		guanbiButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Message.removeOnBuyEndListener();
				sendGuangGao(9, 1, "fuhuo").setOnBuyEndListener(new Message.OnBuyEndListener() {
					@Override
					public void onBuySuccess() {
						super.onBuySuccess();
						group.clear();
						// On failure the pop-up stays open, so the player can try again or choose
						// the menu.
						Message.removeOnBuyEndListener();
					}
					@Override
					public void onBuyFail() {
						super.onBuyFail();
						
						
					}
				});
			}
		});
		
		yanShiCha(shipin,group);
		GAssetsManager.loadTexture("help20.png");
		final SimpleButton pHelp = new SimpleButton(GAssetsManager.getTextureRegion("help20.png"));
		group.addActor(pHelp);
		pHelp.setPosition((int)guanbiButton.getX()+20, (int)(guanbiButton.getY()+guanbiButton.getHeight())+4);
		pHelp.addListener(shipinListener);
		pHelp.setScale(0.7f);
		// Unlike freeLiBao, the help button here also waits for the delay.
		yanShiCha(pHelp, group);
		
		GStage.addToLayer(GLayer.top, group);
		
		return this;
	}
	
	/**
	 * 三位一体广告
	 * @return
	 */
	public GuangGao SanWeiYiTiLiBao(){
		
		if (group != null) {
			group.clear();
			group = null;
		}
		group = new Group();
		
		mask = CommonUtils.createMask(0.9f);
		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mask.setTouchable(Touchable.enabled);
		group.addActor(mask);
		
		Image bg = new Image(JiFei.jifei_TextureAtlas.findRegion("3weiyiti"));
		bg.setPosition(GMain.GAME_WIDTH/2-bg.getWidth()/2,GMain.GAME_HEIGHT/2-bg.getHeight()/2-60);
		bg.setTouchable(Touchable.disabled);
		group.addActor(bg);
		
		final Button shipin = GUI.creatButton(JiFei.jifei_TextureAtlas.findRegion("020"));
		shipin.setPosition(bg.getX()+350, bg.getY()+20);
		group.addActor(shipin);
		shipin.setSize(shipin.getWidth()*1.3f, shipin.getHeight()*1.3f);
        ClickListener shipinListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Both branches do the same thing: close the pop-up, set the failure flag, allow
				// touches again and open the game map.
				if(isVido()){
					group.clear();
					MainMenu.isShiBai = true;
					MainMenu.dontTouch =false;
				    MainMenu.me.InGameMap(true);
				}else{
					group.clear();
					MainMenu.isShiBai = true;
					MainMenu.dontTouch =false;
				    MainMenu.me.InGameMap(true);
				}
			}
		};
		shipin.addListener(shipinListener);
		
		final SimpleButton guanbiButton = new SimpleButton(GAssetsManager.getTextureRegion("gglq2.png"));
		guanbiButton.setPosition(bg.getX()+bg.getWidth()-guanbiButton.getWidth()-5,bg.getY()+bg.getHeight()+10);
		group.addActor(guanbiButton);
		guanbiButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Message.removeOnBuyEndListener();
			    // Success and failure both lead to the game map, so request 11 does not block the
			    // player whatever its result.
			    sendGuangGao(11, 1, "guoguan").setOnBuyEndListener(new Message.OnBuyEndListener() {
				@Override
				public void onBuySuccess() {
					super.onBuySuccess();
					group.clear();
					MainMenu.isShiBai = true;
					MainMenu.dontTouch =false;
					MainMenu.me.InGameMap(true);
				}
				
				@Override
				public void onBuyFail() {
					super.onBuyFail();
					group.clear();
					MainMenu.isShiBai = true;
					MainMenu.dontTouch =false;
				    MainMenu.me.InGameMap(true);
					
				}
			});
			}
		});
		
		yanShiCha(shipin,group);
		GAssetsManager.loadTexture("help20.png");
		final SimpleButton pHelp = new SimpleButton(GAssetsManager.getTextureRegion("help20.png"));
		group.addActor(pHelp);
		pHelp.setPosition((int)guanbiButton.getX()+20, (int)(guanbiButton.getY()+guanbiButton.getHeight())+4);
		pHelp.addListener(shipinListener);
		pHelp.setScale(0.7f);
		yanShiCha(pHelp, group);
		
		GStage.addToLayer(GLayer.top, group);
		
		return this;
	}
	
	
	
	/**
	 * 商城广告 今日商城三个
	 */
	public static int[][] num = { { 0, 1 }, { 0, 3 }, { 0, 5 }, { 0, 0 } };
	public static int numID = 0;
	// 礼包时间计数
	public static float shopTime;
	public MyTime myTime;

	/**
	 * 商城免费礼包点击（计时结束才可领取）
	 */
	public void OnClick() {
		// Needs myTime to exist and to report the countdown as finished. On success the player
		// gets +2 bombs, +2 shields and 100 crystals, the toast style follows
		// ChargingConfig.isCaseA, record 0 is written, and shopTime is reset to 0 so the cooldown
		// starts again.
		if (myTime != null && myTime.isFinish()) {
			Message.removeOnBuyEndListener();
			sendGuangGao(17,1, "shop").setOnBuyEndListener(new Message.OnBuyEndListener() {
				@Override
				public void onBuySuccess() {
					super.onBuySuccess();

					GPlayData.setBomb(GPlayData.getBomb() + 2);
	        		GPlayData.setShield(GPlayData.getShield() + 2);
					GPlayData.addCrystal(100);
					if(ChargingConfig.isCaseA!=1){
						GUITools.addToast("获得宝石X100 护盾X2大招X2");

					}else{
						GUITools.addSuccessToast("获得宝石X100 护盾X2大招X2");
					}
					GRecord.writeRecord(0, null);
					shopTime = 0; // 再次冷却
					myTime.setReset();

				}
				                                               
				@Override
				public void onBuyFail() {
					super.onBuyFail();
					
				}
			});
		}
	}

	/**
	 * 初始化礼包数据
	 */
	public static void InitShopLibaoData() {
		numID = 0;
		num[0][0] = 0;
		num[0][1] = 1;// 第一个礼包
		num[1][0] = 0;
		num[1][1] = 3;// 第二个礼包
		num[2][0] = 0;
		num[2][1] = 5;
		// Starting at 3600 makes the first free gift available at once if MyTime finishes at 60
		// minutes.
		shopTime = 3600;//60m
	}
	/**
	 * 读取商城礼包数据，用于判断哪三个礼包出现
	 * 
	 * @param dis
	 * @throws IOException
	 */
	public static void readShopLibao(DataInputStream dis) throws IOException {
		numID = dis.readInt();
		for (int i = 0; i < num.length; i++) {
			for (int j = 0; j < 2; j++) {
				num[i][j] = dis.readInt();
			}
		}
		shopTime = dis.readInt();
	}

	/** 存储数据 */
	public static void writeShopLibao(DataOutputStream dos) throws IOException {
		dos.writeInt(numID);
		for (int i = 0; i < num.length; i++) {
			for (int j = 0; j < 2; j++) {
				dos.writeInt(num[i][j]);
			}
		}
		// The int cast drops fractional seconds; 125.7 is saved as 125.
		dos.writeInt((int) shopTime);
	}
	/**
	 * 超级礼包 数量
	 * 
	 * @param group
	 */
	public static void Num(Group group) {
		// 数字
		numEnemy = new GNumSprite(guanggaoAtlas.findRegion("shuzi"), num[numID][0], -2);
		numEnemy.setPosition(ShopGroup.btnpoint[1][0] + 36 + 5,ShopGroup.btnpoint[1][1] + 24);
		numEnemy.setTouchable(Touchable.disabled);
		group.addActor(numEnemy);
		// 杠杠
		tuhao = new Image(guanggaoAtlas.findRegion("gang"));
		tuhao.setPosition(ShopGroup.btnpoint[1][0] + 52 + 5,ShopGroup.btnpoint[1][1] + 24);
		group.addActor(tuhao);
		// 数字
		numEnemy1 = new GNumSprite(guanggaoAtlas.findRegion("shuzi"),num[numID][1], -2);
		numEnemy1.setPosition(ShopGroup.btnpoint[1][0] + 66 + 5,ShopGroup.btnpoint[1][1] + 24);
		numEnemy1.setTouchable(Touchable.disabled);
		group.addActor(numEnemy1);
		
	}

	public void shopGuangGao(Group group, int x, int y) {
			// Replaces any earlier countdown display; updateTime feeds shopTime to the newest
			// instance only.
			myTime = new MyTime(group, x, y,1,-2,60,1);
	}

	/**
	 * shopTime grows even while myTime is null, so the cooldown keeps running before the shop is
	 * first opened.
	 */
	public void updateTime(float delta){
		shopTime+=delta;
		if(myTime!=null)myTime.updateTime(shopTime);
	}

	/**
	 * 每档时间（时间到提示动画控制）
	 */
	public static int[] time = { 10, 30, 60 };
	/**
	 * 当前档时间下标
	 */
	public static int timeID = 0;
	/**
	 * 分钟
	 */
	public static float fen = 0;
	/**
	 * 秒
	 */
	public static float min = 0;
	/**
	 * 剩余时间（秒）
	 */
	public static float haomin = 0;

	/**
	 * 限时礼包按钮，倒计时结束后可领取
	 */
	public GuangGao timeLibaoButton() {
		// Clearing group here also clears any pop-up that another builder left in the shared
		// field.
		if (group != null) {
			group.clear();
			group = null;
		}
		// For tier 0 this gives 11. After a first frame of about 0.02 s, haomin is 10.98, so fen
		// is 0 and min is 10.98, and the display reads "00:10".
		haomin = time[timeID]+1;//多余1秒
		this.group = new Group();
		SimpleButton btn = new SimpleButton(guanggaoAtlas.findRegion("9"));
		btn.create().addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) { // 领取
				// Clicks before the countdown ends only show a toast.
				if (haomin > 0) {
					GUITools.addToast("时间未到");
					return;
				}
				timeLibao();
				group.clear();
			}
		});
		btn.setPosition(GMain.GAME_WIDTH - btn.getWidth()-4, 106);
		btn.setOrigin(30, 32);// 设置旋转中心
		// GameAction works as a shared builder; clean() drops any steps queued earlier, so btn
		// gets only the two scale steps, between 1.0 and 0.9 every 0.3 s.
		GameAction.clean();
		GameAction.scaleTo(1.0f, 1.0f, 0.3f);
		GameAction.scaleTo(0.9f, 0.9f, 0.3f);
		GameAction.startAction(btn, true, -1);
		group.addActor(btn);
		/** 数字开始-------------------------- **/
		fen = time[timeID] / 60;// 整分
		time0 = new GNumSprite(guanggaoAtlas.findRegion("10"), 0, -2);
		time0.setPosition(btn.getX() + 36 - 30, btn.getY() + 68 - 12);
		time0.setTouchable(Touchable.disabled);
		group.addActor(time0);
		timefen = new GNumSprite(guanggaoAtlas.findRegion("10"), (int) fen, -2);
		timefen.setPosition(btn.getX() + 36 - 30 + 10, btn.getY() + 68 - 12);
		timefen.setTouchable(Touchable.disabled);
		group.addActor(timefen);

		maohao = new Image(guanggaoAtlas.findRegion("11"));
		maohao.setPosition(btn.getX() + 52 - 28, btn.getY() + 69 - 12);
		group.addActor(maohao);

		min = time[timeID] % 60;// 秒数余数
		timeMin0 = new GNumSprite(guanggaoAtlas.findRegion("10"), 0, -2);
		timeMin0.setPosition(btn.getX() + 66 - 30, btn.getY() + 68 - 12);
		timeMin0.setTouchable(Touchable.disabled);
		group.addActor(timeMin0);
		// A two-digit seconds value (10 or 30) hides the leading zero; 60 % 60 = 0 keeps the zero
		// and moves the single digit 9 px right.
		if (min >= 10) {// 1位
			timeMin0.setVisible(false);
		}
		timeMin = new GNumSprite(guanggaoAtlas.findRegion("10"), (int) min, -2);
		timeMin.setPosition(btn.getX() + 66 - 30, btn.getY() + 68 - 12);
		timeMin.setTouchable(Touchable.disabled);
		group.addActor(timeMin);
		if (min < 10) {
			timeMin.setPosition(btn.getX() + 66 - 30 + 9, btn.getY() + 68 - 12);
		}
		final Image klingqu = new Image(guanggaoAtlas.findRegion("13"));
		klingqu.setPosition(btn.getX() + 36 - 30, btn.getY() + 68 - 12);
		klingqu.setTouchable(Touchable.disabled);
		group.addActor(klingqu);
		klingqu.setVisible(false);
		group.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				// The countdown moves only on the game screen while the game is not paused, so it
				// stops on menus and while timeLibao has the game paused.
				if (CommonUtils.isInGameScreen()) {
					if(!GScene.isGamePause()){
						haomin -= delta;
					// For example, haomin 75.4 gives fen 1.25 and min 15.4, which show as "01:15".
					fen = haomin / 60;// 整分
					min = haomin % 60;// 取余数
					timefen.setNum((int) fen);
					if (fen < 10) {
						time0.setVisible(true);
						timefen.setPosition(time0.getX() + 10, time0.getY());
					}
					timeMin.setNum((int) min); // 秒
					if (min < 10) {
						timeMin0.setVisible(true);
						timeMin.setPosition(timeMin0.getX() + 9,
								timeMin0.getY());
					} else {
						timeMin0.setVisible(false);
						timeMin.setPosition(timeMin0.getX(), timeMin0.getY());
					}
					// The countdown is clamped at 0, all digits are swapped for the claim image,
					// and returning true ends the action.
					if (haomin <= 0) {
						haomin = 0;
						klingqu.setVisible(true);
						time0.setVisible(false);// 秒开始
						timefen.setVisible(false);// 数字
						maohao.setVisible(false);
						timeMin0.setVisible(false);
						timeMin.setVisible(false);
						return true;
					}
				}

				}
				return false;
			}
		});

		/** 数字结束-------------------------- **/

		GStage.addToLayer(GLayer.ui, group);
		return this;
	}

	
	
	public void timeLibao() {
		// Pausing the game also freezes the countdown action in timeLibaoButton until a claim path
		// un-pauses it.
		GScene.pauseGame(true);
		if (groupLibao != null) {
			groupLibao.clear();
			groupLibao = null;
		}
		groupLibao = new Group();
		
		Gdx.graphics.getDeltaTime();
		
		Actor mask = CommonUtils.createMask(0.9f);
		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mask.setTouchable(Touchable.enabled);
		groupLibao.addActor(mask);

		Image bg = new Image(guanggaoAtlas.findRegion("8"));
		bg.setPosition(GMain.GAME_WIDTH / 2 - bg.getWidth() / 2,
				GMain.GAME_HEIGHT / 2 - bg.getHeight() / 2 - 60);
		bg.setTouchable(Touchable.disabled);
		groupLibao.addActor(bg);
		//好运
		final Button shipin = GUI.creatButton(JiFei.jifei_TextureAtlas.findRegion("020"));
		shipin.setPosition(bg.getX() + 350, bg.getY() + 20);
		groupLibao.addActor(shipin);
		shipin.setSize(shipin.getWidth() * 1.3f, shipin.getHeight() * 1.3f);
		ClickListener c18 = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// With isVido false, this grants 10 crystals, saves, resumes the game, moves on to
				// the next tier and builds its button if one is left.
				if (isVido()) {
					Message.removeOnBuyEndListener();
					sendGuangGao(18, 1, "lucky").setOnBuyEndListener(new Message.OnBuyEndListener() {
						@Override
						public void onBuySuccess() {
							groupLibao.clear();
							GScene.pauseGame(false);
							timeID++;
							if (timeID < time.length) {
								timeLibaoButton();
							}

							super.onBuySuccess();
						}
						@Override
						public void onBuyFail() {
							super.onBuyFail();
							
						}
					});
					
				}else{
					//宝石10
					groupLibao.clear();
					GPlayData.addCrystal(10);
					GUITools.addToast("获得宝石X10");
					GRecord.writeRecord(0, null);
					GScene.pauseGame(false);
					timeID++;
					if (timeID < time.length) {
						timeLibaoButton();
					}
				}
			
			}
		};
		shipin.addListener(c18);
		//好运关闭
		final SimpleButton guanbiButton = new SimpleButton(GAssetsManager.getTextureRegion("gglq.png"));
		guanbiButton.setPosition(bg.getX() + bg.getWidth() - guanbiButton.getWidth() - 5, bg.getY() + bg.getHeight() + 10);
		groupLibao.addActor(guanbiButton);
		guanbiButton.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Message.removeOnBuyEndListener();
				// On failure the dialog stays open and the game stays paused.
				sendGuangGao(18, 1, "lucky").setOnBuyEndListener(new Message.OnBuyEndListener() {
					@Override
					public void onBuySuccess() {
						groupLibao.clear();
						GScene.pauseGame(false);
						timeID++;
						if (timeID < time.length) {
							timeLibaoButton();
						}
						super.onBuySuccess();
					}
				
					@Override
					public void onBuyFail() {
						super.onBuyFail();
						
					}
				});
			}
		});

		// jump gets x + 25, so the skip button lines up with the close button's x and sits 4 px
		// above its top edge (20 − 16).
		int x = (int) guanbiButton.getX()-25;
		int y = (int) (guanbiButton.getY() + guanbiButton.getHeight()+20);
		yanShiCha(shipin, groupLibao);
		jump(x+25, y-16, groupLibao,c18);
		GStage.addToLayer(GLayer.top, groupLibao);
	}
	
	
	/**
	 * 跳过
	 * @param x
	 * @param y
	 * @param group
	 * @param cl
	 */
	public void jump(int x,int y,Group group,ClickListener cl){
		SimpleButton btn_jump = new SimpleButton(GAssetsManager.getTextureRegion("ggjump.png"));
		group.addActor(btn_jump);
		btn_jump.setPosition(x,y);
			btn_jump.addListener(cl);
		yanShiCha(btn_jump,groupLibao);
		
	}
	
	/**
	 * The group is added to the layer before it is filled. Both buttons give +4 bombs, +4 shields
	 * and advance × 5776 crystals, mark gift 19 as bought and set KaiJi.isCanKaiJi.
	 */
	public GuangGao shuJiaLibao() {
		group = new Group();
		
		GStage.addToLayer(GLayer.top, group);
		
		Actor mask = CommonUtils.createMask(0.9f);
		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mask.setTouchable(Touchable.enabled);
		group.addActor(mask);
		
		Image bg = new Image(guanggaoAtlas.findRegion("jinqiu"));
		bg.setPosition(GMain.GAME_WIDTH / 2 - bg.getWidth() / 2,
				GMain.GAME_HEIGHT / 2 - bg.getHeight() / 2 - 60);
		bg.setTouchable(Touchable.disabled);
		group.addActor(bg);
		
		//视频
		final Button shipin = GUI.creatButton(JiFei.jifei_TextureAtlas.findRegion("020"));
		shipin.setPosition(bg.getX() + 343, bg.getY() + 5);
		group.addActor(shipin);
		shipin.setSize(shipin.getWidth() * 1.3f, shipin.getHeight() * 1.3f);
        ClickListener shipinListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				JiFei.isTanChuJiFei = false;
				
					group.clear();
					GPlayData.setBomb(GPlayData.getBomb() + 4);
	        		GPlayData.setShield(GPlayData.getShield() + 4);
					GPlayData.addCrystal(ChargingConfig.advance*5776);
					GUITools.addToast("获得宝石X5776 护盾X4 必杀X4");
					
					
					
					JiFei.isBuyed[19] = true;
					KaiJi.isCanKaiJi = true;
				
			}
		};
		shipin.addListener(shipinListener);
		
		//签到
		final Button guanbiButton = GUI.creatButton(qiaodaoAtlas.findRegion("qiandao003"));
		guanbiButton.setPosition(bg.getX() + bg.getWidth() - guanbiButton.getWidth() - 5,
				bg.getY() + bg.getHeight() + 10);
		group.addActor(guanbiButton);
		guanbiButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				JiFei.isTanChuJiFei = false;

				
				group.clear();
				GPlayData.setBomb(GPlayData.getBomb() + 4);
        		GPlayData.setShield(GPlayData.getShield() + 4);
	    		GPlayData.addCrystal(ChargingConfig.advance*5776);
	    		GUITools.addToast("获得宝石X5776 护盾X4 必杀X4");


	    		JiFei.isBuyed[19] = true;

	    		KaiJi.isCanKaiJi = true;

	    		System.out.println("======daa=========");
				
			}
		});
		//手
		GAssetsManager.loadTexture("hand.png");
		Image hand = new Image(GAssetsManager.getTextureRegion("hand.png"));
		hand.setTouchable(Touchable.disabled);
		group.addActor(hand);
		hand.setPosition(guanbiButton.getX()+60, guanbiButton.getY() - hand.getHeight() + 15);
		
		// The hand moves up and down by 15 px in 0.2 s steps, above the sign-in button.
		GameAction.clean();
		GameAction.moveTo(hand.getX(), hand.getY(), 0.2f);
		GameAction.moveTo(hand.getX(), hand.getY()+15, 0.2f);
		GameAction.startAction(hand, true, -1);
		

		return this;
	}
	/**
	 * Short overlay on layer top1 that closes when the mask or the image is tapped, or after 5 s.
	 * Message ids 19 and 16 get the "through36" image and all other ids get "through35".
	 */
	public GuangGao cha() {
		group_cha = new Group();
		GStage.addToLayer(GLayer.top1, group_cha);

		Actor mask = CommonUtils.createMask(0.9f);
		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mask.setTouchable(Touchable.enabled);
		group_cha.addActor(mask);
		mask.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				group_cha.clear();
			}
		});
		
		Image bg;
		if(JiFeiMessage.messageId==19 || JiFeiMessage.messageId==16){
			 bg = new Image(guanggaoAtlas.findRegion("through36"));
		}else{
			 bg = new Image(guanggaoAtlas.findRegion("through35"));
		}
		
		bg.setPosition(GMain.GAME_WIDTH / 2 - bg.getWidth() / 2-15,
				GMain.GAME_HEIGHT / 2 - bg.getHeight() / 2 - 60);
		group_cha.addActor(bg);

		bg.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				group_cha.clear();
			}
		});
		
		group_cha.addAction(new Action() {
			float time = 0;
			
			@Override
			public boolean act(float delta) {
				time += delta;
				if (time >= 5) {
					group_cha.clear();
					return true;
				}
				return false;
			}
		});
		return this;
	}
	
	/**
	 * Delegates to the static Message, so only one outcome listener exists at a time, for all
	 * instances.
	 */
	public GuangGao setOnBuyEndListener(Message.OnBuyEndListener listener) {
		Message.setOnBuyEndListener(listener);
		return this;
	}
	
   /**
    * 群广告判断 success
    * @return
    */
   public static boolean isWin(){
	   // The random draw is made on every call, even when GameMain.dial is not 1, because it runs
	   // before the && test.
	   boolean success = GameRandom.isSuccess(GameMain.videoRate);
	   return GameMain.dial==1&&success;
   }
   
   
   /**
    * State of the check box; qianDaoVoid sets it to true each time it builds the box.
    */
   public static boolean isgou = false;
   /**
    * 群广告选择框
    * @param group
    */
   public static void qianDaoVoid(Group group){
       isgou = true;
	   Group mask = new Group();
	   
	   SimpleButton gang = new SimpleButton(GAssetsManager.getTextureRegion("gg_tilps2.png"));
	   gang.setPosition(5, 7);
	   mask.addActor(gang);
	   final	 SimpleButton  gou = new SimpleButton(GAssetsManager.getTextureRegion("gg_tilps1.png"));
	   mask.addActor(gou);
	   ClickListener cl = new ClickListener() {
		
		@Override
		public void clicked(InputEvent event, float x, float y) {
			if(isgou){
				isgou = false;
				gou.setVisible(false);
			}else{
				isgou = true;
				gou.setVisible(true);
			}
			
		}
	};
	gang.addListener(cl);
	gou.addListener(cl);
	
	mask.setPosition(185, 745);
	group.addActor(mask);
	   
   }
}
