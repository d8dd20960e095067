/*
 * Shows the rank-up screen: two ranking frames rise from below the screen, the player's frame
 * knocks the rival's frame off the top, and then the title, arrow and continue button fade in.
 * init runs the steps in a fixed order: initData reads the name, rank and score, initRes loads the
 * atlas, initBackground builds the backdrop, and then the frame, listener and timeline are set up.
 * The timeline is one Action on the hidden background particle, driven by the shared time field
 * and the hasAct flags. setPosition keeps the number and name actors lined up with their moving
 * frames.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.GetName;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.kbz.Particle.GParticleSystem;
import com.kbz.Particle.GameParticle;

public class RankUpScreen extends GScreen implements UIFrame {
	private String otherName;		// 随机的名字
	private String myName;		// 我的名字
	
	/**
	 * rankMe is the player's user id and rankOther is that id plus one, so a user id of 12 shows
	 * the player at rank 12 and the rival at rank 13; initData must fill all four before initFrame
	 * builds the number sprites from them.
	 */
	private int rankOther;
	private int rankMe;
	private int scoreMe;
	private int scoreOther;
	
	/**
	 * Set by the constructor and cleared in dispose, so it is non-null only while a screen
	 * instance has been built and not yet disposed.
	 */
	public static RankUpScreen me;

	private TextureAtlas ranupAltas;
	private Image imgFrameMe;
	private Image imgFrameTitle;
	private Image imgFrameOther;
	private Image imgFrameUpArrow;
	
	private SimpleButton btnContinue;
	
	private GNumSprite numRankOther;
	private GNumSprite numScoreOther;
	private GNumSprite numRankMe;
	private GNumSprite numScoreMe;
	
	public static int currentRank;
	
	private Actor  nameOther;
	private Actor  nameMe;
	
	/**
	 * Seconds since the timeline action first ran, raised by each frame's delta; the step
	 * thresholds in initAction are compared against it.
	 */
	private float time = 0;
	private GParticleSprite pBg;
	
	public RankUpScreen() {
		me = this;
	}

	@Override
	public void initData() {
		otherName = GetName.generateName();
		myName = GPlayData.getUserName();
		rankMe = GPlayData.getUserId();
		rankOther = GPlayData.getUserId() + 1;
		scoreMe = GPlayData.getScore();
		// The rival's score is read from the world list at the rank just below the player's, the
		// same index used for rankOther.
		scoreOther = WorldRankList.getListScore(GPlayData.getUserId() + 1);
		System.out.println("me:" + scoreMe + ",other:" + scoreOther);
		MyLog.Log("====进入排名上升界面====");
	}

	@Override
	public void initRes() {
		// The atlas is registered for disposal when the screen ends, and disposeAllAltas in
		// dispose releases it; initBackground and initFrame read regions from it, so initRes must
		// run before both.
		ranupAltas = GAssetsManager.getTextureAtlas("myui/paimingUp.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/paimingUp.pack");
		imgFrameMe = new Image(ranupAltas.findRegion("7"));
		btnContinue = new SimpleButton(ranupAltas.findRegion("4")).create();
		imgFrameOther = new Image(ranupAltas.findRegion("3"));
		imgFrameTitle = new Image(ranupAltas.findRegion("2"));
		imgFrameUpArrow = new Image(ranupAltas.findRegion("1"));
	}

	@Override
	public void initBackground() {
		pBg = GScene.getParticleSystem("ui_qianghuabeijing").create(GLayer.bottom.getGroup(),
			GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
		// The particle stays hidden but is still attached to a layer, so the timeline action added
		// to it in initAction still runs each frame.
		pBg.setVisible(false);
		Image imgBg = new Image(ranupAltas.findRegion("bg"));
		GStage.addToLayer(GLayer.ui, imgBg);
	}

	@Override
	public void initFrame() {
		GUITools.addAchtolayer();
		GStage.addToLayer(GLayer.ui, imgFrameOther);
		GStage.addToLayer(GLayer.ui, btnContinue);
		GStage.addToLayer(GLayer.ui, imgFrameTitle);
		GStage.addToLayer(GLayer.ui, imgFrameUpArrow);
		GStage.addToLayer(GLayer.ui, imgFrameMe);
		
		numRankOther = new GNumSprite(ranupAltas.findRegion("6"), rankOther, -3);
		numRankMe = new GNumSprite(ranupAltas.findRegion("6"), rankMe, -3);
		numScoreOther = new GNumSprite(ranupAltas.findRegion("5"), scoreOther, -3, true);
		numScoreMe = new GNumSprite(ranupAltas.findRegion("5"), scoreMe, -3, true);
		
		nameOther = GUITools.getText(otherName, Color.YELLOW, 1.5f);
		nameMe = GUITools.getText(myName, Color.YELLOW, 1.5f);
		// These three start fully transparent; the timeline fades each of them to alpha 1 over 2
		// seconds once time reaches 2.5.
		CommonUtils.setAlpha(imgFrameTitle, 0);
		CommonUtils.setAlpha(imgFrameUpArrow, 0);
		CommonUtils.setAlpha(btnContinue, 0);
		GStage.addToLayer(GLayer.ui, numRankOther);
		GStage.addToLayer(GLayer.ui, numRankMe);
		GStage.addToLayer(GLayer.ui, numScoreOther);
		GStage.addToLayer(GLayer.ui, numScoreMe);
		GStage.addToLayer(GLayer.ui, nameMe);
		GStage.addToLayer(GLayer.ui, nameOther);
		
		CoordTools.center(imgFrameOther);
		// Both frames start centred but pushed below the screen, and the player's frame goes 10
		// lower still, so the timeline can slide them up into view.
		CoordTools.setOutScreenBottom(imgFrameOther);
		CoordTools.center(imgFrameMe);
		CoordTools.setOutScreenBottom(imgFrameMe);
		CommonUtils.moveBy(imgFrameMe, 0, 10);
		CoordTools.center(imgFrameUpArrow);
		CoordTools.MarginScreenTop(imgFrameUpArrow, 140);
		CoordTools.center(imgFrameTitle);
		CoordTools.MarginBottomTo(imgFrameUpArrow,imgFrameTitle,25);
		
		btnContinue.setPosition(295, 755);
		
		setPosition();
	}
	
	/**
	 * 设置各种位置关系
	 */
	private void setPosition() {
		CoordTools.MarginInnerLeftTo(imgFrameOther, numRankOther, 145);
		CoordTools.MarginInnerTopTo(imgFrameOther, numRankOther, 30.f);
		CoordTools.centerTo(imgFrameOther, numScoreOther);
		CommonUtils.moveBy(numScoreOther, 20.f, 0.f);
		CoordTools.MarginInnerBottomTo(imgFrameOther, numScoreOther, 30.f);
		CoordTools.MarginTopTo(numScoreOther, nameOther, 15.f);
		CoordTools.MarginInnerRightTo(imgFrameOther, nameOther, 65.f);
		
		CoordTools.MarginInnerLeftTo(imgFrameMe, numRankMe, 305);
		CoordTools.MarginInnerTopTo(imgFrameMe, numRankMe, 29.f);
		CoordTools.centerTo(imgFrameMe, numScoreMe);
		CommonUtils.moveBy(numScoreMe, 10.f, 0.f);
		CoordTools.MarginInnerBottomTo(imgFrameMe, numScoreMe, 30.f);
		CoordTools.MarginTopTo(numScoreMe, nameMe, 20.f);
		CoordTools.MarginInnerLeftTo(imgFrameMe, nameMe, 70.f);
	}

	@Override
	public void initListener() {
		btnContinue.setListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				MyLog.Log("====点击继续，进入胜利统计界面====");
				GSound.playSound("sure.ogg");
				setScreen(new RankCountScreen());
			}
		});
	}

	@Override
	public void initAction() {
		// Each step starts once time passes its threshold and sets its hasAct flag through the
		// action it queues. The steps, in seconds: 0 raises the rival frame to centre, 1 raises
		// the player frame, 1.9 knocks the rival off, 2 bounces the player frame up, and 2.5 fades
		// in the rest.
		pBg.addAction(new Action() {
			boolean[] hasAct = new boolean[8];
			@Override
			public boolean act(float delta) {
				if(time >= 0 && !hasAct[0]) {
					imgFrameOther.addAction(Actions.parallel(Actions.moveTo(CoordTools.getCenter(imgFrameOther).x, CoordTools.getCenter(imgFrameOther).y, 1, Interpolation.pow4In), new Action() {
						
						@Override
						public boolean act(float delta) {
							hasAct[0] = true;
							setPosition();
							return true;
						}
					}));
				}
				
				if(time >= 1 && !hasAct[1]) {
					// The player's frame stops 120 below centre; the bounce step later moves it up
					// by 100, so it rests 20 below centre.
					imgFrameMe.addAction(Actions.parallel(Actions.moveTo(CoordTools.getCenter(imgFrameMe).x, CoordTools.getCenter(imgFrameMe).y - 120 , 1, Interpolation.pow4In), new Action() {
						
						@Override
						public boolean act(float delta) {
							hasAct[1] = true;
							setPosition();
							return true;
						}
					}));
				}
				
				if(time >= 1.9f && !hasAct[2]) {
					// The knock-off step runs only while the player's frame still overlaps the
					// rival frame from below; if the player's frame is already above it, this step
					// is skipped.
					if(imgFrameMe.getY() < imgFrameOther.getY() + imgFrameOther.getHeight()) {
						imgFrameOther.addAction(Actions.parallel(Actions.moveTo(imgFrameOther.getX(), CoordTools.getOutScreenTop(imgFrameOther).y, 1, Interpolation.pow5Out ), new Action() {
							
							@Override
							public boolean act(float delta) {
								// This guard keeps the collision sound and particle to one play
								// even if the step was queued more than once before its flag was
								// set.
								if(!hasAct[2]) {
									GSound.playSound("pengzhuang.ogg");
									GScene.getParticleSystem("ui_paimingPengzhuang").create(imgFrameMe.getX() + imgFrameMe.getWidth() / 2, imgFrameMe.getY() - 100);
								}
								hasAct[2] = true;
								setPosition();
								return true;
							}
						}));
					}
				}
				
				if(time >= 2 && !hasAct[3]) {
					imgFrameMe.addAction(Actions.parallel(Actions.moveBy(0, 100, 1, Interpolation.bounceOut), new Action() {
						
						@Override
						public boolean act(float delta) {
							hasAct[3] = true;
							setPosition();
							return true;
						}
					}));
				}
				if(time >= 2.5 && !hasAct[5]) {
					imgFrameTitle.addAction(Actions.parallel(Actions.alpha(1, 2), new Action() {
						
						@Override
						public boolean act(float delta) {
							if(!hasAct[5]) {
								// The achievement check sits behind the hasAct[5] guard, so it
								// runs once, when the title fade begins.
								GameParticle pBg = new GParticleSystem(17, 1, 1).create(240, 500);
								GStage.addToLayer(GLayer.ui, pBg);
								// 达成成就
								checkAchievement();
							}
							hasAct[5] = true;
							return true;
						}
					}));
				}
				if(time >= 2.5 && !hasAct[6]) {
					imgFrameUpArrow.addAction(Actions.parallel(Actions.alpha(1, 2), new Action() {
						
						@Override
						public boolean act(float delta) {
							hasAct[6] = true;
							return true;
						}
					}));
					GameParticle upArrow = new GParticleSystem(16, 1, 1) 
					.create(imgFrameTitle.getX() + (imgFrameTitle.getWidth() / 2), imgFrameTitle.getY() + (imgFrameTitle.getHeight() / 2));
					GStage.addToLayer(GLayer.ui, upArrow);
					
				}
				if(time >= 2.5 && !hasAct[7]) {
					btnContinue.addAction(Actions.parallel(Actions.alpha(1, 2), new Action() {
						@Override
						public boolean act(float delta) {
							hasAct[7] = true;
							return true;
						}
					}));
					GameParticle upArrow = new GParticleSystem(3, 1, 1)
						.create(382, 788);
					GStage.addToLayer(GLayer.ui, upArrow);
				}
				time += delta;
				// Returning true removes the action after 3 seconds, which leaves the 2-second
				// fades started at 2.5 to finish on their own actors.
				return time >= 3.0f;
			}
		});
	}
	/**
	 * 达成成就
	 */
	private void checkAchievement() {
		if(GPlayData.getUserId() < 10) {
			GAchieveData.complete(42);
		}
		if(GPlayData.getUserId() < 30) {
			GAchieveData.complete(41);
		}
		if(GPlayData.getUserId() < 50) {
			GAchieveData.complete(40);
		}
		if(GPlayData.getUserId() < 100) {
			GAchieveData.complete(39);
		}
		if(GPlayData.getUserId() < 200) {
			GAchieveData.complete(38);
		}
		if(GPlayData.getUserId() < 300) {
			GAchieveData.complete(37);
		}
		if(GPlayData.getUserId() < 500) {
			GAchieveData.complete(36);
		}
		if(GPlayData.getUserId() < 500) {
			GAchieveData.complete(35);
		}
		if(GPlayData.getUserId() < 1000) {
			GAchieveData.complete(34);
		}
		if(GPlayData.getUserId() < 2000) {
			GAchieveData.complete(33);
		}
		if(GPlayData.getUserId() < 3000) {
			GAchieveData.complete(32);
		}
		if(GPlayData.getUserId() < 4000) {
			GAchieveData.complete(31);
		}
		if(GPlayData.getUserId() < 5000) {
			GAchieveData.complete(30);
		}
	} 

	@Override
	public void run() {

	}

	@Override
	public void init() {
		initData();
		initRes();
		initBackground();
		// With no user name set, only the name dialog is opened and the frame, listener and
		// timeline are never built.
		if(GPlayData.getUserName() == null || GPlayData.getUserName().equals("")) {
			GMain.dialog.setUserName();
		} else {
			initFrame();
			initButton();
			initListener();
			initAction();
		}
	}

	@Override
	public void dispose() {
		// Clearing the static reference on dispose means RankUpScreen.me is null once the screen
		// is gone.
		DisposeTools.disposeAllAltas();
		me = null;
	}

	@Override
	public void initButton() {
	}

}
