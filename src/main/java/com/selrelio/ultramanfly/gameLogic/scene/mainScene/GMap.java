/*
 * Runs one level of the scrolling shooter: `initRank` picks the map files for the current rank or
 * boss challenge and requests their assets, `init` builds the scrolling backgrounds and
 * decorations from the loaded assets, `run` is called each frame to spawn enemies and drive the
 * level-clear sequence, and `destroy` releases the same assets afterwards. Nearly all state is
 * static and shared by these methods: the spawn data, its read index, the map clock, the mode,
 * difficulty and rank, and the rank-pass countdown. `init` needs the loading started by `initRank`
 * to have finished, because the decoration actor `mapDec` is only created by `decAssetLoad` while
 * that data loads. `checkRankPass` turns a countdown into a fixed series of stages, then moves to
 * the next screen.
 */
package com.selrelio.ultramanfly.gameLogic.scene.mainScene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.animation.GAnimationManager;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GRes;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.PEffectGroup;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Boss;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.GroupPlane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Plane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.PlaneEnum;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GBonusData;
import com.selrelio.ultramanfly.gameLogic.game.GData;
import com.selrelio.ultramanfly.gameLogic.game.GEnemyData;
import com.selrelio.ultramanfly.gameLogic.game.GMapPlaneData;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.EndCGScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.WorldRankList;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TeachGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.gouGuanJiangLi;
import com.selrelio.ultramanfly.jifei.pay_TuHaoJin;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.selrelio.ultramanfly.myUi.RankCountScreen;
import com.selrelio.ultramanfly.myUi.RankSelectScreen;
import com.selrelio.ultramanfly.myUi.RankUpScreen;

public class GMap {
	public static final byte MODE_RANK=0x00;
	public static final byte MODE_BOSS=0x01;
	public static final byte DIFF_EASY=0X00;
	public static final byte DIFF_NOMAL=0X01;
	public static final byte DIFF_HARD=0X02;
	/**
	 * Scale applied to each spawn entry's X in `runMap`; it equals PLAY_WIDTH/BG_WIDTH, 680/520 ≈
	 * 1.3077.
	 */
	public static final float RATE = 1.30769230769231f;
	
	public static final int PLAY_WIDTH = 680;
	public static final int BG_WIDTH = 520;
	
	/**
	 * Single instance, since the constructor is private; the static methods reach instance state
	 * such as `mapPos` through it.
	 */
	public static GMap me=new GMap();//地图
	/**
	 * Once the gift popup in `run` fires, this is set to -9999, so the 20-second threshold is not
	 * reached again in practice.
	 */
	public static float time;//计时，达到20秒时弹出礼包
	public static int TOTLE_RANK=24;
	private static String mapName;//当前关卡地图名
	private static String bonusMapName;//当前奖励地图名
	private static GMapPlaneData[] planeData; //地图关卡数据数组
	private static GMapPlaneData[] bonusPlaneData;
	private static byte gameMode;//当前模式
	private static byte difficult;//当前难度
	private static int rank;
	private static byte bonusType;//0使用奖励数据，1使用奖励关卡地图
	private static int maxNum;//当前关卡最大敌机数
	private static int killNum;//当前关卡杀死敌机数
	/**
	 * Map positions are counted in sixtieths of a second of map time, so 2.5 s of `mapTime` gives
	 * `mapPos` 150.
	 */
	private static float POS_TIME=1.0f/60.0f;
	/**
	 * Index of the next entry in `planeData` to spawn. The spawn loop stops at the first entry
	 * whose position is still ahead, so the entries must be in ascending position order.
	 */
	private static int dataIndex=0;
	
	private static GScreen screen;
	/*
	 * bg bonus_bg 关卡背景，奖励关卡背景
	 * mapDec :地图装饰
	 */
	private static MapBg bg,bg2;
	private static MapBg bg_bonus,bg_bonus1,bg_bonus2,bg_bonus1_1,bg_bonus2_1;
	private static MapDec mapDec;
	public static int curRankTotCrystal;
	public static int emenyActorCount=0;//敌人数量
	/*
	 * 开场等待时间
	 */
	public static float waitTime;
    private static float mapTime;
    private TextureAtlas bgAtlas,bgAtlas2;
    private TextureAtlas decAtlas;
    Group decGroup;
    private  int mapPos;//当前地图坐标
    /**
     * Decoration loop height, indexed by the background number from `getMap` (0–4).
     */
    int[] mapLoop={2400,2400,2400,2400,2400};
    public static Boss boss;
    /**
     * Offset subtracted from each stage threshold in `checkRankPass`; with 3, the stages fall at
     * 14, 11, 10, 3 and 0 seconds remaining.
     */
    private static int fadetime=3;
	private GMap(){

	}
	
	public static GMap getMap(){
		return me;
	}
	
