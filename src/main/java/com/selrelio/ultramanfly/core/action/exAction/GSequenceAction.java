/*
 * Two-step sequence drawn from its own pool, whose size is set by Bullet.SEQ_NUM.
 */
package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.Bullet;
import com.selrelio.ultramanfly.gameLogic.game.GPool;

/**
 * 使用独立对象池的顺序动作
 */
public class GSequenceAction extends SequenceAction {
    private static GPool<GSequenceAction> pool = GPool.get(GSequenceAction.class, Bullet.SEQ_NUM);

    public static GSequenceAction sequence(Action action1, Action action2) {
        GSequenceAction action = pool.obtain();
        action.addAction(action1);
        action.addAction(action2);
        // With the pool set, the action goes back to this pool when it is detached from its actor.
        action.setPool(pool);
        return action;
    }
}
