/*
 * Shows a full-screen logo image on the top layer, then, once the accumulated frame time passes
 * two seconds, removes it and switches to CpScreenmyzhonggao; dispose unloads the texture again.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.myUi.CpScreenmyzhonggao;

/**
 * 安智提交logo单机
 */
public class CpScreenmyaz extends GScreen {

    Image logo;
    float time;
    boolean isTurn;

    @Override
    public void init() {
        GAssetsManager.loadTexture("anzhi.jpg");
        logo = new Image(GAssetsManager.getTextureRegion("anzhi.jpg"));
        logo.setPosition(0, 0);
        GStage.addToLayer(GLayer.top, logo);
    }

    @Override
    public void run() {
        // time is checked before this frame's delta is added, so the switch happens on the first
        // frame after the total exceeds 2 seconds.
        if (time > 2f) {
            isTurn = true;
            if (isTurn) {
                isTurn = false;
                logo.remove();
                setScreen(new CpScreenmyzhonggao());
            }
        }
        time += Gdx.graphics.getDeltaTime();
    }

    @Override
    public void dispose() {
        GAssetsManager.unloadTexture("anzhi.jpg");
    }
}
