/*
 * Builds a scrollable shop panel with five gift offers inside a framed dialog. Each offer is an
 * image panel with a buy button laid over it and particle effects, all held in one Group
 * (shopList) that sits inside a clipping group. The init* overrides depend on each other: initRes
 * loads the atlas that initFrame and initButton read, initButton positions buttons against the
 * panels that initFrame created, and initAction fades in what both made, so they must run in that
 * order. Vertical drags on shopList move it with the finger, and on release it animates to a
 * snapped or boundary Y. Each buy button opens a SupplyGroup purchase dialog for its gift id, and
 * closing the panel dismisses and removes it.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

/**
 * Panels, buttons and the button effects all live in shopList and scroll with it; only the
 * optional buyButton is added directly to this group, so it neither scrolls nor is clipped.
 */
public class ShopGroupJinLi extends UIFrameGroupImpl {
    private SimpleButton btnBaoshi, btnBisha, btnHudun, btnChaozhi, btnTuhao;
    private TextureAtlas shopAltas;
    private Image imgBaoshi, imgBisha, imgHudun, imgChaozhi, imgTuhao;
    private Image imgFireChaozhi, imgFireTuhao, imgHotTuhao, imgHotChaozhi;
    /**
     * Looping fire effects for the two large offers, scaled effects for the three small ones, and
     * hot effects for the two large ones; pThuhao is visible only while GPlayData.isFirstPay is
     * false.
     */
    private GParticleSprite pFireChaozhi, pFireTuhao, pBisha, pHudun, pBaoshi, pChaozhi, pThuhao;
    /**
     * One highlight effect per buy button; indices 0 to 4 map to chaozhi, tuhao, baoshi, hudun and
     * bisha in that order, and the first two are drawn larger.
     */
    private GParticleSprite[] pBtnSupply = new GParticleSprite[5];
    private SimpleButton buyButton;

    /**
     * 比较移动距离，超距先顶起来
     */
    float groupY, groupOY, fantan;
    /**
     * Drag state shared with the listener from moveXDrag: groupY is the touch-down y in shopList's
     * local coordinates, groupOY the latest drag offset (positive when the finger moves down),
     * fantan the new Y minus that offset once more, and isMove whether the touch has become a
     * drag.
     */
    boolean isMove;
    /**
     * shopList's Y at touch-down; the 10-unit tap threshold in touchDragged is measured from this
     * value.
     */
    float moveGroupY;
    /**
     * Snap step used by touchUp: the list settles on multiples of 195 units.
     */
    final float onePace = 195f;