	/**
	 * Builds this level's actors from assets that `initRank` asked to load, and resets the map
	 * clock, spawn index and kill counters. It must run after that loading completes, or
	 * `getGameData` and `mapDec` have nothing to return.
	 */
	public void init(GScreen screen ) {
		this.screen=screen;
		mapPos=0;
		mapTime=0;
		dataIndex=0;
		rankPass=false;
		maxNum=0;
		killNum=0;
		
		int bgNum=getMap(rank);

		// Background 3 reuses the atlas of background 2 for its base layer and gets its own second
		// layer below.
		bgAtlas=GAssetsManager.getTextureAtlas("scene/bg"+(bgNum==3?2:bgNum)+".pack");
		decAtlas=GAssetsManager.getTextureAtlas("scene/dec"+bgNum+".pack");
		bg=new MapBg(bgAtlas.findRegion("bg"));
		// Only backgrounds 2 and 3 have a second layer, scrolled at 130 instead of the default
		// 100; `bg2` stays null otherwise.
		if(bgNum==2||bgNum==3){
			bgAtlas2=GAssetsManager.getTextureAtlas("scene/bg"+bgNum+"_2"+".pack");
			bg2=new MapBg(bgAtlas2.findRegion("bg"));
			bg2.setSpeed(130);
		}
		TextureAtlas bgAtlasBonus=GAssetsManager.getTextureAtlas("scene/bg_bonus.pack");
		TextureAtlas decAtlasBonus=GAssetsManager.getTextureAtlas("scene/bg_bonus_dec.pack");
		bg_bonus=new MapBg(bgAtlasBonus.findRegion("0"));
		bg_bonus1=new MapBg(decAtlasBonus.findRegion("002"));
		bg_bonus2=new MapBg(decAtlasBonus.findRegion("003"));
		bg_bonus1_1=new MapBg(decAtlasBonus.findRegion("002"));
		bg_bonus2_1=new MapBg(decAtlasBonus.findRegion("003"));
		bg_bonus.setVisible(false);
		bg_bonus1_1.setVisible(false);
		bg_bonus2_1.setVisible(false);
		bg_bonus1.setVisible(false);
		bg_bonus2.setVisible(false);
		// The `_1` copies are mirrored horizontally about their centre, so each bonus strip
		// appears as a left/right pair.
		bg_bonus1_1.setOrigin(bg_bonus1_1.getWidth()/2, bg_bonus1_1.getHeight()/2);
		bg_bonus2_1.setOrigin(bg_bonus2_1.getWidth()/2, bg_bonus2_1.getHeight()/2);
		bg_bonus1_1.setScaleX(-1);
		bg_bonus2_1.setScaleX(-1);
		
		// Returns the spawn array built by `mapAssetLoad` when `initRank` requested the map file.
		planeData=(GMapPlaneData[]) GAssetsManager.getGameData(GRes.getMapPath(mapName), GMapPlaneData.mapAssetLoad);
		if(bonusType==1){
			bonusPlaneData=(GMapPlaneData[]) GAssetsManager.getGameData(GRes.getMapPath(bonusMapName), GMapPlaneData.mapAssetLoad);
		}
		
		System.out.println();
		
		// `mapDec` was created by `decAssetLoad` while the decoration data loaded; here it gets
		// its atlas and loop height and resolves each placement's region.
		mapDec.setAtlas(decAtlas);
		mapDec.setLoopH(mapLoop[bgNum]);
		mapDec.initRegion();
		
		GStage.addToLayer(GLayer.map, bg);
		if(bg2!=null){
		GStage.addToLayer(GLayer.map, bg2);
		}
		GStage.addToLayer(GLayer.map, mapDec);
		
		// Bonus backgrounds are added now but stay hidden until `toBonusBG` shows them during the
		// level-clear sequence.
		GStage.addToLayer(GLayer.map, bg_bonus);
		GStage.addToLayer(GLayer.map, bg_bonus1);
		GStage.addToLayer(GLayer.map, bg_bonus2);
		GStage.addToLayer(GLayer.map, bg_bonus1_1);
		GStage.addToLayer(GLayer.map, bg_bonus2_1);
		
		waitTime=6.0f;
		if(GPlayData.getRank()%2==1){
			GSound.initMusic("bgm_rank.mp3");
		}else{
			GSound.initMusic("bgm_rank.mp3");
		}
		
		GSound.playMusic();
	}

