/*
 * Abstract base screen that builds a sliding menu frame over a scrolling space backdrop. It has a
 * top banner and title, a central board group, a bottom bar, back and attack buttons, and two
 * gift-purchase buttons. init() runs the setup hooks in a fixed order, and later hooks read actors
 * that earlier ones create. Subclasses must call setTitle and setButton after initFrame and before
 * initAction, because those two methods are the only places imgText, btnBack and btnAttack are
 * created. Each frame, run() scrolls the backdrop and re-anchors particles. dispose() stores
 * backdrop positions in static BackgroundData so the next instance resumes from them, and
 * setActionOutWhileEnd slides everything out before switching screens.
 */
package com.selrelio.ultramanfly.myUi;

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
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BackgroundData;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

public abstract class UIFrameImpl_me extends CommonScreen implements UIFrame {
	/**
	 * Source of every frame, bar, backdrop-tile and gift-button image built here; initRes
	 * registers it with DisposeTools for release at the end.
	 */
	private TextureAtlas achievementAltas;// ui配置图

	/**
	 * Looping particle held at a fixed offset from imgTop's centre; run() re-places it every frame
	 * so it follows imgTop while that image slides.
	 */
	private GParticleSprite pCicle;

	/**
	 * Click targets supplied through setListener; when one is null, the matching button only plays
	 * its sound and logs.
	 */
	private BtnClickListener listener1, listener2;

	private SimpleButton btnAttack;

	private SimpleButton btnBack;

	/**
	 * Spans two game widths and passes touches only to its children.
	 */
	private Group backGroupAll;
	/**
	 * Covers the first screen width; the clip area is in local coordinates, so it clips to exactly
	 * its own bounds.
	 */
	private GClipGroup backGroup;
	/**
	 * Placed one game width to the right of backGroup and clipped the same way; it holds the tiled
	 * background and the vortex and shooting-star particles.
	 */
	private GClipGroup backGroup2;

	/**
	 * Only stored and returned through its accessors in this class.
	 */
	private float topActionDis;

	// 主界面
	// 底部栏按钮片
	private Image imgLeft;
	private Image imgRight;
	private Image imgLeftbottom;
	private Image imgRightBottom;

	/**
	 * Two copies of the same region that moveBg scrolls as a wrap-around strip.
	 */
	private Image imgMoreBg1;
	private Image imgMoreBg2;

	/**
	 * Created only when GPlayData.isFirstPay holds at initIsFirstPay, otherwise null, which the
	 * gold-gift purchase callback checks.
	 */
	private Image imgTuhaoTop;

	public float getTopActionDis() {
		return topActionDis;
	}

	public void setTopActionDis(float topActionDis) {
		this.topActionDis = topActionDis;
	}

	public Image getImgLeftbottom() {
		return imgLeftbottom;
	}

	public void setImgLeftbottom(Image imgLeftbottom) {
		this.imgLeftbottom = imgLeftbottom;
	}

	public void setImgLeft(Image imgLeft) {
		this.imgLeft = imgLeft;
	}

	public void setImgRight(Image imgRight) {
		this.imgRight = imgRight;
	}

	public void setImgRightBottom(Image imgRightBottom) {
		this.imgRightBottom = imgRightBottom;
	}

	public Image getImgLeft() {
		return imgLeft;
	}

	public Image getImgRight() {
		return imgRight;
	}

	public Image getImgRightBottom() {
		return imgRightBottom;
	}

	// 背景section
	private Image imgPlant1;
	private Image imgPlant2;
	private Image imgPlant3;
	private GParticleSprite pHole;
	private GParticleSprite pLX;

	private Image imgMeteorolite;

	
	/**
	 * Bottom bar; it starts below the screen, slides in during initAction and ignores touches.
	 */
	private Group groupBottom;// 底部栏(集合)
	private Image imgScreen;

	private Image imgText;

	/**
	 * 397x289 group wrapping screenGroup; it starts above the screen, slides to y=70 in initAction
	 * and leaves through the top on exit.
	 */
	private Group screenG;

	public GParticleSprite getpTuhao() {
		return pTuhao;
	}

	public void setpTuhao(GParticleSprite pTuhao) {
		this.pTuhao = pTuhao;
	}

	private GParticleSprite pTuhao;

	public Image getImgTuhaoTop() {
		return imgTuhaoTop;
	}

