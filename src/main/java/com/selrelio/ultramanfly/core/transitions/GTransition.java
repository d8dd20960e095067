/*
 * The base for screen transitions: a subclass sets duration and builds the action that
 * GDirectedGame adds to the stage root right after a switch.
 */
package com.selrelio.ultramanfly.core.transitions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 切换界面的过渡：新界面出现时作用在舞台根节点上的动作。
 */
public abstract class GTransition {
	protected float duration;

	public float getDuration() {
		return duration;
	}

	public abstract Action getAction(Group root);
}
