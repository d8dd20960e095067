/*
 * Builds the shop panel on top of the UIFrameGroupImpl frame. It loads the ui_shop atlas, lays out
 * five offer images with a buy button and particle effects for each, and fades them in.
 * ChargingConfig flags choose which atlas region each image and button uses. A click either grants
 * a gift at once through GiftUtils or opens a SupplyGroup purchase dialog. The steps depend on
 * each other in order: initRes must run before initFrame, initFrame before initButton, and both
 * before initAction, because each one reads fields the earlier one set.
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
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

public class ShopGroup extends UIFrameGroupImpl {
	/**
	 * Set in initRes and read later by initFrame, initButton and the btnTuhao purchase callback,
	 * so it must be loaded before any of them runs.
	 */
	private TextureAtlas shopAltas;
	
	/**
	 * Offer images. initFrame creates them at alpha 0, and initAction fades them in.
	 */
	private Image imgChaozhi,imgTuhao,imgBaoshi,imgHudun,imgBisha;
	private Image imgFireChaozhi,imgFireTuhao;
	private Image imgHotChaozhi,imgHotTuhao;
	private SimpleButton btnChaozhi,btnTuhao,btnBaoshi,btnHudun,btnBisha;

	/**
	 * Created only when ChargingConfig.isJinLi is true; otherwise it stays null.
	 */
	private SimpleButton buyButton;
	
	/**
	 * init() runs in the constructor body, after the field initializers. This is why pBtnSupply is
	 * already allocated when the button setup fills it.
	 */
	public ShopGroup(GScreen owner) {
		super(owner);
		
		init();
		
	}
	@Override 
	public void initData() {
		super.initData();
	}
	@Override
	public void initRes() {
		super.initRes();		
		
		String shopAltasStr = "ui/ui_shop.pack";
		// The atlas is registered for disposal when this panel ends, so the group does not dispose
		// of it itself.
		shopAltas = GAssetsManager.getTextureAtlas(shopAltasStr);
		//本界面Dispose
		DisposeTools.addAltasToDisposeWhileEnd(shopAltasStr);
		
	}
	
	@Override
	public void initBackground() {
		super.initBackground();		
	}
	/**
	 * Picks imgTuhao's region from my_360 and isCaseA. my_360 selects the 360-suffixed set and a
	 * nonzero isCaseA selects the "b" variant; for example, my_360 true with isCaseA 0 gives
	 * "4360".
	 */
	private void changeTuHaojin(){
		if (GPlayData.isFirstPay) { // 土豪金礼包
			
			if (ChargingConfig.my_360) {
				System.out.println("no_360_30");
				imgTuhao = new Image(shopAltas.findRegion(ChargingConfig.isCaseA != 0 ? "4b360" : "4360"));
			} else {
				System.out.println("360_29");
				imgTuhao = new Image(shopAltas.findRegion(ChargingConfig.isCaseA != 0 ? "4b" : "4"));
			}
		}else {
			if (ChargingConfig.my_360) {
				imgTuhao = new Image(shopAltas.findRegion(ChargingConfig.isCaseA != 0 ? "4b360" : "4360"));
			} else {
				imgTuhao = new Image(shopAltas.findRegion(ChargingConfig.isCaseA != 0 ? "4b" : "4"));
			}
		}
	}
	@Override
	public void initFrame() {
		super.initFrame();
		
		// The frame title is the region "12" from the shop atlas, so shopAltas must already be
		// loaded here.
		super.setTitle(shopAltas.findRegion("12"));	
		//界面元素
		System.out.println("ShopGroup.initFrame()=" + ChargingConfig.mm_jifei);
		// The isCaseA test is inverted between the two branches. With mm_jifei true, a nonzero
		// isCaseA gives "300"; with mm_jifei false, a nonzero isCaseA gives "3b".
		if (ChargingConfig.mm_jifei) {
			imgChaozhi = new Image(shopAltas.findRegion(ChargingConfig.isCaseA != 0 ? "300" : "300b"));
		} else {
			imgChaozhi = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 0 ? "3" : "3b"));
		}

		changeTuHaojin();
		imgBisha = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 0 ? "9" : "9b"));
		imgHudun = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 0 ? "10" : "10b"));
		imgBaoshi= new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 0 ? "11" : "11b"));
		
		// Every offer image starts fully transparent so the 0.8-second alpha action in initAction
		// can fade it from 0 to 1.
		CommonUtils.setAlpha(imgChaozhi, 0);
		CommonUtils.setAlpha(imgTuhao, 0);
		CommonUtils.setAlpha(imgBisha, 0);
		CommonUtils.setAlpha(imgHudun, 0);
		CommonUtils.setAlpha(imgBaoshi, 0);
		
		addActor(imgChaozhi);
		addActor(imgTuhao);
		addActor(imgBisha);
		addActor(imgHudun);
		addActor(imgBaoshi);
		
		// Only three images are centered. imgBisha and imgBaoshi are then placed relative to
		// imgHudun, so they need no centering of their own.
		CoordTools.center(imgChaozhi);
		CoordTools.center(imgTuhao);
		CoordTools.center(imgHudun);
		
		// imgChaozhi sits 80 units below the screen top with imgTuhao directly under it. imgHudun
		// sits 80 units above the bottom, and imgBisha and imgBaoshi share its top edge on either
		// side with 5-unit gaps.
		CoordTools.MarginScreenTop(imgChaozhi,80.0f);
		CoordTools.MarginBottomTo(imgChaozhi, imgTuhao, 0.f);
		
		CoordTools.MarginScreenBottom(imgHudun,80.0f);
		CoordTools.MarginInnerTopTo(imgHudun, imgBisha, 0);
		CoordTools.MarginInnerTopTo(imgHudun, imgBaoshi, 0);
		CoordTools.MarginRightTo(imgHudun, imgBisha, 5.f);
		CoordTools.MarginLeftTo(imgHudun, imgBaoshi, 5.f);
		
		//火Fire
		imgHotChaozhi = new Image(shopAltas.findRegion("1"));
		// Both hot images share region "1", and both fire images below share region "2".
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
		
		// The fire images are placed at fixed offsets (280, -35 and 280, -30) from their offer
		// images, and the hot images are then centered on the fire images. The offer images
		// therefore have to be laid out first.
		CoordTools.locateTo(imgChaozhi, imgFireChaozhi, 280f, -35f);
		CoordTools.locateTo(imgTuhao, imgFireTuhao, 280f, -30f);
		
		
		CoordTools.centerOffestTo(imgFireChaozhi, imgHotChaozhi,2,15);		
		CoordTools.centerOffestTo(imgFireTuhao, imgHotTuhao,2,15);

		//粒子
		pFireChaozhi = GScene.getParticleSystem("hotlabel").create(this, 0, 0);
		pFireTuhao = GScene.getParticleSystem("hotlabel").create(this, 0, 0);
		
		// Looping keeps the label effects running for as long as the panel is shown.
		pFireChaozhi.setLoop(true);
		pFireTuhao.setLoop(true);
		
		CoordTools.setParticleToCenter(imgFireChaozhi, pFireChaozhi, 0, 0);
		CoordTools.setParticleToCenter(imgFireTuhao, pFireTuhao, 0, 0);
		
		pBisha = GScene.getParticleSystem("ui_bujiBaoxian").create(this, 0, 0);
		pHudun = GScene.getParticleSystem("ui_bujiHudun").create(this, 0, 0);
		pBaoshi = GScene.getParticleSystem("ui_bujiBaoshi").create(this, 0, 0);
		
		// All three supply effects are shrunk to 0.65 on both axes before they are centered on
		// their images.
		pBisha.setScaleX(0.65f);
		pBisha.setScaleY(0.65f);
		pHudun.setScaleX(0.65f);
		pHudun.setScaleY(0.65f);		
		pBaoshi.setScaleX(0.65f);
		pBaoshi.setScaleY(0.65f);
		
		// Each effect gets its own offset from its image's center, for example (-4, 12) for
		// pBisha.
		CoordTools.setParticleToCenter(imgBaoshi, pBaoshi, 0, 0);
		CoordTools.setParticleToCenter(imgHudun, pHudun, 0, 8);
		CoordTools.setParticleToCenter(imgBisha, pBisha, -4, 12);
		pChaozhi = GScene.getParticleSystem("ChaoZhiLiBaoHot").create(this, 0, 0);
		// pThuhao's visibility follows GPlayData.isFirstPay here and again after a successful
		// purchase in btnTuhao's callback.
		pThuhao = GScene.getParticleSystem("TuHaoJinLiBaoHot").create(this, 0, 0);
		// 如果已经购买，则不显示粒子
		pThuhao.setVisible(!GPlayData.isFirstPay);
		// Both top offer effects are shifted 110 units to the left of their image's center.
		CoordTools.setParticleToCenter(imgChaozhi, pChaozhi, -110, 0);		
		CoordTools.setParticleToCenter(imgTuhao, pThuhao, -110, 0);		
		
	}
	@Override
	public void initButton() {
		super.initButton();		
		
		// The frame button uses regions 014 to 017 from the frame atlas rather than the shop
		// atlas.
		super.setButton(super.getUiFrameAtlas().findRegion("014")
				, super.getUiFrameAtlas().findRegion("016")
				, super.getUiFrameAtlas().findRegion("015")
				, super.getUiFrameAtlas().findRegion("017")
				);		
		
		// When isCaseA is nonzero, a click calls GiftUtils.getGift directly. Otherwise it opens a
		// SupplyGroup on the top layer, which sells XINSHOU_GIFT when notpayIndex is true and
		// OVERFLOW_GIFT when it is false. The buy callbacks only defer to the base listener.
		btnChaozhi = new SimpleButton(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "5b" : "5"))
				.setMode(1).setDownImage(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "6b" : "6"))
				.create().addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						if (ChargingConfig.isCaseA != 0) {		
                            GiftUtils.getGift(GiftID.OVERFLOW_GIFT);
						}else {
							System.out.println("ChargingConfig.notpayIndex::" + ChargingConfig.notpayIndex);
							new SupplyGroup(null).setGiftId(ChargingConfig.notpayIndex ? GiftID.XINSHOU_GIFT:GiftID.OVERFLOW_GIFT)
								.setSecondConfg(false).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener(){
								@Override public void onBuySuccess() {								
									super.onBuySuccess();
								}
								@Override
								public void onBuyFail() {									
									super.onBuyFail();
								}
							});
						}
						super.onClick(event);
					}
		});
		// Sets ChargingConfig.isShopOnly before either purchase path starts, so code that reads
		// the flag sees that the purchase came from this shop.
		btnTuhao = new SimpleButton(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "5b" : "5"))
				.setMode(1).setDownImage(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "6b" : "6"))
				.create().addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						ChargingConfig.isShopOnly = true;
						GSound.playSound("sure.ogg");
						if (ChargingConfig.isCaseA != 0) {
							GiftUtils.getGift(GiftID.TUHAOJIN_GIFT);
						}else {
							new SupplyGroup(null).setGiftId(ChargingConfig.notpayIndex ? GiftID.XINSHOU_GIFT:GiftID.TUHAOJIN_GIFT)
							.setSecondConfg(false).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener(){
								// This runs after payment, so it reads GPlayData.isFirstPay at
								// that moment. If the purchase flow has set the flag, the pThuhao
								// effect is hidden along with the image swap.
								@Override public void onBuySuccess() {		
									//支付成功，切换土豪金图片
									imgTuhao.setDrawable(
											new TextureRegionDrawable(shopAltas
													.findRegion(ChargingConfig.isCaseA == 1 ? "4b" : "4")));
									
									pThuhao.setVisible(!GPlayData.isFirstPay);
									super.onBuySuccess();
								}
								@Override
								public void onBuyFail() {									
									super.onBuyFail();
								}
							});
						}
						super.onClick(event);
					}
		});
		// btnBaoshi, btnHudun and btnBisha all use regions "7" and "8" and differ only in the
		// GiftID they request.
		btnBaoshi = new SimpleButton(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "7b" : "7"))
				.setMode(1).setDownImage(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "8b" : "8"))
				.create().addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						ChargingConfig.isShopOnly = true;
						GSound.playSound("sure.ogg");
						if (ChargingConfig.isCaseA != 0) {
							GiftUtils.getGift(GiftID.MONEY_GIFT);
						}else {
							System.out.println("22");
							new SupplyGroup(null).setGiftId(ChargingConfig.notpayIndex ? GiftID.XINSHOU_GIFT:GiftID.MONEY_GIFT)
							.setSecondConfg(false).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener(){
								@Override public void onBuySuccess() {									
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
		
		btnHudun = new SimpleButton(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "7b" : "7"))
				.setMode(1).setDownImage(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "8b" : "8"))
				.create().addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						ChargingConfig.isShopOnly = true;
						GSound.playSound("sure.ogg");
						if (ChargingConfig.isCaseA != 0) {
							GiftUtils.getGift(GiftID.SHIELD_GIFT);
						}else {
							new SupplyGroup(null).setGiftId(ChargingConfig.notpayIndex ? GiftID.XINSHOU_GIFT:GiftID.SHIELD_GIFT)
							.setSecondConfg(false).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener(){
								@Override public void onBuySuccess() {									
									super.onBuySuccess();
								}
								@Override
								public void onBuyFail() {									
									super.onBuyFail();
								}
							});
							super.onClick(event);
						}
					}
		});
		
		btnBisha = new SimpleButton(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "7b" : "7"))
				.setMode(1).setDownImage(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "8b" : "8"))
				.create().addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						ChargingConfig.isShopOnly = true;
						GSound.playSound("sure.ogg");
						if (ChargingConfig.isCaseA != 0) {
							GiftUtils.getGift(GiftID.SKILL_GIFT);
						}else {
							new SupplyGroup(null).setGiftId(ChargingConfig.notpayIndex ? GiftID.XINSHOU_GIFT:GiftID.SKILL_GIFT)
							.setSecondConfg(false).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener(){
								@Override public void onBuySuccess() {									
									super.onBuySuccess();
								}
								@Override
								public void onBuyFail() {									
									super.onBuyFail();
								}
							});
							super.onClick(event);
						}
					}
		});
		
		// The extra button opens a ShopGroupJinLianniu on the top layer, built on GPlayUI.screen.
		// It is placed at an offset from this group's size; for example, a width of 480 puts its x
		// at 670.
		if (ChargingConfig.isJinLi) { // 礼包购买按钮
			buyButton = new SimpleButton(shopAltas.findRegion("jinlibazhe")).setMode(1)
					.setDownImage(shopAltas.findRegion("jinlibazhe")).create()
					.addListener(new BtnClickListener() {
						@Override
						public void onClick(InputEvent event) {
							ShopGroupJinLianniu shop = new ShopGroupJinLianniu(
									GPlayUI.screen);
							GStage.addToLayer(GLayer.top, shop);
							super.onClick(event);
						}
					});
			addActor(buyButton);
			buyButton.setPosition(super.getWidth() + 190,
					super.getHeight() + 760);
		}
		
		// The buttons start transparent and are faded in together with the images by initAction.
		CommonUtils.setAlpha(btnChaozhi, 0);
		CommonUtils.setAlpha(btnTuhao, 0);
		CommonUtils.setAlpha(btnBaoshi, 0);
		CommonUtils.setAlpha(btnHudun, 0);
		CommonUtils.setAlpha(btnBisha, 0);
		
		addActor(btnChaozhi);
		addActor(btnTuhao);
		addActor(btnBaoshi);
		addActor(btnHudun);
		addActor(btnBisha);
		//按钮定位到礼包图片底部
		CoordTools.centerTo(imgChaozhi, btnChaozhi);
		// Each button is first centered on its image and then pulled inside the image's bottom
		// edge by 10, 15 or 2 units. Only the two top buttons get an extra rightward nudge, of 3
		// and 6 units.
		CoordTools.MarginInnerBottomTo(imgChaozhi, btnChaozhi, 10);
		CommonUtils.moveBy(btnChaozhi, 3, 0);
		
		CoordTools.centerTo(imgTuhao, btnTuhao);
		CoordTools.MarginInnerBottomTo(imgTuhao, btnTuhao, 15);
		CommonUtils.moveBy(btnTuhao, 6, 0);
		
		CoordTools.centerTo(imgBaoshi, btnBaoshi);
		CoordTools.MarginInnerBottomTo(imgBaoshi, btnBaoshi, 2);
		
		CoordTools.centerTo(imgHudun, btnHudun);
		CoordTools.MarginInnerBottomTo(imgHudun, btnHudun, 2);
		
		CoordTools.centerTo(imgBisha, btnBisha);
		CoordTools.MarginInnerBottomTo(imgBisha, btnBisha, 2);
		
		// Creates one looping effect for each of the five buttons. Indices 0 and 1 belong to the
		// two top buttons and are scaled to 0.7; indices 2 to 4 are scaled to 0.55 by 0.65. These
		// sprites are created without a parent, so each one is added here explicitly.
		for(int i = 0; i < pBtnSupply.length; i++){
			pBtnSupply[i] = GScene.getParticleSystem("ui_paihangFanhui").create(0, 0);	
			pBtnSupply[i].setLoop(true);
			if (i >= 2) {
				pBtnSupply[i].setScaleX(0.55f);
				pBtnSupply[i].setScaleY(0.65f);
			} else {
				pBtnSupply[i].setScaleX(0.7f);
				pBtnSupply[i].setScaleY(0.7f);
			}
			addActor(pBtnSupply[i]);	
		}
		// The array index order has to match the buttons: 0 for Chaozhi, 1 for Tuhao, 2 for
		// Baoshi, 3 for Hudun and 4 for Bisha.
		CoordTools.setParticleToCenter(btnChaozhi, pBtnSupply[0], 0, 0);
		CoordTools.setParticleToCenter(btnTuhao, pBtnSupply[1], 0, 0);
		CoordTools.setParticleToCenter(btnBaoshi, pBtnSupply[2], 0, 0);
		CoordTools.setParticleToCenter(btnHudun, pBtnSupply[3], 0, 0);
		CoordTools.setParticleToCenter(btnBisha, pBtnSupply[4], 0, 0);
		

	}
	@Override
	public void initListener() {
		super.initListener();		
		// Closing the panel always dismisses it. The game is resumed only when the current screen
		// is the game screen and the pause screen is not open, so an open pause menu stays paused.
		super.setListener(new BtnClickListener(){
			@Override
			public void onClick(InputEvent event) {
				ShopGroup.this.dismiss();
				if(CommonUtils.isInGameScreen()){
					if(!GPlayUI.inPauseScreen){
						GPlayUI.resumeGame();
					}
				}
				
				super.onClick(event);
			}		
		}, null);
	}	
	/**
	 * After the base dismiss, the group detaches itself from its parent, so a later panel has to
	 * be built as a new instance.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		remove();
	}
	
	private GParticleSprite pChaozhi;
	private GParticleSprite pThuhao;
	private GParticleSprite pBisha, pHudun, pBaoshi;
	
	private GParticleSprite pFireChaozhi,pFireTuhao;
	
	/**
	 * Five slots, one for each buy button, filled by initButton.
	 */
	private GParticleSprite[] pBtnSupply = new GParticleSprite[5];
	@Override
	public void init() {
		super.init();
		configScreen();
		super.showXinshouGift();
	}

	private void configScreen() {
		// Hides the frame's screen layer, base images, bottom-right image and second button, moves
		// the first button by 15 on y, and grays the remaining backgrounds at 0.4.
		getScreenG().setVisible(false);
		getImgTopBase().setVisible(false);
		getImgBottomBase().setVisible(false);
		getImgRightBottom().setVisible(false);
		getBtn2().setVisible(false);
		CommonUtils.moveBy(getBtn1(), 0, 15);
		CommonUtils.setGray(super.getImgBg1(), 0.4f);
		CommonUtils.setGray(super.getImgBg2(), 0.4f);
		CommonUtils.setGray(super.getImgBottomBase(), 0.4f);
		CommonUtils.setGray(super.getImgTopBase(), 0.4f);
	}

	@Override
	public void initAction() {
		// Queues the same 0.8-second fade to full alpha on every image and button that initFrame
		// and initButton left transparent, before calling the base initAction.
		imgChaozhi.addAction(Actions.alpha(1.0f,0.8f));
		imgTuhao.addAction(Actions.alpha(1.0f,0.8f));
		imgBaoshi.addAction(Actions.alpha(1.0f,0.8f));
		imgHudun.addAction(Actions.alpha(1.0f,0.8f));
		imgBisha.addAction(Actions.alpha(1.0f,0.8f));
		
		imgFireChaozhi.addAction(Actions.alpha(1.0f,0.8f));
		imgFireTuhao.addAction(Actions.alpha(1.0f,0.8f));
		
		imgHotChaozhi.addAction(Actions.alpha(1.0f,0.8f));
		imgHotTuhao.addAction(Actions.alpha(1.0f,0.8f));
		
		btnChaozhi.addAction(Actions.alpha(1.0f,0.8f));
		btnTuhao.addAction(Actions.alpha(1.0f,0.8f));
		btnBaoshi.addAction(Actions.alpha(1.0f,0.8f));
		btnHudun.addAction(Actions.alpha(1.0f,0.8f));
		btnBisha.addAction(Actions.alpha(1.0f,0.8f));
		super.initAction();
	}
	

}
