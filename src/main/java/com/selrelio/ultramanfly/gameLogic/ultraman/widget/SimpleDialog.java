/*
 * Builds a dialog group from a title image, a frame image and two buttons, optionally drawn over a
 * full-screen dark mask. The parts come in through the constructor or the chainable setters, and
 * nothing is laid out until create() runs. create() then positions everything relative to the
 * frame and adds the children in drawing order. destory() detaches the group from its parent.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.widget;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;

public class SimpleDialog extends Group {

    private Image imgTitle;
    /**
     * Read only by create(); when false the mask sprite is still added but never gets a rectangle
     * or a color.
     */
    private boolean hasBackground = true;
    private Image imgFrame;
    private SimpleButton btn1;
    private SimpleButton btn2;

    public SimpleDialog(Image imgTitle,Image imgFrame,SimpleButton btn1,SimpleButton btn2){
        this.imgTitle = imgTitle;
        this.imgFrame = imgFrame;
        this.btn1 = btn1;
        this.btn2 = btn2;
    }

    public Image getImgTitle() {
        return imgTitle;
    }

    public SimpleDialog setImgTitle(Image imgTitle) {
        this.imgTitle = imgTitle;
        return this;
    }

    public boolean isHasBackground() {
        return hasBackground;
    }

    public SimpleDialog setHasBackground(boolean hasBackground) {
        this.hasBackground = hasBackground;
        return this;
    }

    public Image getImgFrame() {
        return imgFrame;
    }

    public SimpleDialog setImgFrame(Image imgFrame) {
        this.imgFrame = imgFrame;
        return this;
    }

    public SimpleButton getBtn1() {
        return btn1;
    }

    public SimpleDialog setBtn1(SimpleButton btn1) {
        this.btn1 = btn1;
        return this;
    }

    public SimpleButton getBtn2() {
        return btn2;
    }

    public SimpleDialog setBtn2(SimpleButton btn2) {
        this.btn2 = btn2;
        return this;
    }

    public SimpleDialog destory(){
        remove();
        return this;
    }

    public SimpleDialog create(){
        GShapeSprite mask = new GShapeSprite();
        if(hasBackground){
            // Covers the whole game area with black at 0.8 alpha, dimming the scene behind the
            // dialog.
            mask.createRectangle(true,0,0, GMain.GAME_WIDTH,GMain.GAME_HEIGHT);
            mask.setColor(0,0,0,0.8f);
        }
        // The frame is centered first because the title and both buttons are placed relative to
        // its final position, so moving the frame after create() leaves them behind.
        CoordTools.center(imgFrame);
        CoordTools.horizontalCenterTo(imgFrame,imgTitle);
        CoordTools.MarginInnerTopTo(imgFrame,imgTitle,60);
        // The result of MarginInnerBottomTo is passed straight on as the target of the horizontal
        // helper. Each button gets a bottom offset of 30 and a side offset of 50, btn1 on the left
        // edge and btn2 on the right.
        CoordTools.MarginInnerLeftTo(imgFrame,
                CoordTools.MarginInnerBottomTo(imgFrame,
                        btn1,30),50);
        CoordTools.MarginInnerRightTo(imgFrame,
                CoordTools.MarginInnerBottomTo(imgFrame,
                        btn2,30),50);
        // Children are added back to front: mask, frame, title, then the buttons last so they draw
        // on top and are hit first by touches.
        addActor(mask);
        addActor(imgFrame);
        addActor(imgTitle);
        addActor(btn1);
        addActor(btn2);
        return this;
    }
}
