/*
 * Continuous beam fixed to its shooter. initShoot records the shooter, resets the damage clock,
 * loads the model's textures and particles and sets the width; it must run before the first run or
 * draw. Each frame run moves the beam onto the shooter, while checkHitEnemy shortens distance, the
 * beam length, from the stage height to the nearest enemy unless the beam passes through. Damage
 * follows elapsed time rather than frame count, drawLaser tiles the texture along the length, act
 * scrolls it, and removeFlyer stops the loop sound and frees both particles.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.bullet;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Shooter;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Plane;
import com.selrelio.ultramanfly.gameLogic.game.GBulletData;
import com.selrelio.ultramanfly.gameLogic.game.GMath;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

public class LaserBullet extends Bullet {

	/**
	 * Three flipped copies of one region: the first and last get their y and height changed every
	 * frame, so the middle copy keeps the full tile size that the others are measured against.
	 */
	TextureAtlas.AtlasRegion[] regions = new TextureAtlas.AtlasRegion[3];

	private boolean canThrough;
	private Flyer nearestFlyer;
	private float distance;
	private float time;
	private GParticleSprite hitEffect;
	private GParticleSprite fireEffect;
	int addEffectTime;
	private Shooter shooter;
/**
 * Scroll offset in texture rows, kept in [0, tile height) by act.
 */
