/*
 * Builds the opening screen. init first sets the static charging flags in ChargingConfig, either
 * from three strings supplied by GMain.dialog.initSGManager() or from fixed defaults. It then
 * loads atlases, records the user id, starts the menu music and places the background, particles
 * and logo on the ui layer, plus a hidden panel from shuangdan.pack on the top layer when item 19
 * is unbought. A touch-up either reveals that panel through the shared group field or moves to
 * MainMenuScreen. dispose unloads only the atlases whose fields are still non-null.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.StreamUtils;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.transitions.GTransitionRotationScale;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GLayerGroup;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GRes;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.core.util.GUI;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.myUi.RankUpScreen;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class OpenScreen extends GScreen {

    /**
     * Dark overlay of the hidden panel built in initShuangDan.
     */
    GShapeSprite shapeSprite = new GShapeSprite();

    private Image bg;

    private GLayerGroup logGroup;
    private GParticleSprite sprite;
    private TextureAtlas openBgAtlas;
    private TextureAtlas payAtlas;

    /**
     * Raw strings returned by initSGManager(): the first parses into isABCD, the second into
     * isPayWay, and the third is only stored.
     */
    static String isABCDEF;
    static String isMMorJD;
    static String isQianMing;

    /**
     * Reads songgeChannel.txt as a Properties file and returns its songgeChannel value, or null
     * when loading throws IOException or the key is absent; the stream is closed in finally on
     * both paths.
     */
    public static String getSonggeChannel() {

        FileHandle handle = GRes.openFileHandle("songgeChannel.txt");
        InputStream in = handle.read();

        Properties pro = new Properties();

        try {
            pro.load(in);
        } catch (IOException e) {
            return null;
        } finally {
            StreamUtils.closeQuietly(in);
        }
        return pro.getProperty("songgeChannel");
    }

    @Override
    public void run() {

    }

    @Override
    public void init() {
        System.out.println("ChargingConfig.isJudgeAB--"+ChargingConfig.isJudgeAB);
        if (ChargingConfig.isJudgeAB) {
            isABCDEF = GMain.dialog.initSGManager()[0];
            isMMorJD = GMain.dialog.initSGManager()[1];
            isQianMing = GMain.dialog.initSGManager()[2];

            // Only the first string is null-checked. Both strings must be numeric, since
            // Integer.parseInt throws NumberFormatException otherwise.
            if (isABCDEF != null) {

                ChargingConfig.isABCD = Integer.parseInt(isABCDEF);
                ChargingConfig.isPayWay = Integer.parseInt(isMMorJD);

                // Mapping to isCaseA: 0 gives 0, 2 gives 2 and 4 gives 4. Both 1 and 3 give 2 and
                // set isB. Any other value, for example 7, gives 2, sets isB and rewrites isABCD
                // to 2. isB is only ever set true here, never cleared.
                switch (ChargingConfig.isABCD) {
                    case 0:
                        ChargingConfig.isCaseA = 0;
                        break;
                    case 1:
                        ChargingConfig.isCaseA = 2;
                        ChargingConfig.isB = true;
                        break;
                    case 2:
                        ChargingConfig.isCaseA = 2;
                        break;
                    case 3:
                        ChargingConfig.isCaseA = 2;
                        ChargingConfig.isB = true;
                        break;
                    case 4:
                        ChargingConfig.isCaseA = 4;
                        break;
                    default:
                        ChargingConfig.isCaseA = 2;
                        ChargingConfig.isB = true;
                        ChargingConfig.isABCD =2;
                        break;
                }

                // Runs after the switch, so a default case rewritten to 2 does not set isCase9;
                // only a raw 1 or 3 does.
                if(ChargingConfig.isABCD==1||ChargingConfig.isABCD==3){
                    ChargingConfig.isCase9=true;
                }

                if (ChargingConfig.isPayWay == 2 && ChargingConfig.isWaLi) {
                    ChargingConfig.xinshou_gift = true;
                    ChargingConfig.my_Baidu = true;
                }

                // Pay way 2 or a simid of -1 turns isMyjd off.
                if (ChargingConfig.isPayWay == 2 || ChargingConfig.simid == -1) {
                    GMessage.isMyjd = false;
                }

                System.out.println("策略channel：" + ChargingConfig.isCaseA);
                System.out.println("计费方式PayWay：" + ChargingConfig.isPayWay);
            }
        } else {
            // Fixed defaults; isPayWay is not touched here, so it keeps whatever value it already
            // held.
            ChargingConfig.isCaseA = 0;
            ChargingConfig.isABCD = 0;
            ChargingConfig.isCaseA = 0;

            // Unlike the other branch, this one also requires isAibei before isMyjd is cleared.
            if ((ChargingConfig.isPayWay == 2 || ChargingConfig.simid == -1)
                    && ChargingConfig.isAibei) {
                GMessage.isMyjd = false;
            }

            if(ChargingConfig.isABCD==1||ChargingConfig.isABCD==3){
                ChargingConfig.isCase9=true;
            }
        }

        GMain.dialog.endLoading();

        // Stored in a static field of MainMenuScreen rather than in this screen, so dispose here
        // never unloads it.
        MainMenuScreen.publicAtlas = GAssetsManager.getTextureAtlas("ui/public.pack");
        openBgAtlas = GAssetsManager.getTextureAtlas("ui/ultraman_bg.pack");

        // 获得用户ID
        GPlayData.setUserId(WorldRankList.getUserId());
        RankUpScreen.currentRank = GPlayData.getUserId();

        // 天数累计
        GPlayData.isEveryDayComeSecond++;

        //成就，每日签到
        GUITools.initAchGroup();


        // 背景音乐
        GSound.initMusic("bgm_menu.mp3");

        // Music starts before the silence flags below are applied.
        GSound.playMusic();

        // Only when sound_ctrl is set, music, effects and the saved silence setting all follow
        // dialog.sound(); false mutes all three.
        if(ChargingConfig.sound_ctrl){
        GSound.setSilence(!GMain.dialog.sound());
        GSound.setSoundSilence(!GMain.dialog.sound());
        GPlayData.setIsSilence(!GMain.dialog.sound());
        }

        // Added first so later ui actors draw over it. bg must also exist before initGameLogo,
        // which runs its action sequence on it.
        bg = new Image(openBgAtlas.findRegion("002"));
        GStage.addToLayer(GLayer.ui, bg);

        logGroup = new GLayerGroup();

        drawLogo();
        // Same condition that gTouchUp checks, so the hidden panel is built exactly when a touch
        // will reveal it.
        if(!GMessage.getIsBuyed(19)&&ChargingConfig.shuangdan_gift){
            System.out.println(!GMessage.getIsBuyed(19));
            initShuangDan();
        }
        System.out.println("双蛋是："+ !GMessage.getIsBuyed(19));
        GUITools.addAchtolayer();
        initParticle();

        initGameLogo();


    }

    private void initGameLogo() {

        // Creation of logo.p is deferred to the first action below, while logo0 is created at once
        // but hidden.
        final GParticleSystem pLogo1 = new GParticleSystem("game_logo/logo.p", 1, 1);

        final GParticleSprite p = new GParticleSystem("game_logo/logo0.p", 1, 1).create(GMain.GAME_WIDTH / 2, 110);
        p.setVisible(false);

        // Sequence on bg: spawn logo.p at (GAME_WIDTH/2, 110), wait 4.2 s, then make logo0 visible
        // and looping at the same spot.
        bg.addAction(Actions.sequence(new Action() {

            // Keeps the spawn one-shot even if act is called again.
            boolean b = true;

            @Override
            public boolean act(float delta) {
                if (b) {
                    pLogo1.create(GMain.GAME_WIDTH / 2, 110);
                    b = false;
                }
                return true;
            }
        }, Actions.delay(4.2f), new Action() {

            @Override
            public boolean act(float delta) {

                p.setLoop(true);
                p.setVisible(true);

                return true;
            }
        }));

    }

    /**
     * Two looping particles at fixed coordinates, (171, 446) and (70, 307).
     */
    private void initParticle() {
        GParticleSprite sprite = GScene.getParticleSystem("ui_fengmian1").create(171,446);
        GParticleSprite sprite1 = GScene.getParticleSystem("ui_fengmian2").create(70,307);

        sprite.setLoop(true);
        sprite1.setLoop(true);
    }

    /**
     * Every touch-up plays the button sound. If the panel condition holds it only shows the hidden
     * group; otherwise it leaves for MainMenuScreen with a 0.2 s rotation-scale transition.
     */
    @Override
    public void gTouchUp(int pX, int pY, int finger, int button) {

        GSound.playSound("button.ogg");
        GTransitionRotationScale sc = GTransitionRotationScale.init(0.2f, 0);
        if (!GMessage.getIsBuyed(19)&&ChargingConfig.shuangdan_gift) {
            group.setVisible(true);
        } else {
            setScreen(new MainMenuScreen(), sc);
        }

        super.gTouchUp(pX, pY, finger, button);
    }

    /**
     * Waits delay seconds, then moves to (endx, endy) over moveduration with exp5In easing, which
     * starts slowly and finishes fast.
     */
    Action setImageAction(float delay, float moveduration, float endx, float endy) {
        return Actions.sequence(Actions.delay(delay), Actions.moveTo(endx, endy, moveduration, Interpolation.exp5In));

    }

    /**
     * The touch-continue particle sits 150 above the screen bottom, at y 650 when screenHeight is
     * 800. It is kept in the sprite field because dispose calls sprite.free(), so drawLogo must
     * run before dispose.
     */
    void drawLogo() {
        logGroup.setPosition(25f, 27f);
        logGroup.setPause(false);
        sprite = GScene.getParticleSystem("ui_touchcontinue").create(240,
                GMain.screenHeight - 150);
        sprite.setLoop(true);
        GStage.addToLayer(GLayer.ui, sprite);
        GStage.addToLayer(GLayer.ui, logGroup);
    }


    @Override
    public boolean gTouchDown(int x, int y, int pointer, int button) {

        return true;
    }

    /**
     * Loads 360gift.pack lazily, only when payAtlas is null. The 1000×1000 overlay starts at
     * (-300, -200) so it spills past the group's bounds.
     */
    public void initGift() {
        if (payAtlas == null)
            payAtlas = GAssetsManager.getTextureAtlas("ui/360gift.pack");

        GShapeSprite sprite = new GShapeSprite();
        sprite.setColor(0, 0, 0, 0.9f);
        sprite.setPosition(0, 0);
        sprite.createRectangle(true, -300, -200, 1000, 1000);

        final Group group = new Group();
        group.addActor(sprite);

        group.setWidth(GMain.GAME_WIDTH);
        group.setHeight(440);
        // Width equals GAME_WIDTH, so x is 0 and y is screenHeight/2 - 220.
        group.setPosition(GMain.GAME_WIDTH / 2 - group.getWidth() / 2,
                GMain.screenHeight / 2 - group.getHeight() / 2);

        Image img = new Image(payAtlas.findRegion("004"));
        img.setPosition(1, -130);
        group.addActor(img);

        final Button getButton = GUI.creatButton(payAtlas.findRegion("005"));
        // Button sits on the top edge of the 440-high group.
        getButton.setPosition(group.getWidth() / 2 - getButton.getWidth() / 2,
                group.getHeight());
        getButton.addListener(new ClickListener() {
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // Gray while pressed, restored to white on release.
                getButton.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                getButton.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }

            public void clicked(InputEvent event, float x, float y) {
                // payAtlas is nulled after unloading so dispose does not unload 360gift.pack a
                // second time.
                group.remove();
                payAtlas = null;
                GAssetsManager.unloadTextureAtlas("ui/360gift.pack");
                // Grants 4888 crystals and calls addBomb, addShield and addLife, then marks the
                // gift as taken and unpauses logGroup.
                GPlayData.addCrystal(4888);
                GPlayData.addBomb();
                GPlayData.addShield();
                GPlayData.addLife();
                GUITools.addToast(GStrRes.gift6.get());


                GPlayData.setIsGot360Gifts(true);
                logGroup.setPause(false);
                super.clicked(event, x, y);
            }
        });

        group.addActor(getButton);
        //粒子
        GScene.addParticle("ui_shanguanggift", group, GMain.GAME_WIDTH / 2, GMain.screenHeight / 2 - 200, true);

        GStage.addToLayer(GLayer.ui, group);
    }

    /**
     * Non-null once initShuangDan runs, which tells dispose to unload shuangdan.pack.
     */
    private TextureAtlas shuangdan;
    /**
     * Shared with gTouchUp, which sets it visible.
     */
    Group group = new Group();

    public void initShuangDan() {
        shuangdan = GAssetsManager.getTextureAtlas("ui/shuangdan.pack");

        shapeSprite.setColor(0, 0, 0, 0.9f);
        shapeSprite.setPosition(0, 0);
        shapeSprite.createRectangle(true, -300, -200, 1000, 1000);


        group.addActor(shapeSprite);

        group.setWidth(GMain.GAME_WIDTH);
        group.setHeight(440);
        group.setPosition(GMain.GAME_WIDTH / 2 - group.getWidth() / 2,
                GMain.screenHeight / 2 - group.getHeight() / 2);

        Image img = new Image(shuangdan.findRegion("004"));
        group.addActor(img);
        img.setPosition(30, 0);

        final Button getButton = GUI.creatButton(shuangdan.findRegion("005"));
        // 130 below the group's top edge, at y 310 of 440.
        getButton.setPosition(group.getWidth() / 2 - getButton.getWidth() / 2,
                group.getHeight() - 130);
        getButton.addListener(new ClickListener() {
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                getButton.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                // Claiming happens in touchUp rather than clicked, so it runs on the release of
                // any press that began on the button, then switches to MainMenuScreen without a
                // transition.
                getButton.setColor(Color.WHITE);
                //领取
                GMessage.sendWithoutSDK(19);

                //领取成功返回首页
                setScreen(new MainMenuScreen());

                super.touchUp(event, x, y, pointer, button);
            }
        });

        group.addActor(getButton);
        // Hidden until gTouchUp reveals it.
        group.setVisible(false);

        GStage.addToLayer(GLayer.top, group);
    }

    @Override
    public void dispose() {
        // Only the ui layer is cleared, so the panel group added to the top layer is not removed
        // here.
        GScene.getParticleSystem("ui_touchcontinue").clear();
        GStage.clearLayer(GLayer.ui);
        GAssetsManager.unloadTextureAtlas("ui/ultraman_bg.pack");
        // Gift atlases are unloaded only while their fields show they are still loaded.
        if (payAtlas != null) {
            GAssetsManager.unloadTextureAtlas("ui/360gift.pack");
        }
        if (shuangdan != null) {
            GAssetsManager.unloadTextureAtlas("ui/shuangdan.pack");
        }
        sprite.free();
        sprite = null;
        System.out.println("sprite:" + sprite);
        GMain.setScreenId(-1);
    }

}
