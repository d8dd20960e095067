/*
 * Builds a popup panel that grows to full size when it opens and shows three cards inside a
 * clipped strip that the user drags sideways. The constructor runs the init steps in a fixed order
 * because later steps use actors made earlier: the strip and dot are placed against imgBg, and the
 * return button is placed against imgBottom. Actions that run every frame keep the cards chained
 * beside the current one and keep the particle on the button. isflip is set by a pan or fling and
 * cleared by the release, and it gates the click on the first card.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

public class BroadcastGroup2 extends CommonGroup implements UIFrame {
	private Image imgBg, imgTop, imgBottom, imgPoint, imgPointBG;
	private SimpleButton btnReturn;
	private TextureAtlas broadAltas, CommonFormAltas;

	private Actor touchArea;// 文字区域

	private GParticleSystem sys;
	private GParticleSprite pBtn;
	private Image card1;
	private Image card2;
	private Image card3;
	private GClipGroup group;
	/**
	 * Index into cards of the anchor card, 0 to 2. The layout action and touchUp both branch on
	 * it.
	 */
	private int current;
	private Image[] cards = new Image[3];
	// 是否滑动
	protected boolean isflip = false;

	public BroadcastGroup2() {
		initData();
		initRes();
		initBackground();
		initFrame();
		initButton();
		initListener();
		initAction();
		// The action returns false, so it never finishes and runs every frame. It re-centres the
		// particle on the button with zero offset, replacing the -5,-5 offset used at creation.
		this.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				
				CoordTools.setParticleToCenter(btnReturn, pBtn, 0, 0);
				return false;
			}
		});
	}

	@Override
	public void initData() {

	}

	@Override
	public void initRes() {
		broadAltas = GAssetsManager.getTextureAtlas("ui/ui_broadcast.pack");
		CommonFormAltas = GAssetsManager.getTextureAtlas("ui/common_form.pack");
		DisposeTools.addAltasToDisposeWhileEnd("ui/ui_broadcast.pack");
		DisposeTools.addAltasToDisposeWhileEnd("ui/common_form.pack");

	}

	@Override
	public void dismiss() {

		super.dismiss();
		GSound.playSound("back.ogg");
		MainMenuScreen.setMask(false);
		remove();
	}

	@Override
	public void initBackground() {
		addActor(imgBg = new Image(CommonFormAltas.findRegion("9")));

		imgBg.setOrigin(imgBg.getWidth() / 2, imgBg.getHeight() / 2);
		imgBg.setBounds(0, 0, imgBg.getWidth(), imgBg.getHeight() * 4 + 40);
		CoordTools.center(imgBg);
		setBounds(0, 0, imgBg.getWidth(), imgBg.getHeight());

		imgTop = new Image(CommonFormAltas.findRegion("6"));
		imgBottom = new Image(CommonFormAltas.findRegion("5"));
		addActor(imgTop);
		addActor(imgBottom);

		CoordTools.horizontalCenter(imgTop);
		CoordTools.horizontalCenter(imgBottom);

		CoordTools.MarginTopTo(imgBg, imgTop, -30);
		CoordTools.MarginBottomTo(imgBg, imgBottom, -30);

	}

	@Override
	public void initFrame() {
		touchArea = new Actor();
		// An invisible 20x20 hit area at (0,40). Clicking it calls openBrower.
		touchArea.setBounds(0, 40, 20, 20);
		touchArea.setTouchable(Touchable.enabled);

		addActor(touchArea);

		group = new GClipGroup();
		card1 = new Image(GAssetsManager.getTextureAtlas("ui/cast.pack")
				.findRegion("3"));
		card2 = new Image(GAssetsManager.getTextureAtlas("ui/cast.pack")
				.findRegion("1"));
		card3 = new Image(GAssetsManager.getTextureAtlas("ui/cast.pack")
				.findRegion("1"));
		// The strip is sized to one card and clipped to that size, so about one card shows at a
		// time.
		group.setBounds(0, 0, card1.getWidth(), card1.getHeight());
		cards[0] = card1;
		cards[1] = card2;
		cards[2] = card3;
		for (int i = 0; i < cards.length; i++) {
			group.addActor(cards[i]);

		}
		group.setClipArea(0, 0, group.getWidth(), group.getHeight());
		CoordTools.centerTo(imgBg, group);
		addActor(group);
		// 小图标时时滚动
		imgPointBG = new Image(GAssetsManager.getTextureAtlas(
				"ui/ui_broadcast.pack").findRegion("4"));
		imgPoint = new Image(GAssetsManager.getTextureAtlas(
				"ui/ui_broadcast.pack").findRegion("5"));
		
		CoordTools.MarginInnerBottomTo(imgBg, imgPointBG, 20);

		CoordTools.horizontalCenterTo(imgBg, imgPointBG);

		CoordTools.MarginInnerBottomTo(imgBg, imgPoint, 17);
		// The dot starts at x 215, the same spot touchUp uses for card 0; card 1 uses 245.
		imgPoint.setX(215);
		addActor(imgPointBG);
		addActor(imgPoint);
		// Runs every frame because it returns false. The current card is the anchor that pan
		// moves, and the other cards are chained to its left or right edge with no gap, so the
		// whole row follows one dragged card.
		group.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				if (current == 0) {

					CoordTools.MarginRightTo(cards[0], cards[1], 0);
					CoordTools.MarginRightTo(cards[1], cards[2], 0);
				}
				if (current == 1) {
					CoordTools.MarginRightTo(cards[1], cards[2], 0);
					CoordTools.MarginLeftTo(cards[1], cards[0], 0);
				}

				if (current == 2) {

					CoordTools.MarginLeftTo(cards[2], cards[1], 0);
					CoordTools.MarginLeftTo(cards[1], cards[0], 0);
				}
				return false;
			}

		});

	}

	@Override
	public void initButton() {
		btnReturn = new SimpleButton(broadAltas.findRegion("1")).setMode(1)
				.setDownImage(broadAltas.findRegion("2"))
				.addListener(new BtnClickListener() {

					@Override
					public void onClick(InputEvent event) {
						System.out.println("返回");
						MainMenuScreen.setMask(false);
						dismiss();
					}

				}).create();

		// The button is placed against imgBottom, so initBackground must run first.
		CoordTools.MarginInnerBottomTo(imgBottom, btnReturn, 8);
		CoordTools.horizontalCenterTo(imgBg, btnReturn);
		CommonUtils.moveBy(btnReturn, 2, 0);
		addActor(btnReturn);

		// The looping particle is added after the button, so it draws on top.
		sys = GScene.getParticleSystem("ui_paihangFanhui");

		sys.setLoop(true);
		pBtn = sys.create(0, 0);
		CoordTools.setParticleToCenter(btnReturn, pBtn, -5, -5);
		addActor(pBtn);
	}

	@Override
	public void initListener() {
		touchArea.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("浏览");
				openBrower();
				super.clicked(event, x, y);
			}
		});
		group.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The click only acts when no pan or fling has set isflip and card 0 is current.
				if (isflip == false) {
				if (current == 0) {
					GMain.dialog.getNoticeUrl("http://bbs.u.360.cn/thread-4563174-1-1.html");
				}
				}
				super.clicked(event, x, y);
			}
		});
		
		group.addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// 归位
				group.addAction(new Action() {
					@Override
					public boolean act(float delta) {
						cards[current].addAction(Actions.moveTo(0, 0, 0.5f));
						return true;
					}
				});
				// The dot jumps with no duration, and the next action in the sequence then clears
				// isflip.
				if (current == 0) {
					imgPoint.addAction(Actions.sequence(Actions.moveTo(215,
							imgPoint.getY()), new Action() {

						@Override
						public boolean act(float delta) {
							isflip = false;
							return true;
						}
					}

					));
				}
				if (current == 1) {
					imgPoint.addAction(Actions.sequence(Actions.moveTo(245,
							imgPoint.getY()), new Action() {

						@Override
						public boolean act(float delta) {
							isflip = false;
							return true;
						}
					}

					));
				}
				// For card 2 the dot keeps its position and only isflip is cleared.
				if (current == 2) {
					imgPoint.addAction(new Action() {

						@Override
						public boolean act(float delta) {
							isflip = false;
							return true;
						}
					});
				}
				
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void fling(InputEvent event, float velocityX,
					float velocityY, int button) {
				System.out.println(velocityX);
				// A positive x velocity picks card 0 and any other value picks card 1. That choice
				// decides which card the release sends back to x 0.
				if (velocityX > 0) {
					current = 0;
				} else {
					current = 1;

				}
				isflip = true;
				System.out
						.println("BroadcastGroup2.initListener().new ActorGestureListener() {...}.fling()");
				super.fling(event, velocityX, velocityY, button);
			}

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY) {
				isflip = true;
				// current becomes the last card whose horizontal centre lies between 0 and the
				// strip width. For example, with a width of 300 and cards 300 wide, a card at x
				// -100 has its centre at 50, so it counts. If no centre lies in range, current
				// keeps its old value.
				for (int i = 0; i < cards.length; i++) {
					if (cards[i].getX() + cards[i].getWidth() / 2 <= group
							.getWidth()
							&& cards[i].getX() + cards[i].getWidth() / 2 >= 0) {
						current = i;
					}
				}
				// Only the anchor card moves by deltaX. The layout action repositions the others
				// on the next frame.
				cards[current].setX(cards[current].getX() + deltaX);
				super.pan(event, x, y, deltaX, deltaY);
			
			}
		});

	}

	public void openBrower() {
		GMain.dialog.getNoticeUrl("http://www.baidu.com");
	}

	@Override
	public void initAction() {
		// The scale drops from the default 1 to 0.2, then animates back to 1 over 0.3 seconds.
		scaleBy(-0.8f);
		addAction(Actions.scaleTo(1, 1, 0.3F));
	}
}
