/*
 * Applies an animation's parsed init-script pairs to the actor. Only the area key is used, and
 * only when the actor's class is exactly MyPoolSprite. Any other key is ignored.
 */
package com.selrelio.ultramanfly.core.animation;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.ultramanfly.core.util.GTools;

/**
 * 自定义动画解析初始化，解析area<br>
 * 用途如同{@link GAnimationManager.GAnimationScriptParser}接口<br>
 * 格式：<br>
 *     属性名=属性值<br>
 *     area=0,0,1,1
 * @see GAnimationManager.GAnimationScriptParser
 * @see GAnimationManager
 */
public class MyAnimationInitParser implements GAnimationManager.GAnimationScriptParser {

    @Override
    public void parse(Actor animation, String[][] results) {
        for (int i = 0; i < results.length; i++) {
            String[] property = results[i];
            if (property == null) continue;
            switch (property[0]) {

                case "area":
                    String[] strings = GTools.splitString(property[1], ",");
                    // A value that does not split into exactly four parts is ignored, and the area
                    // stays as it was.
                    if(strings.length!=4) break;
                    float[] fs = new float[strings.length];
                    for (int j = 0; j < strings.length; j++) {
                        // The parts are read with Integer.parseInt, so a value such as 1.5 throws
                        // NumberFormatException.
                        fs[j] = Integer.parseInt(strings[j]);
                    }
                    if (animation.getClass() == MyPoolSprite.class) {
                        ((MyPoolSprite) animation).setArea(fs);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
