/*
 * Pooled action that each frame moves its actor a fixed distance toward a target actor's current
 * position plus an offset, so a moving target is followed. It finishes on the frame it lands
 * exactly there.
 */
package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 吸附动作：以 speed 像素/秒飞向目标位置加偏移，到达后结束
 */
public class GAbsorbAction extends Action {
    private Actor absorbTarget;
    private float offX, offY, speed;

    @Override
    public boolean act(float delta) {
        if (actor == null) return true;
        float dx = absorbTarget.getX() + offX - actor.getX();
        float dy = absorbTarget.getY() + offY - actor.getY();
        float d = (float) Math.sqrt(dx * dx + dy * dy);
        float step = speed * delta;
        // If the remaining distance fits in this frame's step, the actor snaps onto the spot,
        // which also avoids dividing by a zero distance. Otherwise it moves along the unit
        // direction: d = 10, speed 200 and delta 0.016 give step 3.2, which is 32% of (dx, dy).
        if (d <= step) {
            actor.moveBy(dx, dy);
            return true;
        }
        actor.moveBy(dx * step / d, dy * step / d);
        return false;
    }

    @Override
    public void reset() {
        super.reset();
        // Drops the target reference so a pooled action does not keep the actor alive.
        absorbTarget = null;
    }

    public static GAbsorbAction absorb(Actor target, float offX, float offY, float speed) {
        GAbsorbAction action = Actions.action(GAbsorbAction.class);
        action.absorbTarget = target;
        action.offX = offX;
        action.offY = offY;
        action.speed = speed;
        return action;
    }
}
