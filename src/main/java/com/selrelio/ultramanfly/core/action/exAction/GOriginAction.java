/*
 * Instant pooled action that sets the actor's origin, at a point or by an alignment value, on its
 * first act and finishes at once.
 */
package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 设置原点的瞬时动作：指定坐标，或按 Align 对齐方式
 */
public class GOriginAction extends Action {
    private float x, y;
    /**
     * -1 marks point mode; alignment values are non-negative, so they never clash with it.
     */
    private int anchor = -1;

    @Override
    public boolean act(float delta) {
        if (actor == null) return true;
        if (anchor < 0) actor.setOrigin(x, y);
        else actor.setOrigin(anchor);
        return true;
    }

    public static GOriginAction originAtPoint(float x, float y) {
        GOriginAction action = Actions.action(GOriginAction.class);
        action.x = x;
        action.y = y;
        // Set again because a pooled instance may still hold an anchor from an earlier use.
        action.anchor = -1;
        return action;
    }

    public static GOriginAction originAtAnchor(int anchor) {
        GOriginAction action = Actions.action(GOriginAction.class);
        action.anchor = anchor;
        return action;
    }
}
