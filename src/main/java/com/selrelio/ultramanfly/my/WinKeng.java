/*
 * Shows an end-of-level overlay on the top layer: a dimming mask, a panel, and eight face-down
 * cards in two rows of four. Tapping a card forces the draw so that the tapped slot holds item ID
 * 2, flips it, and then the other cards flip in turn. Once the first card flips, a group action
 * waits 1.5 s and opens a TanDaLibao offer. Declining that offer calls initImage2 on the static
 * winKengC, which adds a second set of buttons that also lead back to MainMenu. The static flags
 * isDowm and is_xuanzheTrue let only the first tap count, and clear resets them.
 */
package com.selrelio.ultramanfly.my;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.myUi.MainMenu;

public class WinKeng {

	public Group zhongGaoGroup;
	/**
	 * The atlas loads during field initialization, so it is ready before the constructor registers
	 * it for disposal and builds the images.
	 */
	private TextureAtlas winkeng = GAssetsManager.getTextureAtlas("myui/winkeng.pack");
	Image zpdi;

	public static boolean isGuoGuan;//判断是否过关
	/**
	 * Region names for the card textures, where index 8 ("guoguan002") is the face-down back.
	 * Every card starts on it, and the touch handler acts only while a card shows it.
	 */
	public static String[] str = { "guoguan004", "guoguan005", "guoguan006", "guoguan007",
			"guoguan008", "guoguan009", "guoguan010", "guoguan011" ,"guoguan002"};
	public static boolean is_winzhuanpan;
	public static WinKeng winKengC;

	public WinKeng() {
		DisposeTools.addAltasToDisposeWhileEnd("myui/winkeng.pack");
		initImage();
	}

	/**
	 * Maps each card slot to an item texture index from 0 to 7. initImage replaces it with the
	 * array that GameRandom.restlt_2(8, wupingID) returns, and the first tap swaps entries so that
	 * the tapped slot holds 2.
	 */
	static int wupingID[] = { 0, 1, 2, 3, 4, 5, 6, 7 };//记录物品ID

	public static boolean is_xuanzheTrue = false;

	/**
	 * This flag is static, so one accepted tap on any of the eight cards blocks taps on all of
	 * them until clear runs.
	 */
	public static boolean isDowm = false;

	/**
	 * Only the static flags are reset here. The instance fields is_all and is_allFanHao keep their
	 * values, and a new WinKeng starts both at 0.
	 */
	public void clear() {
		if (zhongGaoGroup != null) {
			zhongGaoGroup.remove();
			zhongGaoGroup = null;
		}
		is_xuanzheTrue = false;
		isDowm = false;
	}

	/**
	 * Set to 1 by the first accepted tap, after which each card's action starts counting toward
	 * its own delayed flip.
	 */
	public int is_all = 0;

	/**
	 * Set to 1 by the first card that flips, which starts the 1.5 s countdown in the group action
	 * below.
	 */
	public int is_allFanHao = 0;

	public void initImage() {
		zhongGaoGroup = new Group();
		// 遮罩
		GShapeSprite black = CommonUtils.createMask(0.8f);
		zhongGaoGroup.addActor(black);

		zpdi = new Image(winkeng.findRegion("guoguan001"));
		zpdi.setPosition((GMain.GAME_WIDTH / 2 - zpdi.getWidth() / 2),
				(GMain.GAME_WIDTH / 2 - 20));
		zhongGaoGroup.addActor(zpdi);
		wupingID = GameRandom.restlt_2(8, wupingID);
		for (int i = 0; i < 8; i++) {
			new things(i, zhongGaoGroup);
		}

		// Timing example: card 0 flips 0.7 s after the tap and card 7 at 1.4 s, so the offer opens
		// about 2.2 s after the tap.
		zhongGaoGroup.addAction(Actions.sequence(new Action() {
			float time;

			@Override
			public boolean act(float delta) {
				if (is_allFanHao == 1) {
					time += delta;
					if (time >= 1.5f) {
						TanDaLibao tdlb = new TanDaLibao(0, 0, "all");
						tdlb.setOnBuyEndListener(new Message.OnBuyEndListener() {
							@Override
							public void onBuySuccess() {
								super.onBuySuccess();
								is_winzhuanpan = true;
								JiFei.isTanChuJiFei=false;
								JiFei.isDiStory = false;
								clear();
								GPlayUI.screen.setScreen(new MainMenu());
							}
							@Override
							public void onBuyFail() {
								super.onBuyFail();
								// This goes through the static winKengC, so that field must refer
								// to this overlay for the extra buttons to land in zhongGaoGroup.
								winKengC.initImage2();
							}
						});
						// Returning true ends the action, so the offer opens only once.
						return true;
					}
				}
				return false;
			}
		}));

		GStage.addToLayer(GLayer.top, zhongGaoGroup);
	}

	class things {

		public int fan = 0;
		
