/*
 * A scene2d group that owns a private copy of the template effect of a GParticleSystem. The system
 * hands out instances through create, which calls init to reset the actor state and emitter flags,
 * and takes them back through free. act advances the effect and, when the system's autoFree is
 * set, returns the instance to the pool once the effect completes. draw applies the group
 * transform, so the effect's 0,0 sits at the actor position, and fades every particle by the
 * actor's alpha.
 */
package com.selrelio.ultramanfly.core.exSprite.particle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;

/**
 * 粒子精灵：绘制所属 GParticleSystem 特效的一个副本，位置即发射原点；free() 回收到对象池
 */
public class GParticleSprite extends com.badlogic.gdx.scenes.scene2d.Group {
	private final GParticleSystem system;
	final ParticleEffect effect;
	private boolean isFree;
	private float drawAlpha = 1;

	protected GParticleSprite(GParticleSystem system) {
		this.system = system;
		// The copy is built with overridden factories so that every particle it creates draws its
		// alpha multiplied by drawAlpha, which draw sets just before effect.draw.
		effect = new ParticleEffect(system.effect) {
			@Override
			protected ParticleEmitter newEmitter(ParticleEmitter emitter) {
				return new ParticleEmitter(emitter) {
					@Override
					protected Particle newParticle(Sprite sprite) {
						return new Particle(sprite) {
							@Override
							public void draw(Batch batch) {
								float a = getColor().a;
								setAlpha(a * drawAlpha);
								super.draw(batch);
								// Puts the particle's own alpha back, so the scaling does not
								// build up from frame to frame.
								setAlpha(a);
							}
						};
					}
				};
			}
		};
		// Runs once per copy at construction and not in init, so reusing an instance from the pool
		// never flips it back.
		effect.flipY();
	}

	void init(float x, float y) {
		isFree = false;
		clearActions();
		setPosition(x, y);
		setScale(1);
		setRotation(0);
		setColor(Color.WHITE);
		setVisible(true);
		setTransform(true);
		Array<ParticleEmitter> src = system.effect.getEmitters(), dst = effect.getEmitters();
		// Emitters of the copy match the template by index. Continuous is always taken from the
		// template, and additive is taken from it unless the system forces a value.
		for (int i = 0; i < dst.size; i++) {
			dst.get(i).setContinuous(src.get(i).isContinuous());
			dst.get(i).setAdditive(system.additive == null ? src.get(i).isAdditive() : system.additive);
		}
		if (system.loop != null) setLoop(system.loop);
		effect.setPosition(0, 0);
		// Emitters sit at local 0,0 and restart, so an instance taken from the pool begins a fresh
		// emission at the actor position.
		effect.reset();
	}

	public void free() {
		// Guards against a second free, which would otherwise add the same instance to the free
		// list twice.
		if (isFree) return;
		isFree = true;
		remove();
		system.free(this);
	}

	public void setLoop(boolean loop) {
		for (ParticleEmitter emitter : effect.getEmitters())
			emitter.setContinuous(loop);
	}

	public void setAdditive(boolean additive) {
		for (ParticleEmitter emitter : effect.getEmitters())
			emitter.setAdditive(additive);
	}

	public void setEmittersPosition(float x, float y) {
		effect.setPosition(x, y);
	}

	public void translate(float dx, float dy) {
		moveBy(dx, dy);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		effect.update(delta);
		// A continuous (looping) emitter does not report completion, so a looping effect stays
		// until free or clear is called.
		if (system.autoFree && effect.isComplete()) free();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		drawAlpha = getColor().a * parentAlpha;
		// With transform on, the batch works in this group's local space, where effect position
		// 0,0 is the actor's position.
		if (isTransform()) applyTransform(batch, computeTransform());
		effect.draw(batch);
		if (isTransform()) resetTransform(batch);
	}
}
