/*
 * A group that can restrict the drawing of its children to a rectangle in its local coordinates,
 * using scissor clipping around drawChildren. Until setClipArea is called, it draws like a plain
 * Group.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 只在裁剪区域（本地坐标）内绘制子节点的Group；未设置裁剪区域时正常绘制。
 */
public class GClipGroup extends Group {
	private boolean clip;
	private float clipX, clipY, clipW, clipH;

	public void setClipArea(float x, float y, float w, float h) {
		clip = true;
		clipX = x;
		clipY = y;
		clipW = w;
		clipH = h;
	}

	public float getClipW() {
		return clipW;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!clip) {
			super.draw(batch, parentAlpha);
			return;
		}
		boolean transform = isTransform();
		if (transform) applyTransform(batch, computeTransform());
		// With transform, the batch already works in local space, so the clip origin is 0. Without
		// it, the group's position is added.
		float ox = transform ? 0 : getX(), oy = transform ? 0 : getY();
		// Flushing first keeps earlier batched draws from being clipped. If clipBegin returns
		// false (for example, a zero-sized area), no children are drawn.
		batch.flush();
		if (clipBegin(ox + clipX, oy + clipY, clipW, clipH)) {
			drawChildren(batch, parentAlpha);
			// Children must be flushed while the scissor is still active, or they would draw
			// unclipped after clipEnd.
			batch.flush();
			clipEnd();
		}
		if (transform) resetTransform(batch);
	}
}
