/*
 * A pair of callbacks with no arguments or results, so implementers keep whatever state reloading
 * needs.
 */
package com.selrelio.ultramanfly.gameLogic.scene;

/**
 * 地图编辑器贴图重新加载接口
 */
public interface GReload {
	void setFocus();

	void reload();
}
