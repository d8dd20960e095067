/*
 * Pooled action that drives a Shooter by counting a wait timer down each frame. It fires as many
 * shots as the elapsed time covers and spreads angle and speed by the shot and group indexes. It
 * ends after the set number of groups.
 */
package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Shooter;
import com.selrelio.ultramanfly.gameLogic.game.GPool;

/**
 * 发射器射击动作：延时 delay 后每组发射 num 颗（间隔 waitTime），组间等待 groupWaitTime，
 * 共 group 组；group<=0 表示一直发射
 */
public class GShooterAction extends Action {
    private static GPool<GShooterAction> pool = GPool.get(GShooterAction.class, 200);

    protected Shooter shooter;
    protected int group, num, curGroup, curNum;
    protected float groupWaitTime, groupDegreeDelta, waitTime, degreeDelta, speedDelta, wait;

    @Override
    public boolean act(float delta) {
        if (actor == null) return true;
        wait -= delta;
        while (wait <= 0) {
            // Shot k of group g gets angle offset g * groupDegreeDelta + k * degreeDelta and speed
            // offset k * speedDelta; group 1, shot 2 with deltas 30 and 5 gives 40 degrees.
            shooter.shoot(curGroup * groupDegreeDelta + curNum * degreeDelta, curNum * speedDelta);
            // If shooting detached this action from its actor, it stops at once instead of firing
            // on.
            if (actor == null) return true;
            if (++curNum < num) {
                wait += waitTime;
                continue;
            }
            curNum = 0;
            // With group 0 or less, curGroup keeps counting and the action never finishes by
            // itself.
            if (++curGroup >= group && group > 0) return true;
            wait += groupWaitTime;
            // 组间无等待时每帧最多一组
            if (wait <= 0) {
                wait = 0;
                return false;
            }
        }
        return false;
    }

    public Shooter getShooter() {
        return shooter;
    }

    @Override
    public void reset() {
        super.reset();
        // Drops the shooter so a pooled action holds no reference to it.
        shooter = null;
    }

    public static GShooterAction groupShoot(Shooter shooter, int group, float groupWaitTime, float groupDegreeDelta, int num,
                                            float waitTime, float degreeDelta, float speedDelta, float delay) {
        GShooterAction a = pool.obtain();
        a.shooter = shooter;
        a.group = group;
        a.groupWaitTime = groupWaitTime;
        a.groupDegreeDelta = groupDegreeDelta;
        a.num = num;
        a.waitTime = waitTime;
        a.degreeDelta = degreeDelta;
        a.speedDelta = speedDelta;
        a.wait = delay;
        a.curGroup = a.curNum = 0;
        a.setPool(pool);
        return a;
    }
}
