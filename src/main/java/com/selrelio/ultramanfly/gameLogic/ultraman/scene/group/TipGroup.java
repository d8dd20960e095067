/*
 * Shows a tip panel that scales in, with a return button and a second button that both close it.
 * The constructor runs the init steps in a fixed order: initRes loads the atlas the later steps
 * read, and initBackground creates the background that the return button is positioned against. A
 * never-ending action keeps the looping particle effect aligned with the return button. The
 * overriding dismiss also clears the main menu mask, plays the back sound and detaches the group;
 * the return button instead animates the tip screen out first and then calls the parent dismiss
 * directly.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

public class TipGroup extends CommonGroup implements UIFrame{
    private Image imgBg;
    private TextureAtlas tipAltas;
    private SimpleButton keFuButton;
    private SimpleButton btnReturn;
    private GParticleSystem sys; // 粒子特效
    private GParticleSprite pBtn; // 粒子
    public TipGroup () {
        initData();
        initRes();
        initBackground();
        initFrame();
        initButton();
        initListener();
        initAction();
        // act returns false, so this action never completes and re-aligns pBtn with btnReturn on
        // every frame.
        addAction(new Action() {
            @Override
            public boolean act(float delta) {
                CoordTools.setParticleToCenter(btnReturn, pBtn, 4, 2);
                return false;
            }
        });
    }

    @Override
    public void initRes() {
        tipAltas = GAssetsManager.getTextureAtlas("ui/ui_tip.pack");
        // The path is registered with DisposeTools for later disposal instead of being disposed
        // here.
        DisposeTools.addAltasToDisposeWhileEnd("ui/ui_tip.pack");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initBackground() {
        addActor(imgBg = new Image(tipAltas.findRegion("2")));
        imgBg.setScaleX(1.1f);
        CoordTools.center(imgBg);
    }

    @Override
    public void initFrame() {
        // Only children take touches; the group itself is not a hit target.
        setTouchable(Touchable.childrenOnly);
    }

    @Override
    public void initButton() {
        btnReturn = new SimpleButton(tipAltas.findRegion("1")).addListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                System.out.println("返回");
                GSound.playSound("back.ogg");
                MainMenuScreen.setMask(false);
                // In the sequence below the tip screen first shrinks to 0.1 over 0.3 s, then moves
                // by (-200, 160) over 0.2 s, and is dismissed only after both finish.
                MoveByAction moveTo = Actions.moveBy(-200, 160, .2f, Interpolation.pow3Out);
                ScaleToAction scaleTo = Actions.scaleTo(0.1f, 0.1f, .3f, Interpolation.pow3Out);
                RunnableAction action = Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Calls CommonGroup's dismiss rather than the override below, so the back
                        // sound and mask reset already done in this handler are not repeated.
                        TipGroup.super.dismiss();
                        remove();
                    }
                });
                MainMenuScreen.tipScreen.addAction(Actions.sequence(scaleTo, moveTo, action));
            }

            private void addAction(SequenceAction sequence) {
            }
        }).create();
        // Placed 40 from the background's bottom and 140 from its right, so imgBg must exist
        // before initButton runs.
        CoordTools.MarginInnerBottomTo(imgBg, btnReturn, 40);
        CoordTools.MarginInnerRightTo(imgBg, btnReturn, 140);
        addActor(btnReturn);

        sys = GScene.getParticleSystem("ui_bangzhuFanhui");
        // Looping keeps the effect running for as long as the tip is shown.
        sys.setLoop(true);
        addActor(pBtn = sys.create(100, 100));

        addActor(keFuButton = new SimpleButton(tipAltas.findRegion("lianxi")).addListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                System.out.println("返回");
                GMain.dialog.wdjLeaderBoard(8);
                MainMenuScreen.setMask(false);
                // The override below plays the back sound, clears the mask again and removes the
                // group.
                TipGroup.this.dismiss();
            }
        }).create(90, 550));
    }

    @Override
    public void initAction() {
        // scaleBy() adds to the current scale: 1 - 0.8 = 0.2. It then grows to 1 × 1.05 over 0.3 s.
        scaleBy(-0.8f);
        addAction(Actions.scaleTo(1f, 1.05f, .3f));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        MainMenuScreen.setMask(false);
        GSound.playSound("back.ogg");
        remove();
    }
}
