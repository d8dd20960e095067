/*
 * Builds asset paths by prefixing a folder per asset kind and reads text files. openFileHandle
 * prefers a bundled internal file over a local one. The static filters are applied to textures
 * through setTextureFilter.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

/**
 * 资源路径（相对assets根目录）及文件读取。
 */
public final class GRes {
	/**
	 * Read on each setTextureFilter call, so changing them only affects textures filtered
	 * afterwards.
	 */
	public static TextureFilter minFilter = TextureFilter.Linear;
	public static TextureFilter magFilter = TextureFilter.Linear;

	public static String getTexturePath(String name) {
		return "image/" + name;
	}

	public static String getTextureAtlasPath(String name) {
		return "pack/" + name;
	}

	public static String getFontPath(String name) {
		return "font/" + name;
	}

	public static String getSoundPath(String name) {
		return "sound/" + name;
	}

	public static String getParticlePath(String name) {
		return "particle/" + name;
	}

	public static String getMapPath(String name) {
		return "map/" + name;
	}

	public static String getBonusPath(String name) {
		// Only the bonus and dec paths append ".json"; the other getters expect the name to carry
		// its own extension. For example, getBonusPath("b1") gives "bonus/b1.json".
		return "bonus/" + name + ".json";
	}

	public static String getDecPath(String name) {
		return "dec/" + name + ".json";
	}

	public static String getShootersPath(String name) {
		return "shooter/" + name;
	}

	public static String getDataPath(String name) {
		return "data/" + name;
	}

	public static String getActionPath(String name) {
		// Resolves to the same folder as getDataPath.
		return "data/" + name;
	}

	public static String getScriptPath(String name) {
		return "script/" + name;
	}

	/** 先查找内部文件，不存在则使用本地文件 */
	public static FileHandle openFileHandle(String path) {
		FileHandle handle = Gdx.files.internal(path);
		if (handle.exists()) return handle;
		// If the internal file is missing, the local handle is returned even if it does not exist,
		// and reading it then throws.
		return Gdx.files.local(path);
	}

	public static String readTextFile(FileHandle file) {
		return file.readString("UTF-8");
	}

	public static String readTextFile(String path) {
		return readTextFile(openFileHandle(path));
	}

	public static void setTextureFilter(Texture texture) {
		texture.setFilter(minFilter, magFilter);
	}
}
