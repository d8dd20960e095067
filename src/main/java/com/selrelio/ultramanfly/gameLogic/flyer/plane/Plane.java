/*
 * Base for every plane: holds its group, rewards and fire particle group, and provides shared drop
 * and hit-flash logic. dropCrystal spreads crystal goods around the plane, and dropGoods places a
 * single item. hited tints the plane, and clearColor on each run restores it. removeFlyer frees
 * fire particles before the base removal.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.plane;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.PEffectGroup;
import com.selrelio.ultramanfly.gameLogic.flyer.goods.Goods;
import com.selrelio.ultramanfly.gameLogic.flyer.goods.GoodsEnum;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

public abstract class Plane extends Flyer {
	protected GroupPlane groupPlane;
	protected int dropGoods, dropCrystal, score;

	public Plane() {
		fireEffect = new PEffectGroup();
	}

	public GroupPlane getGroupPlane() {
		return groupPlane;
	}

	public void setGroupPlane(GroupPlane groupPlane) {
		this.groupPlane = groupPlane;
	}

	public int getDropGoods() {
		return dropGoods;
	}

	public void setDropGoods(int dropGoods) {
		this.dropGoods = dropGoods;
	}

	public int getDropCrystal() {
		return dropCrystal;
	}

	public void setDropCrystal(int dropCrystal) {
		this.dropCrystal = dropCrystal;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void dropCrystal() {

		dropCrystal(dropCrystal);

	}

	/**
	 * Each argument index is a crystal kind, with animation index i + 6, and its value is how many
	 * to spawn. Crystals are scattered within a quarter of the plane's smaller side and given a
	 * random absorb value between 1.0 and adjustInt / 10.
	 */
	public void dropCrystal(int... drop) {
		//结晶随机值调整位数
		float adjustFloat = Math.min(getWidth(), getHeight()) / 4;
		//结晶吸收时间上限调整
		int adjustInt = Math.max(Math.min(dropCrystal * 3 / 10, 30), 10);

		for (int i = 0; i < drop.length; i++) {
			int aniIndex = i + 6;
			for (int j = 0; j < drop[i]; j++) {
				Goods d = (Goods) Flyer.createFlyer(GoodsEnum.goods);
				d.init(aniIndex);
				d.addMoveAction(0, 100);
				d.addAbsorbAction(MathUtils.random(10, adjustInt) / 10f, -1, 1200);
				d.setX(getX() + MathUtils.random(-adjustFloat, adjustFloat));
				d.setY(getY() + MathUtils.random(-adjustFloat, adjustFloat));
				GScene.addGoods(d);

			}
		}

	}

	public void dropGoods() {
		dropGoods(dropGoods);
	}

	public void dropGoods(int droper) {
		// A value of -1 means the plane drops nothing.
		if (droper == -1)
			return;
		Goods d = (Goods) Flyer.createFlyer(GoodsEnum.goods);
		d.init(droper);
		d.addMoveAction(0, 100);
		d.setPosition(getX(), getY());
		GScene.addGoods(d);
		// Types 1 and 2 get 150 as the second absorb argument, and every other type gets -1.
		if (droper == 1 || droper == 2)
			d.addAbsorbAction(1, 150, 1000);
		else
			d.addAbsorbAction(1, -1, 1000);
	}

	public void hited() {
		hited(true);
	}

	public void hited(boolean partical) {
		if (partical) {
			GScene.addParticle("hited", GScene.getPEffectFG(), hitedX, hitedY, false, true);
		}
		// colorDelay limits the tint: after a flash, the next two runs count down before another
		// hit can tint again, while each run resets the colour to white.
		if (colorDelay == 0) {
			setColor(1, 0.5f, 0.5f, 1);
			colorDelay = 2;
		}
	}

	private int colorDelay;

	public void clearColor() {
		// Once destroy sets destroyIndex to 0, the colour is left alone so a death tint stays.
		if (destroyIndex >= 0)
			return;
		if (colorDelay > 0)
			colorDelay--;
		setColor(1, 1, 1, 1);
	}

	public void removeFireEffect() {
		SnapshotArray<Actor> pArray = fireEffect.getChildren();
		// Frees from the end so the loop stays valid if a freed sprite leaves the group.
		for (int i = pArray.size - 1; i >= 0; i--) {
			((GParticleSprite) pArray.get(i)).free();
		}
	}

	@Override
	public boolean removeFlyer() {
		removeFireEffect();
		return super.removeFlyer();
	}

	@Override
	public void run() {
		super.run();
		clearColor();
		fireEffect.setPosition(getX(), getY());
	}
}
