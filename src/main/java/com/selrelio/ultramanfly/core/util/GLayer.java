/*
 * Lists the stage layers, whose declaration order is their draw order; getGroup fetches the
 * matching group from GStage.
 */
package com.selrelio.ultramanfly.core.util;

/**
 * 舞台层，顺序即绘制顺序（从下到上）。
 */
public enum GLayer {
	map, bottom, sprite, effect, ui, top, top1;

	public GLayerGroup getGroup() {
		return GStage.getLayer(this);
	}
}
