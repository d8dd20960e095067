/*
 * Spine-driven actor whose constructor looks up skeleton data by id and starts the entry
 * animation. act advances the animation state and moves to the next status when a one-shot track
 * finishes. draw poses the skeleton at the actor's position, scale and tint, then renders it with
 * one renderer shared by all instances.
 */
package com.selrelio.ultramanfly;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.selrelio.ultramanfly.core.util.GAssetsManager;

/**
 * Spine动画角色。状态：1 播放"start"（进场），完成后 2 循环"loop"；setStatus(3) 播放"end"（退场），完成后 0。
 */
public class GameSprite extends Actor {
	private static final String[] ANIMATION = { null, "start", "loop", "end" };
	private static final SkeletonRenderer renderer = new SkeletonRenderer();
	private final Skeleton skeleton;
	private final AnimationState state;
	private int status;

	public GameSprite(int spineId) {
		SkeletonData data = GAssetsManager.getSpineData(spineId).getSkeletonData();
		skeleton = new Skeleton(data);
		state = new AnimationState(new AnimationStateData(data));
		setStatus(1);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
		// Status 0 sets no animation, so the last pose stays on track 0; only status 2 loops.
		if (status > 0) state.setAnimation(0, ANIMATION[status], status == 2);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		state.update(delta);
		// Only statuses 1 and 3 advance on completion, 1 going to 2 and 3 going to 0; the looping
		// status 2 is left alone.
		if ((status == 1 || status == 3) && state.getCurrent(0).isComplete()) {
			setStatus(status == 1 ? 2 : 0);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		skeleton.getColor().set(c.r, c.g, c.b, c.a * parentAlpha);
		// 舞台y轴向下，翻转骨骼
		skeleton.setScale(getScaleX(), -getScaleY());
		skeleton.setPosition(getX(), getY());
		// The state must be applied to the bones before world transforms are computed, and those
		// must be current before rendering.
		state.apply(skeleton);
		skeleton.updateWorldTransform();
		renderer.draw(batch, skeleton);
	}
}
