package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.Bullet;
import com.selrelio.ultramanfly.gameLogic.game.GPool;

/**
 * 移除飞行器动作（回收到对象池）
 */
public class GRemoveFlyerAction extends Action {
    private static GPool<GRemoveFlyerAction> pool = GPool.get(GRemoveFlyerAction.class, Bullet.REMOVE_NUM);

    @Override
    public boolean act(float delta) {
        // removeFlyer frees the actor, which clears its actions and returns this one to the pool.
        if (actor instanceof Flyer) ((Flyer) actor).removeFlyer();
        return true;
    }

    public static GRemoveFlyerAction removeFlyer() {
        GRemoveFlyerAction action = pool.obtain();
        action.setPool(pool);
        return action;
    }
}
