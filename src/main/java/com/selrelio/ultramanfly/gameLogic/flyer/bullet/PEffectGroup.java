/*
 * A scene2d group for particle effects with transform off, so children draw offset by the group's
 * position but ignore its rotation and scale.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.bullet;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 粒子特效组：子粒子的位置是相对组的偏移，不做矩阵变换
 */
public class PEffectGroup extends Group {
	public PEffectGroup() {
		setTransform(false);
	}
}