int startHeight=0;
	int runSpeed = 5;

	@Override
	public void initDraw(GBulletData data) {

	}

	@Override
	public void run() {
		super.run();
		// time feeds getFrameHurt; it advances after super.run, so this frame's hit checks use the
		// previous value.
		time += GStage.getDelta();

		float[] temp = shooter.getFlyer().getRealPosition(shooter.getX(), shooter.getY());
		float rX = temp[0];
		float rY = temp[1];
		// Moves by the difference rather than setting the position so the fire particle can be
		// shifted by the same amount.
		float changeX = rX - getX();
		float changeY = rY - getY();
		translate(changeX, changeY);
		if (hitEffect != null) {
			// Puts the impact particle at the beam tip, using the distance found in this frame's
			// collision check.
			hitEffect.setPosition(getX(), getY() - distance - 10);
		}
		if (fireEffect != null) {
			fireEffect.translate(changeX, changeY);
		}
	}

	@Override
	public void initShoot(Shooter shooter) {
		// Starts at full stage height so the beam is drawn at full length until a collision check
		// shortens it.
		this.distance = GStage.getStageHeight();
		super.initShoot(shooter);
		setCanThrough(shooter.getData().canThrough());
		this.shooter = shooter;
		time = 0;
		initRes();
		initScaleX();
	}

	/**
	 * Draws toward smaller y: a partial first piece of startHeight rows, num whole tiles, then sub
	 * rows. E.g. tile height 64, distance 200, startHeight 10: num = 190 / 64 = 2, sub = 190 % 64
	 * = 62, and 10 + 128 + 62 = 200.
	 */
	private void drawLaser(Batch batch) {
		 int height =regions[ 1].getRegionHeight();
		int width = regions[ 1].getRegionWidth();
		int tempX = (int) (getX() - width / 2);
		float tempY = getY();
		float tempDistance = this.distance;
		int num = (int) ((tempDistance-startHeight) / height);
		int sub = (int) ((tempDistance-startHeight) % height);
		
		if (startHeight >= 1) {                      
			int drawStartHeight = Math.min(startHeight, (int) tempDistance);
			// Shows the last startHeight rows of the tile, which makes the pattern appear to
			// scroll as startHeight grows.
			regions[ 0].setRegionY(regions[ 1].getRegionY() + height - startHeight);
			regions[ 0].setRegionHeight(drawStartHeight);
			// An origin at half width lets getScaleX widen the beam around its centre line.
			batch.draw(regions[ 0], tempX, tempY - drawStartHeight,
					width / 2, height, width, drawStartHeight, getScaleX(),
					1.0f, 0);
		}
		for (int i = 0; i < num; i++) {
			batch.draw(regions[ 1], tempX, tempY - height - startHeight - i
					* height, width / 2, height, width, height, getScaleX(),
					1.0f, 0);
		}

		if (sub >= 1) {
			regions[ 2].setRegionHeight(sub);
			batch.draw(regions[ 2], tempX, tempY - startHeight - num * height - sub,
					width / 2, height, width, sub, getScaleX(), 1.0f, 0);
		}
	}

	@Override
	public void addAction() {

	}
	

	 public void act (float delta) {
		 int height =regions[ 1].getRegionHeight();
		// E.g. with height 64 and runSpeed 15 the offset goes 0, 15, 30, 45, 60, 11, wrapping
		// instead of growing.
		startHeight=(startHeight+runSpeed)%height;
	 }

	private void initRegions(TextureAtlas.AtlasRegion region) {
		for (int i = 0; i < regions.length; i++) {
			regions[i] = new TextureAtlas.AtlasRegion(region);
			regions[i].flip(false, true);
		}
	}

	public void initRes() {
		TextureAtlas atlas = GAssetsManager.getTextureAtlas("dijizidan.pack");
		String effectHitStr = null;
		fireEffect = GScene.addParticle("laser_fire", GScene.getPEffectBG(), getX(), getY(), true);
		// Each listed model picks a region, an impact particle and a scroll speed; the fire
		// particle is hidden for 34 to 36 and shown for 22 to 25.
		switch (this.model) {
		case 37:
			effectHitStr = "laser_hited";
			initRegions(atlas.findRegion("100"));
			runSpeed = 15;
			break;

		case 36:
			effectHitStr = "laser_hit_small2";
			// Wing level 1 picks small1, level 2 keeps small2, and any other level picks small3.
			if (GPlayData.getWingLevel() == 1) {
				effectHitStr = "laser_hit_small1";
			} else if (GPlayData.getWingLevel() != 2) {
				effectHitStr = "laser_hit_small3";
			}
			initRegions(atlas.findRegion("208"));
			fireEffect.setVisible(false);
			runSpeed = 8;
			break;
		case 35:
					 effectHitStr = "laser_hit_small2"; 
			if (GPlayData.getWingLevel() == 1) {
				effectHitStr = "laser_hit_small1";
			} else if (GPlayData.getWingLevel() != 2) {
				effectHitStr = "laser_hit_small3";
			}
			 initRegions(atlas.findRegion("207"));
			 fireEffect.setVisible(false);
			runSpeed = 8;
			break;
		case 34:
			effectHitStr = "laser_hit_small2";
			if (GPlayData.getWingLevel() == 1) {
				effectHitStr = "laser_hit_small1";
			} else if (GPlayData.getWingLevel() != 2) {
				effectHitStr = "laser_hit_small3";
			}
			initRegions(atlas.findRegion("206"));
			fireEffect.setVisible(false);
			runSpeed = 8;
			break;
		case 27:
			initRegions(atlas.findRegion("laser1"));
			effectHitStr = "laser_hited";
			runSpeed = 25;
			break;
		case 25:
			fireEffect.setVisible(true);
			effectHitStr = "laser_hit_big";
			initRegions(atlas.findRegion("102"));
			runSpeed = 15;
			break;
		case 24:
			initRegions(atlas.findRegion("102"));
			fireEffect.setVisible(true);
			effectHitStr = "laser_hit_big";
			runSpeed = 15;
			break;
		case 23:
			initRegions(atlas.findRegion("102"));
			fireEffect.setVisible(true);
			effectHitStr = "laser_hit_big";
			runSpeed = 15;
			break;
		case 22:
			initRegions(atlas.findRegion("102"));
			fireEffect.setVisible(true);
			effectHitStr = "laser_hit_big";
			runSpeed = 15;
			break;
		case 21:
			initRegions(atlas.findRegion("101"));
			effectHitStr = "laser_hited";
			runSpeed = 15;
			break;
		case 18:
			initRegions(atlas.findRegion("100"));
			effectHitStr = "laser_hited";
			runSpeed = 15;
			break;
		case 17:
			initRegions(atlas.findRegion("laser1"));
			effectHitStr = "laser_hited";
			runSpeed = 25;
			break;
		}
		hitEffect = GScene.addParticle(effectHitStr, GScene.getPEffectFG(), 0, 0, true);
		hitEffect.setVisible(false);

	}

	public void initScaleX() {
		// Cases 34, 35 and 36 set widths of 1, 1.25 and 1.5. Model 21
		// keeps its current scaleX.
		switch (this.model) {
		case 37:
			this.setScaleX(0.25f);
			break;
		case 34:
			this.setScaleX(1f);
			break;
		case 35:
			this.setScaleX(1.25f);
			break;
		case 36:
			this.setScaleX(1.5f);
			break;
		// Models 22 to 25 widen from 0.30 to 1.1, and 37 is the narrowest at 0.25.
		case 25:
			this.setScaleX(1.1f);
			break;
		case 24:
			this.setScaleX(0.8f);
			break;
		case 23:
			this.setScaleX(0.55f);
			break;
		case 22:
			this.setScaleX(0.30f);
			break;
		case 21:
			break;
		}

	}

	public void playShootSound() {
		GSound.playLoopSound("laser.ogg");
	}

	public void setCanThrough(boolean canThrough) {
		this.canThrough = canThrough;
	}

	public boolean canThrough() {
		return this.canThrough;
	}

	/**
	 * Returns how far along the beam the centre of the enemy's box lies, clamped to [1, 10000]; 1
	 * means the bullet's own point is inside the box.
	 */
	private float getDistance(Flyer flyer, int[] area) {
		if (flyer.hit(getX(), getY(), area)) {
			return 1.0f;
		}
		float[] point = flyer.getRealHitPosition(area[2] / 2, area[3] / 2, area);
		float dx = point[0] - this.getX();
		float dy = point[1] - this.getY();
		float t = (float) Math.sqrt(dx * dx + dy * dy);
		// The constant converts radians to degrees; the sign of dy picks between the two angles
		// acos can give.
		float degree = (float) Math.acos(dx / t) * 57.295776f;
		if (dy > 0) {
			degree = 360.0f - degree;
		}
		// Projects the straight distance onto the beam direction: rotation 0 and a target at dx 0,
		// dy -100 give t = 100, angle 90, sine 1, so 100.
		t *= MathUtils.sinDeg(degree + this.getRotation());
		return Math.min(Math.max(t, 1.0f), 10000.0f);
	}

	public void setNearest(Flyer flyer, float distance) {
		// The first candidate after resetNearest is always kept; later ones only if closer.
		if (nearestFlyer == null || distance < this.distance) {
			this.nearestFlyer = flyer;
			this.distance = distance;
		}
	}

	public void resetNearest() {
		this.nearestFlyer = null;
	}

	public Flyer getNearest() {
		return this.nearestFlyer;
	}

	private int getFrameHurt(Flyer flyer) {
		// Damage is the whole-number change of time × (attack − defence) this frame, so fractions
		// carry over: difference 30, time 0.5, delta 0.016 gives 15 − 14 = 1; a negative
		// difference gives 0.
		int lastSub = (int) ((this.time - GStage.getDelta()) * (getAttack() - flyer.getDefence()));
		int currentSub = (int) (this.time * (getAttack() - flyer.getDefence()));
		return Math.max(currentSub - lastSub, 0);
	}

	/**
	 * A piercing beam damages the first overlapped flyer at once and returns; otherwise it only
	 * records the closest overlap, leaving damage to checkHitEnemy.
	 */
	public boolean hit(Flyer flyer) {
		if (flyer.isDestory()) {
			return false;
		}

		int[][] area = hitArea;
		int[][] enemyArea = flyer.getHitArea();

		boolean result = false;

		for (int[] arr : area) {
			if (arr[2] <= 0 || arr[3] <= 0) {
				continue;
			}

			GMath.getHitRect(this, arr, tempArea);

			for (int[] arr1 : enemyArea) {
				if (arr1[2] <= 0 || arr1[3] <= 0) {
					continue;
				}
				GMath.getHitRect(flyer, arr1, tempArea2);

				if (hit(arr, flyer, arr1)) {
					if (canThrough) {
						flyer.reduceHp(getFrameHurt(flyer));
						((Plane) flyer).hited();
						return true;
					} else {
						setNearest(flyer, getDistance(flyer, arr1));
						result = true;
					}
				}
			}
		}

		return result;
	}

	@Override
	public void checkHitEnemy() {
		// Reset every frame so the beam returns to full length when nothing blocks it.
		distance = GStage.getStageHeight();
		// 打 enemy
		SnapshotArray<Actor> list = GScene.getEnemyPlanes().getChildren();
		resetNearest();

		Plane plane;
		Actor actor;

		for (int i = list.size - 1; i >= 0; --i) {

			actor = list.get(i);
			plane = (Plane) actor;

			hit(plane);
		}

		Flyer flyer = getNearest();

		if (!canThrough) {
			if (flyer != null) {
				// Cycles 1 to 9 then 0, so the hit effect plays on every tenth frame of contact.
				addEffectTime++;
				addEffectTime %= 10;
				((Plane) flyer).hited(addEffectTime == 0 ? true : false);
				flyer.reduceHp(getFrameHurt(flyer));
				if(hitEffect != null){
					hitEffect.setVisible(true);
					hitEffect.setPosition(getX(), getY() - distance);
				}
			} else {
				hitEffect.setVisible(false);
			}
		}
	}

	public void draw(Batch batch, float parentAlpha) {
		Color batchColor = batch.getColor();

		// The batch colour is restored afterwards so other actors are not tinted.
		batch.setColor(getColor());

		drawLaser(batch);

		batch.setColor(batchColor);
	}

	@Override
	public boolean removeFlyer() {
		GSound.stopSound("laser.ogg");
		if (hitEffect != null) {
			hitEffect.free();
			// Nulled after freeing so a later removal does not free the same particle again.
			hitEffect = null;
		}
		if(fireEffect != null){
			fireEffect.free();
			fireEffect = null;
		}
		return super.removeFlyer();
	}
}
