/*
 * Shows a three-card broadcast carousel in a popup that scales in when it opens. The constructor
 * runs the UIFrame steps in order, loading the atlases before any later step reads them, and then
 * builds the stretched frame, a clipped card strip with a page indicator, the bottom buttons, a
 * particle effect and the close button. Dragging the strip calls pan, which makes the card whose
 * centre is inside the window current and moves only that card, while a per-frame action places
 * the other cards against it. A fling steps current by one within 0 to 2, and the release then
 * eases the current card back to x 0 and slides the indicator; the shared isflip flag stays set
 * from a pan or fling until that slide ends.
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
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

public class BroadcastGroup3 extends CommonGroup implements UIFrame
{
    private Image imgBg, imgTop, imgBottom;
    private TextureAtlas broadAltas, CommonFormAltas;
    private GClipGroup group;
    /**
     * The array holds the cards in strip order, so an index here is the same as current and as the
     * indicator step; card1 to card3 refer to the same three images.
     */
    private Image[] cards = new Image[3];
    private Image card1, card2, card3;
    private Image imgPointBG, imgPoint;
    private Actor touchArea;
    private SimpleButton btnReturn, btnGiftBag, btnTemp, btnExit;
    private GParticleSystem sys;
    private GParticleSprite pBtn;
    /**
     * This is the index, 0 to 2, of the card in view, and it starts at 0. pan and fling write it,
     * and the layout action, changeButton and moveBroadcast read it.
     */
    private int current;

    public BroadcastGroup3()
    {
        initData();
        initRes();
        initBackground();
        initFrame();
        initButton();
        initListener();
        initAction();
        // This action runs every frame, because act returns false and so it never finishes. It
        // keeps the particle centred on btnReturn wherever that button is placed, with a 0,0
        // offset in place of the -5,-5 used when the particle is first placed.
        addAction(new Action()
        {
            @Override
            public boolean act(float v)
            {
                CoordTools.setParticleToCenter(btnReturn, pBtn, 0, 0);
                return false;
            }
        });
    }

    @Override
    public void dismiss()
    {
        // Plays back.ogg and clears the menu mask, then detaches this group.
        super.dismiss();
        GSound.playSound("back.ogg");
        MainMenuScreen.setMask(false);
        remove();
    }

    @Override
    public void initData()
    {
    }

    @Override
    public void initRes()
    {
        // Both atlases are loaded here because initBackground and initButton read these fields.
        broadAltas = GAssetsManager.getTextureAtlas("ui/ui_broadcast.pack");
        CommonFormAltas = GAssetsManager.getTextureAtlas("ui/common_form.pack");

        // The atlases are registered by path with DisposeTools, which takes care of their release.
        DisposeTools.addAltasToDisposeWhileEnd("ui/ui_broadcast.pack");
        DisposeTools.addAltasToDisposeWhileEnd("ui/common_form.pack");
    }

    @Override
    public void initBackground()
    {
        addActor(imgBg = new Image(CommonFormAltas.findRegion("9")));
        // The origin is taken from the region's natural size before setBounds stretches the height
        // to four times plus 40. For example, a region 100 pixels tall becomes 440 tall while its
        // origin stays at y 50.
        imgBg.setOrigin(imgBg.getWidth() / 2.0f, imgBg.getHeight() / 2.0f);
        imgBg.setBounds(0, 0, imgBg.getWidth(), imgBg.getHeight() * 4 + 40);
        CoordTools.center(imgBg);
        // The group takes the stretched background's size, so later CoordTools calls made against
        // imgBg and against this group share one frame.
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
    public void initFrame()
    {
        touchArea = new Actor();
        // This actor draws nothing; it only gives a 300 by 20 hit area at y 40, and its listener
        // just forwards to ClickListener.
        touchArea.setBounds(0, 40, 300, 20);
        touchArea.setTouchable(Touchable.enabled);
        addActor(touchArea);

        group = new GClipGroup();
        card1 = new Image(GAssetsManager.getTextureAtlas("ui/cast.pack").findRegion("2"));
        card2 = new Image(GAssetsManager.getTextureAtlas("ui/cast.pack").findRegion("3"));
        card3 = new Image(GAssetsManager.getTextureAtlas("ui/cast.pack").findRegion("1"));
        // The strip window is sized from card1, so it is one card wide. The clip area set below
        // hides the cards that lie to either side of it.
        group.setBounds(0, 0, card1.getWidth(), card1.getHeight());

        cards[0] = card1;
        cards[1] = card2;
        cards[2] = card3;
        for (int i = 0; i < cards.length; i++)
        {
            group.addActor(cards[i]);
        }
        group.setClipArea(0, 0, group.getWidth(), group.getHeight());
        CoordTools.centerTo(imgBg, group);
        addActor(group);

        imgPointBG = new Image(GAssetsManager.getTextureAtlas("ui/ui_broadcast.pack").findRegion("4"));
        imgPoint = new Image(GAssetsManager.getTextureAtlas("ui/ui_broadcast.pack").findRegion("5"));
        CoordTools.MarginInnerBottomTo(imgBg, imgPointBG, 20);
        CoordTools.horizontalCenterTo(imgBg, imgPointBG);
        CoordTools.MarginInnerBottomTo(imgBg, imgPoint, 17);
        // The indicator starts 5 pixels left of its track. moveBroadcast steps it 30 pixels per
        // card from this same base.
        imgPoint.setX(imgPointBG.getX() - 5);
        addActor(imgPointBG);
        addActor(imgPoint);

        // This action runs every frame, since it returns false. For each value of current it
        // anchors the CoordTools margin calls on cards[current], so pan and moveBroadcast only
        // need to move that one card and the others follow on the next frame.
        group.addAction(new Action()
        {
            @Override
            public boolean act(float v)
            {
                if (current == 0)
                {
                    CoordTools.MarginRightTo(cards[0], cards[1], 0);
                    CoordTools.MarginRightTo(cards[1], cards[2], 0);
                }
                if (current == 1)
                {
                    CoordTools.MarginLeftTo(cards[1], cards[0], 0);
                    CoordTools.MarginRightTo(cards[1], cards[2], 0);
                }
                if (current == 2)
                {
                    CoordTools.MarginLeftTo(cards[2], cards[1], 0);
                    CoordTools.MarginLeftTo(cards[1], cards[0], 0);
                }

                return false;
            }
        });

    }

    @Override
    public void initButton()
    {
        btnReturn = new SimpleButton(broadAltas.findRegion("1"))
                .setMode(1)
                .setDownImage(broadAltas.findRegion("2"))
                .addListener(new BtnClickListener()
                {
                    @Override
                    public void onClick(InputEvent event)
                    {
                        MainMenuScreen.setMask(false);
                        dismiss();
                    }
                }).create();
        // The return and gift buttons get the same placement, so only the one changeButton adds is
        // shown in that spot.
        CoordTools.MarginInnerBottomTo(imgBottom, btnReturn, 8);
        CoordTools.horizontalCenterTo(imgBg, btnReturn);
        CommonUtils.moveBy(btnReturn, 2, 0);

        btnGiftBag = new SimpleButton(broadAltas.findRegion("6"))
                .setMode(1)
                .setDownImage(broadAltas.findRegion("7"))
                .addListener(new BtnClickListener()
                {

                    @Override
                    public void onClick(InputEvent event)
                    {
                        // A purchase panel for the TUHAOJIN_GIFT gift opens on the top layer. Its
                        // buy listener only defers to the default callbacks.
                        new SupplyGroup(GPlayUI.screen)
                                .setGiftId(GiftID.TUHAOJIN_GIFT)
                                .create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener()
                                                                               {
                                                                                   @Override
                                                                                   public void onBuySuccess()
                                                                                   {
                                                                                       super.onBuySuccess();
                                                                                   }

                                                                                   @Override
                                                                                   public void onBuyFail()
                                                                                   {
                                                                                       super.onBuyFail();
                                                                                   }
                                                                               }
                                        );
                    }
                }).create();
        CoordTools.MarginInnerBottomTo(imgBottom, btnGiftBag, 8);
        CoordTools.horizontalCenterTo(imgBg, btnGiftBag);
        CommonUtils.moveBy(btnGiftBag, 2, 0);

        // This runs before any swipe, while current is still 0, so btnReturn is the first button
        // added.
        changeButton(0);

        //-------------------------------------添加粒子特效-----------------------------------------------------------
        sys = GScene.getParticleSystem("ui_paihangFanhui");
        // The effect is set to loop so that it keeps playing around the return button. The sprite
        // is created at 0,0 and is then moved onto the button.
        sys.setLoop(true);
        pBtn = sys.create(0, 0);
        CoordTools.setParticleToCenter(btnReturn, pBtn, -5, -5);
        addActor(pBtn);
        //----------------------------------------------------------------------------------------------------------------------------------------------

        btnExit = new SimpleButton(broadAltas.findRegion("8"))
                .addListener(new BtnClickListener()
                {

                    @Override
                    public void onClick(InputEvent event)
                    {
                        System.out.println("退出公告");
                        MainMenuScreen.setMask(false);
                        dismiss();
                        super.onClick(event);
                    }
                })
                .create();
        // The close button is positioned relative to the top cap, not the background.
        CoordTools.MarginRightTo(imgTop, btnExit, -40);
        CoordTools.MarginInnerTopTo(imgTop, btnExit, 40);
        addActor(btnExit);

    }

    private void changeButton(int i)
    {
        // The button is chosen from the field current: card 1 shows the gift button, and cards 0
        // and 2 show the return button. Calling addActor on an actor that is already a child moves
        // it to the top of the draw order.
        if (current == 1)
        {
            btnTemp = btnGiftBag;
        }
        else
        {
            btnTemp = btnReturn;
        }
        addActor(btnTemp);
    }

    private void moveBroadcast()
    {
        // This one-shot action returns true, so it runs once on the next frame. It starts a
        // 0.5-second moveTo to 0,0 on whichever card is current at that moment.
        group.addAction(new Action()
                        {
                            @Override
                            public boolean act(float v)
                            {
                                cards[current].addAction(Actions.moveTo(0, 0, 0.5f));
                                return true;
                            }
                        }
        );
        // A moveTo without a duration jumps at once. For example, when current is 2 the dot goes
        // to the track x minus 5 plus 60, which is 55 pixels right of the track's left edge. The
        // action that follows clears isflip only once that move has run.
        imgPoint.addAction(Actions.sequence(Actions.moveTo(imgPointBG.getX() - 5 + current * 30, imgPoint.getY()), new Action()
        {
            @Override
            public boolean act(float v)
            {
                isflip = false;
                return true;
            }
        }));
    }

    @Override
    public void initListener()
    {
        touchArea.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
            }
        });

        group.addListener(new ClickListener()
                          {
                              @Override
                              public void clicked(InputEvent event, float x, float y)
                              {
                                  // isflip is true from a pan or fling until the indicator action
                                  // in moveBroadcast ends, so this check only passes for taps that
                                  // are not part of a swipe.
                                  if (!isflip)
                                  {
                                      if (current == 1)
                                      {
                                      }
                                  }
                                  super.clicked(event, x, y);
                              }
                          }
        );

        group.addListener(new ActorGestureListener()
        {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                // Every release runs this with current as pan and fling have left it, so the card
                // snaps home and the dot moves even when current did not change.
                moveBroadcast();

                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button)
            {
                System.out.println(velocityX);
                // A rightward fling, with positive x velocity, goes back one card, and a leftward
                // fling goes forward; both stay within 0 to 2. A zero velocity leaves current as
                // it is but still sets isflip.
                if (velocityX > 0 && current != 0)
                {
                    current--;
                }
                else if (velocityX < 0 && current != 2)
                {
                    current++;
                }
                // isflip is set before changeButton runs, so taps are ignored until the indicator
                // action clears the flag.
                isflip = true;

                changeButton(current);

                super.fling(event, velocityX, velocityY, button);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY)
            {
                isflip = true;
                // The loop picks the last card whose horizontal centre lies within 0 to the group
                // width. For example, with a width of 400, a 400-wide card at x -150 has its
                // centre at 50 and qualifies. If no card qualifies, current keeps its old value.
                for (int i = 0; i < cards.length; i++)
                {
                    if (cards[i].getX() + cards[i].getWidth() / 2.0f <= group.getWidth() && cards[i].getX() + cards[i].getWidth() / 2.0f >= 0)
                    {
                        current = i;
                    }
                }

                // Only the current card follows the finger. The layout action places the others
                // against it on the next frame.
                cards[current].setX(cards[current].getX() + deltaX);
                System.out.println("current" + current);

                super.pan(event, x, y, deltaX, deltaY);
            }
        });
    }

    /**
     * The listeners and the indicator action in moveBroadcast all share this flag.
     */
    protected boolean isflip = false;

    @Override
    public void initAction()
    {
        // The scale drops from 1 to 0.2 and then animates back to 1 over 0.3 seconds.
        scaleBy(-0.8f);
        addAction(Actions.scaleTo(1, 1, 0.3f));
    }
}
