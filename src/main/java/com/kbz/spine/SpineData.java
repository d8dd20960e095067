/*
 * Pairs parsed Spine skeleton data with the atlas its attachments came from; both are fixed at
 * construction, and dispose releases nothing itself.
 */
package com.kbz.spine;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.SkeletonData;

/**
 * Spine骨骼数据及其图集（图集是AssetManager的依赖资源，随本资源一起卸载）。
 */
public class SpineData implements Disposable {
	private final SkeletonData skeletonData;
	private final TextureAtlas atlas;

	public SpineData(SkeletonData skeletonData, TextureAtlas atlas) {
		this.skeletonData = skeletonData;
		this.atlas = atlas;
	}

	public SkeletonData getSkeletonData() {
		return skeletonData;
	}

	public TextureAtlas getAtlas() {
		return atlas;
	}

	@Override
	public void dispose() {
		// 图集由AssetManager按依赖关系释放
	}
}
