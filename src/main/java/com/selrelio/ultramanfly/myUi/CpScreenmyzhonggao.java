/*
 * Shows a full-screen splash image and treats each run() call as one tick. At tick 10 it unzips
 * local data, and at tick 50 it loads the loading and ad atlases and creates GuangGao. At tick 150
 * it sets the timing values and switches to LoadScreen.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.Util;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.my.GuangGao;

public class CpScreenmyzhonggao extends GScreen {

    Image sprite;
    float time;
    Image image;

    @Override
    public void init() {
        GAssetsManager.loadTexture("zhonggao.png");
        sprite = new Image(GAssetsManager.getTextureRegion("zhonggao.png"));
        sprite.setPosition(0, 0);
        GStage.addToLayer(GLayer.top, sprite);

    }

    boolean isTurn;

    public void run() {
        // time only ever grows by exactly 1, so these float equality checks each fire once.
        if (time == 10) {
            Util.unzipToLocal(GameMain.version);
        }

        if (time == 50) {
            LoadScreen.loadAtlas = GAssetsManager.getTextureAtlas("ui/ui_loading.pack");
            LoadScreen.myloadAtlas = GAssetsManager.getTextureAtlas("myui/load.pack");
            GuangGao.guanggaoAtlas = GAssetsManager.getTextureAtlas("myui/guanggao.pack");
            GuangGao.qiaodaoAtlas = GAssetsManager.getTextureAtlas("myui/qiandao.pack");
            GuangGao.me = new GuangGao();
        }
        time++;

        if (time < 150) {
            return;
        }

        isTurn = true;
        if (!isTurn) {
            return;
        }
        // PAY_A zeroes dialTime, which the prize wheel reads every frame, and also zeroes
        // loadTime; otherwise loadTime grows by 10.
        if (GameMain.payType == GameMain.PAY_A) {
            GameMain.dialTime = 0;
            GameMain.loadTime = 0;
        } else {
            GameMain.loadTime += 10;
        }

        isTurn = false;

        sprite.remove();
        LoadScreen.initLoadingGroup();



        setScreen(new LoadScreen());
    }


    public void dispose() {
        // Unloads the splash texture that init loaded.
        GAssetsManager.unloadTexture("zhonggao.png");
    }
}