		public things(final int index, Group zhongGaoGroup) {

			// Grid placement: index % 4 picks the column at 110 px steps and index / 4 picks the
			// row at 150 px steps. For example, index 5 sits at zpdi + (128, 233).
			ActorSprite actorSprite = new ActorSprite(str, winkeng,
					(int) zpdi.getX() + 18 + (index % 4) * 110,
					(int) zpdi.getY() + 83 + (index / 4) * 150, zhongGaoGroup,
					8);

			actorSprite.getSprit(8).addAction(Actions.sequence(new Action() {
				float time;
				@Override
				public boolean act(float delta) {
					
					if (is_all == 1 && fan == 0) {
						time += delta;
						// Staggered delay of index/10 + 0.7 s, e.g. 0.9 s for index 2, counted
						// only while is_all is 1 and this card has not flipped.
						if (time >= index/10f+0.7f) {
							fan = 1;
						}
					}
					if (fan == 1) {
						// Setting fan to 2 makes this reveal run once per card.
						fan = 2;
						is_allFanHao = 1;
						// After the tap's swap, ID 2 sits in the tapped slot, which touchUp has
						// already revealed, so it is not flipped again.
						if (wupingID[index] != 2) {
							actorSprite.setTexture(wupingID[index]);
							// Flip effect: the new texture starts squeezed to 0.1 wide and scales
							// back to 1 over 0.3 s around the origin (50, 59).
							actorSprite.getSprit(wupingID[index]).setScaleX(0.1f);
							actorSprite.getSprit(wupingID[index]).setOrigin(50, 59);
							actorSprite.getSprit(wupingID[index]).addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.3f)));
						}
					}
					
					return false;
				}
			}));
			
			actorSprite.getSprit(8).addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					
					if(WinKeng.isDowm == true){
						return;
					}
					// The lock is set before the texture check, so even a tap that returns early
					// uses up the single allowed tap.
					WinKeng.isDowm = true;

					if (actorSprite.getCurTextureID() != 8) {
						return;
					}
					if (is_xuanzheTrue == false) {
						is_xuanzheTrue = true;
						// Swap example: with wupingID = {5, 2, ...}, tapping slot 0 gives id 5,
						// slot 1 becomes 5, and slot 0 becomes 2. The second loop only ever
						// changes the tapped index.
						int id = wupingID[index];
						if (id != 2) {
							for (int i = 0; i < 8; i++) {
								if (wupingID[i] == 2) {
									wupingID[i] = id;
								}
							}
							for (int i = 0; i < 8; i++) {
								if (index == i) {
									wupingID[i] = 2;
								}
							}

						}
					}
					actorSprite.setTexture(wupingID[index]);
					actorSprite.getSprit(wupingID[index]).setScaleX(0.1f);
					actorSprite.getSprit(wupingID[index]).setOrigin(50, 59);
					actorSprite.getSprit(wupingID[index]).addAction(
							Actions.sequence(Actions.scaleTo(1f, 1f, 0.3f)));

					// This starts the staggered reveal of all cards through their act methods.
					is_all = 1;

				}

			});
		}
	}

	public void initImage2() {
		Image choujiang01 = new Image(winkeng.findRegion("choujiang01"));
		choujiang01.setPosition((int) (zpdi.getX() + zpdi.getWidth() - choujiang01.getWidth()), 
				(int) (zpdi.getY() + zpdi.getHeight() + 10));
		zhongGaoGroup.addActor(choujiang01);

		Image jifei02 = new Image(JiFei.jifei_TextureAtlas.findRegion("020"));
		jifei02.setPosition((int) zpdi.getX() + 29, (int) zpdi.getY()+9);
		zhongGaoGroup.addActor(jifei02);

		Image y02 = new Image(JiFei.jifei_TextureAtlas.findRegion("y"));
		y02.setPosition((int) (zpdi.getX() + zpdi.getWidth() - 15) - 18, (int) zpdi.getY() + 10);
		zhongGaoGroup.addActor(y02);

		Image load28 = new Image(winkeng.findRegion("load28"));
		load28.setPosition((GMain.GAME_WIDTH - load28.getWidth()) / 2, GMain.GAME_HEIGHT - load28.getHeight());
		zhongGaoGroup.addActor(load28);

		// JiFei.blur sets the button alpha: 0 gives 0.4, 1 gives 1, 2 gives 0.2, and any other
		// value keeps 1.
		float a = 1f;
		if (JiFei.blur == 0) {
			a = 0.4f;
		} else if (JiFei.blur == 1) {
			a = 1f;
		} else if (JiFei.blur == 2) {
			a = 0.2f;
		}

		load28.setColor(load28.getColor().r, load28.getColor().g, load28.getColor().b, a);

		// load28's RGB is copied onto y02 and jifei02, so all three share its tint as well as the
		// alpha.
		y02.setColor(load28.getColor().r, load28.getColor().g, load28.getColor().b, a);

		jifei02.setColor(load28.getColor().r, load28.getColor().g, load28.getColor().b, a);

		// A single listener is shared by choujiang01 and y02, and each tap opens a new TanDaLibao
		// offer.
		InputListener listener = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				TanDaLibao t = new TanDaLibao();
         		t.setOnBuyEndListener(new Message.OnBuyEndListener() {
         			@Override
         			public void onBuySuccess() {
         				super.onBuySuccess();
         				is_winzhuanpan = true;
         				JiFei.isTanChuJiFei=false;
						JiFei.isDiStory = false;
         				/**给各种东西**/
         				GPlayData.setBomb(GPlayData.getBomb() + 3 * ChargingConfig.advance);//给3个炸弹
						GPlayData.setShield(GPlayData.getShield() + 3 * ChargingConfig.advance);//给3个盾牌
						GPlayData.addCrystal(800 * ChargingConfig.advance);//给800个水晶
						GPlayData.setLife(GPlayData.getLife() + 2 * ChargingConfig.advance);//给2个生命
						clear();
						GPlayUI.screen.setScreen(new MainMenu());
         			}
         			@Override
         			public void onBuyFail() {
         				super.onBuyFail();
         				JiFei.isTanChuJiFei=false;
						JiFei.isDiStory = false;
						clear();
         				GPlayUI.screen.setScreen(new MainMenu());
         			}
				});
			}
		};

		choujiang01.addListener(listener);
		y02.addListener(listener);
		// jifei02 skips the offer and goes straight to MainMenu without resetting the JiFei flags.
		jifei02.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				clear();
				GPlayUI.screen.setScreen(new MainMenu());
			}

		});
	}


}
