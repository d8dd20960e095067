/*
 * Builds the pause overlay shown during play as a scene2d Group. The constructor runs the init
 * steps in a fixed order: the atlas is loaded first, then buttons are built from its regions, and
 * particles are placed last because they read button positions. Each button has its own click
 * action: resuming play, leaving to the main menu, toggling sound, opening the shop, or starting
 * one of the pay_ flows. Several buttons and the particles are attached only when
 * GameMain.isAddMessage() is true. remove() undoes the dialog and banner state set while the
 * overlay was up.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.pay_ChaoZhi;
import com.selrelio.ultramanfly.jifei.pay_DaZhaox5;
import com.selrelio.ultramanfly.jifei.pay_HuDunx5;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.selrelio.ultramanfly.myUi.MainMenu;
import com.kbz.Particle.GParticleSystem;
import com.kbz.Particle.GameParticle;

public class PauseGroup extends Group implements UIFrame {
	private SimpleButton btnApplyShield;
	private SimpleButton btnApplyStorm;
	private SimpleButton btnContinue;
	private SimpleButton btnGift;
	private SimpleButton btnMainMenu;
	private SimpleButton btnOpenSound;
	private TextureAtlas pauseNewAltas;
	private SimpleButton shopBtn;
	GameParticle p_qianhua;
	GameParticle p_jixu;
	GameParticle  p_chaozhi;
	GameParticle p_shop;

	/**
	 * The init order is required: initRes sets pauseNewAltas, which initButton dereferences, and
	 * initParticle reads button coordinates that initButton sets.
	 */
	public PauseGroup() {
		System.out.println("1");
		initData();
		System.out.println("2");
		initRes();
		System.out.println("3");
		initBackground();
		System.out.println("4");
		initFrame();
		System.out.println("5");
		initButton();
		System.out.println("6");
		initListener();
		System.out.println("7");
		initAction();
		System.out.println("8");
		// Particles go only where their buttons are also attached, since both use the same
		// isAddMessage() check.
		if (GameMain.isAddMessage()) {
			initParticle();
		}
		// The banner shown here when kbz1 is 0 is cleared in remove() under the same condition.
		if (GameMain.kbz1==0) {
			GMain.dialog.showBanner(0);
		}
		System.out.println("vivo PauseGroup:" + GuangGao.isWin() +  "  "  + GameMain.getBestirAd());
//		共有广告    
		if(GuangGao.isWin()){
			
		Message
				.removeOnBuyEndListener();
				GuangGao.me.sendGuangGao(-1, 1, "").setOnBuyEndListener(new Message.OnBuyEndListener() {
				@Override
				public void onBuySuccess() {
					
				}
				public void onBuyFail() {
					super.onBuyFail();
				}
			});
			
		}
	}

	/**
	 * Resumes GMain.dialog and clears the banner before delegating to Group.remove, and returns
	 * that method's result.
	 */
	public boolean remove() {
		System.out.println("pause remove");
		GMain.dialog.resume();
		if (GameMain.kbz1==0) {
			GMain.dialog.clearBanner();
		}
		return super.remove();
	}

	public void initAction() {
	}

	public void initBackground() {
	}

	public void initButton() {
//		好礼相送
		btnGift = new SimpleButton(pauseNewAltas.findRegion("pause007"))
		.addListener(new BtnClickListener() {
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");
				new pay_ChaoZhi();
			}
		}).create();
		// btnGift gets absolute coordinates and anchors the column below it, so it is positioned
		// even when it is not attached.
		btnGift.setPosition(108, 142);
		if (GameMain.isAddMessage()) {
			addActor(btnGift);
		}
		
//		继续游戏   0
		btnContinue = (new SimpleButton(
				pauseNewAltas.findRegion("pause002"))
				.addListener(new BtnClickListener() {
					public void onClick(InputEvent event) {
						if (ChargingConfig.isJinLi){
						GMain.dialog.wdjLeaderBoard(1);
						}
						GSound.playSound("sure.ogg");
							System.out.println("继续游戏");
								// GPlayUI.getCountAction runs a 3-second count on this group,
								// while the overlay hides at once and the pause flag is cleared.
								addAction(GPlayUI.getCountAction(
										3.0F, PauseGroup.this));
								GPlayUI.inPauseScreen = false;
								setVisible(false);
					}
				}).create());
		// horizontalCenter sets x, then MarginBottomTo sets the vertical offset from btnGift with
		// a 10-unit gap. Each later button repeats this against the one before it, so the order of
		// these calls sets the column.
		CoordTools.horizontalCenter(btnContinue);
//		按键跟随按键   1
		CoordTools.MarginBottomTo(btnGift, btnContinue, 10.0F);
		addActor(btnContinue);
		
