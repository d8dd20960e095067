/*
 * Pooled timed action that moves the actor from its position to a target point along a spiral
 * around a given centre. begin converts both ends into a radius and an angle about the centre, and
 * update interpolates both linearly by percent.
 */
package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * 沿圆弧移动到 (x,y)：绕圆心 (centerX,centerY) 走较短的一侧，半径线性过渡
 */
public class GArcMoveToAction extends TemporalAction {
    private float endX, endY, centerX, centerY;
    private float startDegree, deltaDegree, startR, endR;

    @Override
    protected void begin() {
        float sx = actor.getX() - centerX, sy = actor.getY() - centerY;
        float ex = endX - centerX, ey = endY - centerY;
        startR = (float) Math.sqrt(sx * sx + sy * sy);
        endR = (float) Math.sqrt(ex * ex + ey * ey);
        startDegree = MathUtils.atan2(sy, sx) * MathUtils.radiansToDegrees;
        deltaDegree = MathUtils.atan2(ey, ex) * MathUtils.radiansToDegrees - startDegree;
        // Wraps the turn into -180..180 so the shorter side is taken: a start of 170 and an end of
        // -170 give -340, which wraps to +20. A turn of exactly 180 stays positive.
        if (deltaDegree > 180) deltaDegree -= 360;
        else if (deltaDegree < -180) deltaDegree += 360;
    }

    @Override
    protected void update(float percent) {
        // The last frame sets the exact target, so rounding in the trig never leaves the actor
        // short of the end point.
        if (percent >= 1) {
            actor.setPosition(endX, endY);
            return;
        }
        float r = startR + (endR - startR) * percent;
        float d = startDegree + deltaDegree * percent;
        actor.setPosition(centerX + r * MathUtils.cosDeg(d), centerY + r * MathUtils.sinDeg(d));
    }

    public static GArcMoveToAction arcMoveTo(float x, float y, float centerX, float centerY, float duration,
                                             Interpolation interpolation) {
        GArcMoveToAction action = Actions.action(GArcMoveToAction.class);
        action.endX = x;
        action.endY = y;
        action.centerX = centerX;
        action.centerY = centerY;
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        return action;
    }
}
