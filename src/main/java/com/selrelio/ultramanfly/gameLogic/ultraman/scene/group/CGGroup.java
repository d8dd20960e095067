/*
 * Plays a full-screen CG scene. The constructor starts cg.ogg and then builds an opaque mask, a
 * dimmed night-sky backdrop and the CG particle effect, and the group adds itself to the top stage
 * layer. It moves on to YHActiveScreen, with openNum set to 1, either when the skip button is
 * pressed or from a 20.5-second timed action.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.PEffectGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.YHActiveScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

/**
 * CG动画显示
 *
 */

public class CGGroup extends PEffectGroup implements UIFrame {

    private TextureAtlas cgAltas;

    private Image imgBg, imgCG1, imgCG2;
    private GParticleSprite pCG;

    private GShapeSprite mask;
    private Label info1, info2;

    public CGGroup() {
        GSound.playSound("cg.ogg");
        initData();
        initRes();
        initBackground();
        initFrame();
        initButton();
        initListener();
        initAction();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initRes() {
        // The CG atlas is loaded here and registered with DisposeTools by its path. The particle
        // system and the skip button both draw from this pack.
        cgAltas = GAssetsManager.getTextureAtlas("ui/ui_cg.pack");

        DisposeTools.addAltasToDisposeWhileEnd("ui/ui_cg.pack");
    }

    @Override
    public void initBackground() {
        // The mask is added first, so it draws beneath every other child of the group.
        addActor(mask = CommonUtils.createMask(1.0f));

        imgBg = new Image(GAssetsManager.getTextureAtlas("ui/ui_nightSkyBg.pack").findRegion("002"));
        // Tinting the RGB channels by 0.5 draws the backdrop at half brightness, and alpha stays
        // at 1.
        imgBg.setColor(0.5f, 0.5f, 0.5f, 1f);
        addActor(imgBg);
    }

    @Override
    public void initFrame() {
        // On game heights of 780 or less, the effect centre sits 30 pixels below screen centre.
        // For example, a game 780 tall gets y 390 - 30 = 360.
        if (GMain.GAME_HEIGHT <= 780) {
            pCG = new GParticleSystem("cg/ultramanCG01.p", "ui/ui_cg.pack", 1, 1).create(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2 - 30);

        } else {
            pCG = new GParticleSystem("cg/ultramanCG01.p", "ui/ui_cg.pack", 1, 1).create(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);

        }

        addActor(pCG);
        // The group adds itself to the top layer here, so callers only need to construct it; the
        // skip button is added after this point.
        GStage.addToLayer(GLayer.top, this);
    }

    @Override
    public void initButton() {
        SimpleButton btnExit = new SimpleButton(cgAltas.findRegion("003")).setMode(0).setListener(
                new BtnClickListener() {

                    @Override
                    public void onClick(InputEvent event) {
                        // openNum is set before the new screen is built, the same as in the timed
                        // exit in initAction. This path also stops cg.ogg before switching.
                        YHActiveScreen.openNum = 1;
                        GSound.stopSound("cg.ogg");

                        MainMenuScreen.me.setScreen(new YHActiveScreen());
                    }
                }).create();

        addActor(btnExit);
        CoordTools.MarginScreenBottom(btnExit, 20);
        CoordTools.MarginScreenRight(btnExit, 20);
    }

    protected void destory() {
        remove();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initAction() {
        // After 20.5 seconds the same screen switch runs once, because act returns true.
        addAction(Actions.sequence(Actions.delay(20.5f), new Action() {
            @Override
            public boolean act(float delta) {
                YHActiveScreen.openNum = 1;

                MainMenuScreen.me.setScreen(new YHActiveScreen());
                return true;
            }
        }));
    }

}
