package com.selrelio.ultramanfly.core.animation;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.ultramanfly.core.util.GAssetsManager;

/**
 * 帧动画包管理：animation/&lt;pack&gt;.txt（每行 "动画名 帧时长 区域,区域..."）+ animation/&lt;pack&gt;.pack 图集
 */
public final class GAnimationManager {
	static final class GAnimation {
		TextureRegion[] frames;
		float frameTime;
	}

	static final class GAnimationPack {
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

	public static void load(String packName) {
		if (packs.containsKey(packName)) return;
		GAnimationPack pack = new GAnimationPack();
		pack.atlas = new TextureAtlas(GAssetsManager.reolver.resolve("animation/" + packName + ".pack"), true);
		for (String line : GAssetsManager.reolver.resolve("animation/" + packName + ".txt").readString("UTF-8").split("\n")) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) continue;
			String[] s = line.split("\\s+");
			String[] names = s[2].split(",");
			GAnimation anim = new GAnimation();
			anim.frameTime = Float.parseFloat(s[1]);
			anim.frames = new TextureRegion[names.length];
			for (int i = 0; i < names.length; i++)
				anim.frames[i] = pack.atlas.findRegion(names[i]);
			pack.animations.put(s[0], anim);
		}
		packs.put(packName, pack);
	}

	public static boolean isExist(String packName) {
		return packs.containsKey(packName);
	}

	public static void unload(String packName) {
		GAnimationPack pack = packs.remove(packName);
		if (pack != null) pack.atlas.dispose();
	}

	static GAnimation getAnimation(String packName, String animationName) {
		GAnimationPack pack = packs.get(packName);
		return pack == null ? null : pack.animations.get(animationName);
	}
}
