/*
 * Builds the level selection screen for two modes read from GMap.getGameMode(): mode 0 picks a
 * normal level and loads it directly, while mode 1 picks a boss challenge and then opens a
 * difficulty panel before loading. The overridden init steps fill parallel arrays of rank images,
 * lock overlays, number sprites and constellation images, all held in infoGroup inside a clipped
 * group. The static selectedRank and the page index screenNum drive the layout: setRank derives
 * the page, snaps the images to it through moveTo and rebuilds the boss preview, while the fling,
 * pan and touch-up handlers change screenNum and slide the images. The nested BossModeGroup reads
 * the stored difficulty progress of the selected rank to lock its buttons.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.animation.GAnimationManager;
import com.selrelio.ultramanfly.core.animation.GSimpleAnimation;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.ActionTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.kbz.Particle.GParticleSystem;
import com.kbz.Particle.GameParticle;

public class RankSelectScreen extends UIFrameImpl_me{

	public static int RANK_COUNT = 24; //总关卡数
	/**
	 * Three ranks share a page, so 24/3.0 = 8.0 gives 8 pages with indexes 0 to 7, and gFling
	 * stops at index 7. It is computed from the literal 24, so it stays 8 if RANK_COUNT is
	 * changed.
	 */
	public static int SCREEN_COUNT = (int)Math.ceil(24/3.0); //BOSS模式页数
	/**
	 * Set in the constructor, so it refers to the most recently constructed screen.
	 */
	public static RankSelectScreen me;
	/**
	 * One-based and static, so the choice survives when a new instance of this screen is built;
	 * every array lookup uses selectedRank - 1.
	 */
	private static int selectedRank = 1; //当前选择的关卡
	/**
	 * Remembers the last boss pick; initData copies it back into selectedRank when boss mode is
	 * entered again.
	 */
	private static int boosRank = 1;     //BOSS模式：当前选择的CHALLENGE
	/**
	 * Read once when the instance is created; initLockedRank locks every rank whose zero-based
	 * index is at least this value.
	 */
	private int currentRank = GPlayData.getRank();
	private Label numLable;
	private TextureRegionDrawable unLockedRankDraw;
	private Image imgTimesBg;
	private TextureRegionDrawable lockedrankDrawnew;
	private TextureRegionDrawable unLockedRankMoreDraw;
	private TextureRegionDrawable lockedrankMoreDrawnew;
	private TextureAtlas rankSelectAtlas;
	private TextureAtlas guankaAtlas;
	private TextureAtlas chengjiu;
	/**
	 * One y correction per rank, added after the zigzag placement in initRank; it must keep
	 * RANK_COUNT entries or the lookup by rank index throws.
	 */
	private float[] offY = new float[]{-30,-25,10,-25,-10,15,15,-10,-25,-10,5,15,
							 -30,-25,10,-25,-10,15,-30,-25,10,-25,-10,15}; //新图修正y坐标

    private BossModeGroup diffGroup;
	/**
	 * Cleared while the difficulty panel is open, so fling, pan and touch-up skip their movement
	 * until dismissDiffGroup sets it again.
	 */
	public boolean touchable = true;
	/**
	 * Page currently shown; rank r sits on page (r - 1) / 3.
	 */
	private int screenNum;
	private Image[] imgConstellations = new Image[5];
	/**
	 * Sum of each constellation width plus a 100 px gap, built in initSelectBg; movLength is a
	 * quarter of it and is the per-page shift for those images.
	 */
	private float bgLength;
    private String tmpAnim = null;
    private float movLength;
	GameParticle p_guanka;
	GameParticle p_xuanzheguanka;
    private Image[] imgRanks = new Image[RANK_COUNT];
    private Image[] imgRankLock = new Image[RANK_COUNT];
    private float[] initSelectBgX = new float[5];
    private float[] initRankX = new float[RANK_COUNT];
	/**
	 * Stays true through the first setRank call made from init, so the first boss preview appears
	 * without the scale animation.
	 */
	private boolean firstIn = true; 
	private GNumSprite[] imgNum = new GNumSprite[RANK_COUNT];
	private GParticleSprite pLock[] = new GParticleSprite[RANK_COUNT];

	private GParticleSprite pLine,pComeSoon,pFocuse,pSelect;
	Group infoGroup;
	GClipGroup clipListGroup;
	/**
	 * Besides publishing the instance through me, the constructor resets GMap.time to 0.
	 */
	public RankSelectScreen(){
		me = this;
		MyLog.Log2("从那进来的111......");
		GMap.time=0;
	}
	
	@Override
	public void show() {
		// screenId is 4 while this screen is shown and -1 after hide.
		GMain.screenId = 4;
		super.show();
	}
	
	@Override
	public void hide() {
		GMain.screenId = -1;
		super.hide();
	}
	
	/**
	 * In boss mode currentRank becomes the stored rank minus one, or all 24 once a playthrough is
	 * finished, and the selection comes from boosRank. Example: getRank() 5 with getTimes() 0
	 * gives currentRank 4, so bosses 1 to 4 are open; with getRank() 1 it becomes 0 and every rank
	 * is locked. In normal mode getRank() 5 keeps currentRank 5, opening ranks 1 to 5 and
	 * selecting rank 5.
	 */
	@Override
	public void initData() {
		super.initData();
		if(GMap.getGameMode()==1){
			currentRank--;
			if(GPlayData.getTimes()>= 1){
				currentRank = RANK_COUNT;
			}
			selectedRank = boosRank;
		}
		if(GMap.getGameMode()==0){
			selectedRank = currentRank;  //普通关卡模式选择的关卡是根据最近通过的关卡来定
		}
		MyLog.Log("=============select:"+selectedRank);
	}
	
	@Override
	public void initRes() {
		super.initRes();
		// All three atlases are registered for disposal, and dispose() releases them through
		// DisposeTools.disposeAllAltas.
		rankSelectAtlas = GAssetsManager.getTextureAtlas("ui/ui_select_rank.pack");
		guankaAtlas = GAssetsManager.getTextureAtlas("myui/chuangguan.pack");
		chengjiu = GAssetsManager.getTextureAtlas("myui/chengjiu.pack");
		unLockedRankDraw = new TextureRegionDrawable(guankaAtlas.findRegion("cgboss0111"));
		lockedrankDrawnew = new TextureRegionDrawable(guankaAtlas.findRegion("cgboss006"));
		unLockedRankMoreDraw = new TextureRegionDrawable(guankaAtlas.findRegion("cgboss005"));
		lockedrankMoreDrawnew = new TextureRegionDrawable(guankaAtlas.findRegion("cgboss006"));
		DisposeTools.addAltasToDisposeWhileEnd("ui/ui_select_rank.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/chuangguan.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/chengjiu.pack");
		clipListGroup = new GClipGroup();
		clipListGroup.setPosition(0, 0);
		// Only the 408 by 624 area at (36, 101) is drawn, so ranks slid beyond the current page
		// are hidden.
		clipListGroup.setClipArea(36, 101, 408, 624);

		infoGroup = new Group();
	}
	
	@Override
	public void initBackground() {
		// Restarts the menu music only when no track or a different track is current, so returning
		// here does not restart a playing track.
		if (GSound.getCurMusic() == null || GSound.getCurMusic()!="bgm_menu.mp3") {
			GSound.initMusic("bgm_menu.mp3");
			GSound.playMusic();
		}
		super.initBackground();

		// Images are added to the bottom layer in draw order; clipListGroup follows the three
		// full-screen images and wraps the scrolling back group, and the image at (41, 105) is
		// added after it so it is drawn above the list.
		Image chengjiuimg =new Image(chengjiu.findRegion("bg"));
		chengjiuimg.setPosition(0,0);
		GStage.addToLayer(GLayer.bottom,chengjiuimg);

		Image chengjiuimg2 =new Image(chengjiu.findRegion("chengjiu004"));
		chengjiuimg2.setPosition(0,0);
		chengjiuimg2.setScaleY(1.01f);
		GStage.addToLayer(GLayer.bottom,chengjiuimg2);

		Image chengjiuimg3 =new Image(guankaAtlas.findRegion("chuangguan023"));
		chengjiuimg3.setPosition(0,0);
		chengjiuimg3.setScaleY(1.01f);
		chengjiuimg3.setTouchable(Touchable.disabled);
		GStage.addToLayer(GLayer.bottom,chengjiuimg3);


		GStage.addToLayer(GLayer.bottom,clipListGroup);
		clipListGroup.addActor(super.getBackGroup());
		Image chengjiuimg4 =new Image(guankaAtlas.findRegion("chuangguan002"));
		chengjiuimg4.setPosition(41,105);
		chengjiuimg4.setScaleY(1.4f);
		GStage.addToLayer(GLayer.bottom,chengjiuimg4);
	}
	
	@Override
	public void initFrame() {
		super.initFrame();
		if(GMap.getGameMode()==1) //BOSS
			super.setTitle(guankaAtlas.findRegion("cgboss002"));
		else
			super.setTitle(guankaAtlas.findRegion("cgboss001"));
		
		// imgTimesBg, numLable, imgConstellations and imgRanks are created here and must exist
		// before initAction fades them in; initRankListener also dereferences every imgRanks
		// entry.
		initTimes();
		initSelectBg();
		initRank();
	}
	
	private void initTimes() {
		imgTimesBg = new Image(guankaAtlas.findRegion("cgbosszhoumu"));
		imgTimesBg.setPosition(335, 48);
		// Shows the completed playthrough count plus one, so a first playthrough reads 1. The
		// label starts transparent and 50 px right of the centre of its background.
		this.numLable = GUITools.getText(""+(GPlayData.getTimes()+1), Color.YELLOW, 1.5f);
		CoordTools.centerTo(imgTimesBg, numLable);
		CommonUtils.moveBy(numLable, 50, 0);
		CommonUtils.setAlpha(numLable, 0);
		GStage.addToLayer(GLayer.ui, imgTimesBg);
		GStage.addToLayer(GLayer.ui, numLable);
	}

	@Override
	public void initButton() {
		super.initButton();
		super.setButton(chengjiu.findRegion("chengjiu001"), chengjiu.findRegion("chengjiu002"), guankaAtlas.findRegion("chuangguan039"), guankaAtlas.findRegion("chuangguan040"));
	}
	
	
	@Override
	public void initListener() {
		super.initListener();
		// The first listener leaves for MainMenu after unloading boss animations; the second is
		// the start button.
		super.setListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				MyLog.Log("===返回主菜单===");
				unloadBoss();
				removeFromStack();
				RankSelectScreen.this.setScreen(new MainMenu());
			}
		},new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				System.out.println("进击");
				// With GameMain.inGame at 0 the game starts at once; otherwise, when
				// isFA_NewCondition holds, an offer dialog is shown and InGame runs on both
				// purchase success and failure, so the outcome never blocks entry.
				if(GameMain.inGame==0)
				{
					InGame();
				}
				else
				{
					if(GameMain.isFA_NewCondition()){
						TanDaLibao c = new TanDaLibao(0, 0,"all");
						c.setOnBuyEndListener(new Message.OnBuyEndListener() {
							@Override
							public void onBuySuccess() {
								super.onBuySuccess();
								InGame();
							}
							@Override
							public void onBuyFail() {
								super.onBuyFail();
								InGame();
							}
						});
					}
					else{
						InGame();
					}
				}
			}
		});
		initRankListener();
	}
	/**
	 * In boss mode pages above 5, that is ranks 19 to 24, return without starting; gFling shows
	 * the coming-soon overlay for those pages. Normal mode loads with group 2, while boss mode
	 * opens the difficulty panel, whose buttons load with group 1.
	 */
	public void InGame(){
		if(GMap.getGameMode()==1&&screenNum>5){
			return;
		}
		GMap.boss=null;
		GPlayUI.setCanBomb(true);
		GPlayUI.isBoom = false;
		GPlayUI.setCanShield(true);
		GMap.boss=null;
		GPlayUI.setCanBomb(true);
		GPlayUI.isBoom = false;
		GPlayUI.setCanShield(true);
		if(GMap.getGameMode()==0)
		{
			MyLog.Log("===普通关卡：直接进入游戏===");
			LoadScreen.initLoadingGroup(2, RankSelectScreen.this);
		}
		else if(GMap.getGameMode()==1)
		{
			MyLog.Log("===BOSS关卡：进入难道选择界面===");
			showDiffGroup();
		}
		
	}
	/**
	 * Mask, touchable and panel visibility are switched together here and in showDiffGroup, so
	 * gestures stay disabled exactly while the panel is open.
	 */
	private void dismissDiffGroup() {
		showMask(false);
		touchable =true;
		diffGroup.disMiss();
	}
	
	private void showDiffGroup() {
		showMask(true);
		touchable = false;
		diffGroup.show();
	}
	
	@Override
	public void initAction() {
		super.initAction();
		// initRes and initFrame left these at alpha 0; the label and its background fade in after
		// 0.3 s, the ranks and constellations over 1 s.
		imgTimesBg.addAction(Actions.sequence(Actions.delay(0.3f),Actions.alpha(1, 0.5f)));
		numLable.addAction(Actions.sequence(Actions.delay(0.3f),Actions.alpha(1, 0.5f)));
		
		int i =0;
		for (i = 0; i < imgConstellations.length; i++) {
			imgConstellations[i].addAction(Actions.alpha(1, 1));
		}
		for (i = 0; i < imgRanks.length; i++) {
			imgRanks[i].addAction(Actions.alpha(1, 1));
		}
	}
	@Override
	public void init() {
		super.init();
		if(GameMain.kbz1==1)GMain.dialog.clearBanner();

		// Particles are created before setRank because setRank positions p_guanka; firstIn is
		// cleared only after that first setRank.
		getBtnTuhaojin().remove();
		getpTuhao().remove();
		initParticle();
		setRank();
		firstIn = false;
		initDiffGroup();
	}
	
	
	private void initDiffGroup() {
		this.diffGroup = new BossModeGroup();
		
		CoordTools.horizontalCenter(diffGroup);
		diffGroup.setY(340);
		GStage.addToLayer(GLayer.top, diffGroup);
		diffGroup.setVisible(false);
		// Tapping the mask closes the difficulty panel and restores touch handling.
		super.getMask().addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				dismissDiffGroup();
				super.clicked(event, x, y);
			}
		});
	}


	/**
	 * Click and press listeners are added only in boss mode. The clicked rank is read from the
	 * actor name, which initRank sets to the zero-based index, and +1 makes it one-based. Example:
	 * name "6" selects rank 7.
	 */
	private void initRankListener() {
		if(GMap.getGameMode()==1)
		{
			System.out.println("initRankListener");
			for (int i = 0; i < RANK_COUNT; i++) {
				imgRanks[i].addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						selectedRank = CommonUtils.parseIdFromName(event.getListenerActor())+1;
						setRank();
						super.clicked(event, x, y);
					}
				});
				ActorGestureListener actorGestureListener = new ActorGestureListener(){
					@Override
					public void touchDown(InputEvent event, float x, float y, int pointer,
							int button) {
						// Greys the pressed rank until release.
						event.getTarget().setColor(Color.GRAY);
						super.touchDown(event, x, y, pointer, button);
					}
					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						event.getTarget().setColor(Color.WHITE);
						super.touchUp(event, x, y, pointer, button);
					}
					
				};
				imgRanks[i].addListener(actorGestureListener);
			
			}
		}
	}
	
	/**
	 * Centres both selection particles on the selected rank, which therefore must be in
	 * 1..RANK_COUNT.
	 */
	private void setParticlePosition() {
		if(p_guanka!=null)
			CoordTools.setParticleToCenter(imgRanks[selectedRank - 1], p_guanka, 0, 0);
		if(p_xuanzheguanka!=null)
			CoordTools.setParticleToCenter(imgRanks[selectedRank - 1], p_xuanzheguanka, 0, 0);
	}

	private void initParticle() {
		// Both particles are created inside infoGroup so they scroll with the rank images.
		p_guanka = new GParticleSystem(10, 1, 1).create(infoGroup,0, 0);
		p_xuanzheguanka = new GParticleSystem(11, 1, 1).create(infoGroup,0, 0);
		
        
		GameParticle p_quan1 = new GParticleSystem(1, 1, 1).create(100, 785);
		GStage.addToLayer(GLayer.ui, p_quan1);
		GameParticle p_quan3 = new GParticleSystem(3, 1, 1).create(382, 785);
		GStage.addToLayer(GLayer.ui, p_quan3);
		pLine= GScene.getParticleSystem("ui_mapline").create(GLayer.bottom.getGroup(), 0, GMain.GAME_HEIGHT/2);
		CoordTools.MarginRightTo(super.getBackGroupAll(), pLine, 0);
		// pLine starts invisible and loops; pComeSoon stays hidden until gFling reaches a boss
		// page above 5.
		pLine.setLoop(true);
		pLine.addAction(Actions.alpha(0));
		pLine.setScaleY(1.1f);
		pLine.setScaleX(1.1f);
		
		pComeSoon = GScene.getParticleSystem("comingsoon").create(GLayer.ui.getGroup(), GMain.GAME_WIDTH/2, GMain.GAME_HEIGHT/2);
		pComeSoon.setLoop(true);
		pComeSoon.setVisible(false);

	}

	@SuppressWarnings("deprecation")
	private void initRank() {
		
		// Indexes 0 to 11 use one drawable and 12 to 23 another. In normal mode every one of the
		// 24 ranks starts touchable, in boss mode only the first 18; initLockedRank then disables
		// the locked ones.
		for (int i = 0; i < RANK_COUNT; i++) {
			if(i<12){
				imgRanks[i] = new Image(unLockedRankDraw);
			}else{
				imgRanks[i] = new Image(unLockedRankMoreDraw);
			}
			CommonUtils.setAlpha(imgRanks[i], 0);
			if(GMap.getGameMode()==0){
				if(i<24){
					imgRanks[i].setTouchable(Touchable.enabled);
				}else{
					imgRanks[i].setTouchable(Touchable.disabled);
				}
			}else if(GMap.getGameMode()==1){
				if(i<18){
					imgRanks[i].setTouchable(Touchable.enabled);
				}else{
					imgRanks[i].setTouchable(Touchable.disabled);
				}
			}
			// Three ranks fit in one screen width, so index 3 starts one GAME_WIDTH to the right
			// of index 0 and page p holds indexes 3p to 3p+2; moveTo shifts by screenNum *
			// GAME_WIDTH to bring a page into view.
			imgRanks[i].setX(GMain.GAME_WIDTH * i/3 + imgRanks[i].getWidth()/2-20);
			
			// Even indexes sit 160 px above the screen bottom and odd ones 350 px, producing a
			// zigzag before offY adjusts each one.
			switch (i%2) {
			case 0:
				CoordTools.MarginScreenBottom(imgRanks[i], 160);
				break;
			case 1:
				CoordTools.MarginScreenBottom(imgRanks[i], 350);
				break;
			}
			CommonUtils.moveBy(imgRanks[i], 0, offY[i]);
			// Home x after all adjustments; moveTo and setRank compute every page position from
			// it.
			initRankX[i] = imgRanks[i].getX();
			// The name carries the index that the click listener parses back.
			imgRanks[i].setName(i+"");
           infoGroup.addActor(imgRanks[i]);
			
			// The lock image and lock particle are centred on the rank and start hidden;
			// initLockedRank shows the image for locked ranks.
			imgRankLock[i] = new Image(guankaAtlas.findRegion("cgboss0112"));
			pLock[i] = GScene.getParticleSystem("ui_maplock").create(GLayer.bottom.getGroup(), 0, 0);
			CoordTools.centerTo(imgRanks[i], imgRankLock[i]);
			CoordTools.setParticleToCenter(imgRanks[i], pLock[i], 0, 0);
			
			infoGroup.addActor(imgRankLock[i]);
			imgRankLock[i].setVisible(false);
			pLock[i].setVisible(false);
			clipListGroup.addActor(infoGroup);
		}
		initLockedRank();
	}

	@SuppressWarnings("deprecation")
	private void setBossScreen() {
		// Rebuilds the boss preview for selectedRank: the previous animation named in tmpAnim is
		// unloaded, then the selected boss is loaded if absent.
		super.getScreenGroup().clear();
		MyLog.Log("===BOSS模式：选择关卡===");
		if(tmpAnim!=null)
			GAnimationManager.unload(tmpAnim);
			// At stored rank 12 in normal mode, boss animations 6 to 12 (array indexes 5 to 11)
			// are queued as well.
			if(GPlayData.getRank()==12&&GMap.getGameMode()==0){
				for(int i=6;i<=12;i++){
					if(!GAnimationManager.isExist(GData.bossAnimation[i-1])){
						GData.loadAnimation(GData.bossAnimation[i-1]);
					}
				}
				GAssetsManager.finishLoading();
			}
			if(!GAnimationManager.isExist(GData.bossAnimation[selectedRank-1])){
				GData.loadAnimation(GData.bossAnimation[selectedRank-1]);
			}
			// Kept so the next call can unload this animation, for example "boss7" for rank 7.
			tmpAnim = "boss"+selectedRank;
			// finishLoading runs before the GSimpleAnimation is built from the loaded data.
			GAssetsManager.finishLoading();
			GSimpleAnimation animation = new GSimpleAnimation("boss"+selectedRank, "stand1");
			animation.setPosition(105, 130);
			animation.setScale(0.5f);
			Image refControl = new Image(guankaAtlas.findRegion("cgbossjieshao"+selectedRank));
			refControl.setPosition(190, 76);
			super.getScreenGroup().addActor(animation);
			super.getScreenGroup().addActor(refControl);

			super.getScreenGroup().setClipArea(20, 20, super.getScreenGroup().getWidth()-10, super.getScreenGroup().getHeight()-10);
			// Only later selections animate the preview; the first one from init appears directly.
			if(!firstIn)
			{
				super.getScreenG().addAction(ActionTools.scaleAction());
				
			}
	}

	/**
	 * A rank whose index is at least currentRank gets the locked drawable, loses touch and shows
	 * its lock image; every other rank gets a number sprite showing index + 1. Example:
	 * currentRank 5 numbers indexes 0 to 4 as 1 to 5 and locks 5 to 23. A null imgNum entry marks
	 * a locked rank in moveTo.
	 */
	private void initLockedRank() {
		for (int i = 0; i < RANK_COUNT; i++)
			if (i >= currentRank) {
				if(i<12){
					imgRanks[i].setDrawable(lockedrankDrawnew);
				}else{
					imgRanks[i].setDrawable(lockedrankMoreDrawnew);
				}
				imgRanks[i].setTouchable(Touchable.disabled); 
				imgRankLock[i].setVisible(true);
			} else {
				// Sprites for the first 12 ranks are not positioned here; moveTo's per-frame
				// action centres them on their ranks.
				if(i<12){
					imgNum[i] = new GNumSprite(guankaAtlas.findRegion("chuangguan027"), i+1, -3, true);
					infoGroup.addActor(imgNum[i]);
				}else{
					imgNum[i] = new GNumSprite(guankaAtlas.findRegion("chuangguan026"), i+1, -3, true);
					CoordTools.centerTo(imgRanks[i], imgNum[i]);
					CommonUtils.moveBy(imgNum[i], 0, -30);
					infoGroup.addActor(imgNum[i]);
				}
			}
	}
	
	private void initSelectBg(){
		// The five images are laid out left to right from x = 100 with 100 px gaps. Example: five
		// images 200 px wide give bgLength 1500 and movLength 375, so page 2 shifts them 750 px
		// left of their home x.
		for (int i = 0; i < imgConstellations.length; i++) {
			imgConstellations[i] = new Image(guankaAtlas.findRegion("cgbossxian0"+(i+14)));
			imgConstellations[i].setPosition(100+bgLength, GMain.GAME_HEIGHT/2);
			initSelectBgX[i] = imgConstellations[i].getX();
			System.out.println("positionX:"+imgConstellations[i].getX());
			bgLength += imgConstellations[i].getWidth() + 100;
            infoGroup.addActor(imgConstellations[i]);
			CommonUtils.setAlpha(imgConstellations[i], 0);
			MyLog.Log("===滑屏===");
		}
		movLength = bgLength/4;
		System.out.println(bgLength);
	}

	@Override
	public void run() {
		super.run();
	}

	@Override
	public void dispose() {
		// Releases the atlases registered in initRes before the superclass disposes its own
		// resources.
		DisposeTools.disposeAllAltas();
		super.dispose();
	}
	@Override
	public void gTouchUp(int x, int y, int pointer, int button) {
		if(touchable)
		{
			// Snaps the ranks back to the page in screenNum over 0.3 s after a drag; once ranks
			// past 12 are open, the back group is snapped to 0 for pages 0 to 3 and to -GAME_WIDTH
			// for pages 4 and up.
			moveTo(imgRanks, initRankX, GMain.GAME_WIDTH,0.3f);
			if(GPlayData.getRank()>=13||GPlayData.getTimes()>=1){
				if(screenNum <=3){
					getBackGroupAll().addAction(Actions.moveTo(0, 0, 0.3f));
				}else{
					getBackGroupAll().addAction(Actions.moveTo(-GMain.GAME_WIDTH, 0, 0.3f));
				}
			}
			
		}
		
		super.gTouchUp(x, y, pointer, button);
	}
	
	@Override
	public boolean gFling(float velocityX, float velocityY, int button) {
	
		if (touchable)
		{
			GSound.playSound("flip.ogg");
			// A positive x velocity goes back one page, otherwise forward up to SCREEN_COUNT - 1.
			// Only the constellations move here; gTouchUp moves the rank images from the same
			// screenNum.
			if (velocityX > 0)
			{
				if (screenNum > 0)
				{
					screenNum--;
					System.out.println("右："+screenNum);
					moveTo(imgConstellations, initSelectBgX, movLength,0.6f);
				}
			}
			else if (screenNum < SCREEN_COUNT-1){
				// Before rank 13 on the first playthrough, forward flings stop at page 3 (ranks 10
				// to 12).
				if(GPlayData.getRank()<13&&GPlayData.getTimes()==0)
				{
					if(screenNum<3){
						screenNum ++;
					}else{
						screenNum =3;
					}
				}
				else
				{
					screenNum ++;
					
				}
				System.out.println("左："+screenNum);
				moveTo(imgConstellations, initSelectBgX, movLength,0.6f);
			}
				
			if(GMap.getGameMode()==0)
			{
				getMask2().setVisible(false);
				pComeSoon.setVisible(false);
			}
			// Boss pages 6 and 7 get the second mask and the coming-soon particle, matching the
			// guard at the start of InGame.
			if(GMap.getGameMode()==1){
				if(screenNum>5)
				{
					getMask2().setVisible(true);
					pComeSoon.setVisible(true);
					
				}
				else
				{
					getMask2().setVisible(false);
					pComeSoon.setVisible(false);
				}
			}
		}
		return super.gFling(velocityX, velocityY, button);
	}
	/**
	 * Moves each image to its home x minus screenNum * dis, so time 0 snaps it. The parallel
	 * custom action returns false, so it stays attached and runs every frame, recentring selection
	 * particles, number sprites, lock images and lock particles on their ranks as the ranks slide.
	 */
	private void moveTo(final Image[] imgs, final float[] initXs, final float dis, final float time){
		
			for (int i = 0; i < imgs.length; i++) {
			
				imgs[i].addAction(Actions.parallel(Actions.moveTo(initXs[i]-screenNum*dis, imgs[i].getY(), time),
						new Action(){
							@Override
							public boolean act(float delta) {
								setParticlePosition();
								int i = 0;
								for(i=0;i<imgNum.length;i++)
								{
									if(imgNum[i]!=null)
										if(i<12)
										{
										CoordTools.centerTo(imgRanks[i], imgNum[i]);
										CommonUtils.moveBy(imgNum[i], 0, -30);
										}
										else
										{
											CoordTools.centerTo(imgRanks[i], imgNum[i]);
											CommonUtils.moveBy(imgNum[i], 0, -30);
										}
									else
									{
										CoordTools.centerTo(imgRanks[i], imgRankLock[i]);
										CoordTools.setParticleToCenter(imgRanks[i], pLock[i], 0, 0);
									}	
										
								}
								
								return false;
							}
					}));
				}
		}
	
	
	@Override
	public boolean gPan(float x, float y, float deltaX, float deltaY) {
			if(touchable)
			{
				// Before rank 13 on the first playthrough, a drag on page 3 is ignored because it
				// is the last reachable page.
				if(GPlayData.getRank()<13&&screenNum==3&&GPlayData.getTimes()==0)
				{
					
				}
				else
				{
					for (int i = 0; i < imgRanks.length; i++) 
					{
						// Rank images follow the finger directly; the back group only follows when
						// dragging left from page 3 or right from page 4, where it crosses its two
						// positions.
						imgRanks[i].setPosition(imgRanks[i].getX()+deltaX, imgRanks[i].getY());
					}
					if(GPlayData.getRank()>=13||GPlayData.getTimes()>=1)
					{
						if(screenNum==3&&deltaX<0)
						{
							getBackGroupAll().setPosition(getBackGroupAll().getX()+deltaX, getBackGroupAll().getY());
						}
					}
					if(GPlayData.getRank()>=13||GPlayData.getTimes()>=1)
					{
						if(screenNum==4&&deltaX>0)
						{
							getBackGroupAll().setPosition(getBackGroupAll().getX()+deltaX, getBackGroupAll().getY());
						}
					}
					
					// Recomputes the page from the dragged positions before the constellations
					// follow.
					updateScreenNum();
					if(GMap.getGameMode()==0){
						getMask2().setVisible(false);
						pComeSoon.setVisible(false);
					}
					if(GMap.getGameMode()==1)
					{
							getMask2().setVisible(false);
							pComeSoon.setVisible(false);
							
					}
					moveTo(imgConstellations, initSelectBgX, movLength,0.6f);
				}
			}
			System.out.println(getBackGroupAll().getX());
		return super.gPan(x, y, deltaX, deltaY);
	}
	

	/**
	 * Returns true without calling the superclass.
	 */
	@Override
	public boolean gTouchDown(int x, int y, int pointer, int button) {
		
		return true;
	}

	/**
	 * Tests the middle rank of each page (indexes 1, 4, 7, ... 22); the last one whose centre lies
	 * strictly inside the screen sets the page, e.g. index 7 gives (7 - 1) / 3 = 2. If none is on
	 * screen, screenNum keeps its value.
	 */
	private void updateScreenNum(){
		for (int i = 1; i < imgRanks.length; i+=3) {
			if(CoordTools.getActorCenterX(imgRanks[i])<GMain.GAME_WIDTH && CoordTools.getActorCenterX(imgRanks[i])>0){
				screenNum = (i-1)/3;
			}
		}
		System.out.println("sc:"+screenNum);
	}
	@Override
	public void setActionOutWhileEnd(GScreen scn) {
		super.setActionOutWhileEnd(scn);
		int i = 0 ;
		for (i = 0; i < imgConstellations.length; i++) {
			imgConstellations[i].addAction(Actions.alpha(0, 0.5f));
		}
		for (i = 0; i < imgRanks.length; i++) {
			imgRanks[i].addAction(Actions.alpha(0, 0.5f));
		}
		for(i=0;i<imgNum.length;i++){
			if(imgNum[i]!=null)
				imgNum[i].addAction(Actions.alpha(0, 0.5f));
		}
		for(i=0;i<pLock.length;i++){
			if(pLock[i]!=null)
				pLock[i].setVisible(false);
		}
		for(i=0;i<imgRankLock.length;i++){
			if(imgRankLock[i]!=null)
				imgRankLock[i].addAction(Actions.alpha(0, 0.5f));
		}
		if(pLine!=null)
			pLine.addAction(Actions.alpha(0, 1));
        if(pSelect!=null)
            pSelect.setVisible(false);
        if(pFocuse!=null)
            pFocuse.setVisible(false);
		imgTimesBg.addAction(Actions.sequence(Actions.alpha(0,0.1f)));
		numLable.addAction(Actions.sequence(Actions.alpha(0,0.1f)));
		if(super.getImgTuhaoTop()!=null){
			super.getImgTuhaoTop().remove();
		}
	}
	/**
	 * 难度界面
	 *
	 */
	class BossModeGroup extends  Group implements UIFrame{
		/**
		 * One lock overlay per difficulty, pinned 2 px inside the bottom-right corner of its
		 * button by initFrame.
		 */
		private Image[] imgLock = new Image[3];
		
		private SimpleButton[] btns = new SimpleButton[3];
		private Group diffGroup;
		private SimpleButton btnSimple;
		private SimpleButton btnNormal;
		private SimpleButton btnDiffcute;
		/**
		 * Each button stores difficulty 0, 1 or 2 in GMap and then starts loading; the constructor
		 * runs initBackground and initFrame itself so the layout exists once it is constructed.
		 */
		public BossModeGroup() {
			this.diffGroup = this;
			imgLock[0] = new Image(guankaAtlas.findRegion("cgbossnandu23"));
			imgLock[1] = new Image(guankaAtlas.findRegion("cgbossnandu23"));
			imgLock[2] = new Image(guankaAtlas.findRegion("cgbossnandu23"));
			
			this.btnSimple = new SimpleButton(guankaAtlas.findRegion("cgbossnandu20")).setListener(new BtnClickListener() {
				@Override
				public void onClick(InputEvent event) {
					GMap.setDifficult((byte) 0);
					start();
				}
			}).create();
			this.btnNormal = new SimpleButton(guankaAtlas.findRegion("cgbossnandu21")).setListener(new BtnClickListener() {
				@Override
				public void onClick(InputEvent event) {
					GMap.setDifficult((byte) 1);
					start();
				}
			}).create();
			this.btnDiffcute = new SimpleButton(guankaAtlas.findRegion("cgbossnandu22")).setListener(new BtnClickListener() {
				@Override
				public void onClick(InputEvent event) {
					GMap.setDifficult((byte) 2);
					start();
				}
			}).create();
					
			
			initBackground();
			initFrame();
			btns[0] = btnSimple;
			btns[1] = btnSimple;
			btns[2] = btnSimple;

		}
		/**
		 * getBossDiff gives the highest open difficulty for the selected boss: overlays above it
		 * are shown and harder buttons lose touch. Example: value 1 hides the first two overlays,
		 * shows the third and disables only the hard button; value 0 disables normal and hard.
		 */
		public void show(){
			for(int i=0;i<3;i++){
				if(i <= GPlayData.getBossDiff(selectedRank-1))
					imgLock[i].setVisible(false);
				else
					imgLock[i].setVisible(true);
			}
			btnNormal.setTouchable(Touchable.enabled);
			btnDiffcute.setTouchable(Touchable.enabled);
			if(GPlayData.getBossDiff(selectedRank-1)==0){
				btnNormal.setTouchable(Touchable.disabled);
				btnDiffcute.setTouchable(Touchable.disabled);
			}
			if(GPlayData.getBossDiff(selectedRank-1)==1){
				btnDiffcute.setTouchable(Touchable.disabled);
			}
			for(byte iii:GPlayData.bossDiff)
			{
				System.out.print(","+iii);
			}
			System.out.println("----------------");
			System.out.println(selectedRank+","+GPlayData.getRank());
			System.out.println(GPlayData.getBossDiff(selectedRank-1));
			System.out.println(GPlayData.getBossDiff(GPlayData.getRank()-1));
			setVisible(true);
			
		}
		public void disMiss(){
			setVisible(false);
		}
		/**
		 * Loads with group 1, the boss path, after GMap holds the chosen difficulty.
		 */
		protected void start(){
			
			LoadScreen.initLoadingGroup(1, RankSelectScreen.this);
		}
		@Override
		public void initData() {

		}

		@Override
		public void initFrame() {
			// Inside a 260 by 280 panel the normal button is centred and the other two are placed
			// against it with 10 px margins, all centred horizontally.
			diffGroup.setBounds(0, 0, 260, 280);
			diffGroup.addActor(btnSimple);
			diffGroup.addActor(btnNormal);
			diffGroup.addActor(btnDiffcute);
			diffGroup.addActor(imgLock[0]);
			diffGroup.addActor(imgLock[1]);
			diffGroup.addActor(imgLock[2]);
			CoordTools.centerTo(diffGroup, btnNormal);
			CoordTools.MarginTopTo(btnNormal, btnSimple, 10);
			CoordTools.MarginBottomTo(btnNormal, btnDiffcute, 10);
			CoordTools.horizontalCenterTo(diffGroup, btnSimple);
			CoordTools.horizontalCenterTo(diffGroup, btnNormal);
			CoordTools.horizontalCenterTo(diffGroup, btnDiffcute);
			CoordTools.MarginInnerRightTo(btnSimple, imgLock[0], 0);
			CoordTools.MarginInnerRightTo(btnNormal, imgLock[1], 0);
			CoordTools.MarginInnerRightTo(btnDiffcute, imgLock[2], 0);
			CoordTools.MarginInnerBottomTo(btnSimple, imgLock[0],2);
			CoordTools.MarginInnerBottomTo(btnNormal, imgLock[1],2);
			CoordTools.MarginInnerBottomTo(btnDiffcute, imgLock[2],2);
			
		}

		@Override
		public void initRes() {

		}

		@Override
		public void initBackground() {
			
			
		}

		@Override
		public void initButton() {
			
		}

		@Override
		public void initListener() {
			
		}

		@Override
		public void initAction() {
			
		}

	}
	/**
	 * Page is (selectedRank - 1) / 3, so rank 7 gives 2, rank 12 gives 3 and rank 13 gives 4. Both
	 * moveTo calls use time 0 to snap the rows, and in boss mode the pick is stored in boosRank
	 * and GPlayData.
	 */
	public void setRank() {
    	screenNum = (selectedRank-1)/3;
    	if(GMap.getGameMode()==1)
    	{
    		boosRank = selectedRank;
    	}
    	System.out.println(selectedRank + "," + selectedRank / 3 + ","+screenNum);
        moveTo(imgRanks, initRankX, GMain.GAME_WIDTH,0);
        moveTo(imgConstellations, initSelectBgX, movLength,0);
        
        if(GPlayData.getRank()>=13||GPlayData.getTimes()>=1)
		{
			if(screenNum <=3){
				getBackGroupAll().addAction(Actions.moveTo(0, 0, 0));
			}else{
				getBackGroupAll().addAction(Actions.moveTo(-GMain.GAME_WIDTH, 0, 0));
			}
		}
        // A new selection particle is created in infoGroup on every call before it is centred on
        // the selected rank.
        p_xuanzheguanka = new GParticleSystem(11, 1, 1).create(infoGroup,0, 0);
        setParticlePosition();
        if(GMap.getGameMode()==1){
        	GPlayData.setBossRank(selectedRank);
        }
        MyLog.Log("GPlayData.getBossRank():"+GPlayData.getBossRank());
        MyLog.Log("current:"+selectedRank);
        setBossScreen();
	}
	
	/**
	 * Unloads every boss animation currently loaded among the first GMap.TOTLE_RANK entries, so
	 * leaving for the main menu drops whatever setBossScreen loaded.
	 */
	public void unloadBoss() {
		for (int i = 0; i < GMap.TOTLE_RANK; i++) {
			if (GAnimationManager.isExist(GData.bossAnimation[i])) {
				GAnimationManager.unload(GData.bossAnimation[i]);
			}
		}
		GAssetsManager.finishLoading();
	}
}
