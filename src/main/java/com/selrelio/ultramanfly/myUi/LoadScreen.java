/*
 * Loading screens driven by per-frame state machines. Each initLoadingGroup overload registers a
 * GUpdateService under the name "loadService". Its update(delta) moves through load states and
 * returns true when the work is done. Both overloads share static state: loadingGroup,
 * loadingMask, processBar and processNum. The no-argument overload runs at startup: it queues the
 * game assets, fills a 20-segment bar, shows a timed progress count and ends on KaiJi. The typed
 * overload loads mode resources and ends on GMainScene. It relies on the mask, bar and number
 * built by the startup overload, and on me being set by a constructed LoadScreen.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.ultramanfly.AssetName;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.GameSprite;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.action.GActionScript;
import com.selrelio.ultramanfly.core.animation.GAnimationManager;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GRes;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.flyer.goods.GoodsEnum;
import com.selrelio.ultramanfly.gameLogic.game.GData;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DebugTools;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.JiFeiMessage;

import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

public class LoadScreen extends GScreen {
	GNumSprite numSprite;
	Label loadLabel;
	/**
	 * Mode codes for initLoadingGroup(type, screen); all three currently load the same resources
	 * and open GMainScene.
	 */
	public static final int RANKMODE = 0;
	public static final int BOSSMODE = 1;
	public static final int MENU2RANK = 2;
	/**
	 * The most recently constructed instance; loadingComplete and the startup LOAD_OVER state
	 * switch screens through it, so it must be non-null then.
	 */
	private static LoadScreen me;
	static GStage.GUpdateService loadService;
	/**
	 * True until the first typed load has built shooters and roles, so that data is loaded and
	 * created only once.
	 */
	static boolean isFirstInGame = true;
	private static GParticleSystem logo1;
	private static GParticleSystem logo2;
	static Color color = Color.BLACK;
	static Group loadingGroup = new Group();
	static GShapeSprite loadingMask;
	static float LOGO1_TIME = 0.1f;
	static boolean showLogo = false;
	public static boolean isShow = false;
	public static TextureAtlas myloadAtlas;
	public static TextureAtlas loadAtlas;
	public LoadScreen() {
		me = this;
	}

	@Override
	public void show() {
		// isShow lets other code tell whether a LoadScreen is on screen.
		isShow = true;
		super.show();
	}

	@Override
	public void hide() {
		isShow = false;
		super.hide();
	}
	
	@Override
	public void run() {
		
	}

	@Override
	public void init() {
		GStage.addToLayer(GLayer.ui, loadingGroup);
	}

	@Override
	public void dispose() {
		// Clearing the ui layer also drops loadingGroup if init had added it; nulling me stops
		// later screen switches from going through a disposed screen.
		GStage.clearLayer(GLayer.ui);
		me = null;
	}

	public static Group initLoadingGroup(final int type, final GScreen screen) {
		final int x = GMain.GAME_WIDTH / 2, y = GMain.screenHeight / 2;
		loadService = new GStage.GUpdateService() {
			public static final byte TO_LOAD = 0;
			public static final byte LOADING1 = 2;
			public static final byte LOADING = 1;
			public static final byte LOADING2 = 3;
			public static final byte LOAD_OVER = 4;
			byte loadStatus = TO_LOAD;
			GameSprite spineActor;
			Image imgBase;
			float time = 0;

			// Each state change restarts the elapsed-time counter, because every wait below is
			// measured from entering its state.
			private void setLoadStatus(byte status) {
				loadStatus = status;
				time = 0;
			}

			@Override
			public boolean update(float delta) {
				switch (loadStatus) {
				case TO_LOAD:
					// Shooter data and animations are loaded only on the first entry; later loads
					// reuse them.
					if (isFirstInGame) {
						GShooterData.loadEnemyShooter();
						GData.loadAnimation(GData.animation);
						GShooterData.loadUserShooter();
					}
					imgBase = new Image(myloadAtlas.findRegion("bg"));
					loadingGroup.addActor(imgBase);
					
					spineActor = new GameSprite(7);
					spineActor.setPosition(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
					loadingGroup.addActor(spineActor);

					processNum.setNum("0%");
					setLoadStatus(LOADING);
					break;
				case LOADING:
					// Waits until the spine sprite reports status 2. It then covers the screen
					// with opaque black, switches to a fresh LoadScreen (which resets me) and adds
					// the bar with every segment hidden.
					if (spineActor.getStatus() == 2) {

						setLoadStatus(LOADING1);
						loadingMask.setColor(Color.BLACK);
						loadingGroup.remove();
						screen.setScreen(new LoadScreen());
						loadingGroup.addActor(processBar);
						for (int i = 0; i < processBar.getChildren().size; i++) {
							processBar.getChildren().get(i).setVisible(false);
						}
					}
					break;
				case LOADING2:
					// Holds 0.9 s after loading finished, then sets the sprite to status 3. Time
					// restarts at 0.9, so the fade below begins at alpha 0.1.
					if (time < 0.9f) {
						break;
					}
					spineActor.setStatus(3);
					setLoadStatus(LOAD_OVER);
					time = 0.9f;
					break;
				case LOAD_OVER:
					// Mask alpha is 1 - time, e.g. 0.7 at time 0.3. The group is removed only once
					// 1.2 s have passed and the sprite is back at status 0.
					if (time < 1.2f || spineActor.getStatus() != 0) {
						loadingMask.setColor(0, 0, 0, 1 - time / 1f);
						break;
					}
					imgBase.remove();
					spineActor.remove();
					loadingGroup.remove();
					return true;
				case LOADING1:
					// Re-added every frame while loading. The asset manager is pumped once per
					// frame, and one segment shows per 5 percent: 47 percent lights segments 0 to
					// 8.
					GStage.addToLayer(GLayer.top, loadingGroup);
					GAssetsManager.update();
					int progressvalue = (int) GAssetsManager.getProgress();
					loadingGroup.addActor(processNum);
					for (int i = 0; i < progressvalue / 5; i++) {
						Actor act = processBar.getChildren().get(i);
						act.setVisible(true);
					}
					processNum.setNum(progressvalue + "%");
					// On finish: first-time shooter and role setup, then the game scene switch.
					// Number and bar are removed after 0.8 s while the sprite's exit runs in
					// LOADING2.
					if (GAssetsManager.isFinished() == true) {
						if (isFirstInGame) {
							GShooterData.initUserShooter();
							GScene.createRoles();
							GShooterData.initEnemyShooter();
							isFirstInGame = false;
						}
						GScene.getUserPlane().setPointEffect();
						setLoadStatus(LOADING2);
						SequenceAction sa = Actions.sequence();
						sa.addAction(Actions.delay(0.8f));
						sa.addAction(Actions.removeActor());
						processNum.addAction(sa);
						processBar.addAction(Actions.sequence(Actions.delay(0.8f), Actions.removeActor()));
						loadingComplete(type);
						GStage.addToLayer(GLayer.top, loadingGroup);
					}
					break;
				}
				// Returning states skip this, so time only accumulates while the service stays
				// registered.
				time += delta;
				return false;
			}
		};
		// loadingMask is created only by the no-argument overload, so that one must have run
		// earlier.
		loadingMask.setColor(0, 0, 0, 0);
		loadingGroup.addActor(loadingMask);
		GStage.addToLayer(GLayer.top, loadingGroup);
		initLoading(type);
		GStage.registerUpdateService("loadService", loadService);
		return loadingGroup;
	}

	static Group processBar;
	static GNumSprite processNum;
	private static void initLoading(int type) {
		MyLog.Log("===加载各个模式资源===");
		switch (type) {
		case RANKMODE:
			GMap.initRank();
			GPlayUI.initRes();
			break;
		case BOSSMODE:
			GMap.initRank();
			GPlayUI.initRes();
			break;
		case MENU2RANK:
			GMap.initRank();
			GPlayUI.initRes();
			break;
		}
	}

	private static void loadingComplete(int type) {
		switch (type) {
		case RANKMODE:
			me.setScreen(new GMainScene());
			break;
		case BOSSMODE:
			me.setScreen(new GMainScene());
			break;
		case MENU2RANK:
			me.setScreen(new GMainScene());
			break;
		}
		System.gc();
	}

	static float progress1 = 0;
	static float timeLoad = 0;
	
	public static Group initLoadingGroup() {
		initConfig();
		GSound.playSound("sg.ogg");
		final int x = GMain.GAME_WIDTH / 2, y = GMain.screenHeight / 2;
		// The mask covers the whole screen and is made once; later calls only reset it to
		// transparent.
		if (loadingMask == null) {
			loadingMask = new GShapeSprite();
			loadingMask.createRectangle(true, 0, 0, GMain.GAME_WIDTH,
					GMain.screenHeight);
		}
		loadingMask.setColor(0, 0, 0, 0);
		loadingGroup.addActor(loadingMask);
		loadService = new GStage.GUpdateService() {
			public static final byte BEGIN = -3;
			public static final byte LOGO1 = -2;
			public static final byte LOGO2 = -1;
			public static final byte TO_LOAD = 0;
			public static final byte LOADING1 = 4;
			public static final byte LOADING2 = 5;
			public static final byte LOADING = 1;
			public static final byte LOAD_OVER = 2;
			// Order of states: BEGIN, LOGO2, TO_LOAD, LOADING, LOADING1, LOADING2, LOAD_OVER;
			// LOGO1 is never entered.
			byte loadStatus = BEGIN;
			GameSprite spineActor;
			float time = 0;
			private Image logo;
			private Actor load;
			GAssetsManager.GDataAssetLoad dbAssetLoad = new GAssetsManager.GDataAssetLoad() {

				@Override
				public Object load(String path, FileHandle fileHandle) {
					GData.loadDB();
					return true;
				}
			};

			GAssetsManager.GDataAssetLoad actionAssetLoad = new GAssetsManager.GDataAssetLoad() {

				@Override
				public Object load(String path, FileHandle fileHandle) {
					return new GActionScript(fileHandle);
				}
			};

			private void setLoadStatus(byte status) {
				loadStatus = status;
				time = 0;
			}

			@Override
			public boolean update(float delta) {
				switch (loadStatus) {
				case BEGIN:
					MyLog.Log2("2222222222222222222222");
					Image imgBase = new Image(myloadAtlas.findRegion("bg"));
					loadingGroup.addActor(imgBase);

					spineActor = new GameSprite(7);
					spineActor.setPosition(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
					loadingGroup.addActor(spineActor);
					// initConfig always leaves showLogo false, so this branch does not run.
					if (showLogo) {
						System.out.println("开机闪屏！！！！！");
						logo = new Image(GAssetsManager.getTextureRegion("sp.jpg"));
						logo.setPosition(x - logo.getWidth() / 2f, y - logo.getHeight() / 2f);
						loadingGroup.addActor(logo);
					}
					GMain.dialog.startLoading();
					GScene.initLoadingPartical();
					processNum = new GNumSprite(myloadAtlas.findRegion("shuzi"), "0%", "%", 0, 4);
					GAnimationManager.load("loadingZ");
					GAssetsManager.finishLoading();
					// progress bar made of 20 hidden segments
					processBar = new Group();
					// Segment i uses region "i+12" and sits 12 pixels to the right of the one
					// before it, relative to processBar: i=0 at x -231.5, i=19 at x -3.5.
					for (int i = 0; i < 20; i++) {
						Image bar = new Image(loadAtlas.findRegion("" + (i + 12)));
						processBar.addActor(bar);
						bar.setPosition(i * 12 - 231.5f, -36f - bar.getHeight());
						bar.setVisible(false);
					}
					if (ChargingConfig.sg_logo) {
						logo1 = new GParticleSystem("logo/logoNS.p", 1, 1);
						logo2 = new GParticleSystem("logo/ui_songge_logo2.p", 1, 1);
					}
					for (String texture : AssetName.textureName) {
						GAssetsManager.loadTextureAtlas(texture + ".pack");
					}
					// The mask takes the colour chosen in initConfig until TO_LOAD starts its
					// fade.
					setLoadStatus(LOGO2);
					loadingMask.setColor(color);
					break;
				case LOGO2:
					// The next frame goes straight on to TO_LOAD; this frame only queues assets,
					// and debug builds finish loading them at once.
					setLoadStatus(TO_LOAD);
					processNum.setPosition(GMain.GAME_WIDTH - 40,
							GMain.GAME_HEIGHT - 28);
					loadingGroup.addActor(processBar);
					loadingGroup.addActor(processNum);
					GAssetsManager.loadBitmapFont("zx.fnt");
					GAssetsManager.loadGameData(GRes.getActionPath("eScript.json"), actionAssetLoad);
					GScene.loadParticles();
					GAssetsManager.loadGameData(GRes.getDataPath("db"), dbAssetLoad);
					GData.loadAnimation("girl");
					GData.loadAnimation("mebius");
					if (DebugTools.isDebug) {
						GAssetsManager.finishLoading();
					}
					break;
				case TO_LOAD:
					// Over 1 s the mask's alpha climbs from 0 to opaque black, e.g. 0.5 after half
					// a second.
					if (time < 1f) {
						loadingMask.setColor(0, 0, 0, time / 1f);
					} else {
						setLoadStatus(LOADING);
						loadingMask.setColor(Color.BLACK);
					}
					break;
				case LOADING:
					GAssetsManager.update();
					// The cast comes before the multiply, so real progress fills only two thirds
					// in integer steps: 50 gives 33, 99 and 100 give 66.
					int progressvalue = (int) GAssetsManager.getProgress() * 2 / 3;
					for (int i = 0; i < progressvalue / 5; i++) {
						Actor act = processBar.getChildren().get(i);
						act.setVisible(true);
					}
					// Below 66 the shown value follows real progress, and timeLoad is recomputed
					// each frame while time is reset. So time counts from the frame that first
					// reaches 66.
					if (progressvalue >= 66) {
						// With no time budget the last third rises 33 per second, about one second
						// from 66 to 100, and the state moves on only once loading is also
						// finished.
						if (timeLoad <= 0) {
							progress1 += 33f * delta;
							if (progress1 >= 100 && GAssetsManager.isFinished()) {
								progress1 = 100;
								setLoadStatus(LOADING1);
								time = 0;
							}
						} else {
							if (time > timeLoad) {
								if (GAssetsManager.isFinished()) {
									progress1 = 100;
									setLoadStatus(LOADING1);
									time = 0;
								}
							} else {
								// With a budget, e.g. timeLoad 2, the count gains 16.5 per second.
								// After timeLoad seconds it jumps to 100 as soon as loading
								// finishes.
								progress1 += 33f / timeLoad * delta;
							}
						}
					} else {
						progress1 = progressvalue;
						timeLoad = (float) (GameMain.loadTime- GStage.gameTime);
						time = 0;
					}
					// Capped at 100 so the label stays within range and the loop below stays
					// inside the 20 segments.
					if (progress1 >= 100) {
						progress1 = 100;
					}
					processNum.setNum(((int) progress1) + "%");
					for (int i = 0; i < (int) progress1 / 5; i++) {
						processBar.getChildren().get(i).setVisible(true);
					}
					break;
				case LOADING1:
					// Shows the full bar for 0.5 s, then schedules bar and number removal after a
					// further 0.8 s.
					if (time > 0.5f) {
						SequenceAction sa = Actions.sequence();
						sa.addAction(Actions.delay(0.8f));
						sa.addAction(Actions.removeActor());
						processNum.addAction(sa);
						processBar.addAction(Actions.sequence(Actions.delay(0.8f), Actions.removeActor()));
						setLoadStatus(LOADING2);
						time = 0;
					}
					break;
				case LOADING2:
					if (time < 0.5f) {
						break;
					}
					spineActor.setStatus(3);
					setLoadStatus(LOAD_OVER);
					// Time restarts at 0.5, so the fade below begins at alpha 0.5.
					time = 0.5f;
					break;
				case LOAD_OVER:
					// Fades the mask out as in the typed overload, here until 0.9 s and sprite
					// status 0. Then shared game data, the first save slot, play data and sounds
					// are set up before KaiJi opens.
					if (time<0.9f || spineActor.getStatus() != 0) {
						loadingMask.setColor(0, 0, 0, 1 - time / 1f);
						break;
					}
					JiFei.jifei_TextureAtlas = GAssetsManager.getTextureAtlas("myui/jifei.pack");
					JiFei.di_TextureAtlas = GAssetsManager.getTextureAtlas("myui/heidai.pack");
					GScene.initParticles();
					GData.initActionScript("eScript.json");
					GRecord.readRecord(0, null); // 读取档案1
					GPlayData.updatePlayData();
					initSound();
					MyLog.Log("===进入开机界面===");
					me.setScreen(new KaiJi());
					
					// touch GoodsEnum so its static data is initialised
					GoodsEnum.goods.getClass();
					GUITools.initAchGroup();
					System.out.println("=====GameMain.isHuaWei == "+GameMain.isHuaWei);
					if (GameMain.isHuaWei) {
						Map<String, String> data = 	GMain.dialog.getSharedPreferences();
						// Each stored value is parsed as an integer and passed to JiFeiMessage. A
						// parse or send failure is ignored, and the key is deleted either way, so
						// each entry is handled once.
						for (String key : data.keySet()) {
							System.out.println("key====="+key);
							try {
								JiFeiMessage.sendSuccess_huaWei(Integer.valueOf(data.get(key)));
							} catch (Exception e) {
							}
							GMain.dialog.delete(key);
							
						}
					}
					
					return true;
				}

				time += delta;
				return false;
			}
		};
		GStage.registerUpdateService("loadService", loadService);
		return loadingGroup;
	}
	
	public static String getSonggeChannel(){
		Properties p = new Properties();
		InputStream in = null;
		try {
			FileHandle filehandle = GRes.openFileHandle("songgeChannel.txt");
			in = filehandle.read();
			p.load(in);
		} catch (IOException e) {
			return null;
		} catch (RuntimeException e) {
			return null;
		} finally {
			StreamUtils.closeQuietly(in);
		}
		// Returns null when the file loads but has no songgeChannel key.
		return p.getProperty("songgeChannel");
		
	}

	private static void initConfig() {
		// The first flag switches the mask to white and the logo time to 3 s.
		if (ChargingConfig.dianxin_logo) {
			showLogo = true;
			color = Color.WHITE;
			LOGO1_TIME = 3f;
		}
		
		if (GMessage.isXiaoMi) {
			showLogo = true;
			LOGO1_TIME = 3f;
		}
		
		MyLog.Log("===关闭健康公告===");
		// Applied last, so showLogo is always false on return; only the colour and time changes
		// above remain.
		showLogo = false;
	}

	private static void initSound() {
		for (String sound : AssetName.soundName) {
			GSound.initSound(sound);
		}
	}
}
