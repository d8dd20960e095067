/*
 * Class-wide registry of frame-animation packs. load reads a pack's atlas description and
 * animation list, and getAnimation builds the atlas and resolves every animation's frames the
 * first time anything in that pack is requested. unload removes the pack and disposes its atlas if
 * one was built. Every entry point is synchronized on the class, so loading threads and the render
 * thread share one consistent map.
 */
package com.selrelio.ultramanfly.core.animation;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.ultramanfly.core.util.GAssetsManager;

/**
 * 帧动画包管理：animation/&lt;pack&gt;.txt（每行 "动画名 帧时长 区域,区域..."）+ animation/&lt;pack&gt;.pack 图集
 */
public final class GAnimationManager {
	/**
	 * One animation: region names from the list file, frames filled from those names once the
	 * atlas exists, and seconds per frame.
	 */
	static final class GAnimation {
		String[] names;
		TextureRegion[] frames;
		float frameTime;
	}

	/**
	 * Keeps the parsed atlas data until first use; atlas stays null until then.
	 */
	static final class GAnimationPack {
		TextureAtlas.TextureAtlasData data;
		TextureAtlas atlas;
		ObjectMap<String, GAnimation> animations = new ObjectMap<String, GAnimation>();
	}

	private static final ObjectMap<String, GAnimationPack> packs = new ObjectMap<String, GAnimationPack>();

	public interface GAnimationCompleteListener {
		void complete(Actor animation);
	}

	public interface GAnimationScriptParser {
		void parse(Actor animation, String[][] results);
	}

	/** Reads the pack's files only: loaders call this off the GL thread, so textures are made on first use. */
	public static synchronized void load(String packName) {
		// Loading a name twice keeps the first parse.
		if (packs.containsKey(packName)) return;
		GAnimationPack pack = new GAnimationPack();
		FileHandle packFile = GAssetsManager.reolver.resolve("animation/" + packName + ".pack");
		// The flip flag makes the regions flipped vertically.
		pack.data = new TextureAtlas.TextureAtlasData(packFile, packFile.parent(), true);
		for (String line : GAssetsManager.reolver.resolve("animation/" + packName + ".txt").readString("UTF-8").split("\n")) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) continue;
			// A line "run 0.1 a,b,c" gives animation run a frameTime of 0.1 and three region
			// names; a later line with the same name replaces the earlier one.
			String[] s = line.split("\\s+");
			String[] names = s[2].split(",");
			GAnimation anim = new GAnimation();
			anim.frameTime = Float.parseFloat(s[1]);
			anim.names = names;
			pack.animations.put(s[0], anim);
		}
		packs.put(packName, pack);
	}

	public static synchronized boolean isExist(String packName) {
		return packs.containsKey(packName);
	}

	public static synchronized void unload(String packName) {
		GAnimationPack pack = packs.remove(packName);
		// The parsed data alone holds no textures, so only a built atlas needs disposing.
		if (pack != null && pack.atlas != null) pack.atlas.dispose();
	}

	static synchronized GAnimation getAnimation(String packName, String animationName) {
		GAnimationPack pack = packs.get(packName);
		if (pack == null) return null;
		// All animations in the pack get their frames in this one step; a region name missing from
		// the atlas leaves a null frame.
		if (pack.atlas == null) {
			pack.atlas = new TextureAtlas(pack.data);
			for (GAnimation anim : pack.animations.values()) {
				anim.frames = new TextureRegion[anim.names.length];
				for (int i = 0; i < anim.names.length; i++)
					anim.frames[i] = pack.atlas.findRegion(anim.names[i]);
			}
		}
		// Null when the pack is not loaded or has no animation of that name.
		return pack.animations.get(animationName);
	}
}
