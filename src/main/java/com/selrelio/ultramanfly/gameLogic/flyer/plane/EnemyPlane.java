/*
 * Standard enemy plane and its floating health bar. init loads animation, hit area, shooters and
 * rewards from the enemy and animation tables, scales HP by the play count, and attaches the bar
 * only to enemies whose boom effect is "boom_m". reduceHp keeps the bar percentage in step with
 * hp, and run keeps the bar above the plane. destroy finishes at once: drops, score, kill
 * counters, then removeFlyer detaches the plane from its group, particles and bar.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.plane;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.action.exAction.GSimpleAction;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.game.GEnemyData;
import com.selrelio.ultramanfly.gameLogic.game.GPlaneAniData;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

public class EnemyPlane extends Plane {
	/**
	 * Draws a background bar centred on the actor and a front bar cut to the current percent. maxW
	 * is taken from the front region in init.
	 */
	public static class HpBar extends Actor {

		private TextureAtlas.AtlasRegion back, front;
		private int maxW, w, percent;

		public void init() {
			TextureAtlas ta = GAssetsManager.getTextureAtlas("myui/playui.pack");
			back = ta.findRegion("15");
			if (front == null) {
				// The front region is a copy, so narrowing it in draw leaves the shared atlas
				// region unchanged; on reuse the copy is reset with setRegion instead.
				front = new TextureAtlas.AtlasRegion(ta.findRegion("15-2"));
			} else {
				front.setRegion(ta.findRegion("15-2"));
			}
			w = maxW = front.getRegionWidth();
			front.setRegionWidth(w);
			percent = 100;
		}

		public void setPercent(int percent) {
			this.percent = percent;
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			float x = getX();
			float y = getY();
			batch.draw(back, x - back.getRegionWidth() / 2, y - back.getRegionHeight() / 2);
			// The front width is scaled from the full width and drawn from the bar's left edge, so
			// it shrinks from the right: maxW 200 at 35 percent gives 70.
			w = percent * maxW / 100;
			front.setRegionWidth(w);
			batch.draw(front, x - maxW / 2, y - front.getRegionHeight() / 2);
		}
	}

	HpBar hpBar = new HpBar();

	/**
	 * Set to 1 for health-bar enemies and 0 otherwise.
	 */
	byte type = 0;

	@Override
	public void init(int model) {
		super.init(model);
		isFriend = false;
		type = 0;
		GScene.getEffectBG().addActor(fireEffect);
		GEnemyData data = GEnemyData.getData(model);
		GPlaneAniData ad = getAniData();
		String packName = ad.getPack();
		String anmName = ad.getName();
		if (anmName != null)
			changeAnimation(packName, anmName);
		setHitArea(ad.getHitArea());
		setBoomEffect(ad.getBoomEffect());
		setDestroyAnimation(ad.getDeathAnimation());
		String sName = data.getShooters();
		if (sName != null)
			initShooter(GShooterData.getShooters(sName));
		setCanHited(true);
		int h = data.getHp();
		// Each play count adds half the running value, truncated: base 100 after two counts
		// becomes 150, then 225. The same figure becomes hpMax.
		for (int i = 0; i < GPlayData.getTimes(); i++)
			h += (int) (h * 0.5);
		setHp(h);
		setDropGoods(data.getDropItem());
		setDropCrystal(data.getCrytical());
		setScore(data.getScore());
		setDefaultCompleteListener();
		initPlaneEffect(data);
		hpMax = h;
		// Only "boom_m" enemies get a health bar, and the same test picks the medium boom sound.
		if (boomEffect.equals("boom_m")) {
			type = 1;
			hpBar.init();
			GScene.getHpBarGroup().addActor(hpBar);
			hpBar.setPosition(getX(), getY() + 60);
		}
	}

	@Override
	public void run() {
		super.run();
		// Keeps the bar 64 units above the plane, slightly higher than the 60 used in init.
		hpBar.setPosition(getX(), getY() + 50 + 14);
	}

	/**
	 * Shared callback for action sequences: it runs destroyOver on the actor and returns true so
	 * the step finishes at once. Boss uses it at the end of its death sequence.
	 */
	protected static GSimpleAction.ActInterface destroyInterface = new GSimpleAction.ActInterface() {

		@Override
		public boolean act(float delta, Actor a) {
			((EnemyPlane) a).destroyOver();
			return true;
		}
	};

	public void initPlaneEffect(GEnemyData edata) {
		int id = edata.getModel();
		// Enemy models 12, 13 and 14 carry a "diaobao" particle.
		if (id == 12 || id == 13 || id == 14) {
			initPartical("diaobao");
			setParticalPosition(2, 4);
		}
	}

	public GPlaneAniData getAniData() {
		return GPlaneAniData.getEnemy(GEnemyData.getData(model).getModel());
	}

	@Override
	public void dropCrystal() {
		if (destroyAnimation != null) {
			// Planes with a destroy animation split the drop: a sixth goes to animation 7 and what
			// is left after two sixths goes to animation 6. A base of 20 gives 14 and 3, so the
			// total is 17.
			int temp = dropCrystal / 6;
			dropCrystal(dropCrystal - temp * 2, temp);
		} else {
			dropCrystal(dropCrystal);
		}
	}

	@Override
	public void reset() {
		super.reset();
		setGroupPlane(null);
		fireEffect.clear();
	}

	@Override
	public void destroy() {
		destroyIndex = 0;
		addBoomEffect();
		addBoomSound();
		destroyOver();

	}

	@Override
	public void reduceHp(int reduce) {
		super.reduceHp(reduce);
		// The percent uses integer division after the base class has applied the damage: hp 45 of
		// 200 gives 22.
		hpBar.setPercent(hp * 100 / hpMax);
	}

	public void destroyOver() {
		// The group is told before removeFlyer takes the plane out of it.
		if (getGroupPlane() != null)
			getGroupPlane().shootDown();
		dropCrystal();
		dropGoods();
		GPlayData.addKillNum();
		GPlayData.addScore(getScore());
		removeFlyer();
		GMap.addKillNum();
	}

	@Override
	public void addBoomSound() {
		if (boomEffect.equals("boom_s"))
			GSound.playSound("boom_s.ogg");
		else
			GSound.playSound("boom_m.ogg");
	}

	@Override
	public boolean removeFlyer() {
		if (getGroupPlane() != null)
			getGroupPlane().remove(this);
		GScene.freePartical(fireEffect);
		hpBar.remove();
		return super.removeFlyer();
	}

}
