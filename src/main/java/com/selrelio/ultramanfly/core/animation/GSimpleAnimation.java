/*
 * Actor that plays one animation from GAnimationManager. setAnimation fetches it, which builds the
 * pack's atlas on first use, and resets timing. act turns elapsed time into a frame index and
 * resizes the actor to that frame, and draw renders the frame centred on the actor's position. A
 * complete listener fires when a play-once mode ends, and the default listener switches to the
 * animation queued by setNextAnimation in the same pack.
 */
package com.selrelio.ultramanfly.core.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * 帧动画精灵：以(x,y)为中心绘制，大小为当前帧大小，name为当前动画名。
 * 播放模式 2=正序播放一次、3=倒序播放一次（结束时通知监听），其它为循环
 */
public class GSimpleAnimation extends Actor {
	/**
	 * Shared by all instances; it keeps no state of its own.
	 */
	static final GAnimationManager.GAnimationCompleteListener DEFAULT_LISTENER = new GAnimationManager.GAnimationCompleteListener() {
		public void complete(Actor animation) {
			((GSimpleAnimation) animation).toNextAnimation();
		}
	};

	private String animationPack;
	private GAnimationManager.GAnimation animation;
	private byte playMode;
	private boolean isFastMode, isComplete;
	private float stateTime;
	private int frame;
	private GAnimationManager.GAnimationCompleteListener completeListener;
	protected String nextAnimation;

	public GSimpleAnimation() {
	}

	public GSimpleAnimation(String animationPack, String animationName) {
		changeAnimation(animationPack, animationName);
	}

	public void changeAnimation(String animationPack, String animationName) {
		setAnimation(animationPack, animationName, (byte) 0, false);
	}

	public void changeAnimation(String animationPack, String animationName, byte playMode, boolean isFastMode) {
		setAnimation(animationPack, animationName, playMode, isFastMode);
	}

	public void changeAnimation(String animationName) {
		setAnimation(animationPack, animationName, (byte) 0, false);
	}

	public void changeAnimation(String animationName, byte playMode) {
		setAnimation(animationPack, animationName, playMode, false);
	}

	private void setAnimation(String pack, String name, byte mode, boolean fast) {
		animationPack = pack;
		// Null when the pack is not loaded or lacks the name; act and draw then do nothing and no
		// size is set.
		animation = GAnimationManager.getAnimation(pack, name);
		setName(name);
		playMode = mode;
		isFastMode = fast;
		isComplete = false;
		stateTime = 0;
		// Reverse play starts on the last frame, matching the frame act picks at time 0.
		setFrame(mode == 3 && animation != null ? animation.frames.length - 1 : 0);
	}

	private void setFrame(int index) {
		frame = index;
		if (animation == null) return;
		TextureRegion r = animation.frames[index];
		setSize(r.getRegionWidth(), r.getRegionHeight());
	}

	public void setNextAnimation(String animationName) {
		nextAnimation = animationName;
	}

	public void toNextAnimation() {
		// Cleared before switching, so the queued name is used only once and a later listener call
		// can queue another.
		if (nextAnimation == null) return;
		String next = nextAnimation;
		nextAnimation = null;
		changeAnimation(next);
	}

	public void setCompleteListener(GAnimationManager.GAnimationCompleteListener listener) {
		completeListener = listener;
	}

	public void setDefaultCompleteListener() {
		completeListener = DEFAULT_LISTENER;
	}

	/**
	 * Drops the pack, animation, listener and queued name; playMode and isFastMode stay until the
	 * next change.
	 */
	public void reset() {
		animationPack = null;
		animation = null;
		completeListener = null;
		nextAnimation = null;
		isComplete = false;
		stateTime = 0;
		frame = 0;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (animation == null || isComplete) return;
		// Fast mode advances at double speed.
		stateTime += isFastMode ? delta * 2 : delta;
		int n = animation.frames.length;
		// With frameTime 0.1, 4 frames and stateTime 0.45, i is 4. Loop mode shows frame 0, once
		// mode clamps to frame 3 and completes, and reverse mode shows n - 1 - 3 = frame 0.
		int i = (int) (stateTime / animation.frameTime);
		if (playMode != 2 && playMode != 3) {
			setFrame(i % n);
			return;
		}
		if (i >= n) {
			i = n - 1;
			isComplete = true;
		}
		setFrame(playMode == 3 ? n - 1 - i : i);
		// The listener runs in the same act that reaches the end; isComplete then stops further
		// updates, so it fires once per play.
		if (isComplete && completeListener != null) completeListener.complete(this);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (animation == null) return;
		// The batch colour is saved and restored so this actor's tint does not carry into later
		// draws.
		float old = batch.getPackedColor();
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		float w = getWidth(), h = getHeight();
		// Drawn from the centre: the corner is half the size back from (x, y), and the origin is
		// measured from the centre, so rotation and scale pivot there by default.
		batch.draw(animation.frames[frame], getX() - w / 2, getY() - h / 2, w / 2 + getOriginX(), h / 2 + getOriginY(), w, h, getScaleX(), getScaleY(), getRotation());
		batch.setPackedColor(old);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// A hit needs the actor visible and, when touchability counts, enabled.
		if (touchable && getTouchable() != Touchable.enabled || !isVisible()) return null;
		float w = getWidth() / 2, h = getHeight() / 2;
		// Local coordinates are centred like the drawing, so the box spans half the width and half
		// the height on each side of (0, 0).
		return x >= -w && x < w && y >= -h && y < h ? this : null;
	}
}