	/**
	 * Picks the map file names for the current mode and requests loading of every asset that
	 * `init` later reads. In rank mode the file is "<rank>.map", and a stored rank above 24 wraps
	 * to 1 and is saved. In boss mode it is "<bossRank><difficulty>.map", zero-padded below 10, so
	 * boss rank 5 on easy gives "05easy.map".
	 */
	public static void initRank(){
		mapName="";
		bonusMapName="bonus"+MathUtils.random(3)+".map";
		if(gameMode==MODE_RANK){
			rank=GPlayData.getRank();
			if(rank>TOTLE_RANK){
				rank=1;
				GPlayData.setRank(rank);
			}
			mapName=rank+".map";
			
		}else{
			rank=GPlayData.getBossRank();
			
			// `difficult` indexes this array, so it must be 0, 1 or 2.
			String[] diff={"easy","normal","hard"};
			mapName=rank+diff[difficult]+".map";
			// Boss ranks start at 1, because the boss animation table is indexed from 0.
			GData.loadAnimation(GData.bossAnimation[rank-1]);
		}
		
		if(rank<10&&gameMode==MODE_BOSS){
			mapName="0"+mapName;
		}
		
		//设置背景关卡
		int map=getMap(rank);
		// Reset to 0 here, so the bonus-card branch below is the one taken.
		bonusType=0;
		GAssetsManager.loadTextureAtlas("scene/bg"+(map==3?2:map)+".pack");
		if(map==2||map==3){
			GAssetsManager.loadTextureAtlas("scene/bg"+map+"_2.pack");
		}
		GAssetsManager.loadTextureAtlas("scene/dec"+map+".pack");
		GAssetsManager.loadGameData(GRes.getMapPath(mapName), GMapPlaneData.mapAssetLoad);
		
		if(bonusType==0){
			// The bonus data file is chosen by rank%3, so rank 7 uses "1". The id is stored so
			// that `destroy` unloads the same path.
			String path=GRes.getBonusPath(""+rank%3);
			GAssetsManager.loadTextureAtlas("scene/bg_bonus.pack");
			GBonusData.setCurId(rank%3);
			GAssetsManager.loadGameData(path, GBonusData.bonusAssetLoad);
		}else{
			GAssetsManager.loadGameData(GRes.getMapPath(bonusMapName), GMapPlaneData.mapAssetLoad);
		}
		
		// Loading this file runs `decAssetLoad`, which creates `mapDec`.
		GAssetsManager.loadGameData(GRes.getDecPath(""+map), decAssetLoad);
		GAssetsManager.loadTextureAtlas("scene/bg_bonus_dec.pack");
		GAssetsManager.loadMusic("bgm_boss.mp3");
	}
	
	public static void setGameMode(byte mode){
		gameMode=mode;
	}
	public static byte getGameMode(){
		return gameMode;
	}
	
	public static void setDifficult(byte diff){
		difficult=diff;
	}
	public static byte getDifficult(){
		return difficult;
	}
	
	/**
	 * Shows the bonus background and its scrolling strips, each fading in from alpha 0 over 1
	 * second. `groupMapX` undoes the map layer's horizontal offset, so the images line up with the
	 * screen's left edge wherever the layer has been moved.
	 */
	public static void toBonusBG(){
		GSound.stopMusic();
		float groupMapX=-GLayer.map.getGroup().getX();
		bg_bonus.setPosition(groupMapX,0);
		bg_bonus.setVisible(true);
		bg_bonus.setColor(1,1,1,0);
		bg_bonus.addAction(Actions.fadeIn(1));
		// The original strips are right-aligned to the game width, while the mirrored copies below
		// sit at the left edge.
		bg_bonus1.setPosition(GMain.GAME_WIDTH+groupMapX-bg_bonus1.getWidth(),0);
		bg_bonus2.setPosition(GMain.GAME_WIDTH+groupMapX-bg_bonus2.getWidth(),0);
		bg_bonus1.setSpeed(500);
		bg_bonus2.setSpeed(1000);
		bg_bonus1.setVisible(true);
		bg_bonus2.setVisible(true);
		bg_bonus1.setColor(1,1,1,0);
		bg_bonus1.addAction(Actions.fadeIn(1));
		bg_bonus2.setColor(1,1,1,0);
		bg_bonus2.addAction(Actions.fadeIn(1));
		
		bg_bonus1_1.setPosition(groupMapX,0);
		bg_bonus2_1.setPosition(groupMapX,0);
		bg_bonus1_1.setSpeed(500);
		bg_bonus2_1.setSpeed(1000);
		bg_bonus1_1.setVisible(true);
		bg_bonus2_1.setVisible(true);
		bg_bonus1_1.setColor(1,1,1,0);
		bg_bonus1_1.addAction(Actions.fadeIn(1));
		bg_bonus2_1.setColor(1,1,1,0);
		bg_bonus2_1.addAction(Actions.fadeIn(1));
	}
	
	/**
	 * Maps a rank to one of five background sets. Ranks 1–12 cycle through 0,1,2,3 via (rank+3)%4,
	 * for example rank 6 → 9%4 = 1, and ranks 13 and above all use 4.
	 */
	public static int getMap(int rank){
		if(rank<=TOTLE_RANK){
			if(rank>=13){return 4;}
			
			return (rank+3)%4;
		}else{
			return 4;
		}
	}

	/**
	 * Per-frame entry point. After advancing the map, it accumulates unpaused play time while no
	 * billing popup is showing. After 20 seconds, when the extra condition holds, it pauses and
	 * opens a gift pack, and both the success and failure callbacks unpause the game.
	 */
	public void run(){
		runMap();
		if(!GScene.isGamePause() && !JiFei.isTanChuJiFei
				&& GameMain.isD()
				) {
			time += Gdx.graphics.getDeltaTime();

			if(time>=20 && GameMain.isD_NewCondition()) {
				GScene.pauseGame(true);
				time=-9999;
				System.out.println("vivo pause22222");
				new TanDaLibao(0,0,"all").setOnBuyEndListener(new Message.OnBuyEndListener() {
					@Override
					public void onBuySuccess() {
						GScene.pauseGame(false);
						if(JiFei.isTanChuJiFei) {
							JiFei.isDiStory=true;
						}
						super.onBuySuccess();
					}
					@Override
					public void onBuyFail() {
						GScene.pauseGame(false);
						if(JiFei.isTanChuJiFei) {
							JiFei.isDiStory=true;
						}
						super.onBuyFail();
					}
				});
			}
		}

	}
	
