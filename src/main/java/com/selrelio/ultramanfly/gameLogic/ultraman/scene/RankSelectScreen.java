/*
 * Shows a level-select screen: 24 rank icons are laid out three per screen width across eight
 * pages, over a strip of five constellation images, and the selected boss's animation and info
 * card appear in the frame's screen group. Swipes change screenNum. moveTo then tweens the icons
 * by screenNum times the screen width and the constellations by screenNum times movLength, while a
 * never-ending per-frame action keeps each icon's number, lock and particles on it.
 * GMap.getGameMode() drives two flows: mode 0 goes from the attack button to a loading screen,
 * while mode 1 makes icons clickable to pick a boss rank and opens the nested BossModeGroup
 * difficulty chooser. selectedRank and boosRank are static, so the last choice carries over to the
 * next instance. initData must run before initFrame, and initParticle must run before the first
 * setRank.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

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
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.animation.GAnimationManager;
import com.selrelio.ultramanfly.core.animation.GSimpleAnimation;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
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
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrameImpl;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.myUi.LoadScreen;

public class RankSelectScreen extends UIFrameImpl {
    /**
     * 关卡数
     */
    public static int RANK_COUNT = 24;
    /**
     * Read once at construction; initLockedRank treats it as the count of unlocked ranks, so index
     * i is locked when i >= currentRank. Example: getRank() 5 in mode 0 unlocks indexes 0..4,
     * shown as ranks 1..5.
     */
    private int currentRank = GPlayData.getRank();

    /**
     * Holds "boss" + selectedRank after each setBossScreen call, so the next call can unload it
     * before loading the new boss.
     */
    private String tmpAnim = null;
    /**
     * 当前屏幕
     */
    private int screenNum;
    /**
     * 总共页数
     */
    public static int SCREEN_COUNT = (int) Math.ceil(RANK_COUNT / 3.0);
    /**
     * 是否响应滑动触摸
     */
    public boolean touchable = true;

    /**
     * 星座图
     */
    private Image[] imgConstellations = new Image[5];

    /**
     * 关卡图标
     */
    private Image[] imgRanks = new Image[RANK_COUNT];

    /**
     * One lock image per rank, created hidden in initRank and shown by initLockedRank only for
     * locked ranks.
     */
    private Image[] imgRankLock = new Image[RANK_COUNT];
    private TextureAtlas rankSelectAtlas;
    private TextureAtlas bossInfoAtlas;
    private Label numLable;

    /**
     * Stays null for every locked rank; moveTo's follow action uses that null to decide whether to
     * move the number or the lock.
     */
    private GNumSprite[] imgNum = new GNumSprite[RANK_COUNT];
    /**
     * Vertical nudge per rank index, added after the alternating bottom margin so the icons zigzag
     * unevenly; it needs one entry per index up to RANK_COUNT.
     */
    private float[] offY = new float[] {
            -30, -25, 10, -25, -10, 15, 15, -10, -25, -10, 5, 15,
            -30, -25, 10, -25, -10, 15, -30, -25, 10, -25, -10, 15
    };
    /**
     * Indexes below 12 use the two drawables from rankSelectAtlas, and indexes 12 and up use the
     * two "More" drawables.
     */
    private TextureRegionDrawable unLockedRankDraw;
    private TextureRegionDrawable lockedrankDrawnew;
    private TextureRegionDrawable unLockedRankMoreDraw;
    private TextureRegionDrawable lockedrankMoreDrawnew;

    /**
     * 1-based rank whose icon carries the selection particles and whose boss is shown; index
     * arrays always use selectedRank - 1.
     */
    private static int selectedRank = 1;
    /**
     * 星座图滑动长度
     */
    private float movLength;
    /**
     * 背景长度
     */
    private float bgLength;

    private GParticleSprite pBtn2;
    private GParticleSprite pBtn1;

    /**
     * 选中关卡的粒子
     */
    private GParticleSprite pSelect;
    /**
     * 做个假选择框
     */
    private GParticleSprite pFocuse;

    /**
     * Lock particle per rank, shown together with imgRankLock for locked ranks and hidden in
     * setActionOutWhileEnd.
     */
    private GParticleSprite[] pLock = new GParticleSprite[RANK_COUNT];
    /**
     * 地图连线
     */
    private GParticleSprite pLine;
    private GParticleSprite pComeSoon;
    /**
     * 初始位置
     */
    private float[] initSelectBgX = new float[5];
    /**
     * X position of each icon for page 0; moveTo subtracts screenNum times the page width from
     * these to get each target.
     */
    private float[] initRankX = new float[RANK_COUNT];
    private Image imgTimesBg;

    /**
     * Set by the constructor to the newest instance.
     */
    public static RankSelectScreen me;
    private BossModeGroup diffGroup;

    /**
     * Static, so the boss-mode choice outlives the screen; setRank writes it in mode 1 and
     * initData copies it back into selectedRank.
     */
    private static int boosRank = 1;
    /**
     * True only during the first setRank call from init, so the boss panel appears without the
     * scale animation the first time.
     */
    private boolean firstIn = true;

    public RankSelectScreen() {
        me = this;
        MyLog.Log2("老的关卡选择界面===从那进来的......（错误的要给成新）");
    }

    /**
     * 进入界面
     */
    public void show() {
        // Screen id 4 is set before super.show() and reset to -1 in hide().
        GMain.screenId = 4;
        super.show();
    }

    /**
     * 出界面
     */
    public void hide() {
        GMain.screenId = -1;
        super.hide();
    }

    /**
     * 初始化关卡信息
     */
    @Override
    public void initData() {
        super.initData();
        // In boss mode one fewer rank is unlocked than the saved rank, unless a playthrough count
        // of 1 or more unlocks all RANK_COUNT.
        if (GMap.getGameMode() == 1) {
            currentRank--;
            if (GPlayData.getTimes() >= 1) {
                currentRank = RANK_COUNT;
            }

            selectedRank = boosRank;

        }
        if (GMap.getGameMode() == 0) {
            // Normal mode starts on the highest unlocked rank. Example: getRank() 7 gives
            // selectedRank 7, which setRank puts on page (7 - 1) / 3 = 2.
            selectedRank = currentRank;
        }

        System.out.println("select:" + selectedRank);
    }

    /**
     * 加载资源
     */
    @Override
    public void initRes() {
        super.initRes();
        rankSelectAtlas = GAssetsManager.getTextureAtlas("ui/ui_select_rank.pack");
        bossInfoAtlas = GAssetsManager.getTextureAtlas("ui/ui_bossinfo.pack");
        unLockedRankDraw = new TextureRegionDrawable(rankSelectAtlas.findRegion("005"));
        lockedrankDrawnew = new TextureRegionDrawable(rankSelectAtlas.findRegion("006"));

        // The locked and unlocked "More" drawables use the same region, so a locked rank from
        // index 12 up is told apart only by its lock image and particle.
        unLockedRankMoreDraw = new TextureRegionDrawable(rankMoreAtlas.findRegion("024"));

        lockedrankMoreDrawnew = new TextureRegionDrawable(rankMoreAtlas.findRegion("024"));

        // Both atlas paths are registered with DisposeTools; dispose() later releases them through
        // disposeAllAltas.
        DisposeTools.addAltasToDisposeWhileEnd("ui/ui_select_rank.pack");
        DisposeTools.addAltasToDisposeWhileEnd("ui/ui_bossinfo.pack");
    }

    /**
     * 加载背景音乐
     */
    @Override
    public void initBackground() {
        // Starts the menu track only when GSound reports no current music or something other than
        // this name, before the frame's own background setup.
        if (GSound.getCurMusic() == null || GSound.getCurMusic() != "bgm_menu.mp3") {
            GSound.initMusic("bgm_menu.mp3");
            GSound.playMusic();
        }
        super.initBackground();
    }

    /**
     * 加载标题和背景
     */
    @Override
    public void initFrame() {

        // Order matters: initSelectBg fills bgLength and movLength, and initRank ends with
        // initLockedRank, which reads currentRank from initData.
        super.initFrame();

        super.setTitle(rankSelectAtlas.findRegion("001"));
        super.getImgTopBase().remove();
        super.getImgBottomBase().remove();
        initTimes();
        initSelectBg();
        initRank();
    }

    /**
     * 周目数显示
     */
    private void initTimes() {
        // Both the play-count badge and its label start at alpha 0; initAction fades them in after
        // a 0.3 s delay.
        imgTimesBg = new Image(rankSelectAtlas.findRegion("zhoumu"));
        CoordTools.MarginScreenRight(imgTimesBg, 0);
        CoordTools.MarginScreenTop(imgTimesBg, 0);
        CommonUtils.setAlpha(imgTimesBg, 0);

        // Shows getTimes() + 1, so a save with 0 completed runs reads "1".
        numLable = GUITools.getText("" + (GPlayData.getTimes() + 1), Color.ORANGE, 1.5f);
        CoordTools.centerTo(imgTimesBg, numLable);
        CommonUtils.moveBy(numLable, -20, 5);
        CommonUtils.setAlpha(numLable, 0);

        GStage.addToLayer(GLayer.ui, imgTimesBg);
        GStage.addToLayer(GLayer.ui, numLable);
    }

    /**
     * 设置返回按钮和进击按钮
     */
    @Override
    public void initButton() {
        super.initButton();
        // The four regions from the frame atlas are the up and down images of the back and attack
        // buttons.
        super.setButton(super.getUiFrameAtlas().findRegion("014"),
                super.getUiFrameAtlas().findRegion("016"),
                super.getUiFrameAtlas().findRegion("015"),
                super.getUiFrameAtlas().findRegion("017"));
    }

    /**
     * 按钮响应事件
     */
    @Override
    public void initListener() {
        super.initListener();
        super.setListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                System.out.println("返回");
                //卸载Boss动画
                unloadBoss();
                if (GMap.getGameMode() == 0) { //普通模式返回角色选择界面
                    setActionOutWhileEnd(new RoleSelectScreen());
                } else {
                    setActionOutWhileEnd(new MainMenuScreen());
                }
            }

        }, new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                System.out.println("进击");
                // In boss mode, pages past 5 (ranks 19 and up) show the coming-soon overlay, so
                // attack does nothing there.
                if (GMap.getGameMode() == 1 && screenNum > 5) {
                    return;
                }
                // Clears the previous boss and restores bomb and shield flags before a new run;
                // the purchase-success path below repeats the same resets.
                GMap.boss = null;
                GPlayUI.setCanBomb(true);
                GPlayUI.isBoom = false;
                GPlayUI.setCanShield(true);
                // When the first purchase flag is unset, the rank is above 1 and
                // ChargingConfig.force_charging is on, a gift offer must be bought before play;
                // buying continues as normal and failing returns to the main menu.
                if (GMessage.isBuyed[0] == false && GPlayData.getRank() > 1 && ChargingConfig.force_charging) {
                    new SupplyGroup(GPlayUI.screen).setGiftId(GiftID.OPEN_ADVANCED_FUNCTION).create().setSecondConfg(true).show(GLayer.top).setOnBuyEndListener(
                            new GMessage.OnBuyEndListener() {

                                @Override
                                public void onBuySuccess() {
                                    GScene.getUserPlane().setPointEffect();
                                    GMap.boss = null;
                                    GPlayUI.setCanBomb(true);
                                    GPlayUI.isBoom = false;
                                    GPlayUI.setCanShield(true);
                                    if (GMap.getGameMode() == 0) {
                                        LoadScreen.initLoadingGroup(2, RankSelectScreen.this);
                                    } else if (GMap.getGameMode() == 1) {
                                        showDiffGroup();

                                    }
                                    super.onBuySuccess();
                                }

                                @Override
                                public void onBuyFail() {
                                    setActionOutWhileEnd(new MainMenuScreen());
                                    super.onBuyFail();
                                }

                            }
                    );
                } else {
                    // Same as the purchase-success path: mode 0 opens the loading flow for this
                    // screen, and mode 1 opens the difficulty chooser.
                    GScene.getUserPlane().setPointEffect();
                    GMap.boss = null;
                    GPlayUI.setCanBomb(true);
                    GPlayUI.isBoom = false;
                    GPlayUI.setCanShield(true);
                    if (GMap.getGameMode() == 0) {
                        LoadScreen.initLoadingGroup(2, RankSelectScreen.this);
                    } else if (GMap.getGameMode() == 1) {
                        showDiffGroup();
                    }
                }
            }
        });
        // Runs last because it attaches listeners to imgRanks, which initFrame must already have
        // created.
        initRankListener();
    }

    /**
     * Undoes showDiffGroup: hides the mask and re-enables swipe handling along with hiding the
     * chooser.
     */
    private void dismissDiffGroup() {
        this.showMask(false);
        this.touchable = true;
        diffGroup.disMiss();

    }

    /**
     * Setting touchable to false stops swipes from moving the pages behind the open chooser.
     */
    private void showDiffGroup() {
        this.showMask(true);
        this.touchable = false;
        diffGroup.show();
    }

    @Override
    public void initAction() {
        super.initAction();
        // Fades in the badge, constellations and rank icons, all created at alpha 0.
        imgTimesBg.addAction(Actions.sequence(Actions.delay(0.3f), Actions.alpha(1, 0.5f)));
        numLable.addAction(Actions.sequence(Actions.delay(0.3f), Actions.alpha(1, 0.5f)));
        for (int i = 0; i < imgConstellations.length; i++) {
            imgConstellations[i].addAction(Actions.alpha(1, 1));
        }
        for (int i = 0; i < imgRanks.length; i++) {
            imgRanks[i].addAction(Actions.alpha(1, 1));
        }
    }

    /**
     * 初始化屏幕元素
     */
    public void init() {
        // initParticle has to come before setRank because setParticlePosition uses pBtn1 and pBtn2
        // without a null check; firstIn is cleared only after that first setRank.
        super.init();
        initParticle();
        setRank();
        firstIn = false;
        initDiffGroup();
        showXinshouGift();
    }

    /**
     * 初始化难度选择组件
     */
    private void initDiffGroup() {
        // Built once and reused; it is placed at y 340 on the top layer and stays hidden until
        // showDiffGroup.
        diffGroup = new BossModeGroup();
        CoordTools.horizontalCenter(diffGroup);
        diffGroup.setY(340);

        GStage.addToLayer(GLayer.top, diffGroup);
        diffGroup.setVisible(false);
        // A tap on the shared mask outside the chooser closes it.
        super.getMask().addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                dismissDiffGroup();
                super.clicked(event, x, y);
            }

        });

    }

    /**
     * Rank监听事件
     */
    private void initRankListener() {
        // Rank icons are clickable only in boss mode; in normal mode the selection stays at the
        // rank set in initData.
        if (GMap.getGameMode() == 1) {
            System.out.println("initRankListener");
            for (int i = 0; i < RANK_COUNT; i++) {
                imgRanks[i].addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The icon's name was set to its 0-based index in initRank; adding 1 gives
                        // the 1-based rank. Locked icons are untouchable, so they never get here.
                        selectedRank = CommonUtils.parseIdFromName(event.getListenerActor()) + 1;
                        setRank();
                        super.clicked(event, x, y);
                    }
                });
                imgRanks[i].addListener(new ActorGestureListener() {
                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Tints the touched icon gray while pressed and restores white on release.
                        event.getTarget().setColor(Color.GRAY);
                        super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        event.getTarget().setColor(Color.WHITE);
                        super.touchUp(event, x, y, pointer, button);
                    }


                });
            }


        }

    }

    /**
     * Re-centers the selection particles on the selected icon and the button particles on the two
     * buttons; it runs every frame from moveTo's follow action.
     */
    private void setParticlePosition() {
        if (pSelect != null) {
            CoordTools.setParticleToCenter(imgRanks[selectedRank - 1], pSelect, 0, 0);
        }

        if (pFocuse != null) {
            CoordTools.setParticleToCenter(imgRanks[selectedRank - 1], pFocuse, 0, 0);
        }


        CoordTools.setParticleToCenter(super.getBtn1(), pBtn1, 0, 0);
        CoordTools.setParticleToCenter(super.getBtn2(), pBtn2, 0, 0);
    }

    /**
     * 初始化按钮动画粒子效果
     */
    private void initParticle() {
        // The focus particle is placed in the bottom layer's group so it draws with the rank
        // icons.
        pFocuse = GScene.getParticleSystem("ui_xuanguanYuanDangqian").create(GLayer.bottom.getGroup(), 0, 0);
        pFocuse.setLoop(true);

        pBtn1 = GScene.getParticleSystem("ui_xuanrenFanhui").create(0, 0);
        pBtn1.setLoop(true);
        CoordTools.setParticleToCenter(super.getBtn1(), pBtn1, 0, 0);

        pBtn2 = GScene.getParticleSystem("ui_xuanrenYinjie").create(0, 0);
        pBtn2.setLoop(true);
        CoordTools.setParticleToCenter(super.getBtn2(), pBtn2, 0, 0);

        // The map-line particle starts fully transparent, aligned to the right edge of the
        // background group; run() repositions it every frame.
        pLine = GScene.getParticleSystem("ui_mapline").create(GLayer.bottom.getGroup(), 0, GMain.GAME_HEIGHT / 2);
        CoordTools.MarginRightTo(super.getBackGroupAll(), pLine, 0);
        pLine.setLoop(true);
        pLine.addAction(Actions.alpha(0));
        pLine.setScaleY(1.1f);
        pLine
                .setScaleX(1.1f);

        // Centered and hidden; gFling shows it in boss mode beyond page 5.
        pComeSoon = GScene.getParticleSystem("comingsoon").create(GLayer.ui.getGroup(), GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
        pComeSoon.setLoop(true);
        pComeSoon.setVisible(false);

    }

    /**
     * 初始化关卡图标
     */
    private void initRank() {
        for (int i = 0; i < RANK_COUNT; i++) {
            if (i < 12) {
                // Indexes 0..11 use the first icon style and 12 onward the "More" style;
                // initLockedRank may swap these later.
                imgRanks[i] = new Image(unLockedRankDraw);
            } else {
                imgRanks[i] = new Image(unLockedRankMoreDraw);
            }

            CommonUtils.setAlpha(imgRanks[i], 0);
            // Normal mode enables every index below 24, while boss mode enables only ranks 1..18,
            // pages 0..5; initLockedRank may disable more.
            if (GMap.getGameMode() == 0) {
                if (i < 24) {
                    imgRanks[i].setTouchable(Touchable.enabled);
                } else {
                    imgRanks[i].setTouchable(Touchable.disabled);
                }
            } else if (GMap.getGameMode() == 1) {
                if (i < 18) {
                    imgRanks[i].setTouchable(Touchable.enabled);
                } else {
                    imgRanks[i].setTouchable(Touchable.disabled);
                }
            }

            // Puts three icons in each screen width, so page n starts at n * GAME_WIDTH. Example:
            // index 4 starts at GAME_WIDTH * 4 / 3 plus half its width minus 20, the second slot
            // of page 1.
            imgRanks[i].setX(GMain.GAME_WIDTH * i / 3 + imgRanks[i].getWidth() / 2 - 20);
            // Even indexes sit 120 px above the bottom and odd ones 320 px, which gives the zigzag
            // path.
            switch (i % 2) {
                case 0:
                    CoordTools.MarginScreenBottom(imgRanks[i], 120);
                    break;
                case 1:
                    CoordTools.MarginScreenBottom(imgRanks[i], 320);
                    break;
                default:
                    break;
            }
            CommonUtils.moveBy(imgRanks[i], 0, offY[i]);
            initRankX[i] = imgRanks[i].getX();
            // The name is the 0-based index, read back by the click listener in initRankListener.
            imgRanks[i].setName("" + i);
            GStage.addToLayer(GLayer.bottom, imgRanks[i]);
            // Every rank gets a hidden lock image and particle centered on its icon;
            // initLockedRank decides which to show.
            imgRankLock[i] = new Image(rankSelectAtlas.findRegion("0111"));
            pLock[i] = GScene.getParticleSystem("ui_maplock").create(GLayer.bottom.getGroup(), 0, 0);
            CoordTools.centerTo(imgRanks[i], imgRankLock[i]);
            CoordTools.setParticleToCenter(imgRanks[i], pLock[i], 0, 0);

            GStage.addToLayer(GLayer.bottom, imgRankLock[i]);
            imgRankLock[i].setVisible(false);
            pLock[i].setVisible(false);

        }

        initLockedRank();
    }

    /**
     * 设置boss屏幕
     */
    private void setBossScreen() {
        // Clears the previous boss and info card before the new one is added.
        super.getScreenGroup().clear();

        if (tmpAnim != null) {
            GAnimationManager.unload(tmpAnim);
        }
        // When the saved rank is 12 in normal mode, the boss animations for ranks 6..12 (array
        // indexes 5..11) are also loaded, unless they already exist.
        if (GPlayData.getRank() == 12 && GMap.getGameMode() == 0) {
            for (int i = 6; i <= 12; i++) {
                if (!GAnimationManager.isExist(GData.bossAnimation[i - 1])) {
                    GData.loadAnimation(GData.bossAnimation[i - 1]);
                }
            }
            GAssetsManager.finishLoading();
        }
        if (!GAnimationManager.isExist(GData.bossAnimation[selectedRank - 1])) {
            GData.loadAnimation(GData.bossAnimation[selectedRank - 1]);
        }
        // Records the name the next call will unload; it is the same name the GSimpleAnimation
        // below is built from.
        tmpAnim = "boss" + selectedRank;
        GAssetsManager.finishLoading();

        GSimpleAnimation animation = new GSimpleAnimation("boss" + selectedRank, "stand1");
        animation.setPosition(120, 130);
        animation.setScale(0.6f);

        // The info card region is named by the 1-based rank number.
        Image image = new Image(bossInfoAtlas.findRegion("" + selectedRank));
        image.setPosition(210, 40);

        super.getScreenGroup().addActor(animation);
        super.getScreenGroup().addActor(image);
        super.getScreenGroup().setClipArea(20, 20, super.getScreenGroup().getWidth() - 10, super.getScreenGroup().getHeight() - 10);
        // The scale animation is skipped only on the first call from init.
        if (!firstIn) {
            super.getScreenG().addAction(ActionTools.scaleAction());
        }
    }


    /**
     * 初始化锁住的关卡
     */
    private void initLockedRank() {
        for (int i = 0; i < RANK_COUNT; i++) {
            // Example: with currentRank 5, indexes 0..4 get number sprites 1..5 and indexes 5..23
            // are locked and untouchable.
            if (i >= currentRank) {
                if (i < 12) {
                    imgRanks[i].setDrawable(lockedrankDrawnew);
                } else {
                    imgRanks[i].setDrawable(lockedrankMoreDrawnew);
                }
                imgRanks[i].setTouchable(Touchable.disabled);
                imgRankLock[i].setVisible(true);
                pLock[i].setVisible(true);
            } else {
                if (i < 12) {
                    // The number is i + 1 on the "003" digit region, moved 30 px below the icon
                    // center; from index 12 on the "025" region is used instead.
                    imgNum[i] = new GNumSprite(rankSelectAtlas.findRegion("003"), i + 1, -20);
                    CoordTools.centerTo(imgRanks[i], imgNum[i]);
                    CommonUtils.moveBy(imgNum[i], 0, -30);
                    GStage.addToLayer(GLayer.bottom, imgNum[i]);
                } else {
                    imgNum[i] = new GNumSprite(rankMoreAtlas.findRegion("025"), i + 1, -5);
                    CoordTools.centerTo(imgRanks[i], imgNum[i]);
                    CommonUtils.moveBy(imgNum[i], 0, -30);
                    GStage.addToLayer(GLayer.bottom, imgNum[i]);
                }
            }
        }
    }

    /**
     * 初始化背景星座图
     */
    private void initSelectBg() {

        for (int i = 0; i < imgConstellations.length; i++) {
            // Regions "014" to "018" for indexes 0..4.
            imgConstellations[i] = new Image(rankSelectAtlas.findRegion("0" + (14 + i)));
            // Each image starts 100 px past the previous total. Example: widths w0 and w1 give x
            // 100 for the first and w0 + 200 for the second.
            imgConstellations[i].setPosition(bgLength + 100
                    , GMain.GAME_HEIGHT / 2);
            // Stored as the page-0 position used by moveTo.
            initSelectBgX[i] = imgConstellations[i].getX();
            System.out.println("positionX:" + imgConstellations[i].getX());

            bgLength += imgConstellations[i].getWidth() + 100;
            getBackGroup().addActor(imgConstellations[i]);
            CommonUtils.setAlpha(imgConstellations[i], 0);
            MyLog.Log("===滑屏===");

        }

        // Page n moves the strip left by n * bgLength / 4, so the constellations scroll slower
        // than the icons.
        movLength = bgLength / 4;
        System.out.println(bgLength);

    }

    public void run() {
        // The map line is visible only on pages 3 and 4, and is re-aligned each frame one screen
        // width past the background group's right edge.
        if (screenNum == 3 || screenNum == 4) {
            pLine.setVisible(true);
        } else {
            pLine.setVisible(false);
        }
        CoordTools.MarginRightTo(super.getBackGroupAll(), pLine, -GMain.GAME_WIDTH);
        super.run();

    }

    public void dispose() {
        // Releases the atlases registered in initRes before the superclass cleanup.
        DisposeTools.disposeAllAltas();
        super.dispose();
    }

    public void gTouchUp(int screenX, int screenY, int pointer, int button) {
        if (touchable) {
            // After a drag, snaps the icons back to the current page's positions in 0.3 s.
            moveTo(imgRanks, initRankX, GMain.GAME_WIDTH, 0.3f);
            // The background group shifts one screen left only once ranks beyond 12 are reachable:
            // at x 0 for pages up to 3 and at -GAME_WIDTH beyond.
            if (GPlayData.getRank() >= 13|| GPlayData.getTimes() >= 1) {
                if (screenNum <= 3) {
                    getBackGroupAll().addAction(Actions.moveTo(0, 0, 0.3f));
                } else {
                    getBackGroupAll().addAction(Actions.moveTo(-GMain.GAME_WIDTH, 0, 0.3f));
                }
            }
        }
        super.gTouchUp(screenX, screenY, pointer, button);
    }

    public boolean gFling(float velocityX, float velocityY, int button) {
        if (touchable) {
            GSound.playSound("flip.ogg");
            // A positive horizontal velocity goes back one page and a negative one goes forward;
            // here only the constellations tween, while the icons follow in gTouchUp through
            // screenNum.
            if (velocityX > 0) {
                if (screenNum > 0) {
                    screenNum--;
                    System.out.println("右：" + screenNum);
                    moveTo(imgConstellations, initSelectBgX, movLength, 0.6f);
                }
            } else {
                if (screenNum < (SCREEN_COUNT - 1)) {
                    // While the saved rank is under 13 and no run is complete, forward swipes stop
                    // at page 3, the last page holding ranks 1..12. Example: rank 10 on page 3
                    // stays on page 3.
                    if (GPlayData.getRank() < 13 && GPlayData.getTimes() == 0) {
                        if (screenNum < 3) {
                            screenNum++;
                        } else {
                            screenNum = 3;
                        }
                    } else {
                        screenNum++;
                    }

                    System.out.println("左：" + screenNum);
                    moveTo(imgConstellations, initSelectBgX, movLength, 0.6f);
                }

            }

            if (GMap.getGameMode() == 0) {
                getMask2().setVisible(false);
                pComeSoon.setVisible(false);
            }
            // In boss mode, pages past 5 are covered by mask2 and the coming-soon particle; other
            // pages and normal mode hide both.
            if (GMap.getGameMode() == 1) {
                if (screenNum > 5) {
                    getMask2().setVisible(true);
                    pComeSoon.setVisible(true);
                } else {
                    getMask2().setVisible(false);
                    pComeSoon.setVisible(false);
                }

            }
        }
        return super.gFling(velocityX, velocityY, button);
    }

    /**
     * Tweens each image to its page-0 x minus screenNum * dis. Example: screenNum 2 with dis
     * GAME_WIDTH puts every icon two screen widths left.
     */
    private void moveTo(Image[] imgs, float[] initXs, final float dis, float time) {

        for (int i = 0; i < imgs.length; i++) {

            // The extra Action returns false, so it stays on the actor and runs every frame after
            // the tween, keeping numbers, locks and particles on their icons.
            imgs[i].addAction(Actions.parallel(Actions.moveTo(initXs[i] - screenNum * dis, imgs[i].getY(), time), new Action() {
                @Override

                public boolean act(float delta) {
                    setParticlePosition();

                    // 数字和锁跟随关卡图标移动
                    for (int n = 0; n < imgNum.length; n++) {
                        // A null number marks a locked rank, so its lock image and particle are
                        // moved instead.
                        if (imgNum[n] == null) {
                            CoordTools.centerTo(imgRanks[n], imgRankLock[n]);
                            CoordTools.setParticleToCenter(imgRanks[n], pLock[n], 0, 0);

                        } else {

                            // The first 12 numbers are nudged 5 px right of center; later ones
                            // stay centered.
                            if (n < 12) {
                                CoordTools.centerTo(imgRanks[n], imgNum[n]);
                                CommonUtils.moveBy(imgNum[n], 5, -30);
                            } else {
                                CoordTools.centerTo(imgRanks[n], imgNum[n]);
                                CommonUtils.moveBy(imgNum[n], 0, -30);
                            }
                        }

                    }
                    return false;
                }
            }));
        }
    }

    public boolean gPan(float x, float y, float deltaX, float deltaY) {
        if (touchable) {
            // Dragging is blocked only when ranks 1..12 are the limit and page 3 is showing, which
            // matches the page cap in gFling.
            if (GPlayData.getRank() >= 13 || screenNum != 3 || GPlayData.getTimes() != 0) {
                for (int i = 0; i < imgRanks.length; i++) {

                    // Icons follow the finger directly; gTouchUp snaps them back to a page
                    // afterwards.
                    imgRanks[i].setPosition(imgRanks[i].getX() + deltaX, imgRanks[i].getY());

                }
                if (GPlayData.getRank() >= 13|| GPlayData.getTimes() >= 1) {
                    // The background group follows the drag only across the page 3 to page 4
                    // boundary: leftward from page 3 and rightward from page 4.
                    if (screenNum == 3 && deltaX < 0) {
                        getBackGroupAll().setPosition(getBackGroupAll().getX() + deltaX, getBackGroupAll().
                                getY());
                    }

                    if (screenNum == 4 && deltaX > 0) {
                        getBackGroupAll().
                                setPosition(getBackGroupAll().getX() + deltaX, getBackGroupAll().
                                        getY());
                    }
                }

                // Recomputes the page from where the icons now sit, so the constellation tween
                // below targets the page under the finger.
                updateScreenNum();

                if (GMap.getGameMode() == 0) {
                    getMask2().setVisible(false);
                    pComeSoon.setVisible(false);
                }
                if (GMap.getGameMode() == 1) {
                    getMask2().setVisible(false);
                    pComeSoon.setVisible(false);

                }
                moveTo(imgConstellations, initSelectBgX, movLength, 0.6f);
            }
        }

        System.out.println(getBackGroupAll().
                getX());
        return super.gPan(x, y, deltaX, deltaY);
    }

    private void updateScreenNum() {
        // Checks the middle icon of each page (indexes 1, 4, 7 ... 22); a page counts when that
        // icon's center is on screen, and the last match wins. Example: index 7 on screen gives
        // page (7 - 1) / 3 = 2.
        for (int i = 1; i < imgRanks.length; i += 3) {

            if (CoordTools.getActorCenterX(imgRanks[i]) < GMain.GAME_WIDTH && CoordTools.getActorCenterX(imgRanks[i]) > 0) {
                screenNum = (i - 1) / 3;
            }


        }
        System.out.println("sc:" + screenNum);
    }

    public void setActionOutWhileEnd(GScreen nextScreen) {

        // Besides the superclass transition, fades out every icon, number, lock and the badge, and
        // hides the particles so they do not linger over the next screen.
        super.setActionOutWhileEnd(nextScreen);

        for (int i = 0; i < imgConstellations.length; i++) {
            imgConstellations[i].addAction(Actions.alpha(0, 0.5f));
        }

        for (int i = 0; i < imgRanks.length; i++) {
            imgRanks[i].addAction(Actions.alpha(0, 0.5f));
        }
        for (GNumSprite i : imgNum) {
            if (i != null) {
                i.addAction(Actions.alpha(0, 0.5f));
            }
        }
        for (GParticleSprite i : pLock) {
            if (i != null) {
                i.setVisible(false);
            }
        }
        for (Image i : imgRankLock) {
            if (i != null) {
                i.addAction(Actions.alpha(0, 0.5f));
            }
        }
        if (pLine != null) {
            pLine.addAction(Actions.alpha(0, 1));
        }
        pSelect.setVisible(false);
        pFocuse.setVisible(false);
        imgTimesBg.addAction(Actions.sequence(Actions.alpha(0, 0.1f)));
        numLable.addAction(Actions.sequence(Actions.alpha(0, 0.1f)));
        if (super.getImgTuhaoTop() != null) {
            super.getImgTuhaoTop().remove();
        }

    }

    public boolean gTouchDown(int screenX, int screenY, int pointer, int button) {
        // Reports every touch-down as handled and skips the superclass handler.
        return true;
    }

    public void setRank() {

        // Example: selectedRank 7 gives page (7 - 1) / 3 = 2.
        screenNum = (selectedRank - 1) / 3;

        if (GMap.getGameMode() == 1) {
            boosRank = selectedRank;
        }

        System.out.println(selectedRank + "," + (selectedRank / 3) + "," + screenNum);
        // A duration of 0 makes the icons and constellations jump straight to the page.
        moveTo(imgRanks, initRankX, GMain.GAME_WIDTH, 0);
        moveTo(imgConstellations, initSelectBgX, movLength, 0);
        if (GPlayData.getRank() >= 13|| GPlayData.getTimes() >= 1) {
            if (screenNum <= 3) {
                getBackGroupAll().addAction(Actions.moveTo(0, 0, 0));
            } else {
                getBackGroupAll().addAction(Actions.moveTo(-GMain.GAME_WIDTH, 0, 0));

            }
        }
        // A new selection particle is created on each call and then centered on the selected icon
        // by setParticlePosition.
        pSelect = GScene.getParticleSystem("ui_xuanguanYuanJihuo").create(0, 0);

        setParticlePosition();

        //boss选择界面
        if (GMap.getGameMode() == 1) {
            // In boss mode the choice is also saved as GPlayData's boss rank, which the chooser
            // and later play read.
            GPlayData.setBossRank(selectedRank);
        }

        System.out.println("GPlayData.getBossRank():" + GPlayData.getBossRank());
        System.out.println("current:" + selectedRank);
        setBossScreen();


    }

    public void unloadBoss() {
        // Unloads every boss animation GAnimationManager reports as loaded, over the first
        // GMap.TOTLE_RANK entries.
        for (int i = 0; i < GMap.TOTLE_RANK; i++) {
            if (GAnimationManager.isExist(GData.bossAnimation[i])) {
                GAnimationManager.unload(GData.bossAnimation[i]);
            }
        }

        GAssetsManager.finishLoading();

    }

    /**
     * Difficulty chooser for boss mode. It uses the outer rankSelectAtlas in its field
     * initializers, so it can only be built after initRes, and each button sets difficulty 0, 1 or
     * 2 before start moves on to role selection.
     */
    class BossModeGroup extends Group implements UIFrame {
        private Image[] imgLock = new Image[3];
        private SimpleButton[] btns = new SimpleButton[3];

        /**
         * Alias for this group, used by initFrame for layout.
         */
        private Group diffGroup = this;

        private SimpleButton btnSimple = new SimpleButton(rankSelectAtlas.findRegion("20")).setListener(new BtnClickListener() {

            @Override
            public void onClick(InputEvent event) {
                GMap.setDifficult((byte) 0);
                start();
            }
        }).create();

        private SimpleButton btnNormal = new SimpleButton(rankSelectAtlas.findRegion("21")).setListener(new BtnClickListener() {

            @Override
            public void onClick(InputEvent event) {
                GMap.setDifficult((byte) 1);
                start();
            }
        }).create();

        private SimpleButton btnDiffcute = new SimpleButton(rankSelectAtlas.findRegion("22")).setListener(new BtnClickListener() {

            @Override
            public void onClick(InputEvent event) {
                GMap.setDifficult((byte) 2);
                start();
            }
        }).create();

        /**
         * Field initializers have already built the three buttons, so initFrame can add them; the
         * constructor runs only initBackground and initFrame itself.
         */
        public BossModeGroup() {
            imgLock[0] = new Image(rankSelectAtlas.findRegion("23"));
            imgLock[1] = new Image(rankSelectAtlas.findRegion("23"));
            imgLock[2] = new Image(rankSelectAtlas.findRegion("23"));
            initBackground();
            initFrame();
            btns[0] = btnSimple;
            btns[1] = btnSimple;
            btns[2] = btnSimple;
        }

        public void show() {

            for (int i = 0; i < 3; i++) {
                // getBossDiff for the selected rank acts as the highest unlocked difficulty.
                // Example: 1 hides the locks on easy and normal, shows the hard lock and disables
                // the hard button.
                if (i <= GPlayData.getBossDiff((selectedRank - 1))) {
                    imgLock[i].setVisible(false);
                } else {
                    imgLock[i].setVisible(true);
                }

            }
            // Both buttons are re-enabled first because the group is reused and an earlier show
            // may have disabled them.
            btnNormal.setTouchable(Touchable.enabled);
            btnDiffcute.setTouchable(Touchable.enabled);
            if (GPlayData.getBossDiff((selectedRank - 1)) == 0) {
                btnNormal.setTouchable(Touchable.disabled);
                btnDiffcute.setTouchable(Touchable.disabled);
            }
            if (GPlayData.getBossDiff((selectedRank - 1)) == 1) {
                btnDiffcute.setTouchable(Touchable.disabled);
            }

            for (byte b : GPlayData.bossDiff) {
                System.out.print("," + b);
            }
            System.out.println("----------------");
            System.out.println(selectedRank + "," + GPlayData.getRank());
            System.out.println(GPlayData.getBossDiff(selectedRank - 1));
            System.out.println(GPlayData.getBossDiff(GPlayData.getRank() - 1));
            setVisible(true);
        }

        public void disMiss() {
            setVisible(false);
        }

        protected void start() {
            // Each difficulty leads to role selection through the outer screen's exit transition.
            RankSelectScreen.this.setActionOutWhileEnd(new RoleSelectScreen());
        }

        @Override
        public void initRes() {
        }

        @Override
        public void initData() {
        }

        @Override
        public void initBackground() {
        }

        @Override
        public void initFrame() {
            // The group is 260 by 280; the normal button is centered, the other two sit 10 px from
            // it, all are centered horizontally, and each lock sits 2 px inside its button's
            // bottom-right corner.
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

            CoordTools.MarginInnerRightTo(btnSimple, imgLock[0], 2);
            CoordTools.MarginInnerRightTo(btnNormal, imgLock[1], 2);
            CoordTools.MarginInnerRightTo(btnDiffcute, imgLock[2], 2);

            CoordTools.MarginInnerBottomTo(btnSimple, imgLock[0], 2);
            CoordTools.MarginInnerBottomTo(btnNormal, imgLock[1], 2);
            CoordTools.MarginInnerBottomTo(btnDiffcute, imgLock[2], 2);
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

}
