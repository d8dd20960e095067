/*
 * Runs the role selection screen on top of UIFrameImpl. It has five role slots, and each slot is a
 * Group holding a platform image, a figure, a name image and particle effects. Only one slot shows
 * at a time, and the arrow buttons or a horizontal fling switch between them. initData picks the
 * starting index into the static numUltraman, initFrame builds the navigation and the slots,
 * initButton and initParticle add the controls, and init makes the first selectUltraman call.
 * selectUltraman slides slots, raises SupplyGroup offers and rebuilds the live preview of the
 * shared user plane, while attack() checks locks and buy flags before the screen leaves.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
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
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.WingPlane;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.ActionTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DebugTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrameImpl;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.myUi.LoadScreen;

//角色选择界面
public class RoleSelectScreen extends UIFrameImpl{
    /**
     * Slot count, and every per-slot array below is sized from it. The arrow, fling and
     * button-visibility checks elsewhere use the literal 4 as the last index, so they must change
     * together with it.
     */
    private int uNum = 5;
    private Image[] imgBases = new Image[uNum];
    /**
     * Figure image per slot, indexed like numUltraman. It is grayed with factor .1f while that
     * slot's role is locked and is exposed through public accessors.
     */
    public Image[] ultamans = new Image[uNum];
    private Image[] ultamansName = new Image[uNum];
    /**
     * Level badge in the preview area. setPerviewScreen and the preview action remove the old
     * badge before adding a new one.
     */
    private Image level;

    private Group[] ultamanGroups = new Group[uNum];
    /**
     * Index of the slot on show, from 0 to 4. It is static, so it outlives a screen instance.
     * initData leaves it unchanged when the rank is above 10 with zero times, so the last value
     * carries over.
     */
    public static int numUltraman;
    private SimpleButton btnLeft;
    private SimpleButton btnRight;
    private GParticleSprite pBtnLeft;
    private GParticleSprite pBtnRight;
    /**
     * Looping platform effects, one top and one bottom per slot. initParticle adds them into the
     * slot groups so they slide with their slot.
     */
    private GParticleSprite[] pTops = new GParticleSprite[uNum];
    private GParticleSprite[] pBottoms = new GParticleSprite[uNum];

    /**
     * Input gate for the arrows and flings. Every slide sequence in selectUltraman sets it false
     * when it starts and true when it ends, so input is ignored during the 0.3 s slide. attack()
     * sets it false before leaving, and the exit-end listener sets it true again.
     */
    private boolean canMove = true;
    private TextureAtlas ultramanAtlas;
    private TextureAtlas yhAtlas;
    private GParticleSprite pBtn1;
    private GParticleSprite pBtn2;
    private Image imgNavigation;
    private Image imgNavigationPoint;

    public Image[] getUltamans() {
        return ultamans;
    }

    public void setUltamans(Image[] ultamans) {
        this.ultamans = ultamans;
    }

    /**
     * Static handle that initData points at the most recent instance.
     */
    public static RoleSelectScreen screen;

    /**
     * Horizontal nudge per slot, applied to the figure after it is centred on its platform.
     */
    private int[] offsetXs;
    private GParticleSprite pJingzi;
    private UserPlane user;
    /**
     * The preview action is kept here so that attack() can remove it and stop the level cycling
     * before leaving.
     */
    private ParallelAction userAction;

    /**
     * Decor actors for slot 3, built by initYH.
     */
    private Image imgArm;
    private Image imgBall1;
    private Image imgBall2;
    private GParticleSprite pFireBody, pFireArmOnce;
    private GParticleSprite pFireball1;
    private GParticleSprite pFireball2;

    public Image getImgArm() {
        return imgArm;
    }

    public void setImgArm(Image imgArm) {
        this.imgArm = imgArm;
    }

    public Image getImgBall1() {
        return imgBall1;
    }

    public void setImgBall1(Image imgBall1) {
        this.imgBall1 = imgBall1;
    }

    public Image getImgBall2() {
        return imgBall2;
    }

    public void setImgBall2(Image imgBall2) {
        this.imgBall2 = imgBall2;
    }
    @Override
    public void initData() {
        // The static flag is set before super.initData() runs, so the base class sees it during
        // its own setup.
        UIFrameImpl.isMode1SelectATM = true;
        super.initData();
        screen = this;
        // Each locked role index is passed to CommonUtils.openRole. The loop is bounded by uNum,
        // so roleIsLocked needs at least five entries.
        for (int i = 0; i < uNum; i++) {
            System.out.println("GPlayData.roleIsLocked[i]:" + GPlayData.roleIsLocked[i]);
            if (GPlayData.roleIsLocked[i]) {
                CommonUtils.openRole(i);
            }
        }
        // Achievement 8 is completed only when role 3 is already open and either of the first two
        // isBuyed flags is set.
        if (GPlayData.roleIsLocked[3] == false) {
            if (GMessage.isBuyed[1] || GMessage.isBuyed[0]) {
                GAchieveData.complete(8);
            }
        }
        System.out.println("第一关结束之后 会默认第二个奥特曼");
        // Chooses the starting slot. The lt_wucaozuo flag forces 0. With zero times the rank band
        // decides: rank 1 or less gives 0, rank 5 gives 1 and rank 9 gives 2. Any positive times
        // gives 3. Rank above 10 with zero times matches no branch and keeps the earlier static
        // value.
        if (ChargingConfig.lt_wucaozuo) {
            numUltraman = 0;
        } else if (GPlayData.getRank() <= 1 && GPlayData.getTimes() == 0) {
            numUltraman = 0;
        } else if (GPlayData.getRank() <= 6 && GPlayData.getTimes() == 0) {
            numUltraman = 1;
        } else if (GPlayData.getRank() <= 10 && GPlayData.getTimes() == 0) {
            numUltraman = 2;
        } else if (GPlayData.getTimes() > 0) {
            numUltraman = 3;
        }
    }

    @Override
    public void initRes() {
        super.initRes();
        // Both atlases are registered for disposal when the screen ends, and dispose() releases
        // them before the base dispose.
        ultramanAtlas = GAssetsManager.getTextureAtlas("ui/ui_ultramans.pack");
        yhAtlas = GAssetsManager.getTextureAtlas("ui/yh.pack");
        DisposeTools.addAltasToDisposeWhileEnd("ui/ui_ultramans.pack");
        DisposeTools.addAltasToDisposeWhileEnd("ui/yh.pack");
    }

    @Override
    public void initBackground() {
        super.initBackground();
    }

    /**
     * Builds the page indicator: a strip centred at y 360 and a dot. Both start at alpha 0 and are
     * faded in by initAction, and setNavigation then moves the dot to the current slot.
     */
    private void initNavigation() {
        imgNavigation = new Image(ultramanAtlas.findRegion("01"));
        imgNavigationPoint = new Image(ultramanAtlas.findRegion("02"));

        imgNavigation.setPosition(0, 360);
        CoordTools.horizontalCenter(imgNavigation);
        GStage.addToLayer(GLayer.ui, imgNavigation);

        CoordTools.MarginInnerLeftTo(imgNavigation, imgNavigationPoint, 25);
        GStage.addToLayer(GLayer.ui, imgNavigationPoint);

        CommonUtils.setAlpha(imgNavigation, 0);

        // This call overwrites both coordinates that MarginInnerLeftTo gave the dot, and
        // setNavigation right after supplies its x.
        imgNavigationPoint.setPosition(0, 352);
        CommonUtils.setAlpha(imgNavigationPoint, 0);

        setNavigation();
    }

    /**
     * Gets the dot's x from the base position that the margin -8 call gives, plus 20 per slot. For
     * example, slot 3 sits 60 to the right of slot 0. Slot 0 uses the direct MarginInnerLeftTo
     * call instead of moveTo.
     */
    private void setNavigation() {
        if (numUltraman == 0) {
            CoordTools.MarginInnerLeftTo(imgNavigation, imgNavigationPoint, -8);
        } else {
            CommonUtils.moveTo(imgNavigationPoint, CoordTools.getMarginInnerLeftTo(imgNavigation, imgNavigationPoint, -8).x + numUltraman * 20, imgNavigationPoint.getY());
        }
    }

    @Override
    public void initFrame() {
        // initUltamans fills ultamanGroups, which initButton, initParticle and initAction all
        // read, so it has to run before them.
        super.initFrame();
        initNavigation();
        super.setTitle(super.getUiFrameAtlas().findRegion("004"));
        initUltamans();
    }

    /**
     * Adds the slot 3 decor into its group: an arm and two ball images at fixed local positions, a
     * body effect, a one-shot arm effect and two ball effects. When role 3 is locked, every effect
     * is hidden and the images are grayed; otherwise the effects are shown. Each call creates a
     * fresh set of these actors and reassigns the fields.
     */
    public void initYH() {
        imgArm = new Image(yhAtlas.findRegion("22"));
        imgBall1 = new Image(yhAtlas.findRegion("23"));
        imgBall2 = new Image(yhAtlas.findRegion("24"));

        imgArm.setPosition(-114, -63);
        imgBall1.setPosition(-24, 10);
        imgBall2.setPosition(216, 130);

        ultamanGroups[3].addActor(imgArm);
        ultamanGroups[3].addActor(imgBall1);
        ultamanGroups[3].addActor(imgBall2);

        pFireBody = GScene.getParticleSystem("gingafire1").create(ultamanGroups[3], 0, 0);
        pFireBody.setPosition(131, 123);

        pFireArmOnce = GScene.getParticleSystem("gingafire4").create(ultamanGroups[3], 0, 0);
        pFireArmOnce.setPosition(76, 134);
        // After 0.9 s this action checks the lock again and adds a further arm effect at the same
        // spot if role 3 is open by then. Returning true ends the action after that single run.
        pFireArmOnce.addAction(Actions.sequence(Actions.delay(0.9f), new Action() {
            private GParticleSprite pFireArm;

            @Override
            public boolean act(float delta) {
                if (GPlayData.roleIsLocked[3] == false) {
                    pFireArm = GScene.getParticleSystem("gingafire2").create(ultamanGroups[3], 0, 0);
                    pFireArm.setPosition(76, 134);
                }
                return true;

            }
        }));

        pFireball1 = GScene.getParticleSystem("gingafire3").create(ultamanGroups[3], 0, 0);
        pFireball2 = GScene.getParticleSystem("gingafire3").create(ultamanGroups[3], 0, 0);

        pFireball1.setPosition(9, 57);
        pFireball2.setPosition(257, 192);

        // The balls bob in opposite phase: ball 1 goes up 20 and back while ball 2 goes down 20
        // and back, 1.5 s per leg. The ball effects below do the same with 30 units over 2.5 s per
        // leg.
        imgBall1.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 20, 1.5f), Actions.moveBy(0, -20, 1.5f))));
        imgBall2.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, -20, 1.5f), Actions.moveBy(0, 20, 1.5f))));

        pFireball1.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 30, 2.5f), Actions.moveBy(0, -30, 2.5f))));
        pFireball2.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, -30, 2.5f), Actions.moveBy(0, 30, 2.5f))));

        // The gray factor .1f matches the one initUltamans uses for locked slots, and the OPEN_YH
        // buy success in selectUltraman resets these images to 1.
        if (GPlayData.roleIsLocked[3]) {
            pFireBody.setVisible(false);
            pFireArmOnce.setVisible(false);
            pFireball1.setVisible(false);
            pFireball2.setVisible(false);

            CommonUtils.setGray(imgBall1, .1f);
            CommonUtils.setGray(imgBall2, .1f);
            CommonUtils.setGray(imgArm, .1f);
        } else {
            pFireBody.setVisible(true);
            pFireArmOnce.setVisible(true);
            pFireball1.setVisible(true);
            pFireball2.setVisible(true);
        }


    }


    /**
     * Builds the five slot groups from ultramanAtlas: figure, name and a platform from the frame
     * atlas. Each group ends hidden, below the screen and horizontally centred; initAction raises
     * the groups and selectUltraman shows one of them.
     */
    public void initUltamans() {
        ultamans[0] = new Image(ultramanAtlas.findRegion("010"));
        ultamans[1] = new Image(ultramanAtlas.findRegion("009"));
        ultamans[2] = new Image(ultramanAtlas.findRegion("008"));
        ultamans[3] = new Image(ultramanAtlas.findRegion("011"));
        ultamans[4] = new Image(ultramanAtlas.findRegion("jingziqishi"));

        ultamansName[0] = new Image(ultramanAtlas.findRegion("022"));
        ultamansName[1] = new Image(ultramanAtlas.findRegion("023"));
        ultamansName[2] = new Image(ultramanAtlas.findRegion("024"));
        ultamansName[3] = new Image(ultramanAtlas.findRegion("025"));
        ultamansName[4] = new Image(ultramanAtlas.findRegion("026"));

        offsetXs = new int[]{30, 30, -5, 0, 0};

        // Each group is added to the ui layer and filled with the platform, figure and name in
        // that order, so later actors draw on top.
        for (int i = 0; i < ultamans.length; i++) {
            ultamanGroups[i] = new Group();
            GStage.addToLayer(GLayer.ui, ultamanGroups[i]);

            imgBases[i] = new Image(super.getUiFrameAtlas().findRegion("007"));
            ultamanGroups[i].addActor(imgBases[i]);

            ultamanGroups[i].addActor(ultamans[i]);
            ultamanGroups[i].addActor(ultamansName[i]);

            // Inside the group the platform sits at y 250 and the figure is centred on it with a
            // top margin of -10. The figure is then moved by its offsetXs value and 15 up, and the
            // name is centred under the platform with a bottom margin of -85.
            imgBases[i].setPosition(0, 250);
            CoordTools.horizontalCenterTo(imgBases[i], ultamans[i]);
            CoordTools.MarginTopTo(imgBases[i], ultamans[i], -10);
            CommonUtils.moveBy(ultamans[i], offsetXs[i], 15);

            CoordTools.horizontalCenterTo(imgBases[i], ultamansName[i]);
            CoordTools.MarginBottomTo(imgBases[i], ultamansName[i], -85);

            ultamanGroups[i].setVisible(false);
            // The bounds use the platform's width and the figure's height. selectUltraman computes
            // its slide distances from this width.
            ultamanGroups[i].setBounds(0, 0, imgBases[i].getWidth(), ultamans[i].getHeight());
            CoordTools.setOutScreenBottom(ultamanGroups[i]);
            CoordTools.horizontalCenter(ultamanGroups[i]);
            System.out.println("xxx:" + ultamanGroups[i].getX() + "," + ultamanGroups[i].getY());
        }
        // The slot 3 decor and the slot 4 effect are added after the loop because they need their
        // groups to exist. The slot 4 effect shows only when role 4 is open.
        initYH();
        pJingzi = GScene.getParticleSystem("jingziqishi").create(ultamanGroups[4], 0, 0);
        pJingzi.setVisible(!GPlayData.roleIsLocked[4]);
        CoordTools.setParticleToCenter(ultamans[4], pJingzi, 0, 0);


        // Group 0 starts visible. The first selectUltraman call from init then hides every group
        // and shows the current one.
        ultamanGroups[0].setVisible(true);

        // Locked roles are grayed on the figure, the platform and the name. Buy success in
        // selectUltraman and attack resets only the figure to 1.
        for (int i = 0; i < GPlayData.roleIsLocked.length; i++) {
            if (GPlayData.roleIsLocked[i]) {
                CommonUtils.setGray(ultamans[i], .1f);
                CommonUtils.setGray(imgBases[i], .1f);
                CommonUtils.setGray(ultamansName[i], .1f);
            }
        }
    }

    /**
     * Switches to slot num. A positive next slides the current slot out to the left and brings the
     * new one in from the right, and a negative next does the mirror. With next 0, as in init's
     * first call, there is no slide. Afterwards it runs the offers for slots 3 and 4 and updates
     * the arrows, the sound, the dot, the preview and the lock toast. The arrow and fling callers
     * check canMove and the 0 to 4 bounds before calling.
     */
    private void selectUltraman(int next, int num) {
        for (int i = 0; i < ultamans.length; i++) {
            ultamanGroups[i].setVisible(false);
        }

        if (next > 0 && num != 0) {
            // getX and getY are read while the action is being built, so moveTo puts the outgoing
            // group back on its current resting spot before it slides out and fades.
            ultamanGroups[numUltraman].addAction(
                    Actions.sequence(
                            Actions.visible(true),
                            new Action() {
                                @Override
                                public boolean act(float delta) {
                                    // Both the outgoing and incoming sequences lock input at their
                                    // start and unlock it at their end. Both slides last 0.3 s, so
                                    // they finish together.
                                    canMove = false;
                                    return true;
                                }
                            },
                            Actions.moveTo(ultamanGroups[numUltraman].getX(), ultamanGroups[numUltraman].getY()),
                            Actions.alpha(1),
                            Actions.parallel(
                                    Actions.alpha(0, .3f),
                                    Actions.moveBy(-GMain.GAME_WIDTH / 2 - ultamanGroups[numUltraman].getWidth() / 2, 0, .3f)
                            ),
                            Actions.visible(false),
                            new Action() {
                                @Override
                                public boolean act(float delta) {
                                    canMove = true;
                                    return true;
                                }
                            }
                    )
            );

            // The incoming group starts at x = GAME_WIDTH, transparent, and moves left by half the
            // screen plus half its own width while fading in, which leaves it centred. For
            // example, with a screen width of 480 and a group width of 270 it goes from 480 to 480
            // - 240 - 135 = 105, which equals (480 - 270) / 2.
            ultamanGroups[num].addAction(Actions.sequence(
                    Actions.visible(false),
                    new Action() {
                        @Override
                        public boolean act(float delta) {
                            canMove = false;
                            return true;
                        }
                    },
                    Actions.moveTo(GMain.GAME_WIDTH, ultamanGroups[num].getY()),
                    Actions.alpha(0),
                    Actions.visible(true),
                    Actions.parallel(
                            Actions.alpha(1, .3f),
                            Actions.moveBy(-GMain.GAME_WIDTH / 2 - ultamanGroups[num].getWidth() / 2, 0, .3f)
                    ),
                    new Action() {
                        @Override
                        public boolean act(float delta) {
                            canMove = true;
                            return true;
                        }
                    }
            ));
        }


        // Mirror of the branch above. The outgoing group leaves to the right, and the incoming one
        // enters from the left off-screen x given by getOutScreenLeft, moving right by the same
        // distance.
        if (next < 0 && num != ultamans.length - 1) {
            ultamanGroups[numUltraman].addAction(Actions.sequence(
                    Actions.visible(true),
                    new Action() {
                        @Override
                        public boolean act(float delta) {
                            canMove = false;
                            return true;
                        }
                    },
                    Actions.moveTo(ultamanGroups[numUltraman].getX(), ultamanGroups[numUltraman].getY()),
                    Actions.alpha(1),
                    Actions.parallel(
                            Actions.alpha(0, .3f),
                            Actions.moveBy(GMain.GAME_WIDTH / 2 + ultamanGroups[numUltraman].getWidth() / 2, 0, .3f)
                    ),
                    Actions.visible(false),
                    new Action() {
                        @Override
                        public boolean act(float delta) {
                            canMove = true;
                            return true;
                        }
                    }
            ));

            ultamanGroups[num].addAction(Actions.sequence(
                    Actions.visible(false),
                    new Action() {
                        @Override
                        public boolean act(float delta) {
                            canMove = false;
                            return true;
                        }
                    },
                    Actions.moveTo(CoordTools.getOutScreenLeft(ultamanGroups[num]).x, ultamanGroups[num].getY()),
                    Actions.alpha(0),
                    Actions.visible(true),
                    Actions.parallel(
                            Actions.alpha(1, .3f),
                            Actions.moveBy(GMain.GAME_WIDTH / 2 + ultamanGroups[num].getWidth() / 2, 0, .3f)
                    ),
                    new Action() {
                        @Override
                        public boolean act(float delta) {
                            canMove = true;
                            return true;
                        }
                    }
            ));
        }
        // The index changes only after both slide actions have been built from the old
        // numUltraman.
        numUltraman = num;
        // Slot 3 with rank from 2 to 10 and role 3 still locked shows an OPEN_YH offer. On buy
        // success the figure and decor are ungrayed, initYH rebuilds the decor in its open state,
        // and the getImgTuhaoTop image is removed if present. In every other case an OVERFLOW_GIFT
        // popup appears when isCaseA is nonzero.
        if (num == 3) {//银河
            if (GPlayData.getRank() <= 10 && GPlayData.roleIsLocked[3] && (GPlayData.getRank() > 1)) {
                System.out.println("提前开启银河！！！1");
                new SupplyGroup(this).setGiftId(GiftID.OPEN_YH).setSecondConfg(true).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
                            @Override
                            public void onBuySuccess() {
                                CommonUtils.setGray(ultamans[3], 1);
                                CommonUtils.setGray(imgBall1, 1);
                                CommonUtils.setGray(imgBall2, 1);
                                CommonUtils.setGray(imgArm, 1);
                                initYH();
                                if (getImgTuhaoTop() != null) {
                                    getImgTuhaoTop().remove();
                                }
                                super.onBuySuccess();
                            }

                            @Override
                            public void onBuyFail() {
                                System.out.println("selectUltraman(0)");
                                super.onBuyFail();
                            }
                        }

                );
            } else {
                if (ChargingConfig.isCaseA != 0) {
                    new SupplyGroup(this).setGiftId(GiftID.OVERFLOW_GIFT).setSecondConfg(true).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {

                                @Override
                                public void onBuySuccess() {
                                    super.onBuySuccess();
                                }

                                @Override
                                public void onBuyFail() {
                                    super.onBuyFail();
                                }
                            }
                    );
                }
            }
        }
        // Slot 4 while locked shows a JINGZI_GIFT offer, and buy success ungrays the figure, shows
        // its effect and goes straight into attack(). When the role is open, an OVERFLOW_GIFT
        // popup appears only if isCaseA is nonzero and iszhudongSendGift is set.
        if (num == 4) {
            if (GPlayData.roleIsLocked[4]) {
                new SupplyGroup(this).setGiftId(GiftID.JINGZI_GIFT).setSecondConfg(true).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
                            @Override
                            public void onBuySuccess() {
                                CommonUtils.setGray(ultamans[4], 1);
                                pJingzi.setVisible(true);
                                attack();
                                super.onBuySuccess();
                            }

                            @Override
                            public void onBuyFail() {
                                super.onBuyFail();
                            }
                        }

                );
            } else {
                if (ChargingConfig.isCaseA != 0) {
                    if (ChargingConfig.iszhudongSendGift) {
                        new SupplyGroup(this).setGiftId(GiftID.OVERFLOW_GIFT).setSecondConfg(true).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
                                    @Override
                                    public void onBuySuccess() {
                                        super.onBuySuccess();
                                    }

                                    @Override
                                    public void onBuyFail() {
                                        super.onBuyFail();
                                    }


                                }
                        );
                    }
                }
            }
        }
        // The choose-text effect is added only for open roles, and a new one is created each time
        // that slot is selected.
        if (GPlayData.roleIsLocked[numUltraman] == false)
            GScene.getParticleSystem("ui_choose_text").create(ultamanGroups[numUltraman], 135, 320);

        // The left arrow and its effect hide on slot 0 and the right ones on slot 4. These fields
        // come from initButton and initParticle, so both must have run before the first call.
        if (numUltraman == 0) {
            btnLeft.setVisible(false);
            pBtnLeft.setVisible(false);
        } else {
            btnLeft.setVisible(true);
            pBtnLeft.setVisible(true);
        }
        if (numUltraman == 4) {
            btnRight.setVisible(false);
            pBtnRight.setVisible(false);
        } else {
            btnRight.setVisible(true);
            pBtnRight.setVisible(true);
        }
        // Any playing sound is stopped so intros don't overlap. Slots 0 to 2 pick one of three
        // clips at random; slot 1, for example, plays chuchang2_1, chuchang2_2 or chuchang2_3.
        // Slots 3 and 4 share chuchang4.mp3.
        GSound.stopSound();

        if (numUltraman + 1 <= 3) {
            GSound.playSound("chuchang" + (numUltraman + 1) + "_" + MathUtils.random(1, 3) + ".mp3");
        } else {
            GSound.playSound("chuchang4.mp3");
        }

        // The group is also shown directly, which covers the next == 0 call where no slide runs.
        ultamanGroups[numUltraman].setVisible(true);

        setNavigation();
        setPerviewScreen();
        showInfo();
    }

    /**
     * Shows a lock toast for slots 1 to 3 when the rank with zero times is below that slot's
     * threshold, or when the role is still locked. Slot 3 also skips the toast once isBuyed[1] is
     * set, and slots 0 and 4 never show one. For example, rank 3 with zero times passes slot 1's
     * test, which needs rank 2, and fails slot 2's, which needs 6. attack() uses the same tests.
     */
    private void showInfo() {
        switch (numUltraman) {
            case 0:
                break;
            case 1:
                if (((GPlayData.getRank() < 2) && GPlayData.getTimes() <= 0) || GPlayData.roleIsLocked[1]) {
                    GUITools.addToast("第一关后开启");
                }
                ;
                break;
            case 2:
                if (((GPlayData.getRank() < 6) && GPlayData.getTimes() <= 0) || GPlayData.roleIsLocked[2]) {
                    GUITools.addToast("第六关后开启，需要所有强化满2级");
                }
                ;
                break;
            case 3:
                if (!GMessage.isBuyed[1] && (((GPlayData.getRank() < 10) && GPlayData.getTimes() <= 0) || GPlayData.roleIsLocked[3])) {
                    GUITools.addToast("第十关后开启，需要所有强化满3级");
                }
                ;
                break;
        }


    }

    /**
     * Rebuilds the preview inside the frame's clip group for the current slot. It clears the
     * shared user plane and adds the scene's bullet, effect and plane layers into the clip group.
     * It then sets the play data to this slot with level 0 and wing level 3, and makes the plane
     * shoot with 1000 hp before adding userAction.
     */
    private void setPerviewScreen() {
        GScene.getUserPlane().clear();
        final GClipGroup screenGroup = super.getScreenGroup();
        if (level != null) {
            level.remove();
        }
        level = new Image(ultramanAtlas.findRegion("l1"));
        level.setPosition(300, 20);
        screenGroup.addActor(level);
        // scene2d's addActor takes an actor out of its previous parent, so these shared scene
        // layers move into the clipped preview group.
        screenGroup.addActor(GScene.getUserBullets());
        screenGroup.addActor(GScene.getPEffectBG());
        screenGroup.addActor(GScene.getEffectBG());
        screenGroup.addActor(GScene.getRolePlanes());
        // The plane below reads these values: changeModel gets numUltraman, and the level cycle
        // reads getLevel back for its badge.
        GPlayData.setCurPlane(numUltraman);
        GPlayData.setLevel(0);
        GPlayData.setWingLevel(3);

        user = GScene.getUserPlane();
        user.changeModel(numUltraman);
        user.setUnbeatbleTime(0f);
        user.setPosition(200, 185);

        user.setCanShoot(true);
        user.setHp(1000);
        user.startShoot();
        GScene.clearUserBullet();

        // Each wing plane gets an endless bob of 10 down and back over 4 s.
        WingPlane[] wingPlane = user.getWingPlane();
        for (int i = 0; i < wingPlane.length; i++) {
            wingPlane[i].addAction(Actions.forever(
                    Actions.sequence(
                            Actions.moveBy(0, -10, 2),
                            Actions.moveBy(0, 10, 2))));
        }
        // Every 2 s the inner action raises the level, rebuilds the shooter and swaps the badge to
        // region l(level+1). At 2 s level 1 shows l2, at 4 s l3 and at 6 s l4. At 8 s level 4
        // shows l5, then lv becomes -1 and the level resets to 0, so at 10 s lv is 0 again and l1
        // shows. The action returns false, so it runs until attack() removes userAction.
        userAction = Actions.parallel(
                new Action() {
                    int lv = 0;
                    float time = 0;

                    @Override
                    public boolean act(float delta) {
                        if ((time += delta) > 2) {
                            GPlayData.setLevel(++lv);
                            user.changeShooter();
                            user.startShoot();
                            GScene.clearUserBullet();
                            if (level != null) level.remove();
                            level = new Image(ultramanAtlas.findRegion("l" + (GPlayData.getLevel() + 1)));
                            level.setPosition(300, 20);
                            screenGroup.addActor(level);
                            time = 0;
                        }

                        if (lv > 3) {
                            lv = -1;
                            GPlayData.setLevel(0);
                        }
                        return false;
                    }
                },
                Actions.forever(
                        Actions.sequence(
                                Actions.moveBy(0, -10, 1),
                                Actions.moveBy(0, 10, 1))));
        user.addAction(userAction);

        // The clip area is inset 20 on every side, so the visible preview is 40 smaller than the
        // group in each dimension.
        screenGroup.setClipArea(20, 20, screenGroup.getWidth() - 40, screenGroup.getHeight() - 40);
    }

    /**
     * Sets the frame's two button textures and builds the left and right arrows. Each arrow plays
     * its click sound on every press but moves only when canMove is set and an adjacent slot
     * exists. The arrows sit 60 from the screen edges and are aligned with MarginTopTo against
     * group 0 at 220, which needs ultamanGroups to be built. They start transparent for
     * initAction's fade, and the left arrow starts hidden.
     */
    @Override
    public void initButton() {
        super.initButton();
        super.setButton(super.getUiFrameAtlas().findRegion("014"),
                super.getUiFrameAtlas().findRegion("016"),
                super.getUiFrameAtlas().findRegion("015"),
                super.getUiFrameAtlas().findRegion("017"));

        btnLeft = new SimpleButton(super.getUiFrameAtlas().findRegion("005")).addListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                System.out.println("left");
                DebugTools.log(3, canMove + "," + numUltraman);
                GSound.playSound("roleselect.ogg");
                if (numUltraman > 0 && canMove) {
                    selectUltraman(-1, numUltraman - 1);
                }
            }
        }).create();
        btnRight = new SimpleButton(super.getUiFrameAtlas().findRegion("006")).addListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                System.out.println("right");
                DebugTools.log(2, canMove + "," + numUltraman);
                GSound.playSound("roleselect.ogg");
                if (numUltraman < 4 && canMove) {
                    selectUltraman(1, numUltraman + 1);
                }
            }
        }).create();

        CommonUtils.setAlpha(btnLeft, 0);
        CommonUtils.setAlpha(btnRight, 0);

        CoordTools.MarginTopTo(ultamanGroups[0], CoordTools.MarginScreenLeft(btnLeft, 60), 220);
        GStage.addToLayer(GLayer.ui, btnLeft);

        CoordTools.MarginTopTo(ultamanGroups[0], CoordTools.MarginScreenRight(btnRight, 60), 220);
        GStage.addToLayer(GLayer.ui, btnRight);

        btnLeft.setVisible(false);
    }

    /**
     * Records whether rombSecondYD took its second-buy branch. The next call that doesn't take it
     * clears the flag again.
     */
    boolean secondBuyShown = false;

    /**
     * Runs after a failed offer. When all the second-buy conditions hold and the branch has not
     * been shown yet, it sets buyFirst to 2, marks secondBuyShown and stays on the current slot.
     * Otherwise it resets secondBuyShown, isMyUI and buyFirst and goes back to slot 0. That uses
     * next -1, and because 0 is not the last index the slide runs.
     */
    public void rombSecondYD() {
        if (!SupplyGroup.isMyUI && GMessage.isYDdouble && GMessage.buyFirst == 1 && !secondBuyShown && (ChargingConfig.isABCD == 1 || ChargingConfig.isABCD == 3) && ChargingConfig.isPayWay == 1) {
            GMessage.buyFirst = 2;
            System.out.println("二次购买");
            SupplyGroup.isMyUI = false;
            secondBuyShown = true;
        } else {
            secondBuyShown = false;
            SupplyGroup.isMyUI = false;
            GMessage.buyFirst = 0;
            selectUltraman(-1, 0);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Flings on the ui layer change slots within 0 to 4. A negative x velocity moves to the
        // next slot and a positive one to the previous slot. The flip sound plays whenever canMove
        // is set, even at an end where no move happens.
        GStage.getLayer(GLayer.ui).addListener(new ActorGestureListener() {
            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                if (canMove) {
                    GSound.playSound("flip.ogg");
                    if (velocityX < 0 && numUltraman < 4) {
                        selectUltraman(1, numUltraman + 1);
                    } else if (velocityX > 0 && numUltraman > 0) {
                        selectUltraman(-1, numUltraman - 1);
                    }
                    System.out.println("num:" + numUltraman);
                }
                super.fling(event, velocityX, velocityY, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                System.out.println("sssss____________");
                super.touchUp(event, x, y, pointer, button);
            }
        });

        // The first listener is the back button. Game mode 0 returns to MainMenuScreen with a
        // transition, and other modes go to RankSelectScreen through this class's exit animation.
        // The second listener is the go button, which runs attack().
        super.setListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                if (GMap.getGameMode() == 0) {
                    System.out.println("返回");
                    removeFromStack();
                    setScreen(new MainMenuScreen(), ActionTools.changeScreenAnim1());
                } else {
                    removeFromStack();
                    setActionOutWhileEnd(new RankSelectScreen());
                }
            }
        }, new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {

                attack();
            }
        });
        // When the exit animation ends, canMove is set back to true, undoing the lock that
        // attack() sets.
        setOnExitEndListener(new onExitEndListener() {
            @Override
            public void onExitEnd() {
                canMove = true;
            }
        });
    }

    /**
     * Leaves for the next screen with the current slot once its checks pass. A global gate runs
     * first: without isBuyed[0], past rank 1 and with force_charging, an OPEN_ADVANCED_FUNCTION
     * offer is shown and nothing else happens. Each slot then has its own rule. Game mode 0 goes
     * on to RankSelectScreen, and other modes call LoadScreen.initLoadingGroup(1, this).
     */
    private void attack() {
        System.out.println("进击");

        if (!GMessage.isBuyed[0] && GPlayData.getRank() > 1 && ChargingConfig.force_charging) {
            new SupplyGroup(GPlayUI.screen).setGiftId(GiftID.OPEN_ADVANCED_FUNCTION).create().setSecondConfg(true).show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {

                @Override
                public void onBuySuccess() {
                    super.onBuySuccess();
                }

                @Override
                public void onBuyFail() {
                    System.out.println("selectUltraman(0)");
                    // numUltraman is set to 0 before rombSecondYD. When rombSecondYD returns to
                    // slot 0, both the outgoing and the incoming slide act on group 0.
                    numUltraman = 0;
                    rombSecondYD();
                    super.onBuyFail();
                }

            });
            return;
        }
        switch (numUltraman) {
            case 0:
                // Slot 0 has no lock or buy check. Unlike the other slots, it leaves canMove and
                // userAction unchanged.
                if (GMap.getGameMode() == 0) {
                    setActionOutWhileEnd(new RankSelectScreen());
                } else {
                    LoadScreen.initLoadingGroup(1, this);
                }
                break;

            case 1:
                // Slot 1 needs rank 2 or more, or a positive times count, plus an open role;
                // otherwise it shows the same toast as showInfo. Without isBuyed[0] the
                // advanced-function offer appears. Buy success calls attack() again so every check
                // runs anew, and failure goes to rombSecondYD.
                if (((GPlayData.getRank() < 2) && GPlayData.getTimes() <= 0) || GPlayData.roleIsLocked[1]) {
                    GUITools.addToast("第一关后开启");
                    return;
                }
                if (!GMessage.isBuyed[0]) {
                    new SupplyGroup(this).setGiftId(GiftID.OPEN_ADVANCED_FUNCTION).setSecondConfg(true).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {

                                @Override
                                public void onBuySuccess() {
                                    super.onBuySuccess();
                                    attack();
                                }

                                @Override
                                public void onBuyFail() {
                                    System.out.println("selectUltraman(0)");
                                    rombSecondYD();
                                    super.onBuyFail();
                                }
                            }
                    );
                } else {
                    // Before leaving, input is locked and the preview cycle is removed, so the
                    // level stops changing during the exit.
                    canMove = false;
                    user.removeAction(userAction);
                    if (GMap.getGameMode() == 0) {
                        setActionOutWhileEnd(new RankSelectScreen());
                    } else {
                        LoadScreen.initLoadingGroup(1, this);
                    }
                }
                break;

            case 2:
                // Slot 2 follows slot 1's rules with a rank threshold of 6.
                if (((GPlayData.getRank() < 6) && GPlayData.getTimes() <= 0) || GPlayData.roleIsLocked[2]) {
                    GUITools.addToast("第六关后开启，需要所有强化满2级");
                    return;
                }

                if (!GMessage.isBuyed[0]) {
                    new SupplyGroup(this).setSecondConfg(true).setGiftId(GiftID.OPEN_ADVANCED_FUNCTION).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {

                                @Override
                                public void onBuySuccess() {
                                    super.onBuySuccess();
                                    attack();
                                }

                                @Override
                                public void onBuyFail() {
                                    System.out.println("selectUltraman(0)");
                                    rombSecondYD();
                                    super.onBuyFail();
                                }
                            }
                    );
                } else {
                    canMove = false;
                    user.removeAction(userAction);
                    if (GMap.getGameMode() == 0) {
                        setActionOutWhileEnd(new RankSelectScreen());
                    } else {
                        LoadScreen.initLoadingGroup(1, this);
                    }
                }
                break;

            case 3://银河
                // Slot 3 skips every check once isBuyed[1] is set. Otherwise it applies the rank
                // 10 test and then the same isBuyed[0] offer as slots 1 and 2.
                if (!GMessage.isBuyed[1]) {
                    if (((GPlayData.getRank() < 10) && GPlayData.getTimes() <= 0) || GPlayData.roleIsLocked[3]) {
                        GUITools.addToast("第十关后开启，需要所有强化满3级");
                        return;
                    }
                    if (!GMessage.isBuyed[0]) {
                        new SupplyGroup(this).setSecondConfg(true).setGiftId(GiftID.OPEN_ADVANCED_FUNCTION).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
                                    @Override
                                    public void onBuySuccess() {
                                        super.onBuySuccess();
                                        attack();
                                    }

                                    @Override
                                    public void onBuyFail() {
                                        System.out.println("selectUltraman(0)");
                                        rombSecondYD();
                                        super.onBuyFail();
                                    }
                                }
                        );
                    } else {
                        canMove = false;
                        user.removeAction(userAction);
                        if (GMap.getGameMode() == 0) {
                            setActionOutWhileEnd(new RankSelectScreen());
                        } else {
                            LoadScreen.initLoadingGroup(1, this);
                        }
                    }
                    // Every path of the branch where isBuyed[1] is not set ends here, so the break
                    // below is reached only from the else branch.
                    return;
                } else {
                    canMove = false;
                    user.removeAction(userAction);
                    if (GMap.getGameMode() == 0) {
                        setActionOutWhileEnd(new RankSelectScreen());
                    } else {
                        LoadScreen.initLoadingGroup(1, this);
                    }
                }
                break;
            case 4:
                // Slot 4 removes the preview action before its lock check, so the preview stops
                // cycling even when only the offer appears. It has no rank rule. A locked role
                // gets the JINGZI_GIFT offer, whose success ungrays the figure, shows the effect
                // and calls attack() again. An open role leaves at once without setting canMove.
                user.removeAction(userAction);
                if (GPlayData.roleIsLocked[4]) {
                    new SupplyGroup(this).setGiftId(GiftID.JINGZI_GIFT).setSecondConfg(true).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
                                @Override
                                public void onBuySuccess() {
                                    CommonUtils.setGray(ultamans[4], 1);
                                    pJingzi.setVisible(true);
                                    attack();
                                    super.onBuySuccess();
                                }

                                @Override
                                public void onBuyFail() {
                                    super.onBuyFail();
                                }
                            }

                    );
                } else {
                    if (GMap.getGameMode() == 0) {
                        setActionOutWhileEnd(new RankSelectScreen());
                    } else {
                        LoadScreen.initLoadingGroup(1, this);
                    }
                }
                break;
        }
    }


    /**
     * The first selectUltraman call uses next 0, so the starting slot appears without a slide but
     * still gets its offers, arrows, sound and preview. initParticle has to come first because
     * selectUltraman toggles the arrow effects, and showXinshouGift runs last.
     */
    @Override
    public void init() {
        super.init();
        GUITools.addAchtolayer();
        initParticle();
        selectUltraman(0, numUltraman);
        showXinshouGift();
    }

    /**
     * Creates looping effects: one centred over each arrow and each frame button, plus a top and a
     * bottom platform effect inside every slot group. The top effect is placed by MarginTopTo on
     * the platform and then moved 140 right and 10 up. The bottom effect is centred on the
     * platform with offset (-2, 40).
     */
    private void initParticle() {
        pBtnLeft = GScene.getParticleSystem("ui_tongyongZuo").create(0, 0);
        pBtnLeft.setLoop(true);
        CoordTools.setParticleToCenter(btnLeft, pBtnLeft, 0, 0);

        pBtnRight = GScene.getParticleSystem("ui_tongyongYou").create(0, 0);
        pBtnRight.setLoop(true);
        CoordTools.setParticleToCenter(btnRight, pBtnRight, 0, 0);

        pBtn1 = GScene.getParticleSystem("ui_xuanrenFanhui").create(0, 0);
        pBtn1.setLoop(true);
        CoordTools.setParticleToCenter(super.getBtn1(), pBtn1, 0, 0);

        pBtn2 = GScene.getParticleSystem("ui_xuanrenYinjie").create(0, 0);
        pBtn2.setLoop(true);
        CoordTools.setParticleToCenter(super.getBtn2(), pBtn2, 0, 0);

        for (int i = 0; i < pTops.length; i++) {
            pBottoms[i] = GScene.getParticleSystem("ui_xuanrenPingtaiXia").create(0, 0);
            pBottoms[i].setLoop(true);
            pTops[i] = GScene.getParticleSystem("ui_xuanrenPingtaiShang").create(0, 0);
            pTops[i].setLoop(true);
            ultamanGroups[i].addActor(pTops[i]);
            ultamanGroups[i].addActor(pBottoms[i]);
            CoordTools.MarginTopTo(imgBases[i], pTops[i], 0);
            CommonUtils.moveBy(pTops[i], 140, 10);
            CoordTools.setParticleToCenter(imgBases[i], pBottoms[i], -2, 40);
        }
    }

    /**
     * Runs every frame. It sets the user plane's unbeatable time to 0 and advances planes and
     * bullets so the preview animates. It also re-centres the two frame-button effects so they
     * follow their buttons as those move.
     */
    @Override
    public void run() {
        super.run();

        GScene.getUserPlane().setUnbeatbleTime(0f);
        GScene.runPlane();
        GScene.runBullets();
        CoordTools.setParticleToCenter(super.getBtn1(), pBtn1, 0, 0);
        CoordTools.setParticleToCenter(super.getBtn2(), pBtn2, 0, 0);
    }

    @Override
    public void dispose() {
        DisposeTools.disposeAllAltas();
        super.dispose();
    }

    /**
     * Entry animation. Group 0 and both arrows fade to full alpha over 1 s, and every slot group
     * gets baseAction2 with its own x and 410. The navigation fades in over 0.5 s. Only group 0's
     * alpha is animated here; the other groups get theirs from the slides in selectUltraman.
     */
    @Override
    public void initAction() {
        super.initAction();
        ultamanGroups[0].addAction(Actions.alpha(1f, 1));
        btnLeft.addAction(Actions.alpha(1f, 1));
        btnRight.addAction(Actions.alpha(1f, 1));

        for (int i = 0; i < ultamans.length; i++) {
            ultamanGroups[i].addAction(ActionTools.baseAction2(ultamanGroups[i].getX(), 410));
        }

        imgNavigation.addAction(Actions.alpha(1, .5f));
        imgNavigationPoint.addAction(Actions.alpha(1, .5f));
    }

    /**
     * Adds to the base exit animation. It clears the preview bullets and removes every listener on
     * the ui layer, so no fling can start a slide during the exit. Each slot group drops its
     * actions and moves to 20 above the game height over 0.5 s. The arrows and navigation fade
     * out, the arrow effects are hidden, and the getImgTuhaoTop image is removed if present.
     */
    @Override
    public void setActionOutWhileEnd(GScreen nextScreen) {
        super.setActionOutWhileEnd(nextScreen);
        GScene.clearUserBullet();
        GStage.getLayer(GLayer.ui).clearListeners();
        for (int i = 0; i < ultamanGroups.length; i++) {
            ultamanGroups[i].clearActions();
            ultamanGroups[i].addAction(Actions.moveTo(ultamanGroups[i].getX(), GMain.GAME_HEIGHT + 20, .5f));
        }
        btnLeft.addAction(Actions.alpha(0, .5f));
        pBtnLeft.setVisible(false);
        imgNavigation.addAction(Actions.alpha(0, .5f));
        imgNavigationPoint.addAction(Actions.alpha(0, .5f));
        btnRight.addAction(Actions.alpha(0, .5f));
        pBtnRight.setVisible(false);


        if (super.getImgTuhaoTop() != null) {
            super.getImgTuhaoTop().remove();
        }
    }


}
