/*
 * Pooled timed action that turns the actor around a centre fixed at its start position plus the
 * offset. begin records the centre, radius and start angle, and update places the actor on that
 * circle at an angle that grows linearly with the interpolated percent.
 */
package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * 绕圆心转动 degree 度：圆心为起点加 (offX,offY)，direction>=0 在屏幕上顺时针，否则逆时针
 */
public class GArcMoveByAction extends TemporalAction {
    private float offX, offY, degree;
    private int direction;
    private float centerX, centerY, r, startDegree;

    @Override
    protected void begin() {
        centerX = actor.getX() + offX;
        centerY = actor.getY() + offY;
        r = (float) Math.sqrt(offX * offX + offY * offY);
        // Angle of the actor seen from the centre, which is the offset reversed; with offX 100 and
        // offY 0, the centre is 100 to the right, r is 100 and startDegree is 180.
        startDegree = MathUtils.atan2(-offY, -offX) * MathUtils.radiansToDegrees;
    }

    @Override
    protected void update(float percent) {
        // The stage is y-down, so a growing angle turns clockwise on screen.
        float d = startDegree + (direction >= 0 ? degree : -degree) * percent;
        // Continuing that example with degree 90 and direction 1, percent 1 gives 270 degrees, so
        // the actor ends at the centre's x with y 100 less than the centre.
        actor.setPosition(centerX + r * MathUtils.cosDeg(d), centerY + r * MathUtils.sinDeg(d));
    }

    public static GArcMoveByAction arcMoveBy(float offX, float offY, float degree, float duration, int direction,
                                             Interpolation interpolation) {
        GArcMoveByAction action = Actions.action(GArcMoveByAction.class);
        action.offX = offX;
        action.offY = offY;
        action.degree = degree;
        action.direction = direction;
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        return action;
    }
}
