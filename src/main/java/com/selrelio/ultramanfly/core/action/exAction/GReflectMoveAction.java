package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.selrelio.ultramanfly.gameLogic.game.GPool;

/**
 * 在矩形范围内反弹的匀速移动
 */
public class GReflectMoveAction extends GSpeedMoveAction {
    private static GPool<GReflectMoveAction> pool = GPool.get(GReflectMoveAction.class, 400);

    protected float minX, minY, maxX, maxY;

    @Override
    protected void updateRelative(float percentDelta) {
        super.updateRelative(percentDelta);
        float x = actor.getX(), y = actor.getY();
        float cos = MathUtils.cosDeg(degree), sin = MathUtils.sinDeg(degree);
        // Only a heading that points out of the box is turned, so an item is never trapped.
        if ((x <= minX && cos < 0) || (x >= maxX && cos > 0)) degree = 180 - degree;
        // The y move is -sin, so a positive sine moves toward minY.
        if ((y <= minY && sin > 0) || (y >= maxY && sin < 0)) degree = 360 - degree;
        degree = (degree + 360) % 360;
    }

    public static GReflectMoveAction reflectMove(float speed, float degree, float duration, float minX, float minY,
                                                 float maxX, float maxY, Interpolation interpolation) {
        GReflectMoveAction action = pool.obtain();
        speedMove(action, speed, degree, duration, interpolation);
        // speedMove assigns GSpeedMoveAction's pool, which must not receive this subclass.
        action.setPool(pool);
        action.minX = minX;
        action.minY = minY;
        action.maxX = maxX;
        action.maxY = maxY;
        return action;
    }
}