	/**
	 * Full-screen overlay on the top layer, toggled by showMask and hidden at the end of
	 * initFrame.
	 */
	private GShapeSprite mask;
	public GShapeSprite getMask() {
		return mask;
	}

	public void setMask(GShapeSprite mask) {
		this.mask = mask;
	}

	/**
	 * deltaBackX/deltaBackY are added to btnBack's slide-in target in initAction; deltax/deltay do
	 * the same for btnAttack.
	 */
	private float deltaBackY;
	public Group getScreenG() {
		return screenG;
	}

	public void setScreenG(Group screenG) {
		this.screenG = screenG;
	}
	private float deltaBackX;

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
	 * Second overlay, added hidden to the top layer before mask.
	 */
	private GShapeSprite mask2;

	public GShapeSprite getMask2() {
		return mask2;
	}

	public void setMask2(GShapeSprite mask2) {
		this.mask2 = mask2;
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

	private GParticleSprite pMapHalo;//外环光

	// 上屏幕
	private Image imgTop;

	/**
	 * The only actor created at construction, so getScreenGroup is non-null even before init;
	 * initFrame sizes it and nests it in screenG.
	 */
	private GClipGroup screenGroup = new GClipGroup();

	public GClipGroup getScreenGroup() {
		return screenGroup;
	}

	public SimpleButton getBtn1() {
		return btnBack;
	}

	public void setBtn1(SimpleButton btn1) {
		btnBack = btn1;
	}

	public SimpleButton getBtn2() {
		return btnAttack;
	}

	public void setBtn2(SimpleButton btn2) {
		btnAttack = btn2;
	}

	public void setScreenGroup(GClipGroup screenGroup) {
		this.screenGroup = screenGroup;
	}

	private float deltax;
	private float deltay;

	private Image imgBottomBase;
	private Image imgTopBase;

	/**
	 * Starter-gift button and its particle; both stay null when slot 16 of GMessage.isBuyed is
	 * already set (the particle) or before initButton runs.
	 */
	private SimpleButton xsGiftBtn;
	private GParticleSprite pXinshou;

	public Image getImgMeteorolite() {
		return imgMeteorolite;
	}

	public void setImgMeteorolite(Image imgMeteorolite) {
		this.imgMeteorolite = imgMeteorolite;
	}

	private TextureAtlas planetAtlas;// 星球配置图

	/**
	 * Scroll speeds in units per second, because moveBg multiplies them by the frame delta: speed0
	 * drives the tiles and vortex, speed1–speed3 the planets, and speed4 the meteor. At 60 fps the
	 * delta is about 0.0167 s, so speed4 = 20 moves the meteor about 0.33 units per frame.
	 */
	private float speed0 = 4;
	private float speed1 = 10;

	private float speed2 = 10;
	private float speed3 = 10;

	private float speed4 = 20;

	/**
	 * Only read and written through its accessors here.
	 */
	private float plantsMoveLength = 1200;

	/**
	 * Static, so it is shared by every instance; a back-button click clears it.
	 */
	public static boolean isMode1SelectATM = false;


	/**
	 * Must run before initBackground, initFrame and initButton, which all read these atlases.
	 */
	@Override
	public void initRes() {
		achievementAltas = GAssetsManager.getTextureAtlas("ui/ui_achievement.pack");
		DisposeTools.addAltasToDisposeWhileEnd("ui/ui_achievement.pack");

		planetAtlas = GAssetsManager.getTextureAtlas("ui/ui_planet.pack");
	}
	
	
/**
 * Notified once, after the exit slide of imgTop finishes and the screen has been switched.
 */
private UIFrameImpl_me.onExitEndListener listener ;
	
	
	public void setOnExitEndListener(onExitEndListener lis){
		listener = lis ;
		
	}
	
	/**
	 * Removes the gift button and its particle, then slides every frame actor out over 0.5 s. The
	 * switch to nextScreen is chained only onto imgTop's slide, and all the other slides share the
	 * same 0.5 s duration.
	 */
	@Override
	public void setActionOutWhileEnd(final GScreen nextScreen) {
		super.setActionOutWhileEnd(nextScreen);
		
		if(xsGiftBtn!=null)xsGiftBtn.remove();
		if(pXinshou!=null)pXinshou.remove();
		// The custom Action runs after the move in the sequence; it returns true, so it completes
		// on its first act and setScreen and the listener fire exactly once.
		imgTop.addAction(Actions.sequence(Actions.moveBy(
				-imgTop.getWidth(),
				-imgTop.getHeight(), .5f), new Action(){

					@Override
					public boolean act(float delta) {
						System.out.println("act");
						setScreen(nextScreen);
						if(listener!=null){
							listener.onExitEnd();
						}
						return true;
					}
			
		}));
		
		// imgText is shifted by imgTop's size rather than its own, so the title and banner move
		// together.
		imgText.addAction(Actions.moveBy(
				-imgTop.getWidth(),
				-imgTop.getHeight(), .5f));
		
		groupBottom.addAction(Actions.moveBy(0,
				groupBottom.getHeight(), .5f));
		
		// Both buttons and btnTuhaojin move by the bar's height, so they leave in step with
		// groupBottom.
		btnBack.addAction(Actions.moveBy(0, groupBottom.getHeight(), .5f));
		btnAttack.addAction(Actions.moveBy(0, groupBottom.getHeight(), .5f));
		
		System.out.println("setActionOutWhileEnd");
		screenG.addAction(Actions.moveTo(screenG.getX(), CoordTools.getOutScreenTop(screenG).y, .5f));
		btnTuhaojin.addAction(Actions.moveBy(0, groupBottom.getHeight(), .5f));
	}

	private SimpleButton btnTuhaojin;
	/**
	 * Not called by init; it reads achievementAltas, so it must run after initRes. The alpha is
	 * set to 0 after the fade is added, which still works because the fade reads its starting
	 * alpha on its first act.
	 */
	public void initIsFirstPay(){
		if(GPlayData.isFirstPay){
			
			imgTuhaoTop = new Image(achievementAltas.findRegion("03"));
			imgTuhaoTop.addAction(Actions.fadeIn(.5f));
			imgTuhaoTop.setColor(1, 1, 1, 0);
			CoordTools.center(imgTuhaoTop);
			CoordTools.MarginScreenBottom(imgTuhaoTop,50);
			GStage.addToLayer(GLayer.ui,
			imgTuhaoTop); 
		}
	}
	/**
	 * Builds the two clip groups and creates the backdrop actors and particles, then restores
	 * their saved positions.
	 */
	@Override
	public void initBackground() {
		{
			backGroupAll = new Group();
			// Transform is off, so children draw without the group's own matrix.
			backGroupAll.setTransform(false);
			backGroupAll.setTouchable(Touchable.childrenOnly);
			backGroupAll.setBounds(0, 0, GMain.GAME_WIDTH * 2, GMain.GAME_HEIGHT);
		}
		{
			backGroup = new GClipGroup();
			backGroup.setTransform(false);
			backGroup.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
			backGroup.setClipArea(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		}
		{
			backGroup2 = new GClipGroup();
			backGroup2.setTransform(false);
			backGroup2.setBounds(GMain.GAME_WIDTH, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
			backGroup2.setClipArea(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		}
		
		// 远景的3个边景
		imgPlant1 = new Image(planetAtlas.findRegion("011"));
		imgPlant2 = new Image(planetAtlas.findRegion("012"));
		imgPlant3 = new Image(planetAtlas.findRegion("013"));

		// The centred position is only temporary: setBgPosition at the end of this method replaces
		// it with the saved one.
		imgMeteorolite = new Image(planetAtlas.findRegion("004")); // 流星
		CoordTools.center(imgMeteorolite);
		System.out.println(imgMeteorolite.getX() +","+imgMeteorolite.getY());

		// 外环太阳特效
		pMapHalo = GScene.getParticleSystem("ui_maphalo")
				.create(backGroup, BackgroundData.pHalox, BackgroundData.pHaloy);
		// The halo is created at the saved halo x/y, but setBgPosition then forces its y to 418,
		// so the saved y only matters at creation.
		pMapHalo.setLoop(true);
		// 更多背景
		imgMoreBg1 = new Image(achievementAltas.findRegion("03"));
		imgMoreBg2 = new Image(achievementAltas.findRegion("03"));
		backGroup2.addActor(imgMoreBg1);
		backGroup2.addActor(imgMoreBg2);

		pHole = GScene.getParticleSystem("YZXuanWo")
				.create(backGroup2, BackgroundData.pHolex, BackgroundData.pHoley);
		pHole.setLoop(true);

		pLX = GScene.getParticleSystem("ui_liuxing")
				.create(backGroup2, 200, 400);
		pLX.setLoop(true);

		// Restores positions that dispose of a previous instance wrote to BackgroundData, so the
		// planets, meteor and halo continue from where they stopped.
		setBgPosition();
	}



	/**
	 * The tile positions come from BackgroundData too, but dispose here does not write them.
	 */
	private void setBgPosition() {
		imgPlant1.setPosition(BackgroundData.plant1x, BackgroundData.plant1y);
		imgPlant2.setPosition(BackgroundData.plant2x, BackgroundData.plant2y);
		imgPlant3.setPosition(BackgroundData.plant3x, BackgroundData.plant3y);
		imgMeteorolite.setPosition(BackgroundData.meteorolitex, BackgroundData.meteorolitey);
		pMapHalo.setPosition(BackgroundData.pHalox, 418);
		imgMoreBg1.setPosition(BackgroundData.bgm1X, BackgroundData.bgm1Y);
		imgMoreBg2.setPosition(BackgroundData.bgm2X, BackgroundData.bgm2Y);
	}

	/**
	 * Has an effect only when ChargingConfig.xinshou_gift is on; the null checks cover the case
	 * where initButton or initParticle never created these actors.
	 */
	public void showXinshouGift(){
		if(ChargingConfig.xinshou_gift){
			
			if(xsGiftBtn!=null){
				xsGiftBtn.setVisible(true);
			}
			if(pXinshou!=null){
				pXinshou.setVisible(true);
			}
		}
	}
	/**
	 * Reads imgTop, so initFrame must run first; the title starts off-screen at imgTop's
	 * off-screen left x + 30 and top y + 15, and initAction must run afterwards to slide it in.
	 */
	public void setTitle(TextureAtlas.AtlasRegion region){
		 imgText = new Image(region);
		imgText.setPosition(CoordTools.getOutScreenLeft(imgTop).x + 30, CoordTools.getOutScreenTop(imgTop).y + 15);
		
		GStage.addToLayer(GLayer.ui, imgText);
	}

	/**
	 * Creates imgTop, the board group, the masks and the bottom bar, all placed off-screen or
	 * hidden so initAction can bring them in.
	 */
	@Override
	public void initFrame() {
		// 主页面
		{
			imgTop = new Image(achievementAltas.findRegion("03"));
			CoordTools.setOutScreenTop(imgTop);
		}
		
		// 背景黑板
		{
			imgScreen = new Image(achievementAltas.findRegion("03"));
			screenG = new Group();
			screenGroup.setBounds(0, 0, 397, 289);
			screenG.setBounds(0, 0, 397, 289);
			screenG.addActor(screenGroup);
			CoordTools.horizontalCenter(screenG);
			CoordTools.setOutScreenTop(screenG);
			GStage.addToLayer(GLayer.ui, screenG);
			// Origin set at the board's centre, so any scale or rotation applied to screenG pivots
			// on its middle.
			screenG.setOrigin(screenGroup.getWidth() / 2, screenGroup.getHeight() / 2);
		}
		/**遮罩效果**/
		{
			mask2 = CommonUtils.createMask(0.8f);
			mask = CommonUtils.createMask(0.8f);
			mask2.setVisible(false);
			GStage.addToLayer(GLayer.top, mask2);
			GStage.addToLayer(GLayer.top, mask);
		}
		
		// 底部栏
		{
			// 底部栏按钮片
			groupBottom = new Group();
			// All four bar pieces use one region; imgLeft keeps its default (0,0) place, and the
			// other three are aligned to the bar's bottom and to its right or left edge.
			imgLeft = new Image(achievementAltas.findRegion("03"));
			imgRight = new Image(achievementAltas.findRegion("03"));
			imgLeftbottom = new Image(achievementAltas.findRegion("03"));
			imgRightBottom = new Image(achievementAltas.findRegion("03"));

			// 放到管理类里面
			groupBottom.addActor(imgLeft);
			groupBottom.addActor(imgRight);
			groupBottom.addActor(imgLeftbottom);
			groupBottom.addActor(imgRightBottom);
			
			// The bar is the full game width and as tall as imgLeft, and setButton uses that
			// height to place the buttons below the screen.
			groupBottom.setWidth(GMain.GAME_WIDTH);
			groupBottom.setHeight(imgLeft.getHeight());
			CoordTools.MarginInnerBottomTo(groupBottom, imgRight, 0);
			CoordTools.MarginInnerRightTo(groupBottom, imgRight, 0);
			
			CoordTools.MarginInnerBottomTo(groupBottom, imgLeftbottom, 0);
			CoordTools.MarginInnerLeftTo(groupBottom, imgLeftbottom, 0);
			
			CoordTools.MarginInnerBottomTo(groupBottom, imgRightBottom, 0);
			CoordTools.MarginInnerRightTo(groupBottom, imgRightBottom, 0);
			
			CoordTools.setOutScreenBottom(groupBottom);
			// Disabled, so touches on the bar fall through to whatever lies beneath.
			groupBottom.setTouchable(Touchable.disabled);
			showMask(false);
		}

	}
	
	/**
	 * Only mask is toggled here; mask2 is not affected.
	 */
	public void showMask(boolean b){
		if(b){
			mask.setVisible(true);
		} else{
			mask.setVisible(false);
		}
	}

	@Override
	public void initButton() {
		{
			// Opens a SupplyGroup for the starter gift on the top layer; after a successful
			// purchase, both the button and its particle are removed from the stage.
			xsGiftBtn = new SimpleButton(achievementAltas
					.findRegion("03"))
					.create(260,-40).addListener(new BtnClickListener() {

						@Override
						public void onClick(InputEvent event) {
							new SupplyGroup(UIFrameImpl_me.this).setGiftId(GiftID.XINSHOU_GIFT)
							.create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener(){
								
								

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
			// It starts invisible and fully transparent: initAction fades its alpha to 1 over 1.5
			// s, but it stays hidden until showXinshouGift makes it visible.
			xsGiftBtn.setVisible(false);
			CommonUtils.setAlpha(xsGiftBtn, 0);
			// Added to the stage only while gift slot 16 is unbought, the same condition
			// initParticle uses for pXinshou.
			if(!GMessage.isBuyed[16])
			GStage.addToLayer(GLayer.ui,xsGiftBtn);
		}
		
		{
			// Opens the gold gift; a successful purchase removes imgTuhaoTop when initIsFirstPay
			// created it. The button starts hidden and centred below the screen.
			btnTuhaojin = new SimpleButton(achievementAltas.findRegion("03")).create().setListener(new BtnClickListener() {

				@Override
				public void onClick(InputEvent event) {
					GSound.playSound("sure.ogg");
					new SupplyGroup(UIFrameImpl_me.this).setGiftId(GiftID.TUHAOJIN_GIFT)
					.create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener(){
						
						

						@Override
						public void onBuySuccess() {
							if(getImgTuhaoTop()!=null)
							getImgTuhaoTop().remove();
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
				GStage.addToLayer(GLayer.ui,
						btnTuhaojin);
				btnTuhaojin.setVisible(false);
		}
	}
	
	public SimpleButton getBtnTuhaojin() {
		return btnTuhaojin;
	}

	public void setBtnTuhaojin(SimpleButton btnTuhaojin) {
		this.btnTuhaojin = btnTuhaojin;
	}

	/**
	 * Reads groupBottom's height, so initFrame must run first. Both buttons are placed at
	 * GAME_HEIGHT plus the bar height, off the bottom edge, and initAction then slides them up.
	 */
	protected void setButton(TextureRegion regionBtn1,TextureRegion regionBtn11,TextureRegion regionBtn2, TextureRegion regionBtn21){
		btnBack = new SimpleButton(regionBtn1).setListener(new BtnClickListener() {

					@Override
					public void onClick(InputEvent event) {
						System.out.println("click1");
						GSound.playSound("back.ogg");
						// Clears the shared static flag before forwarding the click.
						isMode1SelectATM = false;
						if(UIFrameImpl_me.this.listener1!=null){
							listener1.onClick(event);
						} else System.out.println("setListener!!!!");

					}
		}).setMode(1).setDownImage(regionBtn11).create();
		btnAttack = new SimpleButton(regionBtn2).setListener(new BtnClickListener() {

					@Override
					public void onClick(InputEvent event) {
						System.out.println("click2");
						GSound.playSound("sure.ogg");
						if(UIFrameImpl_me.this.listener2!=null){
							listener2.onClick(event);
						} else System.out.println("setListener");
					}
		}).setMode(1).setDownImage(regionBtn21).create();
		
		CoordTools.MarginScreenLeft(btnBack, 7);
		btnBack.setY(GMain.GAME_HEIGHT + groupBottom.getHeight());
        CoordTools.MarginScreenRight(btnAttack, 20);
        btnAttack.setY(GMain.GAME_HEIGHT + groupBottom.getHeight());
		GStage.addToLayer(GLayer.ui, btnBack);
		GStage.addToLayer(GLayer.ui, btnAttack);
	}

	/**
	 * The order matters: the backdrop needs the atlases, setTitle and setButton need imgTop and
	 * groupBottom, initParticle anchors to imgTop and xsGiftBtn, and initAction moves everything
	 * built before it.
	 */
	@Override
	public void init() {
		super.init();
		 initData();
		 initRes();
		 initBackground();
		 initFrame();
		 initButton();
		 initParticle();
		 initListener();
		 initAction();
		 // With the config flag off, the starter-gift actors are hidden again after initAction has
		 // started fading them in.
		 if(!ChargingConfig.xinshou_gift){
			 if(xsGiftBtn!=null)xsGiftBtn.setVisible(false);
			 if(pXinshou!=null)pXinshou.setVisible(false);
		 }
	}

	/**
	 * Reads imgTop and xsGiftBtn, so it needs initFrame and initButton first.
	 */
	private void initParticle() {
		pCicle = GScene.getParticleSystem("ui_tongyongHuan")
				.create(225, 39);
		pCicle.setLoop(true);
		// The creation point (225, 39) is replaced at once by this re-centring on imgTop.
		CoordTools.setParticleToCenter(imgTop, pCicle, -15, -98);
		
		{
			pTuhao = GScene.getParticleSystem("ui_tuhaojin")
					.create(0, 0);
			pTuhao.setLoop(true);
			
			/**新手礼包**/
			if(!GMessage.isBuyed[16]){
				// Created only while gift slot 16 is unbought, so pXinshou stays null once it is
				// bought.
				pXinshou = GScene.getParticleSystem("xinsholibaoLL")
						.create(0, 0);
				CoordTools.setParticleToCenter(xsGiftBtn, pXinshou, 0, 8);
				pXinshou.setVisible(false);
			}
		}
	}
	/**
	 * Either argument may be null; the button handlers check before forwarding.
	 */
	protected void setListener(BtnClickListener l1,BtnClickListener l2){
		this.listener1 = l1;
		this.listener2 = l2;
	}

	/**
	 * Called every frame: scrolls the backdrop, then re-anchors the two particles to their moving
	 * actors.
	 */
	@Override
	public void run() {
		// 背景的远近景
		moveBg();
		CoordTools.setParticleToCenter(imgTop, pCicle, -15, -98);
		CoordTools.setParticleToCenter(btnTuhaojin, pTuhao, 0, 0);
	}

	/**
	 * Moves each backdrop actor left by speed × frame delta and wraps it once it has fully left
	 * the screen.
	 */
	private void moveBg() {
		imgPlant1.setX(imgPlant1.getX() - Gdx.graphics.getDeltaTime()
				* speed1);
		imgPlant2.setX(imgPlant2.getX() - Gdx.graphics.getDeltaTime()
				* speed2);
		imgPlant3.setX(imgPlant3.getX() - Gdx.graphics.getDeltaTime()
				* speed3);
		// When a planet's right edge reaches 0, its x becomes GAME_WIDTH + 400 − width, so its
		// right edge lands 400 units past the right side of the screen. A 100-wide planet, for
		// example, gets x = GAME_WIDTH + 300.
		if (imgPlant1.getX() + imgPlant1.getWidth() <= 0) {
			imgPlant1.setX(GMain.GAME_WIDTH + 400
					- imgPlant1.getWidth());
		}
		if (imgPlant2.getX() + imgPlant2.getWidth() <= 0) {
			imgPlant2.setX(GMain.GAME_WIDTH + 400
					- imgPlant2.getWidth());
		}
		if (imgPlant3.getX() + imgPlant3.getWidth() <= 0) {
			imgPlant3.setX(GMain.GAME_WIDTH + 400
					- imgPlant3.getWidth());
		}
		imgMeteorolite.setX(imgMeteorolite.getX() - Gdx.graphics.getDeltaTime()
				* speed4);
		// The meteor re-enters just past the right edge, at x = GAME_WIDTH.
		if (imgMeteorolite.getX() + imgMeteorolite.getWidth() <= 0) {
			imgMeteorolite.setX(GMain.GAME_WIDTH);
		}


		
		// The tile wrap check runs before this frame's move and uses a strict < 0. When one copy
		// has fully left, the pair is re-joined edge to edge with CoordTools.MarginRightTo, and
		// both copies then move by the same amount.
		if(imgMoreBg1.getX() + imgMoreBg1.getWidth() < 0){
			CoordTools.MarginRightTo(imgMoreBg2, imgMoreBg1, 0);
		}
		if(imgMoreBg2.getX() + imgMoreBg2.getWidth() < 0){
			CoordTools.MarginRightTo(imgMoreBg1, imgMoreBg2, 0);
		}
		imgMoreBg1.setX(imgMoreBg1.getX() - Gdx.graphics.getDeltaTime()
				* speed0);
		imgMoreBg2.setX(imgMoreBg2.getX() - Gdx.graphics.getDeltaTime()
				* speed0);


		pHole.setX(pHole.getX() - Gdx.graphics.getDeltaTime()
				* speed0);
		// Once the vortex passes x = −30, it jumps to imgMoreBg1's width − 30, keeping the same
		// 30-unit lead.
		if (pHole.getX() < -30) {
			pHole.setX(imgMoreBg1.getWidth() - 30);
		}
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {
		
	}

	/**
	 * Saves the planet, meteor and halo positions into static BackgroundData; the next instance
	 * reads them back in setBgPosition.
	 */
	@Override
	public void dispose() {
		BackgroundData.plant1x = imgPlant1.getX();
		BackgroundData.plant1y = imgPlant1.getY();
		BackgroundData.plant2x = imgPlant2.getX();
		BackgroundData.plant2y = imgPlant2.getY();
		BackgroundData.plant3x = imgPlant3.getX();
		BackgroundData.plant3y = imgPlant3.getY();
		BackgroundData.meteorolitex = imgMeteorolite.getX();
		BackgroundData.meteorolitey = imgMeteorolite.getY();
		BackgroundData.pHalox = pMapHalo.getX();
		BackgroundData.pHaloy = pMapHalo.getY();
	}

	/**
	 * Slides every frame actor to its on-screen place over 0.5 s and fades in the starter-gift
	 * button over 1.5 s. It needs imgText, btnBack, btnAttack and xsGiftBtn to exist already.
	 */
	@Override
	public void initAction() {
		xsGiftBtn.addAction(Actions.alpha(1, 1.5f));
		imgTop.addAction(Actions.moveTo(
				CoordTools.getInnerScreenLeft(imgTop).x,
				CoordTools.getInnerScreenTop(imgTop).y, .5f));
		// The title's target puts its centre at (128, 64).
		imgText.addAction(Actions.moveTo(
				CoordTools.getPositionByCenter(imgText, 128, 64).x,
				CoordTools.getPositionByCenter(imgText, 128, 64).y, .5f));
		groupBottom.addAction(Actions.moveTo(
				CoordTools.getInnerScreenBottom(groupBottom).x,
				CoordTools.getInnerScreenBottom(groupBottom).y, .5f));
		// The target is the bottom margin position plus the configurable offsets, minus 10;
		// btnAttack also gets a fixed 13 units to the right.
		btnBack.addAction(Actions.moveTo(btnBack.getX() +deltaBackX, CoordTools.getMarginScreenBottom(btnBack, -4).y + deltaBackY  - 10, .5f));
		btnAttack.addAction(Actions.moveTo(btnAttack.getX() + deltax + 13, CoordTools.getMarginScreenBottom(btnAttack,-3).y+deltay - 10, .5f));
		// The board keeps its centred x and drops to y = 70.
		screenG.addAction(Actions.moveTo(screenG.getX(), 70, .5f));
		btnTuhaojin.addAction(Actions.moveTo(btnTuhaojin.getX(), CoordTools.getMarginScreenBottom(btnTuhaojin,0).y, .5f));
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


	public TextureAtlas getPlanetAtlas() {
		return planetAtlas;
	}

	public void setPlanetAtlas(TextureAtlas planetAtlas) {
		this.planetAtlas = planetAtlas;
	}

	public float getSpeed2() {
		return speed2;
	}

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

	public Group getImgBottom() {
		return groupBottom;
	}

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

	/**
	 * Callback fired from the exit sequence after setScreen has been called.
	 */
	public interface onExitEndListener {
		public void onExitEnd();
	}

}