	/**
	 * Prepares the map to restart spawning from position 0, leaves bonus mode and lets the player
	 * shoot again. It frees all particle systems and logs how much heap that released in KB, then
	 * reloads the tunnel and general particles.
	 */
	public static void resetRank(){
		me.mapPos=0;
		dataIndex=0;
		GScene.setBonusMode(false);
		bg_bonus.setVisible(false);
		bg_bonus1.setVisible(false);
		bg_bonus2.setVisible(false);
		UserPlane userPlane=GScene.getUserPlane();
		userPlane.setCanShoot(true);
		userPlane.startShoot();
		userPlane.setRushEffect(false);
		rankPass=false;
		
		System.gc();
		long heap=Gdx.app.getJavaHeap();
		GParticleSystem.disposeAll();
		System.gc();
		heap=heap-Gdx.app.getJavaHeap();
		System.out.println("________________heap : "+heap/1024);
		//时光隧道粒子加载
		GScene.initLoadingPartical();
	
	GScene.initParticles();
	}
	/**
	 * Reverses `initRank` and `init`: it clears the map layer, resets its offset and unloads each
	 * asset path again. It recomputes those paths from the static `rank` and `bonusType`, so they
	 * must not change between `initRank` and here. The spawn arrays are nulled, so `init` has to
	 * run again before the next `run`.
	 */
	public void destroy(){
		GStage.clearLayer(GLayer.map);
		GLayer.map.getGroup().setPosition(0, 0);
		
		int map=getMap(rank);
		GAssetsManager.unloadTextureAtlas("scene/bg"+(map==3?2:map)+".pack");
		GAssetsManager.unloadTextureAtlas("scene/dec"+map+".pack");
		if(bg2!=null){
			bg2=null;
		}
		
		if(map==2||map==3){
			GAssetsManager.unloadTextureAtlas("scene/bg"+map+"_2.pack");
		}
		
		GAssetsManager.unload(GRes.getMapPath(mapName));
		if(bonusType==0){
			GAssetsManager.unloadTextureAtlas("scene/bg_bonus.pack");
			GAssetsManager.unload(GRes.getBonusPath(""+GBonusData.getCurId()));
		}else{
			GAssetsManager.unload(GRes.getMapPath(bonusMapName));
		}
		
		GAssetsManager.unload(GRes.getDecPath(""+map));
		GAssetsManager.unloadTextureAtlas("scene/bg_bonus_dec.pack");
		
		// Whichever boss animation was loaded is found by checking every boss slot.
		for(int i=0;i<TOTLE_RANK;i++){
			if(GAnimationManager.isExist(GData.bossAnimation[i])){
				GAnimationManager.unload(GData.bossAnimation[i]);
			}
		}
		
		GAssetsManager.finishLoading();
		GParticleSystem.freeAll();
		
		planeData=null;
		bonusPlaneData=null;
	}
	
	public static void addKillNum(){
		killNum++;
	}
	
	public static int getKillNum(){
		return killNum;
	}
	
	/*
	 * 按出现位置排序地图敌人数据
	 */
	public void sortData(){
		GMapPlaneData temp ;
		for(int i=0;i<planeData.length;i++){
			for(int j=i+1;j<planeData.length;j++){
				if(planeData[i].getPos()>planeData[j].getPos()){
					temp=planeData[i];
					planeData[i]=planeData[j];
					planeData[j]=temp;
				}
				
			}
		}
		for(int i=0;i<planeData.length;i++){
			System.out.println(planeData[i].getPos());
		}
	}
	
