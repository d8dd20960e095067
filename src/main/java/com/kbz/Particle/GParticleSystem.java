/*
 * Maps a numeric id to a particle effect file and makes sure that file is loaded from the matching
 * texture atlas. It then passes the path to the parent system. Sprites are made as GameParticle,
 * so both create methods can return that type.
 */
package com.kbz.Particle;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GRes;

/**
 * 按编号(1..26)创建的界面粒子系统，编号对应 p0/p2 下的特效文件
 */
public class GParticleSystem extends com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem {
	/**
	 * Index 0 is unused and ids 1 to 26 select an entry; the "p0/" or "p2/" prefix picks the atlas
	 * in load.
	 */
	static final String[] PARTICLE_NAME = { null, "p0/ui_tongyongZuo", "p0/ui_qianghuaZuo", "p0/ui_tongyongYou",
			"p0/shangcheng93", "p0/ui_qianghuaShengji", "p0/ui_zhandouZuo1", "p0/ui_chengjiuLing", "p0/ui_tongjiJixu",
			"p0/ui_tongjiQianghua", "p0/ui_xuanguanYuanDangqian", "p0/ui_xuanguanYuanJihuo", "p0/ui_zantingZuo",
			"p0/ui_zantingYou", "p2/ui_zantingLibao", "p0/ui_fufeiYES", "p0/ui_paimingLan", "p0/ui_shijiepaiming",
			"p0/ui_bujiYES", "p2/shangcheng92AnNiu", "p2/ChaoZhiLiBaoHot", "p2/TuHaoJinLiBaoHot", "p0/hotlabel",
			"p0/ui_dengluLing", "p0/ui_dengluGuang", "p0/ui_tongjiPingmu", "p0/ui_qianghuaShengman" };

	public GParticleSystem(int particleId, int min, int max) {
		super(load(particleId), min, max);
	}

	/**
	 * Static so it can run inside the super(...) argument before the object exists. For example,
	 * id 14 gives "p2/ui_zantingLibao.p", which is loaded from particleAtlas2.pack only if it is
	 * not loaded yet.
	 */
	private static String load(int id) {
		String path = PARTICLE_NAME[id] + ".p";
		if (!GAssetsManager.isLoaded(GRes.getParticlePath(path)))
			GAssetsManager.loadParticleEffectAsTextureAtlas(path, path.startsWith("p2") ? "particleAtlas2.pack" : "particleAtlas0.pack");
		return path;
	}

	@Override
	protected GParticleSprite newSprite() {
		return new GameParticle(this);
	}

	@Override
	public GameParticle create(float x, float y) {
		return (GameParticle) super.create(x, y);
	}

	@Override
	public GameParticle create(Group parent, float x, float y) {
		return (GameParticle) super.create(parent, x, y);
	}
}
