/*
 * Builds a tutorial message overlay of text labels, one per string in info, set against a panel
 * image, then slides the whole group into place and attaches it to disMessage. The first
 * constructor also shows a character animation anchored at the bottom-right corner and slides in
 * from the right. The four-argument one centres a different panel at the top and slides in along
 * y. Both read regions from MainMenuScreen.publicAtlas, so that atlas must already be loaded.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.animation.GSimpleAnimation;
import com.selrelio.ultramanfly.gameLogic.game.GData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.kbz.GameAction;

public class TeachGroup_Me extends Group {
    String[] info;
    GSimpleAnimation girlImage;


    /**
     * The action argument is used as the top margin between the animation and the panel image.
     */
    public TeachGroup_Me(String[] info, Group disMessage, int action) {
        this.info = info;
        GData.loadAnimation("girl");
        girlImage = new GSimpleAnimation("girl", "girl");
        addActor(girlImage);
        CoordTools.MarginScreenRight(girlImage, -girlImage.getWidth() / 2);
        CoordTools.MarginScreenBottom(girlImage, -girlImage.getHeight() / 2);
        if (GMain.GAME_HEIGHT <= 780) {
            CommonUtils.moveBy(girlImage, 0, 80);
        }
        Image image = new Image(MainMenuScreen.publicAtlas.findRegion("014"));
        image.setOrigin(image.getWidth(), image.getHeight());
        addActor(image);
        CoordTools.MarginLeftTo(girlImage, image, 60);
        // The panel is placed relative to the animation, so the animation must be positioned
        // first; then the panel drops by half the animation height.
        CoordTools.MarginTopTo(girlImage, image, action);
        CommonUtils.moveBy(image, 0, -girlImage.getHeight() / 2);

        // With null info the method returns before the slide-in, so the group is never added to
        // disMessage.
        if (this.info == null) {
            return;
        }

        for (int i = 0; i < this.info.length; i++) {
            Label infoLabel = GUITools.getText(this.info[i], Color.WHITE, 1);
            addActor(infoLabel);
            infoLabel.setPosition(image.getX() + 20, image.getY() + 60 + i * 30);
            System.out.println("infoLabel.getX():" + infoLabel.getX());
            System.out.println("infoLabel.getY():" + infoLabel.getY());
            infoLabel.setColor(1, 1, 1, 1);
            CoordTools.verticalCenterTo(image, infoLabel);
            CommonUtils.moveBy(infoLabel, 0, -20);

        }
        // Start one game width to the right, then move to the origin over 0.5 seconds; the
        // GameAction calls run in the order clean, moveTo, startAction.
        setPosition(GMain.GAME_WIDTH, 0);
        GameAction.clean();
        GameAction.moveTo(0, 0, 0.5f);
        GameAction.startAction(this, true, 1);
        disMessage.addActor(this);
    }

    /**
     * info must not be null, since its length is read without a check.
     */
    public TeachGroup_Me(String[] info, Group disMessage, int action, int aa) {
        this.info = info;
        Image image = new Image(MainMenuScreen.publicAtlas.findRegion("003"));
        addActor(image);
        CoordTools.center(image);
        CoordTools.setInnerScreenTop(image);
        float dis = 138;
        float spaceY = 25;
        float offY = 5;
        float offX = 0;
        // The base y shrinks by 5 per line before lines are spaced 25 apart: with three lines, dis
        // is 138 - 15 = 123, giving y values 123, 148 and 173 before the centring and the +35
        // shift.
        dis = dis - info.length * offY;

        for (int i = 0; i < this.info.length; i++) {
            Label infoLabel = GUITools.getText(this.info[i], Color.WHITE, 1);
            infoLabel.setPosition(163 + offX, dis + spaceY * i);

            CoordTools.verticalCenterTo(image, infoLabel);
            CommonUtils.moveBy(infoLabel, 0, 35);
            addActor(infoLabel);

        }

        // Start offset by minus the panel height on y, then slide to the origin in 0.4 seconds.
        setPosition(0, -image.getHeight());
        GameAction.clean();
        GameAction.moveTo(0, 0, 0.4f);
        GameAction.startAction(this, true, 1);
        disMessage.addActor(this);
    }

}