	/*
	 * 地图运动
	 */
	public void runMap(){
		// The boss's transform flag is kept as the inverse of the player's shooting permission,
		// which is switched off when a boss spawns.
		boolean canShoot=GScene.getUserPlane().getCanShoot();
		if(canShoot){
			if(boss != null){
				boss.setTransform(false);
			}
		}else if (boss != null) {
			boss.setTransform(true);
		}
		
		// Opening countdown. Each event compares the value before and after the decrement so it
		// fires only on the frame that crosses its threshold. For example, 3.01 − 0.016 = 2.994
		// crosses 3 once, and the early return keeps the map clock frozen.
		if(waitTime>0){
			float prevWaitTime=waitTime;
			waitTime-=Gdx.graphics.getDeltaTime();
			
			//开场剧情提示
			if(waitTime<0.1f&&prevWaitTime>=0.1f){
				if(gameMode==MODE_RANK){
					final TeachGroup teach=new TeachGroup(new String[]{
							GStrRes.valueOf("storyBegin"+GPlayData.getRank()).get()},false);
					teach.setPosition(teach.getX()
							, teach.getY()
							);
					if(GPlayData.getRank()==1){
						teach.setIcon(0);
					}
					// Closing the story prompt unpauses the game and records teaching step 3 as
					// done.
					teach.setRemoveListener(new TeachGroup.TouchListener() {
						@Override
						public void touch() {}
						@Override
						public void remove() {
							GScene.pauseGame(false);teach.remove();
							GPlayData.setIsTeached(3, true);
						}
					});
				}
			}else if(prevWaitTime>=3&&waitTime<3){
				GPlayUI.missionStart();
				GSound.playSound("mission_start.mp3");
				if((gameMode == MODE_RANK)&&(GPlayData.getRank()==2)){
					GAchieveData.complete(1);
				}
			}
			return;
		}else{
			// While the player's HP is 0 or less, the map clock and spawning stop.
			if(GScene.getUserPlane().getHp()<=0){
				return;
			}
		}
		
		mapPos=(int) (mapTime/POS_TIME);
		GMapPlaneData data;
		int model;
		GEnemyData enemyData;
		PlaneEnum planeEnum;
		Plane plane;
		boolean waitPrev=false;
		// Every entry whose position has been reached spawns in the same frame, so a long frame
		// can release several at once.
		while(dataIndex<planeData.length&& planeData[dataIndex].getPos()<=mapPos){
			data=planeData[dataIndex];
			// An entry marked wait-prev holds while any enemy is still alive. The break leaves
			// `dataIndex` on it, and `waitPrev` stops the clock below, so the whole map pauses
			// until the screen is clear.
			if(data.isWaitPrev() && GScene.getEnemyPlanes().getChildren().size>0){
				waitPrev=true;
				break;
			}
			model=data.getModel();
			enemyData=GEnemyData.getData(model);
			if(enemyData.isBoss()){
				planeEnum=PlaneEnum.boss;
			}else{
				planeEnum=PlaneEnum.enemy;
			}
			plane=null;
			// Running total of enemies released, compared with `killNum` for the full-kill
			// achievement.
			maxNum+=data.getNum();
			// Multi-plane entries are placed by `GroupPlane` itself; only single planes are
			// positioned here, with X scaled by RATE and Y used as is.
			if(data.getNum()>1){
				GroupPlane groupPlane=new GroupPlane();
				groupPlane.init(planeEnum, data);
			}else{
				plane=(Plane) Flyer.createFlyer(planeEnum);
				plane.init(model);
				plane.setX(data.getX()*RATE);
				plane.setY(data.getY());
				// The plane waits the entry's delay before starting its movement action.
				plane.addAction(
						Actions.sequence(
								Actions.delay(data.getDelay()),GData.getAction(data.getAction())
								)
						);
				GScene.addPlane(plane);
			}
			
			if(enemyData.isBoss()){
				GScene.addParticle("warning", GScene.getPEffectFS(), GMain.GAME_WIDTH/2, GMain.GAME_HEIGHT/2-150, false);
				GSound.playSound("warning.ogg");
				GSound.initMusic("bgm_boss.mp3");
				GSound.playMusic();
				boss = (Boss) plane;
				// Five seconds after a boss appears, unless that flag is set, a one-shot action
				// offers the shield purchase when `JiFei.isA()` is false. It returns true, so it
				// runs only once.
				if(!GameMain.isBOSSjingGao){
					boss.addAction(Actions.sequence(Actions.delay(5), new Action() {
						
						@Override
						public boolean act(float delta) {
							if(JiFei.isA()){
							}else{
								supply();
							}
							return true;
						}
					}));
				}
				GScene.getUserPlane().setCanShoot(false);
			}
			dataIndex++;
		}
		
		// Neither the clock nor the rank-pass check advances while waiting on a wait-prev entry.
		if(!waitPrev){
			mapTime+=Gdx.graphics.getDeltaTime();
			checkRankPass();
			curRankTotCrystal=GPlayData.getCrystal();
		}
		
	}
	
	/**
	 * Pauses play and opens purchase point 1.
	 */
	private void supply() {
		System.out.println("GPlayUI.getAction.act()==waring字样前会弹出购买护盾计费点。");
		GPlayUI.pauseGame();
		new pay_TuHaoJin(1);
	}

	public static int getMapPos(){
		return me.mapPos;
	}
	
	static boolean rankPass;
	static float rankPassWait;
	
	/**
	 * Copies the leaderboard user id into the play data and reports whether it differs from the
	 * last id seen by `RankUpScreen`. It stores the id in either case, so a second call with the
	 * same id returns false.
	 */
	public static boolean isShowRankUpScreen() {
		//更新用户ID
		GPlayData.setUserId(WorldRankList.getUserId());
		int id = GPlayData.getUserId();
		//如果id与currentRank不相等，返回true并更新currentRank
		if(id != RankUpScreen.currentRank) {
			RankUpScreen.currentRank = id;
			return true;
		}
		//否则返回false
		RankUpScreen.currentRank = id;
		return false;
	}
	