    /**
     * Inline field initialisers, such as the pBtnSupply array, have already run when init() is
     * called here.
     */
    public ShopGroupJinLi(GScreen screen) {
        super(screen);
        init();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initRes() {
        super.initRes();
        // The atlas must be loaded here, before initFrame and initButton read every shop region
        // from it; the same path is also registered with DisposeTools.
        shopAltas = GAssetsManager.getTextureAtlas("ui/ui_shop.pack");
        DisposeTools.addAltasToDisposeWhileEnd("ui/ui_shop.pack");
    }

    @Override
    public void initBackground() {
        super.initBackground();
    }

    /**
     * Scrolling content, sized 446 by 680 in addClipGroup1 and shown through a 600-high clip
     * window, so it has 80 units of travel below its rest Y of 0.
     */
    Group shopList;// 商城列表

    /**
     * Picks region 13 while GPlayData.isFirstPay is set and region 4 otherwise, using the b
     * variant whenever ChargingConfig.isCaseA is 1. The tuhao purchase callback in initButton
     * later sets the 4/4b drawable directly instead of calling this.
     */
    private void changeTuHaojin() {
        if (GPlayData.isFirstPay) {//首次支付时出现
            imgTuhao = new Image(shopAltas
                    .findRegion(ChargingConfig.isCaseA ==
                            1 ? "13b" : "13"));
        } else {//非首次支付
            imgTuhao = new Image(shopAltas
                    .findRegion(ChargingConfig.isCaseA ==
                            1 ? "4b" : "4"));
        }
    }

    @Override
    public void initFrame() {
        super.initFrame();
        // shopList must exist before addClipGroup1 wraps it and before any image or effect is
        // added to it.
        shopList = new Group();
        addClipGroup1();

        setTitle(shopAltas.findRegion("12"));
        System.out.println("ShopGroup.initFrame()=" + ChargingConfig.mm_jifei);
        // mm_jifei chooses between region 300 and region 3 for the chaozhi panel; as everywhere in
        // this class, isCaseA == 1 selects the b variant.
        if (ChargingConfig.mm_jifei) {
            imgChaozhi = new Image(shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "300b" : "300"));
        } else {
            imgChaozhi = new Image(shopAltas
                    .findRegion(ChargingConfig.isCaseA == 1 ? "3b" : "3"));
        }
        changeTuHaojin();

        imgBisha = new Image(shopAltas
                .findRegion(ChargingConfig.isCaseA == 1 ? "9b" : "9"));
        imgHudun = new Image(shopAltas
                .findRegion(ChargingConfig.isCaseA == 1 ? "10b" : "10"));
        imgBaoshi = new Image(shopAltas
                .findRegion(ChargingConfig.isCaseA == 1 ? "11b" : "11"));

        // Every panel starts fully transparent and is faded to opaque over 0.8 s in initAction.
        CommonUtils.setAlpha(imgChaozhi, 0);
        CommonUtils.setAlpha(imgTuhao, 0);
        CommonUtils.setAlpha(imgBisha, 0);
        CommonUtils.setAlpha(imgHudun, 0);
        CommonUtils.setAlpha(imgBaoshi, 0);

        // Layout is relative: chaozhi and tuhao are anchored to the screen top with an 80-unit
        // margin, hudun to the bottom, and bisha and baoshi against hudun with a 5-unit gap. These
        // calls read the images' current sizes, so the images must be created first.
        CoordTools.center(imgChaozhi);
        CoordTools.center(imgTuhao);
        CoordTools.center(imgHudun);

        CoordTools.MarginScreenTop(imgChaozhi, 80);
        CoordTools.MarginBottomTo(imgChaozhi, imgTuhao, 0);
        CoordTools.MarginScreenBottom(imgHudun, 80);
        CoordTools.MarginInnerTopTo(imgHudun, imgBisha, 0);
        CoordTools.MarginInnerTopTo(imgHudun, imgBaoshi, 0);
        CoordTools.MarginRightTo(imgHudun, imgBisha, 5);
        CoordTools.MarginLeftTo(imgHudun, imgBaoshi, 5);

        // Both large offers share region 1 for the hot badge and region 2 for the fire image;
        // these images also start transparent.
        imgHotChaozhi = new Image(shopAltas.findRegion("1"));
        imgHotTuhao = new Image(shopAltas.findRegion("1"));

        imgFireChaozhi = new Image(shopAltas.findRegion("2"));
        imgFireTuhao = new Image(shopAltas.findRegion("2"));

        CommonUtils.setAlpha(imgHotChaozhi, 0);
        CommonUtils.setAlpha(imgHotTuhao, 0);
        CommonUtils.setAlpha(imgFireChaozhi, 0);
        CommonUtils.setAlpha(imgFireTuhao, 0);

        addClipGroup(imgChaozhi);
        addClipGroup(imgTuhao);
        addClipGroup(imgBisha);
        addClipGroup(imgHudun);
        addClipGroup(imgBaoshi);
        // Fire images are placed at an offset from their panels (280, -35 and 280, -30), and the
        // hot badges are then centred on the fire images, so the fire images must be located
        // first.
        CoordTools.locateTo(imgChaozhi, imgFireChaozhi, 280, -35);
        CoordTools.locateTo(imgTuhao, imgFireTuhao, 280, -30);

        CoordTools.centerOffestTo(imgFireChaozhi, imgHotChaozhi, 2, 15);
        CoordTools.centerOffestTo(imgFireTuhao, imgHotTuhao, 2, 15);
        // The hotlabel effects are created against shopList so they move with it, loop
        // indefinitely, and are centred on the fire images.
        pFireChaozhi = GScene.getParticleSystem("hotlabel").create(shopList,
                0, 0);
        pFireTuhao = GScene.getParticleSystem("hotlabel").create(shopList, 0,
                0);
        pFireChaozhi.setLoop(true);
        pFireTuhao.setLoop(true);
        CoordTools.setParticleToCenter(imgFireChaozhi, pFireChaozhi, 0, 0);
        CoordTools.setParticleToCenter(imgFireTuhao, pFireTuhao, 0, 0);

        pBisha = GScene.getParticleSystem("ui_bujiBaoxian").create(shopList, 0,
                0);
        pHudun = GScene.getParticleSystem("ui_bujiHudun").create(shopList, 0,
                0);
        pBaoshi = GScene.getParticleSystem("ui_bujiBaoshi").create(shopList, 0,
                0);
        // The three small-offer effects are scaled to 0.65 and centred on their panels with small
        // per-panel offsets.
        pBisha.setScaleX(0.65f);
        pBisha.setScaleY(0.65f);
        pHudun.setScaleX(0.65f);
        pHudun.setScaleY(0.65f);
        pBaoshi.setScaleX(0.65f);
        pBaoshi.setScaleY(0.65f);
        CoordTools.setParticleToCenter(imgBaoshi, pBaoshi, 0, 0);
        CoordTools.setParticleToCenter(imgHudun, pHudun, 0, 8);
        CoordTools.setParticleToCenter(imgBisha, pBisha, -4, 12);
        pChaozhi = GScene.getParticleSystem("ChaoZhiLiBaoHot").create(shopList, 0, 0);
        pThuhao = GScene.getParticleSystem("TuHaoJinLiBaoHot").create(shopList, 0, 0);
        // Hidden while the first-pay image (region 13) is shown, matching changeTuHaojin; the
        // tuhao purchase callback recomputes it.
        pThuhao.setVisible(!GPlayData.isFirstPay);
        CoordTools.setParticleToCenter(imgChaozhi, pChaozhi, -110, 0);
        CoordTools.setParticleToCenter(imgTuhao, pThuhao, -110, 0);

        addClipGroup(imgFireChaozhi);
        addClipGroup(imgFireTuhao);
        addClipGroup(imgHotChaozhi);
        addClipGroup(imgHotTuhao);
    }

