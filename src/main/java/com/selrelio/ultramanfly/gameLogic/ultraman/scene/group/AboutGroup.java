/*
 * Shows the about panel: a widened background with a help label, an about label picked by build
 * flags, and a return button with a looping particle effect. The constructor runs the init steps
 * in a fixed order, because the labels and the button are placed relative to imgBg. A never-ending
 * action keeps the particle centred on the button every frame. On creation the panel scales up
 * from small, and dismiss clears the menu mask, plays a sound and detaches the panel.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

/**
 * 关于游戏--游戏内容介绍
 */
public class AboutGroup extends CommonGroup implements UIFrame {

    /**
     * 数据
     */

    private GParticleSystem sys;
    private GParticleSprite pBtn;

    /**
     * 资源
     */
    private TextureAtlas aboutAltas;//图集
    /**
     * 贴图
     */
    private Image imgBg;//背景

    /**
     * 按钮
     */
    private SimpleButton btnReturn;//返回按钮

    public AboutGroup() {
        initData();
        initRes();
        initBackground();
        initFrame();
        initButton();
        initListener();
        initAction();
        // act returns false, so this action never finishes and runs every frame. It re-centres
        // pBtn on btnReturn with offsets 4 and 2 while the opening scale animation moves the
        // button.
        this.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                CoordTools.setParticleToCenter(btnReturn,pBtn,4,2);
                return false;
            }
        });
    }

    @Override
    public void initRes() {
        // The atlas is registered for disposal when the screen ends, so this group does not
        // dispose it itself.
        aboutAltas = GAssetsManager.getTextureAtlas("ui/ui_about.pack");
        DisposeTools.addAltasToDisposeWhileEnd("ui/ui_about.pack");
    }

    @Override
    public void initBackground() {
        addActor(imgBg = new Image(aboutAltas.findRegion("2")));
        imgBg.setScaleX(1.1f);
        CoordTools.center(imgBg);

        //游戏玩法
        Label text1 = GUITools.getText(GStrRes.help.get(), Color.WHITE, 1);
        //关于游戏
        Label text2 = GUITools.getText(GStrRes.about.get(), Color.WHITE, 0.75f);
        // The default text2 keeps x 90. Each flag below replaces the whole label, so the last true
        // flag wins, checked in this order: sgdm, mgc, islogoXM, dianxin, isWaLi, baidu. For
        // example, with mgc_about and baidu_about both true, the baidu label at scale 1 and x 90
        // is the one shown.
        text2.setX(90);
        if (ChargingConfig.sgdm_about) {
            // This replacement is an empty label whose x is never set, unlike the other branches.
            text2 = GUITools.getText("", Color.WHITE, 0.75f);
        }
        if (ChargingConfig.mgc_about) {
            text2 = GUITools.getText(GStrRes.about_mgc.get(), Color.WHITE, 0.75f);
            text2.setX(90);
        }
        //小米出
        if (GMessage.islogoXM) {
            text2 = GUITools.getText(GStrRes.aboutXiaoMi.get(), Color.WHITE, 0.75f);
            text2.setX(90);
        }
        //电信出
        if (ChargingConfig.dianxin_about) {
            text2 = GUITools.getText(GStrRes.about_dx.get(), Color.WHITE, 0.75f);
            text2.setX(100);
        }
        //电信出
        if (ChargingConfig.isWaLi) {
            text2 = GUITools.getText(GStrRes.about_dxwali.get(), Color.WHITE, 0.75f);
            text2.setX(100);
        }
        //百度SDK
        if (ChargingConfig.baidu_about) {
            text2 = GUITools.getText(GStrRes.about_bd.get(), Color.WHITE, 1f);
            text2.setX(90);
        }
        addActor(text1);
        CoordTools.MarginInnerTopTo(imgBg, text1, 72);
        text1.setX(90);
        // text2 is positioned below even when is_XMPS leaves it off the stage.
        if (!GMessage.is_XMPS) {
            addActor(text2);
        }
        CoordTools.MarginInnerTopTo(imgBg, text2, 312);
    }

    @Override
    public void initFrame() {
        // The group itself ignores hits, so only its children, such as the button, receive
        // touches.
        setTouchable(Touchable.childrenOnly);//设置可触摸到下级
    }

    @Override
    public void initButton() {
        btnReturn = new SimpleButton(aboutAltas.findRegion("1")).addListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                System.out.println("返回");
                AboutGroup.this.dismiss();
            }
        }).create();
        // These margins need imgBg, which initBackground creates first. They put the button 30
        // above the bottom and 20 in from the right inside the background.
        CoordTools.MarginInnerBottomTo(imgBg, btnReturn, 30);
        CoordTools.MarginInnerRightTo(imgBg, btnReturn, 20);
        addActor(btnReturn);

        // Looping keeps the effect alive. The start position 100,100 is overwritten by the
        // per-frame centring action.
        sys = GScene.getParticleSystem("ui_bangzhuFanhui");
        sys.setLoop(true);
        addActor(pBtn = sys.create(100,100));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initAction() {
        // At the default scale of 1, this starts the panel at 0.2. It then grows to 1 wide and
        // 1.05 tall over 0.3 seconds.
        scaleBy(-0.8f);
        addAction(Actions.scaleTo(1f, 1.05f, 0.3f));
    }

    @Override
    public void dismiss() {
        // After the base dismiss, the menu mask is lifted, the back sound plays, and the group
        // leaves its parent.
        super.dismiss();
        MainMenuScreen.setMask(false);
        GSound.playSound("back.ogg");
        remove();
    }
}
