/*
 * Spine file base names indexed by id; for example, id 6 selects "cg".
 */
package com.selrelio.ultramanfly;

/**
 * 资源名表：Spine动画文件 spine/名字.json + .atlas（下标即GameSprite的id）。
 */
public final class PAK_ASSETS {
	public static final String[] SPINE_NAME = { "menu", "role1", "role2", "role3", "role4", "role5", "cg", "loading" };
}
