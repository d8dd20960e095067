/*
 * Asset manager loader for a Spine skeleton json. getDependencies queues the atlas named in the
 * parameter, loadAsync parses the json against that atlas, and loadSync wraps the result in
 * SpineData; the parsed data passes from the async step to the sync step through a field.
 */
package com.kbz.spine;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

/**
 * 加载Spine json（依赖参数atlasFile指定的图集）。
 */
public class SpineDataLoader extends AsynchronousAssetLoader<SpineData, SpineDataLoader.SpineDataLoaderParameter> {
	/**
	 * Holds the result of loadAsync until loadSync for the same file takes it.
	 */
	private SkeletonData skeletonData;

	public static class SpineDataLoaderParameter extends AssetLoaderParameters<SpineData> {
		public String atlasFile;
	}

	public SpineDataLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, SpineDataLoaderParameter parameter) {
		// The atlas is already loaded here because getDependencies listed it, so every load needs
		// a parameter with atlasFile set.
		TextureAtlas atlas = manager.get(parameter.atlasFile, TextureAtlas.class);
		skeletonData = new SkeletonJson(atlas).readSkeletonData(file);
	}

	@Override
	public SpineData loadSync(AssetManager manager, String fileName, FileHandle file, SpineDataLoaderParameter parameter) {
		SpineData data = new SpineData(skeletonData, manager.get(parameter.atlasFile, TextureAtlas.class));
		// Cleared so the loader keeps no reference once the data belongs to the returned
		// SpineData.
		skeletonData = null;
		return data;
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SpineDataLoaderParameter parameter) {
		Array<AssetDescriptor> deps = new Array<AssetDescriptor>();
		deps.add(new AssetDescriptor<TextureAtlas>(parameter.atlasFile, TextureAtlas.class));
		return deps;
	}
}
