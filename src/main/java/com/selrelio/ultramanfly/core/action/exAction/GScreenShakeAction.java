package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;

/**
 * 震屏动作：在 duration 秒内随机抖动指定层，结束后复位
 */
public class GScreenShakeAction extends Action {
    private static final float RANGE = 6;
    private float duration, time;
    private Group layer;
    private float dx, dy;

    @Override
    public boolean act(float delta) {
        // Offsets are relative, because the camera writes the layer's x while playing.
        undo();
        time += delta;
        if (time >= duration) return true;
        dx = MathUtils.random(-RANGE, RANGE);
        dy = MathUtils.random(-RANGE, RANGE);
        layer.moveBy(dx, dy);
        return false;
    }

    private void undo() {
        if (layer != null) layer.moveBy(-dx, -dy);
        dx = dy = 0;
    }

    @Override
    public void reset() {
        // Also runs when the host drops the action early, so the layer is never left offset.
        undo();
        super.reset();
    }

    public static GScreenShakeAction screenShake(float duration, GLayer layer) {
        GScreenShakeAction action = Actions.action(GScreenShakeAction.class);
        action.duration = duration;
        action.time = 0;
        action.layer = GStage.getLayer(layer);
        return action;
    }
}
