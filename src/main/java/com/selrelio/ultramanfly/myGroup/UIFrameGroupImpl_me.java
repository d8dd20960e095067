/*
 * Lays out a reusable framed screen: scrolling background copies, a top banner with a title, a
 * clipped content area (screenGroup inside screenG), a bottom strip, two corner buttons, a gift
 * button and a dimming mask. init() runs the build steps in a fixed order because later steps read
 * atlases and actors made by earlier ones. Parts are built offscreen and initAction slides them in
 * over 0.5 seconds, while setActionOutWhileEnd slides them back out and switches screens when the
 * banner finishes. Subclasses supply button images through setButton, click handlers through
 * setListener and the title through setTitle. All three must run after initFrame, because they
 * depend on imgTop or groupBottom.
 */
package com.selrelio.ultramanfly.myGroup;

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
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BackgroundData;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

public class UIFrameGroupImpl_me extends CommonGroup implements UIFrame {

    /**
     * Target y for imgTopBase in initAction; initFrame overwrites it, so the setter only takes
     * effect between initFrame and initAction.
     */
    private float topActionDis;
    private Image imgScreen;
    private GShapeSprite mask;
    private Image imgBg1, imgBg2, imgLeft, imgRight, imgLeftbottom, imgRightBottom;

    private Image imgTopBase, imgBottomBase;

    private Group groupBottom;
    private Group screenG;

    /**
     * Created with the object so getScreenGroup works before initFrame; initFrame gives it 397 by
     * 289 bounds.
     */
    private GClipGroup screenGroup = new GClipGroup();

    private Image imgTop;
    private Image imgText;

    private SimpleButton xsGiftBtn;

    private GParticleSprite pBtn1, pCicle;

    private SimpleButton btn1, btn2;

    private BtnClickListener listener1, listener2;

    private GScreen screen;
    private TextureAtlas planetAtlas;
    /**
     * Called once the exit animation has switched to the next screen.
     */
    private onExitEndListener listener;
    /**
     * Extra x and y offsets added to btn2's entrance target; they default to 0.
     */
    private float deltax;
    private float deltay;

    private TextureAtlas achievementAltas, shop, chengjiu;

    public UIFrameGroupImpl_me(GScreen screen) {
        this.screen = screen;
    }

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

    public float getTopActionDis() {
        return topActionDis;
    }

    public void setTopActionDis(float topActionDis) {
        this.topActionDis = topActionDis;
    }

    @Override
    public void initRes() {
        achievementAltas = GAssetsManager.getTextureAtlas("ui/ui_achievement.pack");
        DisposeTools.addAltasToDisposeWhileEnd("ui/ui_achievement.pack");
        planetAtlas = GAssetsManager.getTextureAtlas("ui/ui_planet.pack");
        shop = GAssetsManager.getTextureAtlas("myui/shop.pack");
        chengjiu = GAssetsManager.getTextureAtlas("myui/chengjiu.pack");
    }

    public static interface onExitEndListener {

        public void onExitEnd();
    }

    public void setOnExitEndListener(onExitEndListener listener) {
        this.listener = listener;
    }

