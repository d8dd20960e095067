/*
 * Shows the news panel: a background stretched to about four times its height, top and bottom
 * trims, a centred card image, and a return button with a looping particle. Two controls close it,
 * the button and a fixed-position image, and both run the same steps. These steps clear the mask,
 * dismiss the panel, then use the static MainMenuScreen flags first and isTankefu to open the land
 * board or the tip group once. The constructor's init order matters, because initFrame sizes the
 * touch area from the bounds set in initBackground.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GMessage;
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

/**
 * 快报-主面板
 */
public class BroadcastGroup extends CommonGroup implements UIFrame {
    /**
     * The click paths also clear the mask before calling this, so the mask is turned off twice on
     * those paths.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        GSound.playSound("back.ogg");
        MainMenuScreen.setMask(false);
        remove();
    }

    /**
     * 数据
     */

    private GParticleSystem sys;
    private GParticleSprite pBtn;
    private GClipGroup group;
    private GShapeSprite broad1;
    private GShapeSprite broad2;
    /**
     * The card is placed over the background, and is only added when is_XMPS is false.
     */
    private Image card1;

    /**
     * 资源
     */

    private TextureAtlas broadAltas;
    private TextureAtlas CommonFormAltas;
    /**
     * 贴图
     */
    private Image imgBg;//背景
    private Image imgTop;//上修饰
    private Image imgBottom;//下修饰
    /**
     * 按钮
     */
    private SimpleButton btnReturn;//返回按钮
    /**
     * The touch area is sized in initFrame from the group bounds, which initBackground sets from
     * imgBg.
     */
    private Actor touchArea;//背景点击区域

    public BroadcastGroup() {
        initData();
        initRes();
        initBackground();
        initFrame();
        initButton();
        initListener();
        initAction();
        this.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                CoordTools.setParticleToCenter(btnReturn, pBtn, 0, 0);
                return false;
            }
        });
    }

    @Override
    public void initRes() {
        broadAltas = GAssetsManager.getTextureAtlas("ui/ui_broadcast.pack");
        CommonFormAltas = GAssetsManager.getTextureAtlas("ui/common_form.pack");
        DisposeTools.addAltasToDisposeWhileEnd("ui/ui_broadcast.pack");
        DisposeTools.addAltasToDisposeWhileEnd("ui/common_form.pack");
    }

    @Override
    public void initBackground() {
        addActor(imgBg = new Image(CommonFormAltas.findRegion("9")));
        // The origin is taken from the region's original size, before setBounds stretches the
        // height. It therefore stays at half the unstretched height.
        imgBg.setOrigin(imgBg.getWidth() / 2, imgBg.getHeight() / 2);
        // The height becomes four times the region height plus 40. For example, a region 100 high
        // gives 440.
        imgBg.setBounds(0, 0, imgBg.getWidth(), imgBg.getHeight() * 4 + 40);
        CoordTools.center(imgBg);
        // The group takes imgBg's stretched width and height. The touch area and the decoration
        // positions depend on these bounds.
        setBounds(0, 0, imgBg.getWidth(), imgBg.getHeight());

        imgTop = new Image(CommonFormAltas.findRegion("6"));
        imgBottom = new Image(CommonFormAltas.findRegion("5"));
        addActor(imgTop);
        addActor(imgBottom);
        CoordTools.horizontalCenter(imgTop);
        CoordTools.horizontalCenter(imgBottom);
        // The trims are offset by 30 relative to the background's top and bottom edges, so they
        // frame the stretched panel.
        CoordTools.MarginTopTo(imgBg, imgTop, -30);
        CoordTools.MarginBottomTo(imgBg, imgBottom, -30);
    }

    @Override
    public void initFrame() {
        touchArea = new Actor();
        touchArea.setBounds(0, 0, getWidth(), getHeight());
        touchArea.setTouchable(Touchable.enabled);
        addActor(touchArea);
        card1 = new Image(GAssetsManager.getTextureAtlas("ui/cast.pack").findRegion("1"));
        CoordTools.centerTo(imgBg, card1);
        if (!GMessage.is_XMPS) {
            addActor(card1);
        }
    }

    @Override
    public void initButton() {
        // Mode 1 is set, and the pressed image is the same region as the normal one.
        btnReturn = new SimpleButton(GAssetsManager.getTextureAtlas("ui/ui_broadcast.pack").findRegion("2")).setMode(1).setDownImage(GAssetsManager.getTextureAtlas("ui/ui_broadcast.pack").findRegion("2")).addListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                System.out.println("返回");
                MainMenuScreen.setMask(false);
                BroadcastGroup.this.dismiss();
                // first makes setLandBoard run only on the first close. isTankefu likewise makes
                // setTipGroup run once per time the flag is set.
                if (MainMenuScreen.first) {
                    MainMenuScreen.me.setLandBoard();
                    MainMenuScreen.first = false;
                }
                if (MainMenuScreen.isTankefu) {
                    MainMenuScreen.isTankefu = false;
                    MainMenuScreen.setTipGroup();
                }
            }
        }).create();

        // The image sits at a fixed 420,105 in group coordinates. Being added last, it draws above
        // the button and is hit first.
        Image img = new Image(GAssetsManager.getTextureAtlas("ui/supply.pack").findRegion("7"));
        img.setPosition(420, 105);
        img.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("返回");
                MainMenuScreen.setMask(false);
                BroadcastGroup.this.dismiss();
                if (MainMenuScreen.first) {
                    MainMenuScreen.me.setLandBoard();
                    MainMenuScreen.first = false;
                }
                if (MainMenuScreen.isTankefu) {
                    MainMenuScreen.isTankefu = false;
                    MainMenuScreen.setTipGroup();
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch. Without that, scene2d would not deliver touchUp
                // to this listener, and the image would never close the panel.
                return true;
            }
        });
        // The button sits 8 inside the bottom trim, is centred across the background, and is then
        // nudged 9 further down.
        CoordTools.MarginInnerBottomTo(imgBottom, btnReturn, 8);
        CoordTools.horizontalCenterTo(imgBg, btnReturn);
        CommonUtils.moveBy(btnReturn, 0, -9);

        addActor(btnReturn);
        sys = GScene.getParticleSystem("ui_paihangFanhui");
        sys.setLoop(true);
        addActor(pBtn = sys.create(0, 0));
        // This -5,-5 centring lasts only until the first frame. After that, the constructor's
        // action re-centres the particle with zero offsets.
        CoordTools.setParticleToCenter(btnReturn, pBtn, -5, -5);
        addActor(img);
    }

    @Override
    public void initListener() {
        touchArea.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("浏览");
                super.clicked(event, x, y);
            }

        });
    }

    public void openBrower() {
        // It hands a fixed notice address to GMain.dialog.getNoticeUrl.
        GMain.dialog.getNoticeUrl("http://www.baidu.com");
    }

    @Override
    public void initAction() {
        // The panel grows from 0.2 (at the default scale of 1) back to 1 in both axes over 0.3
        // seconds.
        scaleBy(-0.8f);
        addAction(Actions.scaleTo(1f, 1f, 0.3f));
    }

    @Override
    public void initData() {
    }
}
