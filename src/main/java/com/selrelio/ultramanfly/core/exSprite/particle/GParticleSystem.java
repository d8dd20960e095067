/*
 * Keeps one template effect per file, loaded through GAssetsManager, and a pool of GParticleSprite
 * copies of it, registered in a static map by path. create pops a pooled copy or builds a new one,
 * initializes it and records it as live. GParticleSprite.free calls back into free to move it to
 * the free list. The static helpers go through every registered system to free, trim or dispose
 * its copies.
 */
package com.selrelio.ultramanfly.core.exSprite.particle;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.ultramanfly.core.util.GAssetsManager;

/**
 * 粒子系统：按特效文件缓存 GParticleSprite 对象池，并以文件路径登记
 */
public class GParticleSystem {
	private static final ObjectMap<String, GParticleSystem> systems = new ObjectMap<String, GParticleSystem>();

	final ParticleEffect effect;
	private final int min;
	/**
	 * peak rises with each create and falls with each free, never going below zero, so it tracks
	 * how many copies are out.
	 */
	public int peak, max;
	boolean autoFree = true;
	/**
	 * null keeps each emitter's template value. A set value overrides all emitters at the next
	 * init.
	 */
	Boolean loop, additive;
	private final Array<GParticleSprite> freeSprites = new Array<GParticleSprite>();
	final Array<GParticleSprite> liveSprites = new Array<GParticleSprite>();

	public GParticleSystem(String effectPath, String atlasPack, int min, int max) {
		this(effectPath, min, max);
	}

	public GParticleSystem(String effectPath, int min, int max) {
		this.min = min;
		this.max = max;
		effect = GAssetsManager.getParticleEffect(effectPath);
		// y轴向下的舞台：粒子图片上下翻转（运动方向在每个副本中翻转）
		for (ParticleEmitter emitter : effect.getEmitters())
			for (Sprite s : emitter.getSprites())
				if (!s.isFlipY()) s.flip(false, true);
		// ObjectMap.put replaces any earlier system with the same path in the lookup.
		systems.put(effectPath, this);
		for (int i = 0; i < min; i++)
			freeSprites.add(newSprite());
	}

	protected GParticleSprite newSprite() {
		return new GParticleSprite(this);
	}

	public GParticleSprite create(float x, float y) {
		// The free list is used last-in first-out. Once it is empty, each create allocates a new
		// copy with its own effect.
		GParticleSprite sprite = freeSprites.size > 0 ? freeSprites.pop() : newSprite();
		sprite.init(x, y);
		liveSprites.add(sprite);
		peak++;
		return sprite;
	}

	public GParticleSprite create(Group parent, float x, float y) {
		GParticleSprite sprite = create(x, y);
		parent.addActor(sprite);
		return sprite;
	}

	void free(GParticleSprite sprite) {
		// Compares by identity, so only this exact instance is removed.
		liveSprites.removeValue(sprite, true);
		if (peak > 0) peak--;
		freeSprites.add(sprite);
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public GParticleSystem setAutoFree(boolean autoFree) {
		this.autoFree = autoFree;
		return this;
	}

	public GParticleSystem setToAdditiveGroup(boolean additive) {
		this.additive = additive;
		return this;
	}

	public void clear() {
		// Each free removes the instance from liveSprites, which shrinks the array until the loop
		// ends.
		while (liveSprites.size > 0)
			liveSprites.peek().free();
	}

	public static GParticleSystem getGParticleSystem(String effectPath) {
		return systems.get(effectPath);
	}

	public static void disposeAll() {
		for (GParticleSystem system : systems.values()) {
			system.clear();
			// After clear, every copy is in freeSprites, so this loop disposes every effect the
			// system created.
			for (GParticleSprite sprite : system.freeSprites)
				sprite.effect.dispose();
			system.freeSprites.clear();
		}
		systems.clear();
	}

	public static void freeAll() {
		for (GParticleSystem system : systems.values())
			system.clear();
	}

	public static void saveAllFreeMin() {
		for (GParticleSystem system : systems.values())
			system.freeSprites.truncate(system.min);
	}
}
