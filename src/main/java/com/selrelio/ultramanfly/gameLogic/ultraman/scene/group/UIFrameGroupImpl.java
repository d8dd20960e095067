/*
 * Builds and animates a framed menu layer as a scene2d group: a two-image night-sky background,
 * top and bottom frame pieces, a clipped central screen area, a dimming mask, a title, two corner
 * buttons with particle effects and an optional newcomer-gift button. init runs a fixed order:
 * load atlases, create actors, attach particles, then queue 0.5-second moveTo actions that carry
 * each piece from its starting position to its resting place, and finally install an endless
 * action that keeps two particles pinned to their actors. setActionOutWhileEnd reverses this with
 * moveBy actions and, once the top frame's move ends, switches to the next screen and notifies the
 * exit listener. Subclasses supply button art and click handlers through setButton and
 * setListener, and may tune btn2's target offset and the top base's target y before the entry
 * actions are queued.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BackgroundData;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class UIFrameGroupImpl extends CommonGroup implements UIFrame {

    private TextureAtlas uiFrameAtlas;
    private TextureAtlas nightSkyBgAtlas;
    private TextureAtlas planetAtlas;
    private Image imgBg1;
    private Image imgBg2;
    /**
     * Added to btn2's x and to its bottom-margin y when initAction builds its entry target; both
     * start at 0, so they must be set before initAction to shift where btn2 comes to rest.
     */
    private float deltax, deltay;//按钮2入场位置偏移
    private GScreen screen;
    private Image imgTop;//上边框
    private Group groupBottom;//下边框
    private Image imgScreen;
    /**
     * Sized in initFrame to the screen frame image and nested in screenG above that image, so
     * anything added here rides along with screenG's entry and exit moves.
     */
    private GClipGroup screenGroup = new GClipGroup();
    private Group screenG;
    /**
     * Created in initFrame with CommonUtils.createMask(0.8f) and hidden at once; only showMask
     * toggles it.
     */
    private GShapeSprite mask;
    private Image imgLeft, imgRight, imgLeftbottom, imgRightBottom;
    private Image imgText;
    private Image imgTopBase, imgBottomBase;
    private SimpleButton btn1, btn2;
    /**
     * pBtn1 and pCicle loop and are re-centred on btn1 and imgTop every frame by the action that
     * run installs.
     */
    private GParticleSprite pBtn1, pCicle;
    /**
     * Created in initButton but only added to the group when gift item 16 is not yet bought;
     * pXinshou exists only in that case, hence the null checks wherever it is used.
     */
    private SimpleButton xsGiftBtn;
    private GParticleSprite pXinshou;
    private BtnClickListener listener1, listener2;

    public GShapeSprite getMask() {
        return mask;
    }

    public void setMask(GShapeSprite mask) {
        this.mask = mask;
    }

    public Group getScreenG() {
        return screenG;
    }

    public void setScreenG(Group screenG) {
        this.screenG = screenG;
    }

    public GClipGroup getScreenGroup() {
        return screenGroup;
    }

    public SimpleButton getBtn1() {
        return btn1;
    }

    public void setBtn1(SimpleButton btn1) {
        this.btn1 = btn1;
    }

    public SimpleButton getBtn2() {
        return btn2;
    }

    public void setBtn2(SimpleButton btn2) {
        this.btn2 = btn2;
    }

    public void setScreenGroup(GClipGroup screenGroup) {
        this.screenGroup = screenGroup;
    }

    /**
     * Set in initFrame from imgTopBase's inner-top y and read by initAction as imgTopBase's target
     * y, so an override through the setter only takes effect between those two calls.
     */
    private float topActionDis;//屏幕顶部Top出场目标位置y坐标

    public float getTopActionDis() {
        return topActionDis;
    }

    public void setTopActionDis(float topActionDis) {
        this.topActionDis = topActionDis;
    }

    public UIFrameGroupImpl(GScreen screen) {
        this.screen = screen;
    }

    @Override
    public void initRes() {
        uiFrameAtlas = GAssetsManager.getTextureAtlas("ui/ui_frame.pack");//边框
        nightSkyBgAtlas = GAssetsManager.getTextureAtlas("ui/ui_nightSkyBg.pack");//天空背景
        planetAtlas = GAssetsManager.getTextureAtlas("ui/ui_planet.pack");
    }

    //监听 GROUP 出场完成
    public interface onExitEndListener {
        void onExitEnd();
    }

    /**
     * A single listener; a second setOnExitEndListener call replaces the first.
     */
    private onExitEndListener listener;//出场结束监听器

    public void setOnExitEndListener(onExitEndListener lis) {
        this.listener = lis;
    }

    /**
     * The gift button and its particle are removed outright rather than animated out; every other
     * piece moves for the same 0.5 s, and only imgTop's sequence carries the screen switch, so the
     * switch fires once that move completes.
     */
    public void setActionOutWhileEnd(final GScreen nextScreen) {
        if (xsGiftBtn != null)
            xsGiftBtn.remove();
        if (pXinshou != null)
            pXinshou.remove();
        float time = 0.5f;//出场持续时间
        // The trailing Action runs on the first frame after the moveBy finishes, so the screen
        // changes before the exit listener is called.
        imgTop.addAction(sequence(Actions.moveBy(-imgTop.getWidth(), -imgTop.getHeight(), time), new Action() {//标题消失时的动画监听
            @Override
            public boolean act(float delta) {
                System.out.println("act");
                screen.setScreen(nextScreen);//屏幕跳转

                if (listener != null) {
                    listener.onExitEnd();//执行出场动画结束监听器代码
                }
                // Returning true ends this action after one call, so the screen switch and
                // listener run exactly once.
                return true;
            }
        }));
        // Moved by imgTop's size, not its own, so the title keeps its offset from the top frame
        // while both leave.
        imgText.addAction(Actions.moveBy(-imgTop.getWidth(), -imgTop.getHeight(), time));
        // The bottom bar, both buttons and the bottom base shift by a height in the same
        // direction, while imgTopBase moves by its own height the opposite way.
        groupBottom.addAction(Actions.moveBy(0, groupBottom.getHeight(), time));
        btn1.addAction(Actions.moveBy(0, groupBottom.getHeight(), time));
        btn2.addAction(Actions.moveBy(0, groupBottom.getHeight(), time));
        imgBottomBase.addAction(Actions.moveBy(0, imgBottomBase.getHeight(), time));
        imgTopBase.addAction(Actions.moveBy(0, -imgTopBase.getHeight(), time));
        System.out.println("setActionOutWhileEnd");
        // screenG returns to the y that CoordTools reports as its out-of-top position, keeping its
        // current x.
        screenG.addAction(moveTo(screenG.getX(), CoordTools.getOutScreenTop(screenG).y, time));
    }

    @Override
    public void initBackground() {
        //背景
        addActor(imgBg1 = new Image(nightSkyBgAtlas.findRegion("002")));
        addActor(imgBg2 = new Image(nightSkyBgAtlas.findRegion("002")));
        // Both images use the same region and take fixed coordinates from BackgroundData, so they
        // can sit side by side for moveBg's wrap-around.
        setBgPosition();
    }

    private void setBgPosition() {
        imgBg1.setPosition(BackgroundData.bg1X, BackgroundData.bg1Y);
        imgBg2.setPosition(BackgroundData.bg2X, BackgroundData.bg2Y);
    }


    /**
     * Only acts when ChargingConfig.xinshou_gift is on; it changes visibility alone, because the
     * alpha fade was already queued in initAction.
     */
    public void showXinshouGift() {
        if (ChargingConfig.xinshou_gift) {
            if (xsGiftBtn != null)
                xsGiftBtn.setVisible(true);
            if (pXinshou != null)
                pXinshou.setVisible(true);
        }
    }


    /**
     * Adds a new title image placed the same way initFrame places the default one; the field then
     * points at the new image, which initAction moves if called afterwards.
     */
    public void setTitle(TextureAtlas.AtlasRegion region) {
        imgText = new Image(region);
        imgText.setPosition(CoordTools.getOutScreenLeft(imgTop).x + 30, CoordTools.getOutScreenTop(imgTop).y + 15);
        addActor(imgText);
    }

    @Override
    public void initFrame() {
        // 上边们的背景
        imgTopBase = new Image(uiFrameAtlas.findRegion("012"));
        // imgTopBase is added before imgTop, so the frame is drawn over its base.
        CoordTools.setOutScreenTop(imgTopBase);
        addActor(imgTopBase);
        //上边框
        imgTop = new Image(uiFrameAtlas.findRegion("001"));
        CoordTools.setOutScreenTop(imgTop);
        addActor(imgTop);

        //屏幕背景外框
        imgScreen = new Image(uiFrameAtlas.findRegion("003"));
        screenG = new Group();
        // screenGroup and screenG both take the screen image's size at the origin, so the clip
        // area matches the frame image exactly.
        screenGroup.setBounds(0, 0, imgScreen.getWidth(), imgScreen.getHeight());
        screenG.setBounds(0, 0, imgScreen.getWidth(), imgScreen.getHeight());
        screenG.addActor(imgScreen);
        screenG.addActor(screenGroup);
        CoordTools.horizontalCenter(screenG);
        CoordTools.setOutScreenTop(screenG);
        addActor(screenG);
        // Origin at the centre of the screen area, so any scale or rotation on screenG pivots
        // about its middle.
        screenG.setOrigin(screenGroup.getWidth() / 2, screenGroup.getHeight() / 2);

        //底部两侧
        imgBottomBase = new Image(uiFrameAtlas.findRegion("013"));
        CoordTools.setOutScreenBottom(imgBottomBase);
        addActor(imgBottomBase);
        //由左，右，左下，右下，四个图像构成。
        groupBottom = new Group();
        // 生成
        imgLeft = new Image(uiFrameAtlas.findRegion("018"));
        imgRight = new Image(uiFrameAtlas.findRegion("019"));
        imgLeftbottom = new Image(uiFrameAtlas.findRegion("020"));
        imgRightBottom = new Image(uiFrameAtlas.findRegion("021"));
        // 放置并设定大小
        groupBottom.addActor(imgLeft);
        groupBottom.addActor(imgRight);
        groupBottom.addActor(imgLeftbottom);
        groupBottom.addActor(imgRightBottom);
        // The bottom bar spans the full game width and takes imgLeft's height; imgRight,
        // imgLeftbottom and imgRightBottom are then pinned to its bottom corners, while imgLeft
        // keeps its default position inside the group.
        groupBottom.setWidth(GMain.GAME_WIDTH);
        groupBottom.setHeight(imgLeft.getHeight());
        // 选择放置
        CoordTools.MarginInnerBottomTo(groupBottom, imgRight, 0);
        CoordTools.MarginInnerRightTo(groupBottom, imgRight, 0);
        CoordTools.MarginInnerBottomTo(groupBottom, imgLeftbottom, 0);
        CoordTools.MarginInnerLeftTo(groupBottom, imgLeftbottom, 0);
        CoordTools.MarginInnerBottomTo(groupBottom, imgRightBottom, 0);
        CoordTools.MarginInnerRightTo(groupBottom, imgRightBottom, 0);
        // 出场在底部边框
        CoordTools.setOutScreenBottom(groupBottom);
        // The decorative bottom bar is made untouchable so it never captures touches.
        groupBottom.setTouchable(Touchable.disabled);
        addActor(groupBottom);

        // Read after imgTopBase is placed above the screen; this is the y that initAction will
        // move it to unless setTopActionDis changes it first.
        topActionDis = CoordTools.getInnerScreenTop(imgTopBase).y;

        //遮罩
        addActor(mask = CommonUtils.createMask(0.8f));
        // The mask is added after every frame piece, so when shown it covers them; actors added
        // later, such as the buttons, stay above it.
        showMask(false);

        // 标题和标题的位置
        imgText = new Image(uiFrameAtlas.findRegion("001"));
        imgText.setPosition(CoordTools.getOutScreenLeft(imgTop).x + 30, CoordTools.getOutScreenTop(imgTop).y + 15);
        addActor(imgText);
    }


    public Image getImgLeft() {
        return imgLeft;
    }

    public void setImgLeft(Image imgLeft) {
        this.imgLeft = imgLeft;
    }

    public Image getImgRight() {
        return imgRight;
    }

    public void setImgRight(Image imgRight) {
        this.imgRight = imgRight;
    }

    public Image getImgLeftbottom() {
        return imgLeftbottom;
    }

    public void setImgLeftbottom(Image imgLeftbottom) {
        this.imgLeftbottom = imgLeftbottom;
    }

    public Image getImgRightBottom() {
        return imgRightBottom;
    }

    public void setImgRightBottom(Image imgRightBottom) {
        this.imgRightBottom = imgRightBottom;
    }

    /**
     * Only flips visibility; the mask stays in the group either way.
     */
    public void showMask(boolean b) {
        if (b) {
            mask.setVisible(true);
        } else
            mask.setVisible(false);
    }

    @Override
    public void initButton() {
        // Created at (260, -40), hidden and fully transparent; the region depends on
        // GMessage.isMyjd.
        xsGiftBtn = new SimpleButton(MainMenuScreen.publicAtlas.findRegion(GMessage.isMyjd ? "11" : "11a")).create(260, -40)
                .addListener(new BtnClickListener() {
                    @Override
                    public void onClick(InputEvent event) {
                        // Opens a SupplyGroup on the top layer for the newcomer gift; on a
                        // successful purchase the gift button and its particle are removed from
                        // the group before the default success handling runs.
                        new SupplyGroup(screen).setGiftId(GiftID.XINSHOU_GIFT)
                                .create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
                            @Override
                            public void onBuySuccess() {
                                xsGiftBtn.remove();
                                pXinshou.remove();
                                super.onBuySuccess();
                            }

                            @Override
                            public void onBuyFail() {
                                super.onBuyFail();
                            }
                        });
                        GSound.playSound("sure.ogg");
                    }
                });
        xsGiftBtn.setVisible(false);
        CommonUtils.setAlpha(xsGiftBtn, 0);
        // If item 16 is already bought the button is created but never added, so it is never
        // drawn.
        if (!GMessage.isBuyed[16]) {//新手礼包item
            addActor(xsGiftBtn);
        }
    }

    /**
     * The only place btn1 and btn2 are created; it reads groupBottom's height, so it needs
     * initFrame first, and it must run before init reaches initParticle and initAction, which both
     * use these buttons.
     */
    protected void setButton(TextureRegion regionBtn1, TextureRegion regionBtn11, TextureRegion regionBtn2, TextureRegion regionBtn21) {
        //按钮1
        btn1 = new SimpleButton(regionBtn1).setListener(new BtnClickListener() {

            @Override
            public void onClick(InputEvent event) {
                System.out.println("click1");
                GSound.playSound("back.ogg");
                // Each button plays its own sound first and then forwards the event to the handler
                // from setListener; with no handler only a log line is printed.
                if (listener1 != null) {
                    listener1.onClick(event);
                } else
                    System.out.println("setListener");
            }
        }).setMode(1).setDownImage(regionBtn11).create();
        //按钮2
        btn2 = new SimpleButton(regionBtn2).setListener(new BtnClickListener() {

            @Override
            public void onClick(InputEvent event) {
                System.out.println("click2");
                GSound.playSound("sure.ogg");
                if (listener2 != null) {
                    listener2.onClick(event);
                } else
                    System.out.println("setListener");
            }
        }).setMode(1).setDownImage(regionBtn21).create();
        CoordTools.MarginScreenLeft(btn1, 10);
        // Both buttons start one bottom-bar height past GAME_HEIGHT; initAction later moves them
        // to their bottom margins.
        btn1.setY(GMain.GAME_HEIGHT + groupBottom.getHeight());

        CoordTools.MarginScreenRight(btn2, 12);
        btn2.setY(GMain.GAME_HEIGHT + groupBottom.getHeight());

        addActor(btn1);
        addActor(btn2);


    }

    /**
     * Order matters: atlases must load before actors use them, actors must exist before particles
     * are centred on them, and actions must be queued last. Afterwards the gift button and
     * particle are forced hidden when the gift is switched off in ChargingConfig.
     */
    public void init() {
        initData();
        initRes();
        initBackground();
        initFrame();
        initButton();
        initParticle();
        initListener();
        initAction();
        run();
        if (!ChargingConfig.xinshou_gift) {
            if (xsGiftBtn != null)
                xsGiftBtn.setVisible(false);
            if (pXinshou != null)
                pXinshou.setVisible(false);
        }
    }

    @Override
    public void initData() {

    }

    private void initParticle() {
        // Created at (225, 39) and then re-centred on imgTop at offset (-15, -98), the same offset
        // run keeps applying every frame.
        pCicle = GScene.getParticleSystem("ui_tongyongHuan").create(this, 225, 39);
        pCicle.setLoop(true);
        CoordTools.setParticleToCenter(imgTop, pCicle, -15, -98);
        // The gift particle exists only while item 16 is unbought, matching the check in
        // initButton.
        if (!GMessage.isBuyed[16]) {
            pXinshou = GScene.getParticleSystem("xinsholibaoLL").create(this, 0, 0);
            CoordTools.setParticleToCenter(xsGiftBtn, pXinshou, 0, 8);
            pXinshou.setVisible(false);
        }

        pBtn1 = GScene.getParticleSystem("ui_xuanrenFanhui").create(this, 0, 0);
        pBtn1.setLoop(true);
        // Requires btn1, so setButton must have run before this point.
        CoordTools.setParticleToCenter(btn1, pBtn1, 0, 0);

    }

    @Override
    public void initListener() {

    }

    /**
     * Either handler may be null; the button click code checks before calling.
     */
    protected void setListener(BtnClickListener l1, BtnClickListener l2) {
        listener1 = l1;
        listener2 = l2;
    }

    /**
     * moveBg runs once here; the added action then follows btn1 and imgTop, which are moving
     * during the entry animation.
     */
    public void run() {
        moveBg();
        addAction(new Action() {
            @Override
            public boolean act(float delta) {
                // 每帧让粒子跟随按钮1和上边框
                CoordTools.setParticleToCenter(btn1, pBtn1, 0, 0);
                CoordTools.setParticleToCenter(imgTop, pCicle, -15, -98);
                // Returning false keeps the action attached for as long as this group is on the
                // stage.
                return false;
            }
        });
    }


    /**
     * Wraps whichever background has scrolled fully past x = 0 to the right edge of the other; for
     * example bg1 at x = -800 with width 800 gives -800 + 800 = 0 ≤ 0, so bg1.x becomes bg2.x +
     * bg2.width.
     */
    private void moveBg() {
        if (imgBg1.getX() + imgBg1.getWidth() <= 0) {
            imgBg1.setX(imgBg2.getX() + imgBg2.getWidth());
        }
        if (imgBg2.getX() + imgBg2.getWidth() <= 0) {
            imgBg2.setX(imgBg1.getX() + imgBg1.getWidth());
        }
    }


    @Override
    public void initAction() {

        //新手礼包
        xsGiftBtn.addAction(alpha(1, 1.5f));
        float time = 0.5f;
        imgTop.addAction(moveTo(CoordTools.getInnerScreenLeft(imgTop).x, CoordTools.getInnerScreenTop(imgTop).y, time));
        // The title's target puts its centre at (123, 37).
        imgText.addAction(moveTo(CoordTools.getPositionByCenter(imgText, 123, 37).x, CoordTools.getPositionByCenter(imgText, 123, 37).y, time));
        groupBottom.addAction(moveTo(CoordTools.getInnerScreenBottom(groupBottom).x, CoordTools.getInnerScreenBottom(groupBottom).y, time));
        // btn1 stops 7 units above the bottom margin plus 15, keeping its x from MarginScreenLeft.
        btn1.addAction(moveTo(btn1.getX(), CoordTools.getMarginScreenBottom(btn1, 7).y + 15, time));
        // btn2 uses a 6-unit margin and adds deltax and deltay, so with both at 0 it keeps the x
        // from MarginScreenRight.
        btn2.addAction(moveTo(btn2.getX() + deltax, CoordTools.getMarginScreenBottom(btn2, 6).y + deltay, time));
        imgBottomBase.addAction(moveTo(CoordTools.getInnerScreenBottom(imgBottomBase).x, CoordTools.getInnerScreenBottom(imgBottomBase).y, time));
        imgTopBase.addAction(moveTo(CoordTools.getInnerScreenTop(imgTopBase).x, topActionDis, time));
        // The screen area slides to the fixed y of 70, keeping the horizontally centred x from
        // initFrame.
        screenG.addAction(moveTo(screenG.getX(), 70, time));
    }

    public float getDeltax() {
        return deltax;
    }

    public void setDeltax(float deltax) {
        this.deltax = deltax;
    }

    public float getDeltay() {
        return deltay;
    }

    public void setDeltay(float deltay) {
        this.deltay = deltay;
    }

    public TextureAtlas getUiFrameAtlas() {
        return uiFrameAtlas;
    }

    public void setUiFrameAtlas(TextureAtlas uiFrameAtlas) {
        this.uiFrameAtlas = uiFrameAtlas;
    }

    public TextureAtlas getNightSkyBgAtlas() {
        return nightSkyBgAtlas;
    }

    public void setNightSkyBgAtlas(TextureAtlas nightSkyBgAtlas) {
        this.nightSkyBgAtlas = nightSkyBgAtlas;
    }

    public TextureAtlas getPlanetAtlas() {
        return planetAtlas;
    }

    public void setPlanetAtlas(TextureAtlas planetAtlas) {
        this.planetAtlas = planetAtlas;
    }

    public Image getImgBg1() {
        return imgBg1;
    }

    public void setImgBg1(Image imgBg1) {
        this.imgBg1 = imgBg1;
    }

    public Image getImgBg2() {
        return imgBg2;
    }

    public void setImgBg2(Image imgBg2) {
        this.imgBg2 = imgBg2;
    }

    public Image getImgTop() {
        return imgTop;
    }

    public void setImgTop(Image imgTop) {
        this.imgTop = imgTop;
    }

    /**
     * Returns the bottom-bar group, not an image, despite the getter's name.
     */
    public Group getImgBottom() {
        return groupBottom;
    }

    public void setImgBottom(Group imgBottom) {
        this.groupBottom = imgBottom;
    }

    public Image getImgScreen() {
        return imgScreen;
    }

    public void setImgScreen(Image imgScreen) {
        this.imgScreen = imgScreen;
    }

    public Image getImgText() {
        return imgText;
    }

    public void setImgText(Image imgText) {
        this.imgText = imgText;
    }

    public Image getImgTopBase() {
        return imgTopBase;
    }

    public void setImgTopBase(Image imgTopBase) {
        this.imgTopBase = imgTopBase;
    }

    public Image getImgBottomBase() {
        return imgBottomBase;
    }

    public void setImgBottomBase(Image imgBottomBase) {
        this.imgBottomBase = imgBottomBase;
    }
}
