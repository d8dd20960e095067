/*
 * Pooled action that shows its actor and then runs loop cycles. Each cycle holds the starting
 * alpha for stayTime, then fades linearly to zero over duration. After the last cycle the actor is
 * hidden and its alpha restored.
 */
package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 闪屏动作：显示后保持 stayTime，再在 duration 内淡出，重复 loop 次后隐藏
 */
public class GScreenFlashAction extends Action {
    private float stayTime, duration, time, alpha;
    private int loop;
    private boolean began;

    @Override
    public boolean act(float delta) {
        if (actor == null) return true;
        if (!began) {
            began = true;
            // Captured on the first act, so the alpha in effect when the action starts is the one
            // faded and later restored.
            alpha = actor.getColor().a;
            actor.setVisible(true);
        }
        time += delta;
        float cycle = stayTime + duration;
        // Cycle index: for stay 0.2, duration 0.3, loop 2 and time 0.35, n is 0 and t is 0.15, so
        // alpha is halved. At time 1.0, n reaches 2 and the action ends; a zero-length cycle ends
        // at once.
        int n = cycle > 0 ? (int) (time / cycle) : loop;
        if (n >= loop) {
            actor.setVisible(false);
            actor.getColor().a = alpha;
            return true;
        }
        float t = time - n * cycle - stayTime;
        actor.getColor().a = t <= 0 ? alpha : alpha * (1 - t / duration);
        return false;
    }

    @Override
    public void restart() {
        time = 0;
        began = false;
    }

    public static GScreenFlashAction screenFlash(float stayTime, float duration, int loop) {
        GScreenFlashAction action = Actions.action(GScreenFlashAction.class);
        action.stayTime = stayTime;
        action.duration = duration;
        action.loop = loop;
        // Also clears state left over in a pooled instance.
        action.restart();
        return action;
    }
}
