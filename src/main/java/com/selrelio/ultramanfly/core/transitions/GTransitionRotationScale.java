/*
 * Sets the stage root to scale 0 and a negative rotation, then tweens both back together to bring
 * in the new screen.
 */
package com.selrelio.ultramanfly.core.transitions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 新界面从中心缩放（并旋转rotation度）进入。
 */
public class GTransitionRotationScale extends GTransition {
	private float rotation;

	public static GTransitionRotationScale init(float duration, float rotation) {
		GTransitionRotationScale t = new GTransitionRotationScale();
		t.duration = duration;
		t.rotation = rotation;
		return t;
	}

	@Override
	public Action getAction(Group root) {
		// Scaling around the camera position keeps the zoom centered on the visible view rather
		// than on the root's 0,0.
		root.setOrigin(root.getStage().getCamera().position.x, root.getStage().getCamera().position.y);
		root.setScale(0);
		root.setRotation(-rotation);
		// Both tweens run in parallel over the same duration. For example, rotation 90 starts at
		// -90 degrees and ends at 0 as the scale reaches 1.
		return Actions.parallel(Actions.scaleTo(1, 1, duration), Actions.rotateTo(0, duration));
	}
}
