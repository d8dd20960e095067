/*
 * Builds scene2d actions in one static buffer that every caller shares: moveTo and scaleTo append
 * to it, and startAction wraps what has been collected in a sequence or parallel group, empties
 * the buffer and gives the group to the actor. A negative repeat plays the group forever; any
 * other value repeats it that many times. clean drops a half-built list before a new build starts.
 */
package com.selrelio.ultramanfly.kbz;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.utils.Array;

/**
 * 动作构建：clean() 清空待执行动作，依次加入 moveTo/scaleTo，startAction 交给 actor 执行（repeat -1 为无限循环）
 */
public final class GameAction {
	private static final Array<Action> actions = new Array<Action>();

	public static void clean() {
		actions.clear();
	}

	public static void moveTo(float x, float y, float duration) {
		actions.add(Actions.moveTo(x, y, duration));
	}

	public static void scaleTo(float scaleX, float scaleY, float duration) {
		actions.add(Actions.scaleTo(scaleX, scaleY, duration));
	}

	public static void scaleTo(float scaleX, float scaleY, float duration, Interpolation interpolation) {
		actions.add(Actions.scaleTo(scaleX, scaleY, duration, interpolation));
	}

	public static void startAction(Actor actor, boolean sequence, int repeat) {
		// SequenceAction extends ParallelAction, so one variable can hold either kind of group.
		ParallelAction action = sequence ? Actions.sequence() : Actions.parallel();
		for (Action a : actions)
			action.addAction(a);
		// Emptied here so that actions already handed to this actor are not added to the next
		// caller's group.
		actions.clear();
		actor.addAction(repeat < 0 ? Actions.forever(action) : Actions.repeat(repeat, action));
	}
}