    /**
     * The custom Action runs only after the banner's 0.5-second move finishes, and it returns true
     * so it fires once. Screen switching and the exit listener therefore wait for the slide-out to
     * end. The other parts move back by their own heights at the same time; btn1 and btn2 move by
     * the bottom strip's height.
     */
    public void setActionOutWhileEnd(final GScreen next) {
        if (xsGiftBtn != null) {
            xsGiftBtn.remove();
        }
        imgTop.addAction(
                Actions.sequence(
                        Actions.moveBy(-imgTop.getWidth(), -imgTop.getHeight(), 0.5f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                System.out.println("act");
                                screen.setScreen(next);
                                if (listener != null) {
                                    listener.onExitEnd();
                                }
                                return true;
                            }
                        }
                )
        );
        imgText.addAction(
                Actions.moveBy(-imgTop.getWidth(), -imgTop.getHeight(), 0.5f)
        );
        groupBottom.addAction(Actions.moveBy(0, groupBottom.getHeight(), 0.5f));
        btn1.addAction(Actions.moveBy(0, groupBottom.getHeight(), 0.5f));
        btn2.addAction(Actions.moveBy(0, groupBottom.getHeight(), 0.5f));
        imgBottomBase.addAction(Actions.moveBy(0, imgBottomBase.getHeight(), 0.5f));
        imgTopBase.addAction(Actions.moveBy(0, -imgTopBase.getHeight(), 0.5f));
        System.out.println("setActionOutWhileEnd");
        screenG.addAction(Actions.moveTo(screenG.getX(),
                CoordTools.getOutScreenTop(screenG).y, 0.5f));
    }

    @Override
    public void initBackground() {
        imgBg1 = new Image(achievementAltas.findRegion("03"));
        addActor(imgBg1);

        imgBg2 = new Image(achievementAltas.findRegion("03"));
        addActor(imgBg2);

        setBgPosition();
        //底部背景
        Image bottomBg = new Image(chengjiu.findRegion("bg"));
        bottomBg.setPosition(0, 0);
        addActor(bottomBg);

        //上部梯形背景
        Image topBg = new Image(chengjiu.findRegion("chengjiu004"));
        topBg.setPosition(0, 0);
        topBg.setScaleY(1.01f);
        addActor(topBg);
    }

    private void setBgPosition() {
        imgBg1.setPosition(BackgroundData.bg1X, BackgroundData.bg1Y);
        imgBg2.setPosition(BackgroundData.bg2X, BackgroundData.bg2Y);
    }

    public void showXinshouGift() {
        if (ChargingConfig.xinshou_gift) {
            if (xsGiftBtn != null) {
                xsGiftBtn.setVisible(true);
            }
        }
    }

    /**
     * The title is placed off the banner's out-screen position, so imgTop must already exist (call
     * after initFrame). initAction needs imgText, so this must also run before init reaches
     * initAction.
     */
    public void setTitle(TextureAtlas.AtlasRegion title) {
        //标题
        imgText = new Image(title);
        imgText.setPosition(CoordTools.getOutScreenLeft(imgTop).x + 30, CoordTools.getOutScreenTop(imgTop).y + 15);
        addActor(imgText);
    }

    @Override
    public void initFrame() {
        imgTopBase = new Image(achievementAltas.findRegion("03"));
        CoordTools.setOutScreenTop(imgTopBase);

        //顶部
        imgTop = new Image(shop.findRegion("shangcheng001"));
        CoordTools.setOutScreenTop(imgTop);

        //外框图片

        imgScreen = new Image(achievementAltas.findRegion("03"));
        screenG = new Group();
        // The outer group and the clip group share the same 397 by 289 size, so the origin below
        // is the centre of both.
        screenGroup.setBounds(0, 0, 397, 289);
        screenG.setBounds(0, 0, 397, 289);
        screenG.addActor(imgScreen);
        screenG.addActor(screenGroup);

        CoordTools.horizontalCenter(screenG);
        CoordTools.setOutScreenTop(screenG);
        // Centring the origin makes any scale or rotation of screenG pivot on its middle.
        screenG.setOrigin(screenGroup.getWidth() / 2, screenGroup.getHeight() / 2);

        imgBottomBase = new Image(achievementAltas.findRegion("03"));
        CoordTools.setOutScreenBottom(imgBottomBase);

        groupBottom = new Group();
        imgLeft = new Image(achievementAltas.findRegion("03"));
        imgRight = new Image(achievementAltas.findRegion("03"));
        imgLeftbottom = new Image(achievementAltas.findRegion("03"));
        imgRightBottom = new Image(achievementAltas.findRegion("03"));

        groupBottom.addActor(imgLeft);
        groupBottom.addActor(imgRight);
        groupBottom.addActor(imgLeftbottom);
        groupBottom.addActor(imgRightBottom);

        // The strip spans the game width, and its height is taken from imgLeft so the corner
        // images fit it.
        groupBottom.setWidth(GMain.GAME_WIDTH);
        groupBottom.setHeight(imgLeft.getHeight());

        // imgLeft keeps its default spot at the group's origin; the other three are pinned to the
        // bottom edge and to the right or left side.
        CoordTools.MarginInnerBottomTo(groupBottom, imgRight, 0);
        CoordTools.MarginInnerRightTo(groupBottom, imgRight, 0);

        CoordTools.MarginInnerBottomTo(groupBottom, imgLeftbottom, 0);
        CoordTools.MarginInnerLeftTo(groupBottom, imgLeftbottom, 0);


        CoordTools.MarginInnerBottomTo(groupBottom, imgRightBottom, 0);
        CoordTools.MarginInnerRightTo(groupBottom, imgRightBottom, 0);

        CoordTools.setOutScreenBottom(groupBottom);
        // The strip ignores touches, so it cannot swallow clicks meant for the buttons drawn near
        // it.
        groupBottom.setTouchable(Touchable.disabled);

        topActionDis = CoordTools.getInnerScreenTop(imgTopBase).y;
        //初始化遮罩
        mask = CommonUtils.createMask(0.8f);
        addActor(mask);
        showMask(false);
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

    public void showMask(boolean flag) {
        if (flag) {
            mask.setVisible(true);
        } else {
            mask.setVisible(false);
        }
    }

    @Override
    public void initButton() {

        xsGiftBtn = new SimpleButton(achievementAltas.findRegion("03")).create(260,
                -40).addListener(new BtnClickListener() {

            @Override
            public void onClick(InputEvent e) {

                new SupplyGroup(screen).setGiftId(GiftID.XINSHOU_GIFT).create()
                        .show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
                    @Override
                    public void onBuySuccess() {
                        xsGiftBtn.remove();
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
        CommonUtils.setAlpha(xsGiftBtn, 0.0f);
    }

    /**
     * Each click plays a sound and then forwards to listener1 or listener2 when one is set. Both
     * buttons start above the screen at GAME_HEIGHT plus the strip height, so groupBottom must
     * exist (call after initFrame). btn1 must exist before initParticle runs.
     */
    protected void setButton(TextureRegion btn1Image,
                             TextureRegion btn1DownImage, TextureRegion btn2Image,
                             TextureRegion btn2DownImage) {

        btn1 = new SimpleButton(btn1Image).setListener(new BtnClickListener() {

            @Override
            public void onClick(InputEvent e) {
                System.out.println("click1");
                GSound.playSound("back.ogg");
                if (listener1 != null) {
                    listener1.onClick(e);
                } else {
                    System.out.println("setListener");
                }
            }

        }).setMode(1).setDownImage(btn1DownImage)
                .create();

        btn2 = new SimpleButton(btn2Image).setListener(new BtnClickListener() {

            @Override
            public void onClick(InputEvent e) {
                System.out.println("click2");
                GSound.playSound("sure.ogg");
                if (listener2 != null) {
                    listener2.onClick(e);
                } else {
                    System.out.println("setListener");
                }
            }

        }).setMode(1).setDownImage(btn2DownImage).create();

        CoordTools.MarginScreenLeft(btn1, 10);
        btn1.setY(GMain.GAME_HEIGHT + groupBottom.getHeight());
        CoordTools.MarginScreenRight(btn2, 12);
        btn2.setY(GMain.GAME_HEIGHT + groupBottom.getHeight());

        addActor(btn1);
        addActor(btn2);
    }

    /**
     * The order is needed because initBackground and initFrame read the atlases from initRes,
     * initParticle reads imgTop and btn1, and initAction moves parts made by the earlier steps.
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

        // Keeps the gift button hidden whenever the gift flag is off.
        if (!ChargingConfig.xinshou_gift) {
            if (xsGiftBtn != null) {
                xsGiftBtn.setVisible(false);
            }
        }
    }

    /**
     * Both particle effects loop; pCicle is offset from the banner's centre by (-15, -98), and
     * pBtn1 tracks btn1 but starts hidden.
     */
    private void initParticle() {
        pCicle = GScene.getParticleSystem("ui_tongyongHuan").create(this,
                225, 39);

        pCicle.setLoop(true);
        CoordTools.setParticleToCenter(imgTop, pCicle, -15, -98);
        pBtn1 = GScene.getParticleSystem("ui_xuanrenFanhui").create(this, 00, 00);
        pBtn1.setLoop(true);
        CoordTools.setParticleToCenter(btn1, pBtn1, 0, 0);
        pBtn1.setVisible(false);
    }

    protected void setListener(BtnClickListener listener1,
                               BtnClickListener listener2) {
        this.listener1 = listener1;
        this.listener2 = listener2;
    }

    /**
     * moveBg runs once here. The added Action returns false, so it never completes and re-centres
     * both particle effects on every frame, keeping them on the banner and btn1 while those slide.
     */
    public void run() {
        moveBg();
        addAction(new Action() {
            @Override
            public boolean act(float delta) {
                CoordTools.setParticleToCenter(btn1, pBtn1, 0, 0);
                CoordTools.setParticleToCenter(imgTop, pCicle, -15, -98);
                return false;
            }
        });

    }

    /**
     * Moves a background copy behind the other once it is fully past x = 0: with width 480, imgBg1
     * at x = -480 gives -480 + 480 = 0, so imgBg1 moves to imgBg2.x + 480.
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
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initAction() {
        xsGiftBtn.addAction(Actions.alpha(1, 1.5f));
        imgTop.addAction(Actions.moveTo(CoordTools.getInnerScreenLeft(imgTop).x,
                CoordTools.getInnerScreenTop(imgTop).y, 0.5f));
        imgText.addAction(Actions.moveTo(CoordTools.getPositionByCenter(imgText, 128, 64).x,
                CoordTools.getPositionByCenter(imgText, 128, 64).y, 0.5f));

        groupBottom.addAction(Actions.moveTo(CoordTools.getInnerScreenBottom(groupBottom).x,
                CoordTools.getInnerScreenBottom(groupBottom).y, 0.5f));

        btn1.addAction(Actions.moveTo(btn1.getX() - 2, CoordTools.getMarginScreenBottom(btn1, 7).y + 3,
                0.5f));
        btn2.addAction(Actions.moveTo(btn2.getX() + deltax,
                CoordTools.getMarginScreenBottom(btn2, 6).y + deltay, 0.5f));
        imgBottomBase.addAction(Actions.moveTo(CoordTools.getInnerScreenBottom(imgBottomBase).x,
                CoordTools.getInnerScreenBottom(imgBottomBase).y, 0.5f));
        imgTopBase.addAction(Actions.moveTo(CoordTools.getInnerScreenTop(imgTopBase).x,
                topActionDis,
                0.5f));

        screenG.addAction(Actions.moveTo(screenG.getX(), 70, 0.5f));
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
     * Returns the bottom strip group, not a single image.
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

    public void setImgText(Image impage) {
        this.imgText = impage;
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