	/*
	 * 地图运动完了后改变去时空隧道等
	 */
	public static void checkRankPass(){
		UserPlane user=GScene.getUserPlane();
		if(rankPass){
			PEffectGroup pEffectFS = GScene.getPEffectFS();
			float gameCenX=GMain.GAME_WIDTH/2;
			float gameCenY=GMain.screenHeight/2;
			float prevWait=rankPassWait;
			rankPassWait-=Gdx.graphics.getDeltaTime();
			
			if(rankPassWait<=0){
				//提交世界排行榜信息
				WorldRankList.isUserRankChanged = true;
				
				if(gameMode==GMap.MODE_BOSS){
					GPlayUI.setCanBomb(true);
					GPlayUI.setCanShield(true);
					System.out.println("GPlayData.getBossDiff(GPlayData.getBossRank() - 1)::::"+GPlayData.getBossDiff(GPlayData.getBossRank() - 1));
					System.out.println("difficult::::"+difficult);
					// The stored boss difficulty advances only when it equals the difficulty just
					// played and is below 4. For example, a stored 1 after a normal win becomes 2,
					// while replaying easy changes nothing.
					if(GPlayData.getBossDiff(GPlayData.getBossRank() - 1) < 4 && GPlayData.getBossDiff(GPlayData.getBossRank() - 1) == difficult) {
						GPlayData.setBossDiff(GPlayData.getBossRank() - 1, GPlayData.getBossDiff(GPlayData.getBossRank() - 1) + 1);
					}
					System.out.println("GPlayData.getBossDiff(GPlayData.getBossRank() - 1)::::"+GPlayData.getBossDiff(GPlayData.getBossRank() - 1));
					GRecord.writeRecord(0, null);
					screen.setScreen(new RankSelectScreen());
					MyLog.Log("=====（BOSS关卡）挑战模式胜利：直接返回关卡选择界面==");
				}else{
					//普通模式：首轮通关时开启对应Boss关卡
					if(GPlayData.getTimes()==0){
						GPlayData.setBossDiff(GPlayData.getRank()-1, 0);
						System.out.println("open____BossMode_______"+(GPlayData.getRank()-1));
					}
					if(ChargingConfig.sdk_360){
						GMain.dialog.finishLevel();
					}
					GPlayData.rankUp();
					GScene.setBonusMode(false);
					GPlayUI.setCanBomb(true);
					GPlayUI.setCanShield(true);
					// After `rankUp`, clearing rank 24 wraps the rank to 1 and counts one more
					// full pass.
					if(GPlayData.getRank()>=TOTLE_RANK+1){
						GPlayData.setRank(1);
						GPlayData.setTimes(GPlayData.getTimes()+1);
						System.out.println("GPlayData.getTimes()"+GPlayData.getTimes());
					}
					System.out.println(GPlayData.getRank()+"_______________"+GPlayData.getTimes());
					GRecord.writeRecord(0, null);
					// The switch reads the rank after `rankUp`, so clearing rank 1 (new rank 2)
					// sets teach id 6.
					switch (GPlayData.getRank()) {
					case 2:
						RankCountScreen.teachId=6;
						break;
					case 7:
						RankCountScreen.teachId=15;
						break;
					case 11:
						RankCountScreen.teachId=16;
						break;
					default:
						break;
					}
					/*
					 * 飞机解锁
					 */
					for (int i = 0; i < 4; i++) {
						if (GPlayData.roleIsLocked[i]) {
							CommonUtils.openRole(i);
						}
					}
					chenRankUp();
				}
			}else if(prevWait>fadetime && rankPassWait<=fadetime){
				user.moveToNextRank();
				fadeBonusBG();
			}else if(prevWait>(13-fadetime) && rankPassWait<=(13-fadetime)){
				if(bonusType==0){
					GScene.setUserCtrl(true);
					//玩家飞机冲刺
					GSound.playSound("rush.ogg");
				}
			}else if(prevWait>(14-fadetime) && rankPassWait<=(14-fadetime)){
				if(bonusType==0){
					toBonusBG();		//隧道时空效果
					GScene.initBonus();	//生成初始奖励卡片
					GScene.addParticle("super3", pEffectFS,gameCenX,gameCenY, true);
					GScene.getUserPlane().finishTransform();
				}else{
					planeData=bonusPlaneData;
					mapTime=0;
					dataIndex=0;
					user.setCanShoot(true);
					user.startShoot();
				}
				
			}else if(prevWait>(17-fadetime) && rankPassWait<=(17-fadetime)){
				GSound.stopMusic();
				GScene.addParticle("victory", GLayer.ui.getGroup(), gameCenX, gameCenY, false);
				GSound.playSound("mission_complete.mp3");
				checkRankAchieve();
				if(!GMessage.isBuyed[0]&&ChargingConfig.force_charging){
					System.out.println("开启高级功能11111111");
					GPlayUI.pauseGame();
				}
			}
			return;
		}
		
		// The level counts as cleared once every entry has spawned and no enemy is left on screen.
		if(dataIndex>=planeData.length && GScene.getEnemyPlanes().getChildren().size==0){
			rankPass=true;
			if(gameMode==GMap.MODE_RANK){
				rankPassWait=22-fadetime;
			}else{
				checkRankAchieve();
			}
			user.setCanShoot(false);
			user.setBurstTime(0);
			GPlayUI.setCanBomb(false);
			GPlayUI.setCanShield(false);
		}
	}

