/*
 * Wraps a callback as a scene2d action. simpleAction takes an instance from libGDX's action pool
 * and stores the callback. Each act call passes the frame delta and the attached actor to it, and
 * the action ends when the callback returns true.
 */
package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 可接口的简单自定义动作
 */
public class GSimpleAction extends Action {
    private ActInterface actInterface;

    public interface ActInterface {
        /**
         * 自定义动作
         * @param delta 上一次到现在所经历的时间
         * @param actor 动作作用的角色对象
         * @return 动作结束标识
         */
        boolean act(float delta, Actor actor);
    }

    @Override
    public boolean act(float delta) {
        // With no actor attached, the action reports itself finished, so the callback is never
        // called with a null actor.
        if (actor == null) return true;
        return actInterface.act(delta, actor);
    }

    public static GSimpleAction simpleAction(ActInterface actionInterface) {
        GSimpleAction gSimpleAction = Actions.action(GSimpleAction.class);
        gSimpleAction.actInterface = actionInterface;
        return gSimpleAction;
    }
}