    /**
     * Only appends the actor to shopList; the clipping comes from shopList's parent.
     */
    void addClipGroup(Image iamge) {
        shopList.addActor(iamge);
    }

    /**
     * Wraps shopList in a GClipGroup at this group's origin, clipped to a 446 by 600 area at (40,
     * 80), and attaches the drag listener. shopList is 80 units taller than that window, and
     * touchUp uses getHeight() - 600 to get this overflow.
     */
    void addClipGroup1() {
        GClipGroup clipGroup = new GClipGroup();
        clipGroup.setPosition(0, 0);
        clipGroup.setClipArea(40, 80, 446, 600);
        clipGroup.addActor(shopList);
        addActor(clipGroup);
        shopList.setSize(446, 680);
        shopList.addListener(moveXDrag(shopList));
    }

    // 拖拽监听
    private InputListener moveXDrag(final Group group) {
        return new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // Stops any running snap animation so the finger takes over from the current Y;
                // returning true makes this listener receive the drag and touch-up events of the
                // same touch.
                group.clearActions();
                isMove = false;
                groupY = y;
                moveGroupY = group.getY();
                System.out.println("点击组！" + y);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y,
                                     int pointer) {
                // The check uses the Y from before this event's move, so the drag is flagged on
                // the event after the list has first moved more than 10 units from its touch-down
                // Y.
                if (Math.abs(group.getY() - moveGroupY) > 10)
                    isMove = true;
                // y is local to the group, which moves under the finger, so moving by anchor minus
                // y keeps the anchor point under the touch. Example: anchor 300, touch now at 290,
                // groupOY 10, and Y drops by 10.
                groupOY = groupY - y;

                System.out.println("groupY:" + groupY);
                group.setPosition(0, group.getY() - groupOY);
                System.out.println("拖拽过程！" + (group.getY() - groupOY));
                // fantan is computed after the move, so it equals the new Y less the offset a
                // second time; touchUp compares it with 60 and -60.
                fantan = group.getY() - groupOY;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                // A touch that never moved the list more than 10 units leaves it where it is, so
                // taps on buttons do not snap it.
                if (!isMove)
                    return;

                MoveToAction ac;
                float oon;
                // groupOY < 0 means the last drag step moved the list up (Y increasing). The
                // fraction is how far Y lies past a multiple of 195, and oon is either that
                // multiple or the next one down. The threshold is 0.8 when moving up and 0.2 when
                // moving down, so the list tends to settle in the drag's direction. Example: at Y
                // = -250 the fraction is 55/195 ≈ 0.28, so moving down gives -390 and moving up
                // gives -195.
                if (groupOY < 0) {
                    if (-group.getY() % onePace / onePace > 0.8) {
                        oon = group.getY() - group.getY() % onePace + -onePace;
                    } else
                        oon = group.getY() - group.getY() % onePace;
                } else {
                    if (-group.getY() % onePace / onePace > 0.2) {
                        oon = group.getY() - group.getY() % onePace + -onePace;
                    } else
                        oon = group.getY() - group.getY() % onePace;
                }

                ac = Actions.moveTo(0, oon, 0.2f, Interpolation.swingOut);

                // These checks override the snap: above 60 the list returns to 0, and below -60 it
                // goes to -(680 - 600) = -80. Example: releasing at Y -100 after a 5-unit downward
                // step gives fantan -105, so the list moves to -80.
                if (fantan > 60)
                    ac = Actions.moveTo(0, 0, 0.2f, Interpolation.swingOut);
                else if (fantan < -60)
                    ac = Actions.moveTo(0, -(group.getHeight() - 600), 0.2f, Interpolation.swingOut);

                // The 0.2 s swingOut move is cancelled if a new touchDown arrives, because of
                // clearActions.
                group.addAction(ac);
            }
        };
    }

    @Override
    public void initButton() {
        super.initButton();
        // The frame's own button textures come from the superclass's frame atlas, not from the
        // shop atlas.
        setButton(getUiFrameAtlas().findRegion("014"),
                getUiFrameAtlas().findRegion("016"),
                getUiFrameAtlas().findRegion("015"),
                getUiFrameAtlas().findRegion("017"));
        // The two large offers share button regions 5 (normal) and 6 (pressed), and the three
        // small ones share 7 and 8. Each click plays sure.ogg and opens a new SupplyGroup on the
        // top layer for one GiftID with second config off.
        btnChaozhi = new SimpleButton(shopAltas
                .findRegion(ChargingConfig.isCaseA == 1 ? "5b" : "5"))
                .setMode(1)
                .setDownImage(
                        shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "6b" : "6"))
                .create()
                .addListener(
                        new BtnClickListener() {
                            @Override
                            public void onClick(InputEvent event) {
                                GSound.playSound("sure.ogg");
                                new SupplyGroup(null).setGiftId(GiftID.OVERFLOW_GIFT)
                                        .setSecondConfg(false).create()
                                        .show(GLayer.top)
                                        .setOnBuyEndListener(
                                        new GMessage.OnBuyEndListener() {
                                            @Override
                                            public void onBuySuccess() {
                                                super.onBuySuccess();
                                            }

                                            @Override
                                            public void onBuyFail() {
                                                super.onBuyFail();
                                            }
                                        });
                                super.onClick(event);
                            }

                        });

        btnTuhao = new SimpleButton(shopAltas
                .findRegion(ChargingConfig.isCaseA == 1 ? "5b" : "5"))
                .setMode(1)
                .setDownImage(
                        shopAltas
                                .findRegion(ChargingConfig.isCaseA == 1 ? "6b" : "6"))
                .create().addListener(new BtnClickListener() {
                    @Override
                    public void onClick(InputEvent event) {
                        GSound.playSound("sure.ogg");
                        new SupplyGroup(null).setGiftId(GiftID.TUHAOJIN_GIFT)
                                .setSecondConfg(false)
                                .create().show(GLayer.top)
                                .setOnBuyEndListener(new GMessage.OnBuyEndListener() {
                            @Override
                            public void onBuySuccess() {
                                // The only purchase that changes this panel: it switches to the
                                // regular 4/4b image and re-reads isFirstPay, so the hot effect
                                // appears only if the flag is already cleared when this callback
                                // runs.
                                imgTuhao.setDrawable(new TextureRegionDrawable(shopAltas.findRegion(
                                        ChargingConfig.isCaseA == 1 ? "4b" : "4")));
                                pThuhao.setVisible(!GPlayData.isFirstPay);
                                super.onBuySuccess();
                            }

                            @Override
                            public void onBuyFail() {
                                super.onBuyFail();
                            }
                        });
                        super.onClick(event);
                    }

                });
        btnBaoshi = new SimpleButton(shopAltas
                .findRegion(ChargingConfig.isCaseA == 1 ? "7b" : "7"))
                .setMode(1)
                .setDownImage(
                        shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "8b" : "8"))
                .create().addListener(new BtnClickListener() {
                    @Override
                    public void onClick(InputEvent event) {
                        GSound.playSound("sure.ogg");
                        new SupplyGroup(null).setGiftId(GiftID.MONEY_GIFT)
                                .setSecondConfg(false).create()
                                .show(GLayer.top)
                                .setOnBuyEndListener(new GMessage.OnBuyEndListener() {
                            @Override
                            public void onBuySuccess() {
                                super.onBuySuccess();
                            }

                            @Override
                            public void onBuyFail() {
                                super.onBuyFail();
                            }
                        });
                        super.onClick(event);
                    }

                });
        btnHudun = new SimpleButton(shopAltas
                .findRegion(ChargingConfig.isCaseA == 1 ? "7b" : "7"))
                .setMode(1)
                .setDownImage(
                        shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "8b" : "8"))
                .create().addListener(new BtnClickListener() {
                    @Override
                    public void onClick(InputEvent event) {
                        GSound.playSound("sure.ogg");
                        new SupplyGroup(null).setGiftId(GiftID.SHIELD_GIFT)
                                .setSecondConfg(false).create()
                                .show(GLayer.top)
                                .setOnBuyEndListener(new GMessage.OnBuyEndListener() {
                            @Override
                            public void onBuySuccess() {
                                super.onBuySuccess();
                            }

                            @Override
                            public void onBuyFail() {
                                super.onBuyFail();
                            }
                        });
                        super.onClick(event);
                    }

                });
        btnBisha = new SimpleButton(shopAltas
                .findRegion(ChargingConfig.isCaseA == 1 ? "7b" : "7"))
                .setMode(1)
                .setDownImage(
                        shopAltas.findRegion(ChargingConfig.isCaseA == 1 ? "8b" : "8"))
                .create().addListener(new BtnClickListener() {
                    @Override
                    public void onClick(InputEvent event) {
                        GSound.playSound("sure.ogg");
                        new SupplyGroup(null).setGiftId(GiftID.SKILL_GIFT).setSecondConfg(false)
                                .create().show(GLayer.top)
                                .setOnBuyEndListener(new GMessage.OnBuyEndListener() {
                            @Override
                            public void onBuySuccess() {
                                super.onBuySuccess();
                            }

                            @Override
                            public void onBuyFail() {
                                super.onBuyFail();
                            }
                        });
                        super.onClick(event);
                    }

                });
        // Extra entry, created only when ChargingConfig.isJinLi is set. It opens a
        // ShopGroupJinLianniu on the top layer using GPlayUI.screen.
        if (ChargingConfig.isJinLi) {
            buyButton = new SimpleButton(shopAltas
                    .findRegion("jinlibazhe"))
                    .setMode(1)
                    .setDownImage(shopAltas
                            .findRegion("jinlibazhe"))
                    .create().addListener(new BtnClickListener() {
                        @Override
                        public void onClick(InputEvent event) {
                            ShopGroupJinLianniu group = new ShopGroupJinLianniu(GPlayUI.screen);
                            GStage.addToLayer(GLayer.top,group);
                            super.onClick(event);
                        }

                    });
            addActor(buyButton);
            // Offsets 190 and 780 are added to this group's width and height as they stand when
            // initButton runs.
            buyButton.setPosition(super.getWidth()+190,super.getHeight()+780);
        }

        // Buttons start transparent and fade in together with the panels in initAction.
        CommonUtils.setAlpha(btnChaozhi, 0);
        CommonUtils.setAlpha(btnTuhao, 0);
        CommonUtils.setAlpha(btnBaoshi, 0);
        CommonUtils.setAlpha(btnHudun, 0);
        CommonUtils.setAlpha(btnBisha, 0);

        // Each button is centred on its panel and pulled to the panel's inner bottom with its own
        // margin (10, 15, 2, 2, 2); the two large ones are nudged right by 3 and 6 units. The
        // panels must already be placed by initFrame.
        CoordTools.centerTo(imgChaozhi, btnChaozhi);
        CoordTools.MarginInnerBottomTo(imgChaozhi, btnChaozhi, 10);
        CommonUtils.moveBy(btnChaozhi, 3, 0);
        CoordTools.centerTo(imgTuhao, btnTuhao);
        CoordTools.MarginInnerBottomTo(imgTuhao, btnTuhao, 15);
        CommonUtils.moveBy(btnTuhao, 6, 0);
        CoordTools.centerTo(imgBaoshi, btnBaoshi);
        CoordTools.MarginInnerBottomTo(imgBaoshi, btnBaoshi, 2);
        CoordTools.centerTo(imgHudun, btnHudun);
        CoordTools.MarginInnerBottomTo(imgHudun, btnHudun, 2);
        CoordTools.centerTo(imgBisha, btnBisha);
        CoordTools.MarginInnerBottomTo(imgBisha, btnBisha, 2);

        shopList.addActor(btnChaozhi);
        shopList.addActor(btnTuhao);
        shopList.addActor(btnBaoshi);
        shopList.addActor(btnHudun);
        shopList.addActor(btnBisha);

        // One looping ui_paihangFanhui effect per button: indices 0 and 1 (chaozhi, tuhao) get a
        // uniform 0.7 scale, the rest 0.55 by 0.65 to fit the smaller buttons.
        for (int i = 0; i < pBtnSupply.length; i++) {
            pBtnSupply[i] = GScene.getParticleSystem("ui_paihangFanhui").create(
                    0, 0);
            pBtnSupply[i].setLoop(true);
            if (i >= 2) {

                pBtnSupply[i].setScaleX(0.55f);
                pBtnSupply[i].setScaleY(0.65f);

            } else {
                pBtnSupply[i].setScaleX(0.7f);
                pBtnSupply[i].setScaleY(0.7f);
            }
            shopList.addActor(pBtnSupply[i]);
        }
        // This fixes the index-to-button mapping; the scale split above relies on the two large
        // buttons taking indices 0 and 1.
        CoordTools.setParticleToCenter(btnChaozhi, pBtnSupply[0], 0, 0);
        CoordTools.setParticleToCenter(btnTuhao, pBtnSupply[1], 0, 0);
        CoordTools.setParticleToCenter(btnBaoshi, pBtnSupply[2], 0, 0);
        CoordTools.setParticleToCenter(btnHudun, pBtnSupply[3], 0, 0);
        CoordTools.setParticleToCenter(btnBisha, pBtnSupply[4], 0, 0);


        addClipGroup(btnChaozhi);
        addClipGroup(btnTuhao);
        addClipGroup(btnBaoshi);
        addClipGroup(btnHudun);
        addClipGroup(btnBisha);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Passed as the first listener to the superclass frame, with null as the second. It
        // dismisses the panel and resumes play only when in the game screen and not on the pause
        // screen, so a shop opened from the pause screen leaves the game paused.
        setListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                dismiss();
                if (CommonUtils.isInGameScreen() && !GPlayUI.inPauseScreen)
                    GPlayUI.resumeGame();
                super.onClick(event);
            }

        }, null);
    }

    /*
	 * 界面UI消失后，的各种该业务处理
	 */
    @Override
    public void dismiss() {
        // After the frame's own teardown, remove() detaches this group from its parent, so the
        // panel has to be created again to be shown.
        super.dismiss();
        remove();
    }

    @Override
    public void init() {
        // super.init runs first so the frame actors exist before showXinshouGift and configScreen
        // work on them.
        super.init();
        super.showXinshouGift();
        configScreen();// -----配置ui
    }

    private void configScreen() {
        // Hides the frame parts this shop does not use, lifts btn1 by 15 units, and grays both
        // backgrounds and both base images to 0.4.
        getScreenG().setVisible(false);
        getImgTopBase().setVisible(false);
        getImgBottomBase().setVisible(false);
        getImgRightBottom().setVisible(false);
        getBtn2().setVisible(false);
        CommonUtils.moveBy(getBtn1(), 0, 15);
        CommonUtils.setGray(super.getImgBg1(), 0.4f);
        CommonUtils.setGray(super.getImgBg2(), 0.4f);
        CommonUtils.setGray(super.getImgBottomBase(), 0.4f);
        CommonUtils.setGray(super.getImgTopBase(), 0.4f);

    }

    @Override
    public void initAction() {
        // Requires initFrame and initButton to have run. It fades every panel, fire image, hot
        // badge and button from the alpha of 0 set there to 1 over 0.8 s, before the superclass
        // adds its own actions.
        imgChaozhi.addAction(Actions.alpha(1, 0.8f));
        imgTuhao.addAction(Actions.alpha(1, 0.8f));
        imgBaoshi.addAction(Actions.alpha(1, 0.8f));
        imgHudun.addAction(Actions.alpha(1, 0.8f));
        imgBisha.addAction(Actions.alpha(1, 0.8f));

        imgFireChaozhi.addAction(Actions.alpha(1, 0.8f));
        imgFireTuhao.addAction(Actions.alpha(1, 0.8f));
        imgHotChaozhi.addAction(Actions.alpha(1, 0.8f));
        imgHotTuhao.addAction(Actions.alpha(1, 0.8f));

        btnChaozhi.addAction(Actions.alpha(1, 0.8f));
        btnTuhao.addAction(Actions.alpha(1, 0.8f));
        btnBaoshi.addAction(Actions.alpha(1, 0.8f));
        btnHudun.addAction(Actions.alpha(1, 0.8f));
        btnBisha.addAction(Actions.alpha(1, 0.8f));
        super.initAction();
    }
}