	/**
	 * Fades the regular backgrounds as well as the bonus ones. The null checks matter because
	 * `bg2` exists only for backgrounds 2 and 3.
	 */
	private static void fadeBonusBG(){
		if(bg!=null) bg.addAction(fadeAction()); 
		if(bg2!=null) bg2.addAction(fadeAction());
		if(bg_bonus1!=null) bg_bonus1.addAction(fadeAction());
		if(bg_bonus1_1!=null) bg_bonus1_1.addAction(fadeAction());
		if(bg_bonus2!=null) bg_bonus2.addAction(fadeAction());
		if(bg_bonus2_1!=null) bg_bonus2_1.addAction(fadeAction());
		if(bg_bonus!=null) bg_bonus.addAction(fadeAction());
	}
	
	/**
	 * A new action is built for each call, so every actor gets its own instance.
	 */
	private static Action fadeAction(){
		return Actions.alpha(0, 3);
	}
	
	/**
	 * When the rank has wrapped back to 1 after at least one full pass, the ending cutscene plays.
	 * Otherwise the result screen follows, or, without the leaderboard build, the rank-up screen
	 * when the user id changed.
	 */
	public static void chenRankUp(){
		if(ChargingConfig.wdj_leaderboard) {
			if(GPlayData.getTimes()>=1 && GPlayData.getRank()==1){
				screen.setScreen(new EndCGScreen());
			}else{
				screen.setScreen(new RankCountScreen());
			}
		}else{
			if(GPlayData.getTimes()>=1 && GPlayData.getRank()==1){
				screen.setScreen(new EndCGScreen());
			}else{
				MyLog.Log("===游戏胜利====");
				gouGuanJiangLi.num=0;
				//是否该显示升级页面
				if(isShowRankUpScreen()) {
					screen.setScreen(new RankUpScreen());
				}else {
					screen.setScreen(new RankCountScreen());
				}
			}
		}
	}
	
	/**
	 * In rank mode, this grants the full-kill achievement when every released enemy was killed,
	 * plus one achievement tied to specific cleared ranks. In boss mode, it grants achievements
	 * 27–29 for boss rank 12 when the stored difficulty for it equals the difficulty just played.
	 * It also sets the 8-second boss countdown.
	 */
	public static void checkRankAchieve(){
		byte mode=gameMode;
		if(mode==MODE_RANK){
			if(killNum==maxNum){
				GAchieveData.complete(4);
			}
			switch (GPlayData.getRank()) {
			case 1:
				GAchieveData.complete(0);
				break;
			case 3:
				GAchieveData.complete(5);
				break;
			case 6:
				GAchieveData.complete(2);
				break;
			case 12:
				GAchieveData.complete(3);
				break;
			case 18:
				GAchieveData.complete(43);
				break;
			default:
				break;
			}
		}else if(mode==MODE_BOSS){
			if(difficult==GMap.DIFF_EASY && 
				 GPlayData.getBossDiff(11) == 0 &&
						 GPlayData.getBossRank()==12) {
				GAchieveData.complete(27);
			}
			System.out.println("----------------------------"+GPlayData.getBossDiff(11)+","+difficult+","+GPlayData.getBossRank());
			if(difficult==GMap.DIFF_NOMAL &&
				 GPlayData.getBossDiff(11) == 1 &&
						 GPlayData.getBossRank()==12) {
				GAchieveData.complete(28);
			}
			if(difficult==GMap.DIFF_HARD && 
							 GPlayData.getBossDiff(11) == 2 &&
							 		 GPlayData.getBossRank()==12) {
			GAchieveData.complete(29);
		}
			rankPassWait=8;
		}
	}
	
	/**
	 * Needs `init` to have run, since `bg` and `mapDec` are dereferenced; the bonus layers are not
	 * affected.
	 */
	public static void setMapVisible(boolean visible){
		bg.setVisible(visible);
		if(bg2!=null){
			bg2.setVisible(visible);
		}
		mapDec.setVisible(visible);
	}
	
	/**
	 * The loaded object is only the Boolean true; the real result of this loader is the new
	 * `mapDec` built as a side effect.
	 */
	private static GAssetsManager.GDataAssetLoad decAssetLoad=new GAssetsManager.GDataAssetLoad() {
		@Override
		public Object load(String fileName, FileHandle file) {
			loadDecData(file);
			return true;
		}
	};
	
	private static void loadDecData(FileHandle file){
		MapDec data=new MapDec();
		mapDec=data;
		data.loadDecData(file);
	}
	
	/*
	 * 背景移动
	 */
	public class MapBg extends Image{
		int bgIndex;
		private float bgPos;
		int loopH;
		int speed=100;
		public MapBg(TextureRegion region){
			super(region);
			// The loop height defaults to the region's own height, so the image tiles seamlessly.
			loopH=region.getRegionHeight();
		}
		public void setSpeed(int speed) {
			this.speed = speed;
		}
		public void setLoopH(int loopH) {
			this.loopH = loopH;
		}
		@Override
		public void act (float delta) {
			super.act(delta);
			// The position is kept as a float so the fraction carries over between frames;
			// bgIndex is its whole part.
			bgPos=(bgPos+speed*delta)%loopH;
			bgIndex=(int) bgPos;
		}
		@Override
		public void draw(Batch batch, float parentAlpha) {
			float posY=getY();
			// The first tile starts one loop below the current offset, and tiles are added every
			// `loopH` until past GAME_HEIGHT. With Y 0, `loopH` 800 and `bgIndex` 300, tiles are
			// drawn at −500, 300, 1100 and so on while below the limit.
			float posY2=(posY-loopH+bgIndex);
			while(posY2<GMain.GAME_HEIGHT){
				setY(posY2);
				batch.setColor(Color.WHITE);
				super.draw(batch, parentAlpha);
				posY2+=loopH;
			}
			// The actor's Y is restored so the temporary tile positions never change its real
			// position.
			setY(posY);
		}
	}
	
