/*
 * A layer group whose actions can be paused while it keeps being drawn.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * 可暂停的层：暂停时不执行act，继续绘制。
 */
public class GLayerGroup extends Group {
	private boolean pause;

	public GLayerGroup() {
		// childrenOnly means touches over the layer's empty space pass through to layers beneath.
		setTouchable(Touchable.childrenOnly);
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	@Override
	public void act(float delta) {
		// While paused, no child actions or acts run, so animations freeze in place.
		if (!pause) super.act(delta);
	}
}
