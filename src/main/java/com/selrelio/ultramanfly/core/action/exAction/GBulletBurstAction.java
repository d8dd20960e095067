/*
 * Pooled delay action that calls burst on every shooter of its actor once the accumulated time
 * reaches the set time, then finishes; the actor must be a Flyer.
 */
package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Shooter;

/**
 * 子弹爆裂动作：等待 time 秒后由子弹的子发射器一次射出全部子弹
 */
public class GBulletBurstAction extends Action {
    private float time;
    private float passed;

    @Override
    public boolean act(float delta) {
        if (actor == null) return true;
        passed += delta;
        if (passed < time) return false;
        Array<Shooter> shooters = ((Flyer) actor).getShooters();
        for (int i = 0; i < shooters.size; i++) shooters.get(i).burst();
        return true;
    }

    @Override
    public void restart() {
        // Clearing the count makes a restarted action wait the full time again.
        passed = 0;
    }

    public static GBulletBurstAction bulletBurst(float time) {
        GBulletBurstAction action = Actions.action(GBulletBurstAction.class);
        action.time = time;
        // A pooled instance can carry an old count, so the factory clears it as well.
        action.passed = 0;
        return action;
    }
}
