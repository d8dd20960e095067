/*
 * Builds a shop panel on top of UIFrameGroupImpl: two gift offers at the top with fire and "hot"
 * labels, and three supply items at the bottom, all drawn from the ui/ui_shop.pack atlas. The
 * constructor runs init(), which calls the base init and then configScreen() to hide and gray
 * parts of the inherited frame. initRes must set shopAltas before initFrame and initButton read
 * it, and initButton places its buttons relative to the images that initFrame creates. The offer
 * images, labels and buttons start at alpha 0, and initAction fades them in. A click either opens
 * a SupplyGroup purchase dialog on the top layer or grants the gift directly through GiftUtils,
 * depending on ChargingConfig flags.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

public class ShopGroupJinLianniu extends UIFrameGroupImpl{
	private TextureAtlas shopAltas;
	/**
	 * Offer images, supply images, fire and "hot" label images; each is created in initFrame.
	 */
	private Image imgTuhao, imgChaozhi, imgBaoshi, imgBisha, imgHudun, imgFireChaozhi, imgFireTuhao, imgHotChaozhi, imgHotTuhao;
	/**
	 * Purchase buttons; only btnChaozhi and btnTuhao are added to this group and positioned, in
	 * initButton.
	 */
	private SimpleButton
		btnBaoshi,			//补给宝石
		btnTuhao,			//土豪金礼包
		btnBisha,			//补给辟邪
		btnHudun,			//补给护盾
		btnChaozhi;			//超值礼包
	/**
	 * Particle effects created in initFrame; those created with this as their first argument are
	 * attached to this group at (0, 0) and moved afterwards.
	 */
	private GParticleSprite
		pBaoshi,
		pBisha,
		pThuhao,
		pHudun,
		pFireChaozhi,
		pChaozhi,
		pFireTuhao;
	/**
	 * Five looping button effects built in initButton; indices 0 and 1 follow btnChaozhi and
	 * btnTuhao.
	 */
	private GParticleSprite[] pBtnSupply = new GParticleSprite[5];
	public ShopGroupJinLianniu(GScreen gScreen) {
		super(gScreen);
		this.init();
	}private void changeTuHaojin(){
		if (GPlayData.isFirstPay) {
			System.out.println("360_29");
			imgTuhao = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "4bj" : "4j"));// 土豪金礼包
		}else{
			imgTuhao = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "4bj" : "4j"));// 土豪金礼包
		}
	}
	@Override
	public void initData() {
		super.initData();
	}
	
	@Override
	public void initRes() {
		// Sets shopAltas, which initFrame and initButton both read, and registers the same atlas
		// path with DisposeTools.
		super.initRes();
		// 如果想自动回收资源，通过此方法添加
		this.shopAltas = GAssetsManager.getTextureAtlas("ui/ui_shop.pack");
		DisposeTools.addAltasToDisposeWhileEnd("ui/ui_shop.pack");
	}

	@Override
	public void initBackground() {
		super.initBackground();
	}

	@Override
	public void initFrame() {
		super.initFrame();
		// 初始化标题
		super.setTitle(shopAltas.findRegion("12"));
		System.out.println("ShopGroup.initFrame()="+ChargingConfig.mm_jifei);
		// mm_jifei picks which region set the top offer uses; in each set, isCaseA == 1 selects
		// the b variant.
		if(ChargingConfig.mm_jifei)
			imgChaozhi = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "300b" : "300"));// 超值礼包丨破坏炮
		else
			imgChaozhi = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "3bj" : "3j"));// 超级破坏炮
		changeTuHaojin();
		imgBisha = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "9b" : "9"));// 辟邪
		imgHudun = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "10b" : "10"));// 护盾
		imgBaoshi = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "11b" : "11"));// 宝石

		// Offer images start transparent so that initAction can fade them in.
		CommonUtils.setAlpha(imgChaozhi, 0);
		CommonUtils.setAlpha(imgTuhao, 0);
		addActor(imgChaozhi);
		addActor(imgTuhao);
		CoordTools.center(imgChaozhi);
		CoordTools.center(imgTuhao);
		CoordTools.center(imgHudun);
		// imgChaozhi sits 80 units below the screen top and imgTuhao sits directly beneath it;
		// imgHudun sits 80 units above the screen bottom, with imgBisha and imgBaoshi top-aligned
		// to it at a 5-unit gap on either side.
		CoordTools.MarginScreenTop(imgChaozhi, 80);
		CoordTools.MarginBottomTo(imgChaozhi, imgTuhao, 0);
		CoordTools.MarginScreenBottom(imgHudun, 80);
		CoordTools.MarginInnerTopTo(imgHudun, imgBisha, 0);
		CoordTools.MarginInnerTopTo(imgHudun, imgBaoshi, 0);
		CoordTools.MarginRightTo(imgHudun, imgBisha, 5);
		CoordTools.MarginLeftTo(imgHudun, imgBaoshi, 5);
		// 火苗和热卖标签
		imgHotChaozhi = new Image(shopAltas.findRegion("1"));
		imgHotTuhao = new Image(shopAltas.findRegion("1"));
		imgFireChaozhi = new Image(shopAltas.findRegion("2"));
		imgFireTuhao = new Image(shopAltas.findRegion("2"));
		CommonUtils.setAlpha(imgHotChaozhi, 0);
		CommonUtils.setAlpha(imgHotTuhao, 0);
		CommonUtils.setAlpha(imgFireChaozhi, 0);
		CommonUtils.setAlpha(imgFireTuhao, 0);
		addActor(imgFireChaozhi);
		addActor(imgFireTuhao);
		addActor(imgHotChaozhi);
		addActor(imgHotTuhao);
		// Fire labels are offset from the top-right area of each offer, for example 280 across and
		// 35 down for imgChaozhi; the hot text is then centered on each flame, shifted by (2, 15).
		CoordTools.locateTo(imgChaozhi, imgFireChaozhi, 280, -35);
		CoordTools.locateTo(imgTuhao, imgFireTuhao, 280, -30);
		CoordTools.centerOffestTo(imgFireChaozhi, imgHotChaozhi, 2, 15);
		CoordTools.centerOffestTo(imgFireTuhao, imgHotTuhao, 2, 15);
		// Both flame effects loop so they keep burning while the panel stays open.
		pFireChaozhi = GScene.getParticleSystem("hotlabel").create(this, 0, 0);
		pFireTuhao = GScene.getParticleSystem("hotlabel").create(this, 0, 0);
		pFireChaozhi.setLoop(true);
		pFireTuhao.setLoop(true);
		CoordTools.setParticleToCenter(imgFireChaozhi, pFireChaozhi, 0, 0);
		CoordTools.setParticleToCenter(imgFireTuhao, pFireTuhao, 0, 0);
		// 放入上面的特效
		pBisha = GScene.getParticleSystem("ui_bujiBaoxian").create(this, 0, 0);
		pHudun = GScene.getParticleSystem("ui_bujiHudun").create(this, 0, 0);
		pBaoshi = GScene.getParticleSystem("ui_bujiBaoshi").create(this, 0, 0);
		// The three supply effects are scaled to 0.65 on both axes.
		pBisha.setScaleX(0.65f);
		pBisha.setScaleY(0.65f);
		pHudun.setScaleX(0.65f);
		pHudun.setScaleY(0.65f);
		pBaoshi.setScaleX(0.65f);
		pBaoshi.setScaleY(0.65f);
		pChaozhi = GScene.getParticleSystem("ChaoZhiLiBaoHot").create(this, 0, 0);
		pThuhao = GScene.getParticleSystem("TuHaoJinLiBaoHot").create(this, 0, 0);
		// The Tuhao highlight effect is hidden once GPlayData.isFirstPay is true; the Tuhao
		// buy-success handler reapplies this rule.
		pThuhao.setVisible(!GPlayData.isFirstPay);
		// Both highlight effects are centered on their offer image and shifted 110 units left.
		CoordTools.setParticleToCenter(imgChaozhi, pChaozhi, -110, 0);
		CoordTools.setParticleToCenter(imgTuhao, pThuhao, -110, 0);
	}

	@Override
	public void initButton() {
		super.initButton();
		// Four regions from the base frame atlas skin the inherited exit button.
		super.setButton(super.getUiFrameAtlas().findRegion("014"), super.getUiFrameAtlas().findRegion("016")
				, super.getUiFrameAtlas().findRegion("015"), super.getUiFrameAtlas().findRegion("017"));// 退出按钮
		// 初始化按钮上的图片
	btnChaozhi = new SimpleButton(
				shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "5b" : "5")).setMode(1).setDownImage(
						shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "6b" : "6")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						if (ChargingConfig.isCaseA == 0||ChargingConfig.isCaseA == 4) {
							new SupplyGroup(null).setGiftId(ChargingConfig.notpayIndex?GiftID.XINSHOU_GIFT:GiftID.OVERFLOW_GIFT_JINLI).setSecondConfg(false).create()
									.show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
										@Override
										public void onBuySuccess() {
											super.onBuySuccess();
										}
										@Override
										public void onBuyFail() {
											super.onBuyFail();
										}
									});
							super.onClick(event);
						} else
							GiftUtils.getGift(GiftID.OVERFLOW_GIFT_JINLI);	
					}
				});
		// Same flow as btnChaozhi with TUHAOJIN_GIFT_JINLI, except that super.onClick runs on both
		// branches.
		btnTuhao = new SimpleButton(
				shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "5b" : "5")).setMode(1).setDownImage(
						shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "6b" : "6")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						if (ChargingConfig.isCaseA == 0||ChargingConfig.isCaseA == 4)
							new SupplyGroup(null).setGiftId(ChargingConfig.notpayIndex?GiftID.XINSHOU_GIFT:GiftID.TUHAOJIN_GIFT_JINLI).setSecondConfg(false).create()
									.show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
										@Override
										public void onBuySuccess() {
											// After a successful purchase the offer art is swapped
											// in place to the "4b" or "4" region, and the
											// highlight visibility is recomputed from isFirstPay.
											imgTuhao.setDrawable(new TextureRegionDrawable(shopAltas
													.findRegion(ChargingConfig.isCaseA == 1 ? "4b" : "4")));
											pThuhao.setVisible(!GPlayData.isFirstPay);
											super.onBuySuccess();
										}
										@Override
										public void onBuyFail() {
											super.onBuyFail();
										}
									});
						else
							GiftUtils.getGift(GiftID.TUHAOJIN_GIFT_JINLI);
						super.onClick(event);
					}
				});
		btnBaoshi = new SimpleButton(
				shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "7b" : "7")).setMode(1)
				.setDownImage(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "8b" : "8")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						// isShopOnly is set before the check, so it is already true even when
						// isShopOnly_other makes the click return early.
						ChargingConfig.isShopOnly = true;
						if(!ChargingConfig.isShopOnly_other){
							GSound.playSound("sure.ogg");
							new SupplyGroup(null).setGiftId(ChargingConfig.notpayIndex?GiftID.XINSHOU_GIFT:GiftID.MONEY_GIFT).setSecondConfg(false).create()
							.show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
				
								@Override
								public void onBuySuccess() {
									super.onBuySuccess();
								}
				
								@Override
								public void onBuyFail() {
									super.onBuyFail();
								}
							});
						}else{
							// Returning here skips both the sound and super.onClick.
							return;
						}
					super.onClick(event);
					}
				});
		btnHudun = new SimpleButton(
				shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "7b" : "7")).setMode(1)
				.setDownImage(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "8b" : "8")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
					 
						// Same pattern as btnBaoshi, for SHIELD_GIFT.
						ChargingConfig.isShopOnly = true;
						if(!ChargingConfig.isShopOnly_other){
							GSound.playSound("sure.ogg");
							new SupplyGroup(null).setGiftId(ChargingConfig.notpayIndex?GiftID.XINSHOU_GIFT:GiftID.SHIELD_GIFT).setSecondConfg(false).create()
							.show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
					
								@Override
								public void onBuySuccess() {
									super.onBuySuccess();
								}
					
								@Override
								public void onBuyFail() {
									super.onBuyFail();
								}
							});
						}else{
							return;
						}
					super.onClick(event);
					}
				});
		btnBisha = new SimpleButton(
				shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "7b" : "7")).setMode(1).setDownImage(
						shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "8b" : "8")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
					 
						// Same pattern as btnBaoshi, for SKILL_GIFT.
						ChargingConfig.isShopOnly = true;
	                      if(!ChargingConfig.isShopOnly_other){
	                    	  GSound.playSound("sure.ogg");
							new SupplyGroup(null).setGiftId(ChargingConfig.notpayIndex?GiftID.XINSHOU_GIFT:GiftID.SKILL_GIFT).setSecondConfg(false).create()
							.show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
				
								@Override
								public void onBuySuccess() {
									super.onBuySuccess();
								}
				
								@Override
								public void onBuyFail() {
									super.onBuyFail();
								}
							});
                      }else{
						return;
					}
					super.onClick(event);
					}
				});
		// 初始隐藏
		CommonUtils.setAlpha(btnChaozhi, 0);
		CommonUtils.setAlpha(btnTuhao, 0);
		addActor(btnChaozhi);
		addActor(btnTuhao);
		// Each button is centered on its offer image, raised from that image's bottom edge (10
		// units for Chaozhi, 15 for Tuhao), then nudged right by 3 or 6 units.
		CoordTools.centerTo(imgChaozhi, btnChaozhi);
		CoordTools.MarginInnerBottomTo(imgChaozhi, btnChaozhi, 10);
		CommonUtils.moveBy(btnChaozhi, 3, 0);
		CoordTools.centerTo(imgTuhao, btnTuhao);
		CoordTools.MarginInnerBottomTo(imgTuhao, btnTuhao, 15);
		CommonUtils.moveBy(btnTuhao, 6, 0);
		// 按钮特效
		for (int i = 0; i < pBtnSupply.length; i++) {
			// Each effect is created without a parent and then added to this group via addActor;
			// indices 0 and 1 use a scale of 0.7, and indices 2 to 4 use 0.55 × 0.65.
			pBtnSupply[i] = GScene.getParticleSystem("ui_paihangFanhui").create(0, 0);
			pBtnSupply[i].setLoop(true);
			if (i >= 2) {
				pBtnSupply[i].setScaleX(0.55f);
				pBtnSupply[i].setScaleY(0.65f);
			}else{
				pBtnSupply[i].setScaleX(0.7f);
				pBtnSupply[i].setScaleY(0.7f);
			}
			addActor(pBtnSupply[i]);
		}
		CoordTools.setParticleToCenter(btnChaozhi, pBtnSupply[0], 0, 0);
		CoordTools.setParticleToCenter(btnTuhao, pBtnSupply[1], 0, 0);
	}

	@Override
	public void initListener() {
		super.initListener();
		// 退出监听
		super.setListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				 
				dismiss();
				if(CommonUtils.isInGameScreen()){
					if (GPlayUI.inPauseScreen) {
					} else {
						GPlayUI.resumeGame();
					}
				}
				super.onClick(event);
			}
		} , null);
	}

	/**
	 * 退出销毁自身
	 */
	@Override
	public void dismiss() {
		// After the base dismiss, remove() detaches this group from its parent.
		super.dismiss();
		// 销毁处置
		this.remove();
	}

	@Override
	public void init() {
		// configScreen runs after super.init so that the inherited frame actors it hides and grays
		// already exist.
		super.init();
		configScreen();
	}
	
	/**
	 * 屏幕调整
	 */
	private void configScreen() {
		this.getScreenG().setVisible(false); // 隐藏小标题
		this.getImgTopBase().setVisible(false);//上图
		this.getImgBottomBase().setVisible(false);//下图
		this.getImgRightBottom().setVisible(false);
		
		this.getBtn2().setVisible(false);//去掉button2
		 
		// The exit button is shifted 15 units upward.
		CommonUtils.moveBy(this.getBtn1(), 0, 15);// 让退出稍微往上走一点
		
		//灰色背景
		CommonUtils.setGray(super.getImgBg1(), 0.4f);
		// Background and base images are grayed with the value 0.4.
		CommonUtils.setGray(super.getImgBg2(), 0.4f);
		CommonUtils.setGray(super.getImgBottomBase(), 0.4f);
		CommonUtils.setGray(super.getImgTopBase(), 0.4f);
	}

	@Override
	public void initAction() {
		// 渐显动画
		imgChaozhi.addAction(Actions.alpha(1, 0.8f));// 超级破坏炮
		imgTuhao.addAction(Actions.alpha(1, 0.8f));// 土豪金礼包
		imgFireChaozhi.addAction(Actions.alpha(1, 0.8f));// 火苗超级破坏炮
		imgFireTuhao.addAction(Actions.alpha(1, 0.8f));// 火苗土豪
		imgHotChaozhi.addAction(Actions.alpha(1, 0.8f)); // 热卖
		imgHotTuhao.addAction(Actions.alpha(1, 0.8f)); // 热卖
		btnChaozhi.addAction(Actions.alpha(1, 0.8f));// 超级破坏炮礼包
		btnTuhao.addAction(Actions.alpha(1, 0.8f));// 土豪金礼包
		super.initAction();
	}

}
