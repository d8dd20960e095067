/*
 * Builds a full-screen tutorial overlay: a dark mask plus one of two dialog layouts, each showing
 * the given text as one label per line. The constructor adds the mask, attaches the group to the
 * top layer, then picks the layout from isUI, and callers configure the result through the chained
 * setters. The in-game layout pauses the game, and the touch area from setTouchArea resumes it
 * after calling the listener set by setTouchLisner, so that listener must be set before the player
 * can touch. The static toTop and reverse pair lifts one actor above the overlay and later returns
 * it to its saved parent.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.animation.GSimpleAnimation;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;

public class TeachGroup extends Group {
    /**
     * Text lines, one label each; initUITeach accepts null, while initGameTeach reads its length
     * without a check.
     */
    String info[];
    private Group teachGroup;
    private GSimpleAnimation girlImage;
    /**
     * Receives touch() from the hit box built in setTouchArea; setRemoveListener takes its own
     * listener instead of this one.
     */
    private TouchListener touchListener;

    abstract public static class TouchListener {
        public abstract void touch();

        public abstract void remove();
    }

    public static final int POWER = 0;
    public static final int SKILL = 1;
    public static final int SHIELD = 2;

    /**
     * Parent saved by toTop and restored by reverse; being static it holds one parent at a time,
     * so calls must pair as toTop then reverse, and a second toTop before reverse replaces the
     * saved parent.
     */
    private static Group tmpGroup;

    public static void toTop(Actor actor) {
        tmpGroup = actor.getParent();
        GStage.addToLayer(GLayer.top, actor);
        // The lifted actor ignores touches while on the top layer; reverse turns them back on.
        actor.setTouchable(Touchable.disabled);
    }

    public static void reverse(Actor actor) {
        tmpGroup.addActor(actor);
        actor.setTouchable(Touchable.enabled);
    }

    public TeachGroup(String[] info, boolean isUI) {
        this.info = info;
        initMask();
        // The group joins the top layer before either layout is built; setGroup can later add it
        // to another layer.
        GStage.addToLayer(GLayer.top, this);
        if (isUI)
            initUITeach();
        else
            initGameTeach();
    }

    public TeachGroup setTouchLisner(TouchListener listener) {
        this.touchListener = listener;
        return this;
    }

    public TeachGroup setGroup(GLayer layer) {
        GStage.addToLayer(layer, this);
        return this;
    }

    public void initMask() {
        addActor(CommonUtils.createMask(0.80f));
    }

    /**
     * Adds one atlas image centred on the group for POWER, SKILL or SHIELD; any other value adds
     * nothing and still returns this for chaining.
     */
    public TeachGroup setIcon(int teach) {
        Image icon = null;
        switch (teach) {
            case POWER:
                icon = new Image(MainMenuScreen.publicAtlas.findRegion("9"));
                break;
            case SKILL:
                icon = new Image(MainMenuScreen.publicAtlas.findRegion("8"));
                break;
            case SHIELD:
                icon = new Image(MainMenuScreen.publicAtlas.findRegion("10"));
                break;
        }
        if (icon != null) {
            addActor(icon);
            CoordTools.centerTo(this, icon);
        }
        return this;
    }

    public void initUITeach() {
        setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
        Group dilogGroup = new Group();
        // The dialog starts one screen width to the right, off screen, and the moveTo below slides
        // it to x = 0 over 0.5 s.
        dilogGroup.setBounds(GMain.GAME_WIDTH, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
        addActor(dilogGroup);
        GData.loadAnimation("girl");
        girlImage = new GSimpleAnimation("girl", "girl");
        // Negative margins push the figure half its width past the right edge and half its height
        // below the bottom; on screens 780 high or less it is then lifted by 80.
        CoordTools.MarginScreenRight(girlImage, -girlImage.getWidth() / 2);
        CoordTools.MarginScreenBottom(girlImage, -girlImage.getHeight() / 2);
        if (GMain.GAME_HEIGHT <= 780) {
            CommonUtils.moveBy(girlImage, 0, 80);
        }
        dilogGroup.addActor(girlImage);

        Image dilogBg = new Image(MainMenuScreen.publicAtlas.findRegion("014"));
        dilogBg.setOrigin(dilogBg.getWidth(), dilogBg.getHeight());
        dilogGroup.addActor(dilogBg);
        CoordTools.MarginLeftTo(girlImage, dilogBg, 60);
        CoordTools.MarginTopTo(girlImage, dilogBg, -80);
        // The background is placed against the figure first and then shifted down by half the
        // figure's height.
        CommonUtils.moveBy(dilogBg, 0, -girlImage.getHeight() / 2);
        dilogGroup.addAction(Actions.moveTo(0, 0, 0.5f));
        // With null info the dialog shows only the figure and background; the slide started above
        // still runs.
        if (info == null)
            return;
        for (int i = 0; i < info.length; i++) {
            Label infoLabel = GUITools.getText(info[i], Color.WHITE, 1);
            dilogGroup.addActor(infoLabel);
            // Each line sits 30 units above the previous one, from the background's y plus 60, so
            // the third line (i = 2) starts at background y + 120, before verticalCenterTo and the
            // 20-unit downward shift are applied.
            infoLabel.setPosition(dilogBg.getX() + 20, dilogBg.getY() + 60 + i * 30);
            System.out.println("infoLabel.getX():" + infoLabel.getX());
            System.out.println("infoLabel.getY():" + infoLabel.getY());
            infoLabel.setColor(1, 1, 1, 1);
            CoordTools.verticalCenterTo(dilogBg, infoLabel);
            CommonUtils.moveBy(infoLabel, 0, -20);

        }
    }

    public void initGameTeach() {
        setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
        // The game stays paused while the hint is shown; only the hit box from setTouchArea
        // unpauses it.
        GScene.pauseGame(true);
        teachGroup = new Group();
        Image dilogBg = new Image(MainMenuScreen.publicAtlas.findRegion("003"));
        // The strip starts one dialog height below y = 0, and the moveTo below raises it to y = 0
        // over 0.5 s.
        teachGroup.setBounds(0, -dilogBg.getHeight(), GMain.GAME_WIDTH, dilogBg.getHeight());
        teachGroup.addActor(dilogBg);
        CoordTools.center(dilogBg);
        CoordTools.setInnerScreenTop(dilogBg);
        // More lines start lower: with 3 lines y = 123, giving label y values 123, 148 and 173
        // before verticalCenterTo and the 35-unit upward shift.
        float y = 138 - info.length * 5;
        for (int i = 0; i < info.length; i++) {
            Label infoLabel = GUITools.getText(info[i], Color.WHITE, 1);
            infoLabel.setPosition(163, i * 25 + y);
            CoordTools.verticalCenterTo(dilogBg, infoLabel);
            CommonUtils.moveBy(infoLabel, 0, 35);
            teachGroup.addActor(infoLabel);
        }
        System.out.println("dilogBg.getX():" + dilogBg.getX() + "dilogBg.getY():" + dilogBg.getY());
        addActor(teachGroup);
        teachGroup.addAction(Actions.moveTo(getX(), 0, 0.5f));

    }

    /**
     * Any click reaching the group calls the given listener's remove() and then detaches the
     * overlay; this listener is separate from the one set by setTouchLisner.
     */
    public TeachGroup setRemoveListener(final TouchListener touchListener) {
        addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                touchListener.remove();
                remove();
                super.clicked(event, x, y);
            }
        });
        return this;
    }

    public TeachGroup setTouchArea(GParticleSprite pBtn, float x, float y) {
        Group particleGroup = new Group();
        particleGroup.addActor(pBtn);
        pBtn.setPosition(x, y);

        Actor touchActor = new Actor();
        // A 140 by 140 hit box centred on (x, y): for x = 300 it spans 230 to 370.
        touchActor.setBounds(x - 70, y - 70, 140, 140);
        particleGroup.addActor(touchActor);

        touchActor.addListener(new ClickListener() {
            // Fires on press, not release: calls the listener from setTouchLisner, which must be
            // set by then, removes the overlay and resumes the game paused by initGameTeach.
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                touchListener.touch();
                remove();
                GScene.pauseGame(false);
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        addActor(particleGroup);
        return this;
    }

    public void run() {

    }
}
