package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RelativeTemporalAction;
import com.selrelio.ultramanfly.gameLogic.game.GPool;

/**
 * 具有速度属性的移动动作
 */
public class GSpeedMoveAction extends RelativeTemporalAction {
    /**
     * Shared pool for the speedMove overloads. setPool sends each action back here once it
     * finishes and is removed.
     */
    private static GPool<GSpeedMoveAction> pool = GPool.get(GSpeedMoveAction.class, 800);

    protected float speed;//移动速度
    protected float minSpeed;//最小速度
    protected float maxSpeed;//最大速度
    protected float deltaSpeed;//速度变化率
    protected float degree;//移动角度
    protected float deltaDegree;//角度变化率

    protected boolean speedLimit;
    protected boolean deltaSpeedChange;

    /**
     * 当前速度
     */
    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * 最大速度
     */
    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    /**
     * 最小速度
     */
    public float getMinSpeed() {
        return minSpeed;
    }

    public void setMinSpeed(float minSpeed) {
        this.minSpeed = minSpeed;
    }

    /**
     * 角度
     */
    public float getDegree() {
        return degree;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    /**
     * 速度变化率
     */
    public float getDeltaSpeed() {
        return deltaSpeed;
    }

    public void setDeltaSpeed(float deltaSpeed) {
        this.deltaSpeed = deltaSpeed;
    }

    /**
     * 角度变化率
     */
    public float getDeltaDegree() {
        return deltaDegree;
    }

    public void setDeltaDegree(float deltaDegree) {
        this.deltaDegree = deltaDegree;
    }

    /**
     * 速度达到上下限后加速度是否反向，true:反向，false:保持不变
     */
    public boolean isDeltaSpeedChange() {
        return deltaSpeedChange;
    }

    public void setDeltaSpeedChange(boolean deltaSpeedChange) {
        this.deltaSpeedChange = deltaSpeedChange;
    }

    /**
     * A freed action goes back to its pool as a new one, so a plain move taken after an accelerated
     * move keeps no speed bounds.
     */
    @Override
    public void reset() {
        super.reset();
        minSpeed = 0;
        maxSpeed = 0;
        deltaSpeedChange = false;
    }

    @Override
    protected void updateRelative(float percentDelta) {
        // percentDelta is the fraction of the duration covered this frame, so this is frame time
        // in seconds and speed is units per second. For example, duration 2 and percentDelta 0.05
        // give 0.1 s.
        float animationTime = getDuration() * percentDelta;
        // The offset uses the speed from before this frame's acceleration.
        float offsetX = speed * MathUtils.cosDeg(degree) * animationTime;
        // Y is negated, so angles turn clockwise on the y-up stage: 0 moves right and 90 moves
        // straight down.
        float offsetY = -speed * MathUtils.sinDeg(degree) * animationTime;
        float newSpeed = speed + deltaSpeed * animationTime;
        speed = newSpeed;
        // The upper bound is checked only when speedLimit is set. Falling to minSpeed or below
        // always clamps into [minSpeed, maxSpeed], even with speedLimit off. With deltaSpeedChange
        // the acceleration flips, so speed bounces between the bounds. For example, speed 100,
        // deltaSpeed -50 and min 20 hold at 20 and then climb at +50.
        if ((speedLimit && newSpeed >= maxSpeed) || newSpeed <= minSpeed) {
            speed = Math.min(Math.max(newSpeed, minSpeed), maxSpeed);
            if (deltaSpeedChange) deltaSpeed = -deltaSpeed;
        }
        // Adding 360 keeps the sum non-negative for turns of up to 360 per frame, since Java's %
        // keeps the sign. For example, 10 - 30 gives (340) % 360 = 340.
        degree = (degree + deltaDegree * animationTime + 360) % 360;

        // The move is relative, so it adds to any other motion of the actor.
        actor.moveBy(offsetX, offsetY);
    }

    /**
     * 角度移动动作
     * @param speed 移动速度
     * @param degree 移动角度
     * @param duration 动作时间
     * @param interpolation 动作变化效应
     */
    public static GSpeedMoveAction speedMove(float speed, float degree, float duration, Interpolation interpolation) {
        // Constant speed and direction: deltaSpeed and deltaDegree are 0.
        return speedMove(speed, 0, degree, 0, duration, interpolation);
    }

    /**
     * 角度移动动作
     * @param speed 移动速度
     * @param degree 移动角度
     * @param duration 动作时间
     * @param interpolation 动作变化效应
     */
    public static GSpeedMoveAction speedMove(GSpeedMoveAction GSpeedMoveAction, float speed, float degree, float duration, Interpolation interpolation) {
        return speedMove(GSpeedMoveAction, speed, 0, degree, 0, duration, interpolation);
    }

    /**
     * 速变移动动作
     * @param speed 移动初始速度
     * @param deltaSpeed 速变率
     * @param degree 移动角度
     * @param duration 动作时间
     * @param interpolation 变化效应
     */
    public static GSpeedMoveAction speedMove(float speed, float deltaSpeed, float degree, float deltaDegree, float duration, Interpolation interpolation) {
        return speedMove(pool.obtain(), speed, deltaSpeed, degree, deltaDegree, duration, interpolation);
    }

    /**
     * 速变移动动作
     * @param speed 移动初始速度
     * @param deltaSpeed 速变率
     * @param degree 移动角度
     * @param duration 动作时间
     * @param interpolation 变化效应
     */
    public static GSpeedMoveAction speedMove(GSpeedMoveAction GSpeedMoveAction, float speed, float deltaSpeed, float degree, float deltaDegree, float duration, Interpolation interpolation) {
        GSpeedMoveAction.setSpeed(speed);
        GSpeedMoveAction.setDeltaSpeed(deltaSpeed);
        GSpeedMoveAction.setDegree(degree);
        GSpeedMoveAction.setDeltaDegree(deltaDegree);
        GSpeedMoveAction.setDuration(duration);
        GSpeedMoveAction.setInterpolation(interpolation);
        // Only the lower bound can clamp here. minSpeed, maxSpeed and deltaSpeedChange keep
        // whatever values the passed object already has.
        GSpeedMoveAction.speedLimit = false;
        GSpeedMoveAction.setPool(pool);
        
        return GSpeedMoveAction;
    }
    
    /**
     * 加速移动动作
     * @param speed 初始速度
     * @param deltaSpeed 加速率
     * @param minSpeed 最小速度
     * @param maxSpeed 最大速度
     * @param deltaSpeedChange 速度达到上下限后加速度是否反向
     * @param degree 移动角度
     * @param duration 变化时间
     * @param interpolation 变化效应
     */
    public static GSpeedMoveAction deltaSpeedMove(float speed, float deltaSpeed, float minSpeed, float maxSpeed, boolean deltaSpeedChange, float degree, float duration, Interpolation interpolation) {
        // The object comes from Actions.action, but setPool below routes its release to this
        // class's pool.
        return deltaSpeedMove(Actions.action(GSpeedMoveAction.class), speed, deltaSpeed, minSpeed, maxSpeed, deltaSpeedChange, degree, duration, interpolation);
    }

    /**
     * 加速移动动作
     * @param speed 初始速度
     * @param deltaSpeed 加速率
     * @param minSpeed 最小速度
     * @param maxSpeed 最大速度
     * @param deltaSpeedChange 速度达到上下限后加速度是否反向
     * @param degree 移动角度
     * @param duration 变化时间
     * @param interpolation 变化效应
     */
    public static GSpeedMoveAction deltaSpeedMove(GSpeedMoveAction GSpeedMoveAction, float speed, float deltaSpeed,
                                              float minSpeed, float maxSpeed, boolean deltaSpeedChange, float degree, float duration, Interpolation interpolation) {
        GSpeedMoveAction.setSpeed(speed);
        GSpeedMoveAction.setMinSpeed(minSpeed);
        GSpeedMoveAction.setMaxSpeed(maxSpeed);
        GSpeedMoveAction.setDeltaSpeed(deltaSpeed);
        GSpeedMoveAction.setDeltaSpeedChange(deltaSpeedChange);
        GSpeedMoveAction.setDegree(degree);
        GSpeedMoveAction.setDuration(duration);
        GSpeedMoveAction.setInterpolation(interpolation);
        // The heading stays fixed during an accelerated move.
        GSpeedMoveAction.setDeltaDegree(0);
        // Enables the maxSpeed check in updateRelative.
        GSpeedMoveAction.speedLimit = true;
        GSpeedMoveAction.setPool(pool);
        return GSpeedMoveAction;
    }
}
