/*
 * Builds a shared, animated UI frame for screens: two side-by-side scrolling space backgrounds, a
 * top bar with a title, a central screen panel, a bottom bar, two corner buttons and purchase-gift
 * buttons with particles. init() runs a fixed chain (initData, initRes, initBackground, initFrame,
 * initButton, initParticle, initListener, initAction), and each step relies on the actors made by
 * the earlier ones. Frame pieces are created off-screen and initAction slides them in over 0.5 s,
 * while setActionOutWhileEnd slides them out and switches screen when the top bar finishes. run()
 * scrolls the background each frame, and dispose saves background positions into BackgroundData so
 * the next screen's setBgPosition resumes the scroll.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

public abstract class UIFrameImpl extends CommonScreen implements UIFrame {
	/**
	 * Shared across all screens; the back button's click handler resets it to false.
	 */
	public static boolean isMode1SelectATM = false;
	public float getDeltaBackY() {
		return deltaBackY;
	}
	public void setDeltaBackY(float deltaBackY) {
		this.deltaBackY = deltaBackY;
	}
	public float getDeltaBackX() {
		return deltaBackX;
	}
	public void setDeltaBackX(float deltaBackX) {
		this.deltaBackX = deltaBackX;
	}
	/**
	 * backGroup holds the first background panel at x 0 and backGroup2 the second at x GAME_WIDTH,
	 * both inside backGroupAll.
	 */
	private GClipGroup backGroup;
	private GClipGroup backGroup2;
	private Group backGroupAll;
	private TextureAtlas RankMoreBgAtlas;
	private GParticleSprite pXinshou;
	private GParticleSprite pHole;
	private GParticleSprite pLX;
	private GParticleSprite pTuhao;
	private BtnClickListener listener1;
	private BtnClickListener listener2;
	private GParticleSprite pCicle;
	
	private SimpleButton xsGiftBtn;

	public GParticleSprite getpTuhao() {
		return pTuhao;
	}
	public void setpTuhao(GParticleSprite pTuhao) {
		this.pTuhao = pTuhao;
	}
	private Image imgTuhaoTop;
	public Image getImgTuhaoTop() {
		return imgTuhaoTop;
	}
	public Group getBackGroupAll() {
		return backGroupAll;
	}
	public Group getBackGroup() {
		return backGroup;
	}
	public Group getBackGroup2() {
		return backGroup2;
	}
	public GParticleSprite getpMapHalo() {
		return pMapHalo;
	}
	public void setpMapHalo(GParticleSprite pMapHalo) {
		this.pMapHalo = pMapHalo;
	}
	public GClipGroup getScreenGroup() {
		return screenGroup;
	}
	/**
	 * Returns the back button built by setButton; it is null until setButton has run.
	 */
	public SimpleButton getBtn1() {
		return btnBack;
	}
	public void setBtn1(SimpleButton btn1) {
		this.btnBack = btn1;
	}
	public SimpleButton getBtn2() {
		return btnAttack;
	}
	public void setBtn2(SimpleButton btn2) {
		this.btnAttack = btn2;
	}
	
	/**
	 * Called once, right after setScreen, when the exit animation's final action runs.
	 */
	private onExitEndListener listener;

	public void setScreenGroup(GClipGroup screenGroup) {
		this.screenGroup = screenGroup;
	}
	
	protected TextureAtlas rankMoreAtlas;
	/**
	 * Scroll speeds in pixels per second, multiplied by the frame delta in moveBg; speed0 drives
	 * both background panels and the hole particle, and speed4 drives the meteorite.
	 */
	private float speed0 = 4;
	private float speed1 = 10;
	private float speed2 = 10;
	private float speed3 = 10;
	private float speed4 = 20;
	private GParticleSprite pMapHalo;
	private float plantsMoveLength = 1200;
	/**
	 * Target y for imgTopBase in initAction; initFrame computes it, and setTopActionDis can
	 * override it only if called before initAction.
	 */
	private float topActionDis;
	/**
	 * Extra offsets added to the back button's slide-in target in initAction, so they must be set
	 * before init reaches initAction.
	 */
	private float deltaBackX;
	private float deltaBackY;
	private SimpleButton btnTuhaojin;
	
	private TextureAtlas uiFrameAtlas;
	private TextureAtlas nightSkyBgAtlas;
	private TextureAtlas planetAtlas;
	/**
	 * Created eagerly so subclasses can fill it before initFrame places it inside screenG on top
	 * of imgScreen.
	 */
	private GClipGroup screenGroup = new GClipGroup();

	private Image imgBg1;
	private Image imgBg2;
	private Image imgPlant1;
	private Image imgPlant2;
	private Image imgPlant3;
	private Image imgMoreBg1;
	private Image imgMoreBg2;
	private Image imgPlant21;
	private Image imgPlant22;


	private Image imgMeteorolite;
	// 上部滑屏
	private Image imgTop;
	private Group groupBottom;
	private Image imgBottomBase;
	private Image imgLeft;
	private Image imgRight;
	private Image imgLeftbottom;
	private Image imgRightBottom;

	private Image imgScreen;
	private Image imgText;
	private Image imgTopBase;
	private Group screenG;
	private GShapeSprite mask2;

	/**
	 * Extra offsets for the attack button's slide-in target, applied on top of a fixed 13-pixel x
	 * shift in initAction.
	 */
	private float deltax;

	private float deltay;
	private GShapeSprite mask;

	// 初始化所有资源属性
	@Override
	public void initRes() {
		// Loads the five atlases the frame draws from; ui_rankmore.pack is also queued in
		// DisposeTools for release when the screen ends.
		uiFrameAtlas = GAssetsManager.getTextureAtlas("ui/ui_frame.pack");
		nightSkyBgAtlas = GAssetsManager.getTextureAtlas("ui/ui_nightSkyBg.pack");
		RankMoreBgAtlas = GAssetsManager.getTextureAtlas("ui/ui_rankmore_bg.pack");
		planetAtlas = GAssetsManager.getTextureAtlas("ui/ui_planet.pack");
		rankMoreAtlas = GAssetsManager.getTextureAtlas("ui/ui_rankmore.pack");
		DisposeTools.addAltasToDisposeWhileEnd("ui/ui_rankmore.pack");

	}
	
	public void setOnExitEndListener(onExitEndListener lis){
		listener=lis;
	}

	/**
	 * Plays the exit animation and only then changes screen; the gift button and its particle are
	 * removed at once rather than animated.
	 */
	@Override
	public void setActionOutWhileEnd(final GScreen nextScreen) {
		super.setActionOutWhileEnd(nextScreen);
		// Both may be null: the particle is never created once the gift is bought, and the button
		// exists only after initButton.
		if (xsGiftBtn!=null) {
			xsGiftBtn.remove();
		}
		if (pXinshou !=null) {
			pXinshou.remove();
		}
		// The top bar moves by its negative width and height over 0.5 s, and the custom action
		// runs after it, so setScreen fires only when the slide ends.
		imgTop.addAction(sequence(moveBy(-imgTop.getWidth(), -imgTop.getHeight(), 0.5f),
				new Action(){
					
					@Override
					public boolean act(float delta) {
						System.out.println("act");
						setScreen(nextScreen);
						if (listener!=null) {
							listener.onExitEnd();
						}
						// Returning true ends the action after one call, so setScreen and
						// onExitEnd fire exactly once.
						return true;
					}
				}));
		// Uses the top bar's size, not the title's own, so the title keeps its place relative to
		// the bar while both move.
		imgText.addAction(moveBy(-imgTop.getWidth(), -imgTop.getHeight(), 0.5f));
		groupBottom.addAction(moveBy(0, groupBottom.getHeight(), 0.5f));
		btnBack.addAction(moveBy(0, groupBottom.getHeight(), 0.5f));
		btnAttack.addAction(moveBy(0, groupBottom.getHeight(), 0.5f));
		imgBottomBase.addAction(moveBy(0, imgBottomBase.getHeight(), 0.5f));
		imgTopBase.addAction(moveBy(0, -imgTopBase.getHeight(), 0.5f));
		System.out.println("setActionOutWhileEnd");
		// Sends the screen panel to the off-screen-top y given by CoordTools, keeping its x.
		screenG.addAction(moveTo(screenG.getX(), CoordTools.getOutScreenTop(screenG).y, 0.5f));
		
		btnTuhaojin.addAction(moveBy(0, groupBottom.getHeight(), 0.5f));
	}
   /**
    * Not part of init(); when GPlayData.isFirstPay is false imgTuhaoTop stays null, which the
    * tuhaojin buy handler checks for.
    */
   public void initIsFirstPay() {
		if (GPlayData.isFirstPay) {
			imgTuhaoTop = new Image(uiFrameAtlas.findRegion("2"));
			imgTuhaoTop.addAction(Actions.fadeIn(0.5f));
			// Alpha is set to 0 after the fade is queued, which still works because the fade reads
			// its start alpha on its first act, so it runs from 0 to 1 over 0.5 s.
			imgTuhaoTop.setColor(1, 1, 1, 0);
			CoordTools.center(imgTuhaoTop);
			CoordTools.MarginScreenBottom(imgTuhaoTop, 50);
			GStage.addToLayer(GLayer.ui, imgTuhaoTop);
		}
	}
	/**
	 * Builds a strip two screens wide: backGroup shows the current background and backGroup2 a
	 * second one to its right, each clipped to one screen.
	 */
	@Override
	public void initBackground() {
		// 初始化背景
		backGroupAll = new Group();
		backGroupAll.setTransform(false);
		backGroupAll.setTouchable(Touchable.childrenOnly);
		// Transform is off, so children draw without the group's matrix; touchable childrenOnly
		// lets the group itself ignore input while its children can still receive it.
		backGroupAll.setBounds(0, 0, GMain.GAME_WIDTH*2, GMain.GAME_HEIGHT);

		backGroup = new GClipGroup();
		backGroup.setTransform(false);
		backGroup.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		backGroup.setClipArea(0,0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		backGroup2 = new GClipGroup();
		backGroupAll.addActor(backGroup);
		backGroupAll.addActor(backGroup2);
		backGroup2.setTransform(false);
		backGroup2.setBounds(GMain.GAME_WIDTH, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		GStage.addToLayer(GLayer.bottom, backGroupAll);
		backGroup2.setClipArea(0,0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		// 上一层背景
		imgBg1 = new Image(nightSkyBgAtlas.findRegion("002"));
		backGroup.addActor(imgBg1);
		imgBg2 = new Image(nightSkyBgAtlas.findRegion("002"));
		backGroup.addActor(imgBg2);
		imgPlant1 = new Image(planetAtlas.findRegion("011"));
		backGroup.addActor(imgPlant1);
		imgPlant2 = new Image(planetAtlas.findRegion("012"));
		backGroup.addActor(imgPlant2);
		imgPlant3 = new Image(planetAtlas.findRegion("013"));
		backGroup.addActor(imgPlant3);
		imgMeteorolite = new Image(planetAtlas.findRegion("004"));
		backGroup.addActor(imgMeteorolite);
		// Created at the saved halo coordinates, then repositioned by setBgPosition below.
		pMapHalo= GScene.getParticleSystem("ui_maphalo").create(backGroup, BackgroundData.pHalox, BackgroundData.pHaloy);
		pMapHalo.setLoop(true);
		imgMoreBg1 = new Image(RankMoreBgAtlas.findRegion("020"));
		imgMoreBg2 = new Image(RankMoreBgAtlas.findRegion("020"));
		backGroup2.addActor(imgMoreBg1);
		backGroup2.addActor(imgMoreBg2);
		pHole= GScene.getParticleSystem("YZXuanWo").create(backGroup2, BackgroundData.pHolex, BackgroundData.pHoley);
		pHole.setLoop(true);
		imgPlant21 = new Image(rankMoreAtlas.findRegion("022"));
		backGroup2.addActor(imgPlant21);
		imgPlant22 = new Image(rankMoreAtlas.findRegion("023"));
		backGroup2.addActor(imgPlant22);
		pLX= GScene.getParticleSystem("ui_liuxing").create(backGroup2, 200, 400);
		pLX.setLoop(true);
		// Restores positions saved by a previous screen's dispose, so scrolling appears continuous
		// between screens.
		setBgPosition();
	}
	/**
	 * Reads BackgroundData for both panels; the second panel's values are only read here, while
	 * the first panel's are written back in dispose.
	 */
	private void setBgPosition() {
		imgBg1.setPosition(BackgroundData.bg1X,BackgroundData.bg1Y);
		imgBg2.setPosition(BackgroundData.bg2X,BackgroundData.bg2Y);
		imgPlant1.setPosition(BackgroundData.plant1x,BackgroundData.plant1y);
		imgPlant2.setPosition(BackgroundData.plant2x,BackgroundData.plant2y);
		imgPlant3.setPosition(BackgroundData.plant3x,BackgroundData.plant3y);
		imgMeteorolite.setPosition(BackgroundData.meteorolitex,BackgroundData.meteorolitey);
		// Only the halo's x comes from saved data; its y is fixed at 418.
		pMapHalo.setPosition(BackgroundData.pHalox, 418);
		
		imgMoreBg1.setPosition(BackgroundData.bgm1X,BackgroundData.bgm1Y);
		imgMoreBg2.setPosition(BackgroundData.bgm2X,BackgroundData.bgm2Y);
		imgPlant21.setPosition(BackgroundData.plant21x,BackgroundData.plant21y);
		imgPlant22.setPosition(BackgroundData.plant22x,BackgroundData.plant22y);
	}

	
	/**
	 * Does nothing unless ChargingConfig.xinshou_gift is on; the null checks cover a button or
	 * particle that was never made or was removed after purchase.
	 */
	public void showXinshouGift() {
		if (ChargingConfig.xinshou_gift) {
			if (xsGiftBtn!=null) {
				xsGiftBtn.setVisible(true);
			}
			if (pXinshou!=null) {
				pXinshou.setVisible(true);
			}
		}
	}

	/**
	 * Requires imgTop from initFrame, and must run before initAction, which animates imgText;
	 * otherwise either call dereferences null.
	 */
	public void setTitle(TextureAtlas.AtlasRegion region) {
		imgText = new Image(region);
		// Placed 30 and 15 pixels off the top bar's off-screen position so it starts hidden
		// alongside the bar.
		imgText.setPosition(CoordTools.getOutScreenLeft(imgTop).x+30, CoordTools.getOutScreenTop(imgTop).y+15);
		GStage.addToLayer(GLayer.ui, imgText);
	}
	
	/**
	 * Creates every frame piece at an off-screen position; initAction later moves each one in, so
	 * the two methods must agree on which actors exist.
	 */
	@Override
	public void initFrame() {
		imgTopBase = new Image(uiFrameAtlas.findRegion("012"));
		CoordTools.setOutScreenTop(imgTopBase);
		GStage.addToLayer(GLayer.ui, imgTopBase);
		imgTop = new Image(uiFrameAtlas.findRegion("001"));
		CoordTools.setOutScreenTop(imgTop);

		imgScreen = new Image(uiFrameAtlas.findRegion("003"));
		screenG = new Group();
		// The inner clip group and its wrapper both take the size of the screen image, so content
		// added to screenGroup lines up with the panel art.
		screenGroup.setBounds(0, 0, imgScreen.getWidth(), imgScreen.getHeight());
		screenG.setBounds(0, 0, imgScreen.getWidth(), imgScreen.getHeight());
		screenG.addActor(imgScreen);
		
		screenG.addActor(screenGroup);
		CoordTools.horizontalCenter(screenG);
		CoordTools.setOutScreenTop(screenG);
		GStage.addToLayer(GLayer.ui, screenG);

		// Centres the pivot of screenG, because screenGroup has the same size as the wrapper.
		screenG.setOrigin(screenGroup.getWidth() / 2, screenGroup.getHeight() / 2);
		
		// Both masks are added after screenG and before imgTop; mask2 starts hidden here and mask
		// is hidden by showMask(false) at the end.
		mask2 = CommonUtils.createMask(0.8f);
		mask = CommonUtils.createMask(0.8f);
		mask2.setVisible(false);
		GStage.addToLayer(GLayer.ui, mask2);
		GStage.addToLayer(GLayer.ui, mask);
		GStage.addToLayer(GLayer.ui, imgTop);
		imgBottomBase = new Image(uiFrameAtlas.findRegion("013"));
		CoordTools.setOutScreenBottom(imgBottomBase);
		GStage.addToLayer(GLayer.ui, imgBottomBase);
		groupBottom = new Group();
		imgLeft = new Image(uiFrameAtlas.findRegion("018"));
		imgRight = new Image(uiFrameAtlas.findRegion("019"));
		imgLeftbottom = new Image(uiFrameAtlas.findRegion("020"));
		imgRightBottom = new Image(uiFrameAtlas.findRegion("021"));
		groupBottom.addActor(imgLeft);
		groupBottom.addActor(imgRight);
		groupBottom.addActor(imgLeftbottom);
		groupBottom.addActor(imgRightBottom);
		// The group is as wide as the game and as tall as the left image; the other three images
		// are pinned to its bottom and to its right or left edge, while imgLeft stays at the group
		// origin.
		groupBottom.setWidth(GMain.GAME_WIDTH);
		groupBottom.setHeight(imgLeft.getHeight());
		CoordTools.MarginInnerBottomTo(groupBottom, imgRight, 0);
		CoordTools.MarginInnerRightTo(groupBottom, imgRight, 0);
		CoordTools.MarginInnerBottomTo(groupBottom, imgLeftbottom, 0);
		CoordTools.MarginInnerLeftTo(groupBottom, imgLeftbottom, 0);
		CoordTools.MarginInnerBottomTo(groupBottom, imgRightBottom, 0);
		CoordTools.MarginInnerRightTo(groupBottom, imgRightBottom, 0);
		CoordTools.setOutScreenBottom(groupBottom);
		// Disabled so the decorative bar never takes clicks meant for the buttons laid over it.
		groupBottom.setTouchable(Touchable.disabled);
		GStage.addToLayer(GLayer.ui, groupBottom);
		// Taken while imgTopBase is still off-screen; it is the inner-top y that initAction slides
		// the base to.
		topActionDis=CoordTools.getInnerScreenTop(imgTopBase).y;
		// Starts the frame with the main mask hidden.
		showMask(false);
	}
	public void setTopActionDis(float topActionDis) {
		this.topActionDis = topActionDis;
	}
	public Image getImgLeft() {
		return imgLeft;
	}
	public void setImgLeft(Image imgLeft) {
		this.imgLeft = imgLeft;
	}
	public Image getImgRight() {
		return imgRight;
	}
	public void setImgRight(Image imgRight) {
		this.imgRight = imgRight;
	}
	public Image getImgLeftbottom() {
		return imgLeftbottom;
	}
	public void setImgLeftbottom(Image imgLeftbottom) {
		this.imgLeftbottom = imgLeftbottom;
	}
	public Image getImgRightBottom() {
		return imgRightBottom;
	}
	public void setImgRightBottom(Image imgRightBottom) {
		this.imgRightBottom = imgRightBottom;
	}
	/**
	 * Toggles only mask; mask2 is controlled through getMask2.
	 */
	public void showMask(boolean b) {
		if (b) {
			mask.setVisible(true);
		} else {
			mask.setVisible(false);
		}
	}
	public GShapeSprite getMask2() {
		return mask2;
	}
	public void setMask2(GShapeSprite mask2) {
		this.mask2 = mask2;
	}
	/**
	 * The gift button is always created, so initAction can animate it, but it is added to the
	 * stage only while GMessage.isBuyed[16] is false.
	 */
	@Override
	public void initButton() {
		// The region name depends on GMessage.isMyjd; clicking opens a SupplyGroup for the XINSHOU
		// gift on the top layer and then plays a sound.
		xsGiftBtn = new SimpleButton(MainMenuScreen.publicAtlas.findRegion(GMessage.isMyjd?"11":"11a")).create(260, -40).addListener(
				new BtnClickListener() {

					@Override
					public void onClick(InputEvent event) {
						new SupplyGroup(UIFrameImpl.this)
								.setGiftId(GiftID.XINSHOU_GIFT).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
							@Override
							public void onBuySuccess() {
								// After a successful purchase the button and its particle leave
								// the stage, so the offer cannot be shown again on this screen.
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
		// Starts invisible and fully transparent: initAction fades alpha to 1, but it only appears
		// once showXinshouGift makes it visible.
		xsGiftBtn.setVisible(false);
		CommonUtils.setAlpha(xsGiftBtn, 0);
        if (!GMessage.isBuyed[16]) {
        	GStage.addToLayer(GLayer.ui, xsGiftBtn);
		}

		// Opens a SupplyGroup for the TUHAOJIN gift on the top layer; the button starts below the
		// screen and is slid up in initAction.
		btnTuhaojin = new SimpleButton(uiFrameAtlas.findRegion("1")).create().setListener(new BtnClickListener() {
			
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");
				new SupplyGroup(UIFrameImpl.this)
				.setGiftId(GiftID.TUHAOJIN_GIFT).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
					@Override
					public void onBuySuccess() {
						// imgTuhaoTop exists only if initIsFirstPay ran with isFirstPay set, hence
						// the null check.
						if ( getImgTuhaoTop()!= null) {
							getImgTuhaoTop().remove();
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
		CoordTools.horizontalCenter(btnTuhaojin);
		CoordTools.setOutScreenBottom(btnTuhaojin);
		GStage.addToLayer(GLayer.ui, btnTuhaojin);
	}
	public SimpleButton getBtnTuhaojin() {
		return btnTuhaojin;
	}
	public void setBtnTuhaojin(SimpleButton btnTuhaojin) {
		this.btnTuhaojin = btnTuhaojin;
	}
	/**
	 * Builds the back and attack buttons from a normal and a pressed region each; it reads
	 * groupBottom, so it must follow initFrame, and it must precede initAction and
	 * setActionOutWhileEnd, which move both buttons.
	 */
	protected void setButton(TextureRegion regionBtn1,TextureRegion regionBtn11,TextureRegion regionBtn2,TextureRegion regionBtn21) {
		btnBack = new SimpleButton(regionBtn1).setListener(new BtnClickListener() {
			
			@Override
			public void onClick(InputEvent event) {
				System.out.println("click1");
				GSound.playSound("back.ogg");				
				// Every back press clears the shared flag before any screen-specific handler runs.
				isMode1SelectATM=false;
				// The listener is looked up at click time, so setListener may be called before or
				// after setButton.
				if (listener1!=null) {
					listener1.onClick(event);
				}else {
					System.out.println("setListener!!!!");
				}
			}
		}).setMode(1).setDownImage(regionBtn11).create();
		btnAttack = new SimpleButton(regionBtn2).setListener(new BtnClickListener() {
			
			@Override
			public void onClick(InputEvent event) {
				System.out.println("click2");
				GSound.playSound("sure.ogg");
				if (listener2!=null) {
					listener2.onClick(event);
				}else {
					System.out.println("setListener");
				}
			}
		}).setMode(1).setDownImage(regionBtn21).create();
		CoordTools.MarginScreenLeft(btnBack, 10);
		// Both buttons start one bottom-bar height below GAME_HEIGHT, out of view until initAction
		// moves them.
		btnBack.setY(GMain.GAME_HEIGHT + groupBottom.getHeight());
		CoordTools.MarginScreenRight(btnAttack, 12);
		btnAttack.setY(GMain.GAME_HEIGHT + groupBottom.getHeight());
		GStage.addToLayer(GLayer.ui, btnBack);
		GStage.addToLayer(GLayer.ui, btnAttack);
	}
	
	private SimpleButton btnBack;
	private SimpleButton btnAttack;
	/**
	 * Runs the setup steps in dependency order: resources before any actor, background before
	 * frame, frame before buttons, buttons before particles that attach to them, and all of them
	 * before the slide-in actions.
	 */
	@Override
	public void init() {
		super.init();
		initData();
		initRes();
		// 初始化背景
		initBackground();
		// 初始化边框
		initFrame();
		// 初始化按钮
		initButton();
		// 初始化特效
		initParticle();
		// 初始化监听器
		initListener();
		// 初始化动作
		initAction();
		// Repeats the gift-visibility rule after setup so a disabled gift stays hidden whatever
		// the steps above did.
		if (!ChargingConfig.xinshou_gift) {
			if (xsGiftBtn!=null) {
				xsGiftBtn.setVisible(false);
			}
			if (pXinshou!=null) {
				pXinshou.setVisible(false);
			}
		}

	}

	/**
	 * pCicle follows the top bar and pTuhao follows the tuhaojin button; both are aligned again
	 * every frame in run().
	 */
	private void initParticle() {
		pCicle= GScene.getParticleSystem("ui_tongyongHuan").create(225,39);
		pCicle.setLoop(true);
		// Offsets of -15 and -98 from the top bar's centre; the same values are used in run().
		CoordTools.setParticleToCenter(imgTop, pCicle, -15, -98);
		// Created at the origin; its real position comes only from run().
		pTuhao= GScene.getParticleSystem("ui_tuhaojin").create(0, 0);
		pTuhao.setLoop(true);
		// The gift particle is created only while the gift is unbought, which is why pXinshou can
		// be null elsewhere; it is placed once, 8 pixels off the button's centre.
		if (!GMessage.isBuyed[16]) {
			pXinshou= GScene.getParticleSystem("xinsholibaoLL").create(0, 0);
			CoordTools.setParticleToCenter(xsGiftBtn, pXinshou, 0, 8);
			pXinshou.setVisible(false);
		}
		
	}
	/**
	 * Stores the handlers the back and attack buttons forward to after playing their sounds.
	 */
	protected void setListener(BtnClickListener l1,BtnClickListener l2) {
		listener1 = l1;
		listener2 = l2;
	}
	/**
	 * Starts every 0.5 s slide-in from the off-screen positions set earlier, plus a 1.5 s alpha
	 * fade for the gift button.
	 */
	@Override
	public void initAction() {
		xsGiftBtn.addAction(Actions.alpha(1, 1.5f));
		imgTop.addAction(moveTo(CoordTools.getInnerScreenLeft(imgTop).x, CoordTools.getInnerScreenTop(imgTop).y, 0.5f));
		imgText.addAction(moveTo(
				CoordTools.getPositionByCenter(imgText, 123, 37).x,
				CoordTools.getPositionByCenter(imgText, 123, 37).y, 0.5f));
		groupBottom.addAction(moveTo(CoordTools.getInnerScreenBottom(groupBottom).x,
				CoordTools.getInnerScreenBottom(groupBottom).y, 0.5f));
		// The target x is the current x plus deltaBackX, and the target y is the bottom margin of
		// -4 plus deltaBackY; for example, deltaBackY = 10 lands 10 pixels from the plain margin
		// position.
		btnBack.addAction(
				moveTo(btnBack.getX()+deltaBackX, CoordTools.getMarginScreenBottom(btnBack, -4).y+deltaBackY, 0.5f));
		// Same pattern as the back button, with a margin of -3 and the fixed 13-pixel x shift plus
		// deltax.
		btnAttack.addAction(
				moveTo(btnAttack.getX()+deltax+13, CoordTools.getMarginScreenBottom(btnAttack, -3).y+deltay, 0.5f));
		imgBottomBase.addAction(
				moveTo(CoordTools.getInnerScreenBottom(imgBottomBase).x, CoordTools.getInnerScreenBottom(imgBottomBase).y,
						0.5f));
		// Uses topActionDis rather than recomputing, so an override from setTopActionDis takes
		// effect.
		imgTopBase.addAction(moveTo(CoordTools.getInnerScreenTop(imgTopBase).x, topActionDis, 0.5f));
		screenG.addAction(moveTo(screenG.getX(), 70, 0.5f));
		btnTuhaojin.addAction(moveTo(btnTuhaojin.getX(), CoordTools.getMarginScreenBottom(btnTuhaojin, 0).y, 0.5f));
	}
	@Override
	public void initData() {
		
	}
	@Override
	public void initListener() {
		
	}
	public float getDeltax() {
		return deltax;
	}
	public void setDeltax(float deltax) {
		this.deltax = deltax;
	}
	public float getDeltay() {
		return deltay;
	}
	public void setDeltay(float deltay) {
		this.deltay = deltay;
	}
	/**
	 * Per-frame update: scroll the background, then re-align the two particles that follow moving
	 * actors, so they track the slide animations.
	 */
	@Override
	public void run() {
		// 移动背景
		moveBg();
		
		CoordTools.setParticleToCenter(imgTop,pCicle, -15, -98);
		CoordTools.setParticleToCenter(btnTuhaojin, pTuhao, 0, 0);				
	}
	/**
	 * Moves each layer left by deltaTime times its speed; at speed0 = 4 and 60 fps that is about
	 * 0.067 pixels per frame, and at speed4 = 20 about 0.33.
	 */
	private void moveBg() {
		imgBg1.setX(imgBg1.getX() - Gdx.graphics.getDeltaTime() * speed0);
		imgBg2.setX(imgBg2.getX() - Gdx.graphics.getDeltaTime() * speed0);
		// The halo is placed one step left of imgBg2 each frame, so it follows imgBg2 instead of
		// accumulating its own movement.
		pMapHalo.setX(imgBg2.getX() - Gdx.graphics.getDeltaTime() * speed0);
		// The two sky images leapfrog: once one is fully off the left edge it jumps to the other's
		// right edge, e.g. widths 1000 with imgBg2 at 0 put imgBg1 at 1000.
		if (imgBg1.getX() + imgBg1.getWidth() <= 0) {
			imgBg1.setX(imgBg2.getX() + imgBg2.getWidth());
		}
		if (imgBg2.getX() + imgBg2.getWidth() <= 0) {
			imgBg2.setX(imgBg1.getX() + imgBg1.getWidth());
		}
		// The halo's check uses its own x with imgBg1's width and, when it passes, sets the halo
		// to imgBg1's right edge.
		if (pMapHalo.getX() + imgBg1.getWidth() <= 0) {
			pMapHalo.setX(imgBg1.getX() + imgBg1.getWidth());
		}
		imgPlant1.setX(imgPlant1.getX() - Gdx.graphics.getDeltaTime() * speed1);
		imgPlant2.setX(imgPlant2.getX() - Gdx.graphics.getDeltaTime() * speed2);
		imgPlant3.setX(imgPlant3.getX() - Gdx.graphics.getDeltaTime() * speed3);

		// A planet that has fully left the screen comes back with its right edge 400 pixels past
		// GAME_WIDTH, so it reappears after a delay.
		if (imgPlant1.getX() + imgPlant1.getWidth() <= 0) {
			imgPlant1.setX(GMain.GAME_WIDTH + 400 - imgPlant1.getWidth());
		}
		if (imgPlant2.getX() + imgPlant2.getWidth() <= 0) {
			imgPlant2.setX(GMain.GAME_WIDTH + 400 - imgPlant2.getWidth());
		}
		if (imgPlant3.getX() + imgPlant3.getWidth() <= 0) {
			imgPlant3.setX(GMain.GAME_WIDTH + 400 - imgPlant3.getWidth());
		}

		imgMeteorolite.setX(imgMeteorolite.getX() - Gdx.graphics.getDeltaTime() * speed4);

		// The meteorite wraps to exactly GAME_WIDTH, just past the right edge.
		if (imgMeteorolite.getX() + imgMeteorolite.getWidth() <= 0) {
			imgMeteorolite.setX(GMain.GAME_WIDTH);
		}
		// 移动背景
		if (imgMoreBg1.getX() + imgMoreBg1.getWidth() < 0) {
			CoordTools.MarginRightTo(imgMoreBg2, imgMoreBg1, 0);
		}
		if (imgMoreBg2.getX() + imgMoreBg2.getWidth() < 0) {
			CoordTools.MarginRightTo(imgMoreBg1, imgMoreBg2, 0);
		}
		// The second panel's wrap check runs before this move and uses a strict less-than,
		// re-chaining the pair through CoordTools.MarginRightTo with zero margin.
		imgMoreBg1.setX(imgMoreBg1.getX() - Gdx.graphics.getDeltaTime() * speed0);
		imgMoreBg2.setX(imgMoreBg2.getX() - Gdx.graphics.getDeltaTime() * speed0);
		pHole.setX(pHole.getX() - Gdx.graphics.getDeltaTime() * speed0);
		// The hole particle jumps one panel width ahead once it passes x -30; a panel 800 wide
		// sends it to 770.
		if (pHole.getX() < -30) {
			pHole.setX(-30+imgMoreBg1.getWidth());
		}

		imgPlant21.setX(imgPlant21.getX() - Gdx.graphics.getDeltaTime() * speed1);
		imgPlant22.setX(imgPlant22.getX() - Gdx.graphics.getDeltaTime() * speed2);
		// Same rule as the first panel's planets: reappear with the right edge 400 pixels past
		// GAME_WIDTH.
		if (imgPlant21.getX() + imgPlant21.getWidth() <= 0) {
			imgPlant21.setX(GMain.GAME_WIDTH + 400 - imgPlant21.getWidth());
		}
		if (imgPlant22.getX() + imgPlant22.getWidth() <= 0) {
			imgPlant22.setX(GMain.GAME_WIDTH + 400 - imgPlant22.getWidth());
		}
	}
	/**
	 * Saves the current positions of the first panel's sky, planets, meteorite and halo so the
	 * next screen's setBgPosition continues from them.
	 */
	@Override
	public void dispose() {
		BackgroundData.bg1X=imgBg1.getX();
		BackgroundData.bg1Y=imgBg1.getY();
		BackgroundData.bg2X=imgBg2.getX();
		BackgroundData.bg2Y=imgBg2.getY();
		BackgroundData.plant1x=imgPlant1.getX();
		BackgroundData.plant1y=imgPlant1.getY();
		BackgroundData.plant2x=imgPlant2.getX();
		BackgroundData.plant2y=imgPlant2.getY();
		BackgroundData.plant3x=imgPlant3.getX();
		BackgroundData.plant3y=imgPlant3.getY();
		BackgroundData.meteorolitex=imgMeteorolite.getX();
		BackgroundData.meteorolitey=imgMeteorolite.getY();
		BackgroundData.pHalox=pMapHalo.getX();
		BackgroundData.pHaloy=pMapHalo.getY();
		
		
	}

	/**
	 * Lets a screen run code after the exit animation has switched to the next screen.
	 */
	public interface onExitEndListener {
		public void onExitEnd();
	}
	public TextureAtlas getUiFrameAtlas() {
		return uiFrameAtlas;
	}
	public void setUiFrameAtlas(TextureAtlas uiFrameAtlas) {
		this.uiFrameAtlas = uiFrameAtlas;
	}
	public TextureAtlas getNightSkyBgAtlas() {
		return nightSkyBgAtlas;
	}
	public void setNightSkyBgAtlas(TextureAtlas nightSkyBgAtlas) {
		this.nightSkyBgAtlas = nightSkyBgAtlas;
	}
	public TextureAtlas getPlanetAtlas() {
		return planetAtlas;
	}
	public void setPlanetAtlas(TextureAtlas planetAtlas) {
		this.planetAtlas = planetAtlas;
	}

	public Image getImgBg1() {
		return imgBg1;
	}
	public void setImgBg1(Image imgBg1) {
		this.imgBg1 = imgBg1;
	}
	public Image getImgBg2() {
		return imgBg2;
	}
	public void setImgBg2(Image imgBg2) {
		this.imgBg2 = imgBg2;
	}
	public float getSpeed2() {
		return speed2;
	}
	/**
	 * The new speeds take effect on the next moveBg call, since the speeds are read every frame.
	 */
	public void setSpeed2(float speed2) {
		this.speed2 = speed2;
	}
	public float getSpeed1() {
		return speed1;
	}
	public void setSpeed1(float speed1) {
		this.speed1 = speed1;
	}
	public float getSpeed0() {
		return speed0;
	}
	public void setSpeed0(float speed0) {
		this.speed0 = speed0;
	}
	public float getSpeed3() {
		return speed3;
	}
	public void setSpeed3(float speed3) {
		this.speed3 = speed3;
	}
	public Image getImgPlant1() {
		return imgPlant1;
	}
	public void setImgPlant1(Image imgPlant1) {
		this.imgPlant1 = imgPlant1;
	}
	public Image getImgPlant2() {
		return imgPlant2;
	}
	public void setImgPlant2(Image imgPlant2) {
		this.imgPlant2 = imgPlant2;
	}
	public Image getImgPlant3() {
		return imgPlant3;
	}
	public void setImgPlant3(Image imgPlant3) {
		this.imgPlant3 = imgPlant3;
	}
	public float getPlantsMoveLength() {
		return plantsMoveLength;
	}
	public void setPlantsMoveLength(float plantsMoveLength) {
		this.plantsMoveLength = plantsMoveLength;
	}

	public Image getImgTop() {
		return imgTop;
	}
	public void setImgTop(Image imgTop) {
		this.imgTop = imgTop;
	}

	/**
	 * Returns the bottom bar group that holds the four frame-corner images.
	 */
	public Group getImgBottom() {
		return groupBottom;
	}
	/**
	 * Only replaces the field; the group already on the stage, with its running actions, stays as
	 * it is.
	 */
	public void setImgBottom(Group groupBottom) {
		this.groupBottom = groupBottom;
	}
	public Image getImgScreen() {
		return imgScreen;
	}
	public void setImgScreen(Image imgScreen) {
		this.imgScreen = imgScreen;
	}
	public Image getImgText() {
		return imgText;
	}
	public void setImgText(Image imgText) {
		this.imgText = imgText;
	}
	public Image getImgTopBase() {
		return imgTopBase;
	}
	public void setImgTopBase(Image imgTopBase) {
		this.imgTopBase = imgTopBase;
	}
	public Image getImgBottomBase() {
		return imgBottomBase;
	}
	public void setImgBottomBase(Image imgBottomBase) {
		this.imgBottomBase = imgBottomBase;
	}

	public float getTopActionDis() {
		return topActionDis;
	}

	public Group getScreenG() {
		return screenG;
	}

	public void setScreenG(Group screenG) {
		this.screenG = screenG;
	}
	public GShapeSprite getMask() {
		return mask;
	}

	public void setMask(GShapeSprite mask) {
		this.mask = mask;
	}

	public Image getImgMeteorolite() {
		return imgMeteorolite;
	}

	public void setImgMeteorolite(Image imgMeteorolite) {
		this.imgMeteorolite = imgMeteorolite;
	}

}
