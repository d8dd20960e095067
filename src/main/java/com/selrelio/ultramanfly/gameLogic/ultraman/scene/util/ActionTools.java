/*
 * Builds scene2d actions for menu widgets: an entry slide with fade and scale, a press bounce, a
 * bobbing idle motion and slides in from either screen edge toward the horizontal centre. The
 * caller attaches the returned action tree to an actor, and no state is kept between calls.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.transitions.GTransition;

/**
 * 动作生成器
 *
 */
public class ActionTools {

	/**
	 * In the parallel, the instant moveBy(-x1, -y1) ends on the first frame. The actor therefore
	 * jumps back by the offset and glides to where it started over 0.4s, while fading to full
	 * alpha and scaling to 1. With x1 = 0 and y1 = 50, it rises 50 units into place.
	 */
	public static Action buttonAction(float x1, float y1) {
		ParallelAction action = Actions.parallel(Actions.moveBy(-x1,
				-y1), Actions.moveBy(x1, y1, 0.4f),
				Actions.alpha(1, 0.4f), Actions.scaleTo(1, 1, 0.4f));
		return action;
	}
	
	
	/**
	 * Press feedback in four 0.1s steps: squash to 0.8, overshoot to 1.1, settle at 0.9 and end at
	 * 1.0. It takes 0.4s in all and leaves the scale at its normal value.
	 */
	public static Action scaleAction() {
		SequenceAction action = Actions.sequence(Actions.scaleTo(0.8f, 0.8f,
				0.1f), Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.scaleTo(0.9f,
				0.9f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f));
		return action;
	}

	/**
	 * SequenceAction extends ParallelAction, so the sequence can be returned as that type. After a
	 * 0.5s move to (basex, basey), the actor bobs 10 units down and back every 3s forever. The
	 * action never completes, so anything queued after it never runs.
	 */
	public static ParallelAction baseAction2(float basex, float basey) {
		ParallelAction action = Actions.sequence(Actions.moveTo(
				basex, basey, 0.5f), Actions.forever(
				Actions.sequence(Actions.moveBy(0, -10, 1.5f),
						Actions.moveBy(0, 10, 1.5f))));
		return action;
	}
	
	
	/**
	 * Waits 0.4s, then over 0.5s moves to x 0 and to 40 above the y from
	 * CoordTools.getInnerScreenBottom(imgBase), while scaling to 1. That y is read when the action
	 * is built, not when the move starts.
	 */
	public static ParallelAction baseAction1(Image imgBase) {
		ParallelAction action = Actions.sequence(Actions.delay(0.4f), Actions.parallel(
				Actions.moveTo(
						0,
						CoordTools.getInnerScreenBottom(imgBase).y + 40 ,
						0.5f), Actions.scaleTo(1, 1, 0.5f)));
		return action;
	}

	/**
	 * Places the actor at x = -width on its current y, then eases it over 0.5s to the centred x
	 * minus offsetX. With a game width of 800, a width of 100 and offsetX 20, it stops at 400 - 50
	 * - 20 = 330.
	 */
	public static Action toRightAction(Actor img, float delay, float offsetX) {
		return Actions.parallel(Actions.moveTo(-img.getWidth(), img.getY()),
				Actions.delay(delay),
				Actions.moveTo(GMain.GAME_WIDTH / 2 + -img.getWidth() / 2
						- offsetX, img.getY(), 0.5f, Interpolation.fade));
	}

	/**
	 * Mirror of toRightAction: it starts at the x from CoordTools.getOutScreenRight(img) and ends
	 * offsetX to the right of centre.
	 */
	public static Action toLeftAction(Actor img, float delay, float offsetX) {
		return Actions.parallel(Actions.moveTo(
				CoordTools.getOutScreenRight(img).x, img.getY()),
				Actions.delay(delay),
				Actions.moveTo(GMain.GAME_WIDTH / 2 + -img.getWidth() / 2
						+ offsetX, img.getY(), 0.5f, Interpolation.fade));
	}

	public static GTransition changeScreenAnim1() {
		return null;
	}

}