	/**
	 * One decoration placement read from the decoration JSON. Its region is resolved later by
	 * `setRegion`, which has to run before any draw.
	 */
	public static class DecData{
		int id;
		int x;
		int y;
		int transMode;
		int rotation;
		String exData;
		TextureAtlas.AtlasRegion region;
		public TextureAtlas.AtlasRegion getRegion() {
			return region;
		}
		public void setRegion(TextureAtlas atlas) {
			// The region name is the id as text, so id 12 uses region "12".
			this.region = atlas.findRegion(id+"");
		}
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public int getX() {
			return x;
		}
		public void setX(int x) {
			this.x = x;
		}
		public int getY() {
			return y;
		}
		public void setY(int y) {
			this.y = y;
		}
		public int getTransMode() {
			return transMode;
		}
		public void setTransMode(int transMode) {
			this.transMode = transMode;
		}
		public int getRotation() {
			return rotation;
		}
		public void setRotation(int rotation) {
			this.rotation = rotation;
		}
		public String getExData() {
			return exData;
		}
		public void setExData(String exData) {
			this.exData = exData;
		}
	}
	
	/**
	 * Draws the decoration layout as a band that repeats every `loopH` pixels and scrolls at
	 * `speed` pixels per second. It needs `loadDecData`, `setAtlas` and `initRegion` to run in
	 * that order before its first draw.
	 */
	public static class MapDec extends Actor{
		TextureAtlas atlas;
		int decIndex;
		private float decPos;
		int speed=200;
		int loopH=800;
		DecData[] decData;
		public void setAtlas(TextureAtlas atlas) {
			this.atlas = atlas;
		}
		public void setSpeed(int speed) {
			this.speed = speed;
		}
		public void setLoopH(int loopH) {
			this.loopH = loopH;
		}
		public void initRegion(){
			for (DecData data : decData) {
				data.setRegion(atlas);
			}
		}
		
		private void loadDecData(FileHandle file){
			JsonValue dd=new JsonReader().parse(file);
			// Reads the "data" array; each element supplies id, x, y, transMode, rotation and the
			// string under the key "exDat".
			dd=dd.get("data");
			decData=new DecData[dd.size];
			JsonValue curData;
			DecData decData;
			for(int i=0;i<dd.size;i++){
				decData=new DecData();
				curData=dd.get(i);
				decData.setId(curData.getInt("id"));
				decData.setX(curData.getInt("x"));
				decData.setY(curData.getInt("y"));
				decData.setTransMode(curData.getInt("transMode"));
				decData.setRotation(curData.getInt("rotation"));
				decData.setExData(curData.getString("exDat"));
				this.decData[i]=decData;
			}
		}
		@Override
		public void act (float delta) {
			super.act(delta);
			// The float position keeps fractional movement between frames; `decIndex` is its whole
			// part.
			decPos=(decPos+speed*delta)%loopH;
			decIndex=(int) decPos;
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			DecData data;
			int pX;
			int y;
			int w;
			int h;
			int oX;
			int oY;
			int width;
			int height;
			int rot;
			TextureAtlas.AtlasRegion decRegion;
			int transMode;
			
			// The whole layout repeats every `loopH`, starting one loop below the offset. With
			// `loopH` 2400 and `decIndex` 500, it is drawn at offsets −1900, 500 and so on below
			// `screenHeight`.
			for(int i=decIndex-loopH;i<GMain.screenHeight;i+=loopH){
				for(int d=0;d<decData.length;d++){
					data=decData[d];//获取数据
					decRegion=data.getRegion();
					pX=data.getX();		//坐标X
					y=data.getY()+i;		//坐标Y
					w=decRegion.getRegionWidth();	//精灵或裁剪图宽度
					h=decRegion.getRegionHeight();	//精灵或裁剪图高度
					oX=w/2;					//缩放和旋转所用原点X
					oY=h/2;					//缩放和旋转所用原点Y
					width=w;					//精灵的宽度
					height=h;					//精灵的高度
					rot=data.getRotation();		//旋转角度
					transMode=data.getTransMode();//翻转模式
					// Bit 0 of `transMode` flips horizontally and bit 1 vertically through
					// negative scale, so 3 flips both ways about the centre.
					int flipX=(transMode&1)!=0?-1:1;	// 1 水平翻转
					int flipY=(transMode&2)!=0?-1:1;	// 2 垂直翻转
					// Placements lying wholly below 0 or starting above `screenHeight` are skipped
					// without drawing.
					if(y+h<0||y>GMain.screenHeight){
						continue;
					}
					batch.draw(decRegion, pX, y, oX, oY, width, height, flipX, flipY, rot);
				}
			}
			super.draw(batch, parentAlpha);
		}
	}
}
