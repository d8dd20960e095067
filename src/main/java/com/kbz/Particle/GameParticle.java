/*
 * Particle sprite made by the numbered particle system in this package; it adds direct alpha
 * control and a dispose that calls free().
 */
package com.kbz.Particle;

import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;

/**
 * 编号粒子系统创建的粒子精灵
 */
public class GameParticle extends GParticleSprite {

	GameParticle(GParticleSystem system) {
		super(system);
	}

	public void setAlpha(float alpha) {
		getColor().a = alpha;
	}

	public void dispose() {
		free();
	}
}
