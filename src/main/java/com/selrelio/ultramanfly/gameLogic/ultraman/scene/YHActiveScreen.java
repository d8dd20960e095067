/*
 * Plays an unlock animation for a numbered character level on a dimmed UI frame, then chains to
 * one-time tutorial tips and the next screen. The static openNum, set through setRoleOpen before
 * the screen is built, decides how many portraits are visible and which timed image and particle
 * steps run. For values 2 to 4, init starts the animation right away; when it finishes it calls
 * teach(true, 0), which shows a closing tip and moves to the ranking screen. For 1, run counts
 * frame time and steps through teach(false, 1..3), and the last tip starts the animation, which
 * ends on the role selection screen. Once the closing tip is handled, openNum and teachId are
 * reset to -1.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TeachGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrameImpl;
import com.selrelio.ultramanfly.myUi.RankCountScreen;

public class YHActiveScreen extends UIFrameImpl {


    private static GScreen beforeScreen;
    /**
     * Every region used by initFrame, create and initButton comes from this atlas, so it must be
     * loaded in initRes before any of them run; dispose releases it through DisposeTools.
     */
    private TextureAtlas yhAtlas;
    private Image imgYh;
    private Image imgYhBefore;
    /**
     * The arm and the two balls stay hidden until startChange reveals them, at a time that depends
     * on openNum.
     */
    private Image imgArm;
    private Image imgBall1;
    private Image imgBall2;
    /**
     * startChange creates these on the top layer, except pYH, which create makes; a later step
     * overwrites the field and does not reuse the earlier sprite.
     */
    private GParticleSprite pFireArm, pFireBody, pFireball1, pFireball2, pYH, pYHhong1, pYHlan1, pYHzi1, pYHjihuo, pFireArmOnce;

    private Image imgUltaman1;
    private Image imgUltaman2;
    private Image imgUltaman3;
    /**
     * isFirst is true so run opens the first tip; isSecond and isThird are set only by teach,
     * after the previous tip is handled.
     */
    private boolean isFirst = true, isSecond = false, isThird = false;
    public static boolean isFront;//是否处于当前页面；
    /**
     * The unlock level, expected to be 1 to 4. create, startChange, teach and run all read it, so
     * it must be set before init; after teach resets it to -1, none of their level branches match.
     */
    public static int openNum;
    /**
     * The remove listeners read this field when the dialog closes, so they see the value it holds
     * at that moment, not the value it held when the dialog opened.
     */
    private int teachId;
    private String title;
    /**
     * Seconds counted by run since the last reset; the action built in startChange keeps its own
     * separate counter.
     */
    float time=0;

    @Override
    public void show() {
        // GMain.screenId stays 5 while this screen is shown, and hide sets it back to -1.
        isFront = true;
        GMain.screenId=5;
        super.show();
    }

    @Override
    public void hide() {
        isFront = false;
        GMain.screenId=-1;
        super.hide();
    }

    /**
     * This must run before the screen is initialised, because create sets portrait visibility from
     * it and init uses it to choose how the animation starts.
     */
    public static void setRoleOpen(int num) {
        openNum = num;
    }


    public YHActiveScreen() {
        super();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initRes() {
        super.initRes();
        yhAtlas = GAssetsManager.getTextureAtlas("ui/yh.pack");
        DisposeTools.addAltasToDisposeWhileEnd("ui/yh.pack");
    }

    @Override
    public void initBackground() {
        super.initBackground();
    }

    @Override
    public void initFrame() {
        super.initFrame();
        super.setTitle(yhAtlas.findRegion("14"));
        super.getImgScreen().remove();
        super.getImgRightBottom().remove();
        super.getImgLeftbottom().remove();

        // A 0.3 grey tint multiplies the texture colours, which darkens the frame background
        // behind the animation while keeping full opacity.
        super.getImgTopBase().setColor(new Color(0.3f, 0.3f, 0.3f, 1));

        super.getImgBottomBase().setColor(0.3f, 0.3f, 0.3f, 1);
        super.getImgBg1().setColor(0.3f, 0.3f, 0.3f, 1);
        super.getImgBg2().setColor(0.3f, 0.3f, 0.3f, 1);
        super.getImgPlant1().setColor(0.3f, 0.3f, 0.3f, 1);
        super.getImgPlant2().setColor(0.3f, 0.3f, 0.3f, 1);
        super.getImgPlant3().setColor(0.3f, 0.3f, 0.3f, 1);
        super.getImgMeteorolite().setColor(0.3f, 0.3f, 0.3f, 1);

        // imgYhBefore is the state shown before the change. The animation hides it and shows imgYh
        // in its place.
        imgYh = new Image(yhAtlas.findRegion("21"));
        imgYhBefore = new Image(yhAtlas.findRegion("06"));

        imgArm = new Image(yhAtlas.findRegion("22"));
        imgBall1 = new Image(yhAtlas.findRegion("23"));
        imgBall2 = new Image(yhAtlas.findRegion("24"));

        imgArm.setVisible(false);
        imgBall1.setVisible(false);
        imgBall2.setVisible(false);
        imgYh.setVisible(false);
    }

    /**
     * Each call builds a new set of portrait, background and caption images and a new pYH sprite,
     * and adds them to the layers. Portrait visibility comes from the current openNum.
     */
    public void create() {
        Image ultaBg1, ultaBg2, ultaBg3, activeImage;
        Image nameImage, info1, info2;
        ultaBg1 = new Image(yhAtlas.findRegion("17"));
        ultaBg2 = new Image(yhAtlas.findRegion("18"));
        ultaBg3 = new Image(yhAtlas.findRegion("19"));
        activeImage = new Image(yhAtlas.findRegion("07"));
        nameImage = new Image(yhAtlas.findRegion("11"));
        info1 = new Image(yhAtlas.findRegion("12"));
        info2 = new Image(yhAtlas.findRegion("13"));
        ultaBg1.setTouchable(Touchable.disabled);
        ultaBg2.setTouchable(Touchable.disabled);
        ultaBg3.setTouchable(Touchable.disabled);
        activeImage.setTouchable(Touchable.disabled);
        nameImage.setTouchable(Touchable.disabled);

        CoordTools.center(imgYh);
        CommonUtils.moveBy(imgYh, 22, -120);
        // This setPosition fixes y at 142, so only the horizontal shifts from the two calls above
        // carry through: the x ends at the centred x plus 6 plus whatever moveBy applied.
        imgYh.setPosition(imgYh.getX() + 6, 142);

        CoordTools.center(imgYhBefore);
        imgYhBefore.setPosition(imgYhBefore.getX() + 23, 153);
        imgUltaman1 = new Image(yhAtlas.findRegion("08"));
        imgUltaman2 = new Image(yhAtlas.findRegion("09"));
        imgUltaman3 = new Image(yhAtlas.findRegion("10"));

        Image[] img_ultaArray = new Image[]{imgUltaman1, imgUltaman2, imgUltaman3};

        // With the origin at the bottom centre, any scaling or rotation applied later pivots on
        // the feet of each portrait.
        imgUltaman1.setOrigin(imgUltaman1.getWidth() / 2, imgUltaman1.getHeight());
        imgUltaman2.setOrigin(imgUltaman2.getWidth() / 2, imgUltaman2.getHeight());
        imgUltaman3.setOrigin(imgUltaman3.getWidth() / 2, imgUltaman3.getHeight());
        imgArm.setPosition(15, 124);
        imgBall1.setPosition(100, 200);
        imgBall2.setPosition(340, 320);

        // imgUltaman1 and imgUltaman3 are then aligned to its bottom edge and placed 20 px to its
        // left and right.
        CoordTools.horizontalCenter(imgUltaman2);//基准
        CoordTools.MarginScreenBottom(imgUltaman2, 80);

        CoordTools.MarginInnerBottomTo(imgUltaman2, imgUltaman1, 0);
        CoordTools.MarginInnerBottomTo(imgUltaman2, imgUltaman3, 0);
        CoordTools.MarginLeftTo(imgUltaman2, imgUltaman1, 20);
        CoordTools.MarginRightTo(imgUltaman2, imgUltaman3, 20);
        // Each background frame is centred on its portrait and then offset against the portrait's
        // bottom by -40; the outer two are pushed 12 px further outward.
        CoordTools.centerTo(imgUltaman1, ultaBg1);
        CoordTools.centerTo(imgUltaman2, ultaBg2);
        CoordTools.centerTo(imgUltaman3, ultaBg3);
        CoordTools.MarginInnerBottomTo(imgUltaman1, ultaBg1, -40);
        CoordTools.MarginInnerBottomTo(imgUltaman2, ultaBg2, -40);
        CoordTools.MarginInnerBottomTo(imgUltaman3, ultaBg3, -40);
        CommonUtils.moveBy(ultaBg1, -12, 0);
        CommonUtils.moveBy(ultaBg3, 12, 0);


        // The caption is centred on imgYh and then raised 15 px.
        CoordTools.centerTo(imgYh, activeImage);
        CommonUtils.moveBy(activeImage, 0, 15);


        CoordTools.centerTo(imgUltaman1, nameImage);
        CoordTools.centerTo(imgUltaman2, info1);
        CoordTools.centerTo(imgUltaman3, info2);
        CommonUtils.moveBy(nameImage, 0, 18);

        // The particle is created on the top layer, not the ui layer, at fixed screen coordinates.
        pYH = GScene.getParticleSystem("ui_YH").create(GLayer.top.getGroup(), 0, 0);
        pYH.setPosition(258, 305);
        GStage.addToLayer(GLayer.ui, imgArm);
        GStage.addToLayer(GLayer.ui, imgYhBefore);
        GStage.addToLayer(GLayer.ui, imgYh);
        GStage.addToLayer(GLayer.ui, imgBall1);
        GStage.addToLayer(GLayer.ui, imgBall2);
        GStage.addToLayer(GLayer.ui, info2);
        GStage.addToLayer(GLayer.ui, info1);
        GStage.addToLayer(GLayer.ui, nameImage);

        GStage.addToLayer(GLayer.ui, imgUltaman1);
        GStage.addToLayer(GLayer.ui, imgUltaman2);
        GStage.addToLayer(GLayer.ui, imgUltaman3);
        GStage.addToLayer(GLayer.ui, ultaBg1);
        GStage.addToLayer(GLayer.ui, ultaBg2);
        GStage.addToLayer(GLayer.ui, ultaBg3);
        GStage.addToLayer(GLayer.ui, activeImage);

        // Portraits with an index below openNum are shown. For example, openNum 2 shows
        // imgUltaman1 and imgUltaman2 and hides imgUltaman3; openNum 4 shows all three; -1 hides
        // all of them.
        for (int i = 0; i < img_ultaArray.length; i++) {
            if (i >= openNum) {
                img_ultaArray[i].setVisible(false);
            } else {
                img_ultaArray[i].setVisible(true);
            }
        }
    }

    /**
     * Schedules the timed steps on imgYh: after a 1 s delay, a custom action fires each step once
     * at 0 s or 1.6 s, depending on openNum, and finishes at 4 s.
     */
    private void startChange() {
        imgYh.addAction(Actions.sequence(
                Actions.delay(1),
                new Action() {
                    float time = 0;
                    // One run-once flag per step. Indices 0 to 6 are used, and each step sets its
                    // own flag so that it cannot fire again on later frames.
                    boolean[] isRan = new boolean[]{false, false, false, false, false, false, false, false, false, false, false, false};

                    @Override
                    public boolean act(float delta) {
                        // time is checked before it is advanced, so the steps gated on time >= 0
                        // fire on the very first call after the delay.
                        if (time >= 0f && !isRan[0] && openNum == 1) {
                            pYHhong1 = GScene.getParticleSystem("ui_YHhong1").create(GLayer.top.getGroup(), 0, 0);
                            pYHhong1.setPosition(97, 668);
                            isRan[0] = true;
                            GSound.playSound("jiefeng.ogg");
                        }
                        // For level 1, the body swap and body fire come 1.6 s after the opening
                        // particle and sound.
                        if (time >= 1.6f && !isRan[1] && openNum == 1) {
                            imgYh.setVisible(true);
                            imgYhBefore.setVisible(false);
                            pFireBody = GScene.getParticleSystem("gingafire1").create(GLayer.top.getGroup(), 0, 0);
                            pFireBody.setPosition(255, 313);
                            isRan[1] = true;
                        }

                        // For level 2, the body is already in its changed state at 0 s. The arm
                        // follows at 1.6 s.
                        if (time >= 0f && !isRan[2] && openNum == 2) {
                            imgYh.setVisible(true);
                            imgYhBefore.setVisible(false);
                            GSound.playSound("jiefeng.ogg");
                            pFireBody = GScene.getParticleSystem("gingafire1").create(GLayer.top.getGroup(), 0, 0);
                            pFireBody.setPosition(255, 313);
                            pYHlan1 = GScene.getParticleSystem("ui_YHlan1").create(GLayer.top.getGroup(), 0, 0);
                            pYHlan1.setPosition(239, 675);
                            isRan[2] = true;
                        }
                        if (time >= 1.6f && !isRan[3] && openNum == 2) {
                            imgArm.setVisible(true);
                            pFireArmOnce = GScene.getParticleSystem("gingafire4").create(GLayer.top.getGroup(), 0, 0);
                            pFireArmOnce.setPosition(200, 324);
                            // The one-shot arm particle runs for 0.9 s, and then a second arm
                            // particle is created at the same point. That inner action returns
                            // true, so it runs once.
                            pFireArmOnce.addAction(Actions.sequence(Actions.delay(0.9f), new Action() {
                                @Override
                                public boolean act(float delta) {
                                    pFireArm = GScene.getParticleSystem("gingafire2").create(GLayer.top.getGroup(), 0, 0);
                                    pFireArm.setPosition(200, 324);
                                    return true;
                                }
                            }));

                            isRan[3] = true;
                        }


                        // Level 3 does all the level 2 steps at 0 s, adds its own "ui_YHzi1"
                        // particle, and keeps the 1.6 s slot for the balls.
                        if (time >= 0f && !isRan[4] && openNum == 3) {
                            imgYh.setVisible(true);
                            imgYhBefore.setVisible(false);
                            GSound.playSound("jiefeng.ogg");
                            imgArm.setVisible(true);
                            pFireBody = GScene.getParticleSystem("gingafire1").create(GLayer.top.getGroup(), 0, 0);
                            pFireBody.setPosition(255, 313);
                            pFireArmOnce = GScene.getParticleSystem("gingafire4").create(GLayer.top.getGroup(), 0, 0);
                            pFireArmOnce.setPosition(200, 324);
                            pFireArmOnce.addAction(Actions.sequence(Actions.delay(0.9f), new Action() {
                                @Override
                                public boolean act(float delta) {
                                    pFireArm = GScene.getParticleSystem("gingafire2").create(GLayer.top.getGroup(), 0, 0);
                                    pFireArm.setPosition(200, 324);
                                    return true;
                                }
                            }));

                            pYHzi1 = GScene.getParticleSystem("ui_YHzi1").create(GLayer.top.getGroup(), 0, 0);
                            pYHzi1.setPosition(396, 679);
                            isRan[4] = true;
                        }
                        // Images and particles float on separate cycles. Each image moves 20 px
                        // over 1.5 s and back, a 3 s period; each particle moves 30 px over 2.5 s
                        // and back, a 5 s period. Because of this, they drift apart and back
                        // together.
                        if (time >= 1.6f && !isRan[5] && openNum == 3) {
                            imgBall1.setVisible(true);
                            imgBall2.setVisible(true);
                            pFireball1 = GScene.getParticleSystem("gingafire3").create(GLayer.top.getGroup(), 0, 0);
                            pFireball2 = GScene.getParticleSystem("gingafire3").create(GLayer.top.getGroup(), 0, 0);
                            pFireball1.setPosition(133, 247);
                            pFireball2.setPosition(381, 382);

                            // The two balls start in opposite directions, so one rises while the
                            // other falls.
                            imgBall1.addAction(Actions.forever(Actions.sequence(
                                    Actions.moveBy(0, 20, 1.5f),
                                    Actions.moveBy(0, -20, 1.5f)
                            )));
                            imgBall2.addAction(Actions.forever(Actions.sequence(
                                    Actions.moveBy(0, -20, 1.5f),
                                    Actions.moveBy(0, 20, 1.5f)
                            )));
                            pFireball1.addAction(Actions.forever(Actions.sequence(
                                    Actions.moveBy(0, 30, 2.5f),
                                    Actions.moveBy(0, -30, 2.5f)
                            )));
                            pFireball2.addAction(Actions.forever(Actions.sequence(
                                    Actions.moveBy(0, -30, 2.5f),
                                    Actions.moveBy(0, 30, 2.5f)
                            )));
                            isRan[5] = true;

                        }
                        // Level 4 runs every step at 0 s with its own sound, adds the "ui_YHjihuo"
                        // particle, and starts the balls and their particles at once instead of at
                        // 1.6 s.
                        if (time >= 0f && !isRan[6] && openNum == 4) {
                            imgYh.setVisible(true);
                            imgYhBefore.setVisible(false);
                            GSound.playSound("jiefengover.ogg");
                            imgArm.setVisible(true);
                            pFireBody = GScene.getParticleSystem("gingafire1").create(GLayer.top.getGroup(), 0, 0);
                            pFireBody.setPosition(255, 313);
                            pFireArmOnce = GScene.getParticleSystem("gingafire4").create(GLayer.top.getGroup(), 0, 0);
                            pFireArmOnce.setPosition(200, 324);
                            pFireArmOnce.addAction(Actions.sequence(Actions.delay(0.9f), new Action() {
                                @Override
                                public boolean act(float delta) {
                                    pFireArm = GScene.getParticleSystem("gingafire2").create(GLayer.top.getGroup(), 0, 0);
                                    pFireArm.setPosition(200, 324);
                                    return true;
                                }
                            }));
                            pYHjihuo = GScene.getParticleSystem("ui_YHjihuo").create(GLayer.top.getGroup(), 0, 0);
                            pYHjihuo.setPosition(255, 313);
                            imgBall1.setVisible(true);
                            imgBall2.setVisible(true);
                            pFireball1 = GScene.getParticleSystem("gingafire3").create(GLayer.top.getGroup(), 0, 0);
                            pFireball2 = GScene.getParticleSystem("gingafire3").create(GLayer.top.getGroup(), 0, 0);
                            pFireball1.setPosition(133, 247);
                            pFireball2.setPosition(381, 382);

                            imgBall1.addAction(Actions.forever(Actions.sequence(
                                    Actions.moveBy(0, 20, 1.5f),
                                    Actions.moveBy(0, -20, 1.5f)
                            )));
                            imgBall2.addAction(Actions.forever(Actions.sequence(
                                    Actions.moveBy(0, -20, 1.5f),
                                    Actions.moveBy(0, 20, 1.5f)
                            )));
                            pFireball1.addAction(Actions.forever(Actions.sequence(
                                    Actions.moveBy(0, 30, 2.5f),
                                    Actions.moveBy(0, -30, 2.5f)
                            )));
                            pFireball2.addAction(Actions.forever(Actions.sequence(
                                    Actions.moveBy(0, -30, 2.5f),
                                    Actions.moveBy(0, 30, 2.5f)
                            )));
                            isRan[6] = true;
                        }
                        time += delta;
                        // Returning false keeps the sequence on this action each frame. Returning
                        // true at 4 s ends it after the hand-off, which goes to RoleSelectScreen
                        // for level 1 and to the closing tip otherwise.
                        if (time >= 4.0) {
                            if (openNum == 1) {
                                setActionOutWhileEnd(new RoleSelectScreen());
                            } else {
                                teach(true, 0);
                            }
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
        ));
    }


    @Override
    public void initButton() {
        super.initButton();
        // The same region "15" is passed for three of the four button states; only the second
        // argument uses "16".
        super.setButton(yhAtlas.findRegion("15"), yhAtlas.findRegion("16"),
                yhAtlas.findRegion("15"), yhAtlas.findRegion("15"));
        super.getBtn2().setVisible(false);
        super.getBtn1().setVisible(false);
        super.getImgRightBottom().setVisible(false);
        // Shifts btn1 by 10, -6, even though it was hidden just above.
        CommonUtils.moveBy(super.getBtn1(),10,-6);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void init() {
        // removeFromStack runs before anything is built. create must run before startChange,
        // because the animation targets images that create positions and adds.
        super.init();
        removeFromStack();
        initParticle();
        create();
        // For level 1 the animation is held back until the third tutorial tip (teachId 18) is
        // handled in teach.
        if(openNum!=1){
            startChange();

        }

        //隐藏我要充值
        getBtnTuhaojin().remove();
        getpTuhao().remove();
    }

    private void initParticle() {

    }


    /**
     * With isEnd false, handles level 1's intro tips in the order num 1, 2, 3. With isEnd true,
     * handles the closing tip for levels 2 to 4 and moves on. A tip already marked in GPlayData
     * opens no dialog, and its follow-up runs right away.
     */
    public void teach(boolean isEnd, final int num) {
        if(!isEnd){
            // Each num maps to a tip id and a string: 1 to 1, 2 to 17 and 3 to 18.
            if (openNum == 1 && num == 1) {
                teachId = 1;
                title = GStrRes.teach3.get();
            }
            if (openNum == 1 && num == 2) {
                teachId = 17;
                title = GStrRes.teach4_1.get();
            }
            if (openNum == 1 && num == 3) {
                teachId = 18;
                title = GStrRes.teach4_2.get();
            }
            // Levels 2 to 4 have no intro tips; their flow starts from startChange in init.
            if (openNum == 2 || openNum == 3 || openNum == 4) {//队员2，3，4解封
                return;
            }
            // The next tip and the animation are armed from this dialog's remove callback. If
            // teachId is already marked as taught, no dialog opens and they are armed directly.
            if (!GPlayData.getIsTeached(teachId)) {
                new TeachGroup(new String[]{title}, true).setRemoveListener(new TeachGroup.TouchListener() {
                    @Override
                    public void touch() {
                    }

                    @Override
                    public void remove() {
                        GPlayData.setIsTeached(teachId, true);
                        // Closing the third tip rebuilds the scene through create and then starts
                        // the animation.
                        if (teachId == 18) {
                            create();
                            startChange();
                        }
                        // Setting isSecond and resetting time makes run call teach(false, 2) once
                        // one more second has passed; num 2 sets up num 3 in the same way.
                        if (openNum == 1 && num == 1) {
                            teachId = 17;
                            isSecond = true;//打开2级提示
                            time = 0;

                        }
                        if (openNum == 1 && num == 2) {
                            teachId = 18;
                            isThird = true;//打开3级提示
                            time = 0;
                        }
                    }
                });
            } else {
                // Unlike the dialog path, this branch starts the animation without calling create
                // again.
                if (teachId == 18) {
                    startChange();
                }
                if (openNum == 1 && num == 1) {
                    isSecond = true;
                    time = 0;
                }
                if (openNum == 1 && num == 2) {
                    isThird = true;
                    time = 0;
                }
            }

        }else{
            // Levels 2, 3 and 4 map to tip ids 6, 15 and 16, each with its own closing string.
            if (openNum == 2) {
                teachId = 6;
                title = GStrRes.teach1.get();
            }
            if (openNum == 3) {
                teachId = 15;
                title = GStrRes.rank6.get();
            }
            if (openNum == 4) {
                teachId = 16;
                title = GStrRes.rank10.get();
            }
            // Debug output: prints the tip id and whether the tip is still untaught.
            System.out.println("teachId" + teachId + "," + !GPlayData.getIsTeached(teachId));
            // No dialog opens when the tip is already taught, so the transition is scheduled
            // directly.
            if (!GPlayData.getIsTeached(teachId)) {
                new TeachGroup(new String[]{title}, true).setRemoveListener(new TeachGroup.TouchListener() {
                    @Override
                    public void touch() {
                    }

                    @Override
                    public void remove() {
                        GPlayData.setIsTeached(teachId, true);
                        create();
                        // After the scene is rebuilt, the record is written before the transition
                        // is scheduled.
                        GRecord.writeRecord(0, null);
                        if (openNum == 2 || openNum == 3 || openNum == 4) {
                            // RankCountScreen.teachId is set to 7 before the new screen is
                            // constructed, so that value is in place when RankCountScreen is
                            // created.
                            RankCountScreen.teachId = 7;
                            setActionOutWhileEnd(new RankCountScreen());
                        } else if (openNum == 1) {
                            setActionOutWhileEnd(new RoleSelectScreen());
                        }
                        // Both values are cleared after the transition is scheduled, so a later
                        // entry must call setRoleOpen again.
                        teachId = -1;
                        openNum = -1;
                    }
                });
            } else {
                // This path has no RoleSelectScreen branch, so only levels 2 to 4 move on from
                // here.
                GRecord.writeRecord(0, null);
                if (openNum == 2 || openNum == 3 || openNum == 4) {
                    RankCountScreen.teachId = 7;
                    setActionOutWhileEnd(new RankCountScreen());
                }
                teachId = -1;
                openNum = -1;
            }
        }

    }


    @Override
    public void run() {
        // Advances time by the frame delta and then checks the tip flags. Each one needs openNum 1
        // and at least 1 s since the last reset.
        time += Gdx.graphics.getDeltaTime();
        // This branch leaves time as it is. Worked trace: at 1 s teach(false, 1) runs. If the tip
        // is already taught, it sets isSecond and zeroes time in the same frame, so teach(false,
        // 2) comes one second later. If a dialog is shown, time keeps growing until the dialog
        // closes and resets it.
        if (time >= 1.0f && openNum == 1 && isFirst) {
            teach(false, 1);
            isFirst = false;
        }
        // Time is zeroed here as well, so the next flag, which a taught tip sets synchronously,
        // still waits a full second.
        if (time >= 1.0f && openNum == 1 && isSecond) {
            teach(false, 2);
            isSecond = false;
            time=0;
        }
        if (time >= 1.0f && openNum == 1 && isThird) {
            teach(false, 3);
            isThird = false;
            time=0;
        }
        super.run();
    }

    @Override
    public void dispose() {
        // DisposeTools releases the atlases it has registered, including "ui/yh.pack", before the
        // base class disposes its own resources.
        DisposeTools.disposeAllAltas();
        super.dispose();
    }

    @Override
    public void initAction() {
        super.initAction();
    }

    @Override
    public void setActionOutWhileEnd(GScreen nextScreen) {
        super.setActionOutWhileEnd(nextScreen);
    }

    /**
     * Stores the given screen in the static beforeScreen field.
     */
    public static void beforeScreen(GScreen screen) {
        beforeScreen = screen;
    }


}