//		主界面   2
		btnMainMenu = new SimpleButton(
				pauseNewAltas.findRegion("pause003"))
				.addListener(new BtnClickListener() {
					public void onClick(InputEvent event) {
						GMain.dialog.clearBanner();
						GSound.playSound("sure.ogg");
						// Record slot 0 is read before the screen switch, so MainMenu is created
						// after the record is loaded.
						GRecord.readRecord(0, null);
						GPlayUI.inPauseScreen = false;
						GPlayUI.screen.setScreen(new MainMenu());
								// The TanDaLibao offer is created only when both GameMain flags
								// hold, and only after the screen has already changed.
								if(GameMain.isAutoLibao&& GameMain.isFA_NewCondition()){
									new TanDaLibao(0, 0, "map").setOnBuyEndListener(new Message.OnBuyEndListener() {
										public void onBuySuccess() {	
											super.onBuySuccess();
										}
										public void onBuyFail() {
											super.onBuyFail();
										}
									});
								}
						}
				}).create();
		CoordTools.horizontalCenter(btnMainMenu);
		CoordTools.MarginBottomTo(btnContinue, btnMainMenu, 10.0F);
		addActor(btnMainMenu);
		
//		是否有声音   3
		btnOpenSound = (new SimpleButton(
				pauseNewAltas.findRegion("pause004")))
				.setMode(2)
				.setDownImage(
						pauseNewAltas.findRegion("pause004-2"))
				.setState(!GPlayData.getIsSilence())
				.create()
				.addListener(new BtnClickListener() {
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						// The stored flag is toggled first, then music, effects and the button
						// image are all synced to it. For example, if silence was true, it becomes
						// false, both silence setters get false, and the button state becomes
						// true.
						GPlayData.setIsSilence(!GPlayData
								.getIsSilence());
						GSound.setMusicSilence(GPlayData
								.getIsSilence());
						GSound.setSoundSilence(GPlayData
								.getIsSilence());
						System.out.println(""+(btnOpenSound.getState()?"静音":"有声音"));
						btnOpenSound.setState(!GPlayData.getIsSilence());
					}
				});
		CoordTools.horizontalCenter(btnOpenSound);
		CoordTools.MarginBottomTo(btnMainMenu, btnOpenSound, 10.0F);
		addActor(btnOpenSound);
		
//		商店按键   4
		shopBtn = (new SimpleButton(pauseNewAltas.findRegion("pause015")))
				.create().addListener(new BtnClickListener() {
					public void onClick(InputEvent event) {
						GMain.dialog.clearBanner();
						// The shop is added to the ui layer as a separate group, and this overlay
						// stays in place underneath it.
						ShopGroup shopGroup = new ShopGroup(null);
						GStage.addToLayer(GLayer.ui, shopGroup);
						GSound.playSound("sure.ogg");
						super.onClick(event);
					}
				});
		CoordTools.horizontalCenter(shopBtn);
		// The shop button sits 20 units below the sound button, which is wider than the 10-unit
		// gaps above it.
		CoordTools.MarginBottomTo(btnOpenSound, shopBtn, 20);
		if (GameMain.isAddMessage()) {
		addActor(shopBtn);
		}
		
//		补充大招
		btnApplyStorm = new SimpleButton(
				pauseNewAltas.findRegion("pause005"))
				.addListener(new BtnClickListener() {
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						MyLog.Log("====补充大招====");
						new pay_DaZhaox5(0);
					}
				}).create();
		// The storm and shield buttons sit at fixed coordinates on a shared y of 755, outside the
		// centered column.
		btnApplyStorm.setPosition(4, 755);
		if (GameMain.isAddMessage()) {
		addActor(btnApplyStorm);
		}
		btnApplyShield = new SimpleButton(pauseNewAltas.findRegion("pause006"))
		.addListener(new BtnClickListener() {
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");
				MyLog.Log("====补充护盾====");
				new pay_HuDunx5(0);
			}
		}).create();
		btnApplyShield.setPosition(295, 755);		
		if (GameMain.isAddMessage()) {
			addActor(btnApplyShield);
		}		
	}

	public void initData() {
	}

	public void initFrame() {
		// childrenOnly keeps the group's own bounds from catching touches, so only the buttons
		// respond.
		setTouchable(Touchable.childrenOnly);
	}

	public void initListener() {
	}
//模块资源
	public void initRes() {
		// This atlas supplies every pause region used by initButton, so it must be loaded before
		// that method runs.
		pauseNewAltas = GAssetsManager.getTextureAtlas("myui/zanting.pack");
	}
/**
 * 粒子效果
 */
	private void initParticle() {
			// Each effect is centered on its button, with a small downward nudge of 4 or 6 units.
			// For example, a button at x=4 and width 100 gives an emitter x of 54.
			addActor(p_qianhua = new GParticleSystem(12, 1, 1).create(btnApplyStorm.getX() + btnApplyStorm.getWidth() / 2, btnApplyStorm.getY() + btnApplyStorm.getHeight() / 2f - 4));
			addActor(p_jixu = new GParticleSystem(13, 1, 1).create(btnApplyShield.getX() + btnApplyShield.getWidth() / 2, btnApplyShield.getY() + btnApplyShield.getHeight() / 2f - 6));
			addActor(p_chaozhi = new GParticleSystem(14, 1, 1).create(btnGift.getX() + btnGift.getWidth() / 2, btnGift.getY() + btnGift.getHeight() / 2f - 4));
			p_shop = new  GParticleSystem(4, 1, 1).create(shopBtn.getX()+shopBtn.getWidth()/2, shopBtn.getY()+shopBtn.getHeight()/2);
	}
}
