/*
 * Base for pooled planes, bullets and goods. createFlyer takes an instance from the GPool for the
 * type and remembers that pool; init prepares it for use; removeFlyer stops its shooters, frees
 * its follow particle, detaches it and returns it to the pool at most once; reset clears every
 * field before reuse. Liveness depends on hp, destroyIndex and the removed flag, and reduceHp
 * calls destroy when hp reaches zero. Collision compares hitArea rectangles offset by the position
 * through GMath.getHitRect, using static scratch arrays that every call overwrites.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.selrelio.ultramanfly.core.animation.GSimpleAnimation;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.PEffectGroup;
import com.selrelio.ultramanfly.gameLogic.game.GMath;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;
import com.selrelio.ultramanfly.gameLogic.game.GPool;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

/**
 * 飞行器基类（飞机、子弹、物品），由 GPool 对象池创建和回收。
 * hitArea 每行 {x,y,w,h} 为相对位置的碰撞矩形，w 或 h 不大于 0 的行忽略
 */
public abstract class Flyer extends GSimpleAnimation implements Pool.Poolable {
	/**
	 * Scratch rectangles shared by all flyers; each hit test overwrites them, so their contents
	 * are only valid right after that call.
	 */
	protected static float[] tempArea = new float[4], tempArea2 = new float[4];
	/**
	 * Returned by getRealPosition and overwritten by the next call on any flyer, so callers must
	 * copy the values at once.
	 */
	private static float[] tempPosition = new float[2];

	protected int model;
	protected boolean isFriend;
	protected int[][] hitArea;
	protected int hp, hpMax = 1, attack, defence, power;
	protected float speed, degree, duration;
	protected float deltaSpeed, minSpeed, maxSpeed;
	protected boolean deltaSpeedChange;
	protected float maxDeltaDegree;
	protected boolean canHited;
	protected String boomEffect, destroyAnimation;
	/**
	 * -1 means not destroyed; destroy sets it to 0, and isDestory and isAlive read it.
	 */
	protected int destroyIndex = -1;
	protected PEffectGroup fireEffect;
	protected float hitedX, hitedY;
	protected GParticleSprite partical;
	protected float particalX, particalY;
	protected Array<Shooter> shooters = new Array<Shooter>();

	/** 发射本子弹的发射器 */
	Shooter fromShooter;
	/**
	 * Set only by createFlyer; when it is null, removeFlyer just detaches the actor.
	 */
	private GPool pool;
	private boolean removed;

	public static Flyer createFlyer(FlyerType type) {
		GPool pool = GPool.get(type);
		Flyer flyer = (Flyer) pool.obtain();
		flyer.pool = pool;
		// Pooled instances come back with removed still true from their last removeFlyer, so it
		// must be cleared or isAlive and reduceHp would treat the new flyer as gone.
		flyer.removed = false;
		return flyer;
	}

	public void init(int model) {
		this.model = model;
		destroyIndex = -1;
		canHited = false;
		nextAnimation = null;
		// hp and hpMax start at 1, so a freshly initialised flyer is alive until it takes damage.
		hp = hpMax = 1;
	}

	public void run() {
		// Keeps the follow particle at the flyer position plus the offset set by
		// setParticalPosition; with no particle this does nothing.
		if (partical != null) partical.setPosition(getX() + particalX, getY() + particalY);
	}

	/** 移除并回收，重复调用返回 false */
	public boolean removeFlyer() {
		if (removed) return false;
		// Set before any other step, so a second call, even one made from inside the steps below,
		// returns false and does not free the flyer twice.
		removed = true;
		stopShoot();
		freePartical();
		remove();
		// The flyer goes back to the pool only after it has been detached and its shooters and
		// particle released.
		if (pool != null) pool.free(this);
		return true;
	}

	@Override
	public void reset() {
		super.reset();
		// super calls avoid subclass overrides (UserPlane moves its wings in setPosition/setVisible).
		super.setPosition(0, 0);
		setRotation(0);
		setScale(1);
		setColor(Color.WHITE);
		super.setVisible(true);
		isFriend = false;
		canHited = false;
		destroyIndex = -1;
		// hp 0 makes a reset flyer count as not alive until init sets hp again.
		hp = 0;
		hpMax = 1;
		attack = defence = power = 0;
		speed = degree = duration = 0;
		deltaSpeed = minSpeed = maxSpeed = maxDeltaDegree = 0;
		deltaSpeedChange = false;
		boomEffect = destroyAnimation = null;
		hitedX = hitedY = 0;
		partical = null;
		particalX = particalY = 0;
		fromShooter = null;
		shooters.clear();
	}

	public void destroy() {
		// Marks the flyer destroyed before the effects and removal, so later reduceHp calls are
		// ignored.
		destroyIndex = 0;
		addBoomEffect();
		addBoomSound();
		removeFlyer();
	}

	public boolean isAlive() {
		// True only when hp is positive, destroy has not run, and the flyer has not been removed.
		return hp > 0 && destroyIndex < 0 && !removed;
	}

	public boolean isDestory() {
		return destroyIndex >= 0;
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public int getHpMax() {
		return hpMax;
	}

	public void reduceHp(int reduce) {
		// Damage after destruction or removal is ignored, so several hits in one frame cannot
		// destroy a flyer twice.
		if (destroyIndex >= 0 || removed) return;
		hp -= reduce;
		if (hp <= 0) {
			// hp is clamped to 0 so overkill damage never leaves it negative.
			hp = 0;
			destroy();
		}
	}

	public boolean checkHp(int value) {
		return hp <= value;
	}

	public int getAttack() {
		return attack;
	}

	public void setAttack(int attack) {
		this.attack = attack;
	}

	public int getDefence() {
		return defence;
	}

	/** 子弹威力（百分比），发射时与发射者攻击力相乘 */
	public void setPower(int power) {
		this.power = power;
	}

	public boolean isFriend() {
		return isFriend;
	}

	public void setFriend(boolean isFriend) {
		this.isFriend = isFriend;
	}

	public boolean isCanHited() {
		return canHited;
	}

	public void setCanHited(boolean canHited) {
		this.canHited = canHited;
	}

	public int[][] getHitArea() {
		return hitArea;
	}

	public void setHitArea(int[][] areas) {
		hitArea = areas;
	}

	public void setHitArea(int index, int[] area) {
		hitArea[index] = area;
	}

	/** 任一碰撞矩形相交即为碰撞，并把接触点记到 other 的 hitedX/hitedY */
	public boolean hit(Flyer other) {
		// Rows with zero or negative width or height are skipped on both sides; the first
		// overlapping pair ends the search, and contact is stored on other.
		for (int[] a : hitArea) {
			if (a[2] <= 0 || a[3] <= 0) continue;
			for (int[] b : other.hitArea) {
				if (b[2] <= 0 || b[3] <= 0) continue;
				if (hit(a, other, b)) return true;
			}
		}
		return false;
	}

	public boolean hit(float x, float y, int[] area) {
		GMath.getHitRect(this, area, tempArea);
		// The test is half-open: a point on the left or top edge is inside, and a point on the
		// right or bottom edge is outside.
		return x >= tempArea[0] && x < tempArea[0] + tempArea[2] && y >= tempArea[1] && y < tempArea[1] + tempArea[3];
	}

	public boolean hit(int[] myArea, Flyer other, int[] otherArea) {
		float[] a = tempArea, b = tempArea2;
		GMath.getHitRect(this, myArea, a);
		GMath.getHitRect(other, otherArea, b);
		// Separating-axis test: rectangles that only touch at an edge, such as a right edge at 10
		// and a left edge at 10, do not collide.
		if (a[0] >= b[0] + b[2] || b[0] >= a[0] + a[2] || a[1] >= b[1] + b[3] || b[1] >= a[1] + a[3]) return false;
		// The contact point is the centre of the overlap.
		other.hitedX = (Math.max(a[0], b[0]) + Math.min(a[0] + a[2], b[0] + b[2])) / 2;
		// Example: a = {0,0,10,10} and b = {5,5,10,10} overlap on 5..10 on both axes, so the
		// contact point is (7.5, 7.5).
		other.hitedY = (Math.max(a[1], b[1]) + Math.min(a[1] + a[3], b[1] + b[3])) / 2;
		return true;
	}

	public float getHitedX() {
		return hitedX;
	}

	public float getHitedY() {
		return hitedY;
	}

	/** 相对位置的点换算成所在层坐标，返回共享数组 */
	public float[] getRealPosition(float x, float y) {
		// The offset is added to this actor's x and y, which are in its parent's coordinates.
		tempPosition[0] = getX() + x;
		tempPosition[1] = getY() + y;
		return tempPosition;
	}

	public float[] getRealHitPosition(float x, float y, int[] area) {
		// The hit area's own offset is added first, so the point is relative to that area's
		// corner.
		return getRealPosition(area[0] + x, area[1] + y);
	}

	public float getDegree() {
		return degree;
	}

	public void setDegree(float degree) {
		this.degree = degree;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void setDeltaSpeed(float deltaSpeed) {
		this.deltaSpeed = deltaSpeed;
	}

	public void setMinSpeed(float minSpeed) {
		this.minSpeed = minSpeed;
	}

	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public void setDeltaSpeedChange(boolean deltaSpeedChange) {
		this.deltaSpeedChange = deltaSpeedChange;
	}

	public void setMaxDeltaDegree(float maxDeltaDegree) {
		this.maxDeltaDegree = maxDeltaDegree;
	}

	/** 直接平移，不经过子类重写的 moveBy/setPosition */
	public void translate(float dx, float dy) {
		super.moveBy(dx, dy);
	}

	public int getModel() {
		return model;
	}

	public void setModel(int model) {
		this.model = model;
	}

	public void initPartical(String name) {
		initPartical(name, true);
	}

	/** 跟随粒子，run 中保持在位置加偏移处 */
	public void initPartical(String name, boolean loop) {
		// Any previous particle is freed first, so only one particle follows the flyer.
		freePartical();
		particalX = particalY = 0;
		// The particle starts at the flyer position because the offset was just reset to zero.
		partical = GScene.addParticle(name, GScene.getPEffectFG(), getX(), getY(), loop);
	}

	public void setParticalPosition(float x, float y) {
		particalX = x;
		particalY = y;
	}

	public void removePartical() {
		freePartical();
	}

	private void freePartical() {
		if (partical != null) {
			partical.free();
			partical = null;
		}
	}

	public void addBoomEffect() {
		GScene.addParticle(boomEffect, GScene.getPEffectFG(), getX(), getY(), false);
	}

	public void addBoomSound() {
		GSound.playSound("boom_s.ogg");
	}

	public void setBoomEffect(String boomEffect) {
		this.boomEffect = boomEffect;
	}

	public void setDestroyAnimation(String destroyAnimation) {
		this.destroyAnimation = destroyAnimation;
	}

	/** 在指定发射器位置加循环的开火粒子 */
	public void setFireEffect(String name, int... shooterIds) {
		// Does nothing while fireEffect is null; each id indexes the shooters list, and an id out
		// of range throws.
		if (fireEffect == null) return;
		for (int id : shooterIds) {
			Shooter s = shooters.get(id);
			GScene.addParticle(name, fireEffect, s.getX(), s.getY(), true);
		}
	}

	public void clearFireEffect() {
		if (fireEffect != null) GScene.freePartical(fireEffect);
	}

	public void initShooter(GShooterData[] data) {
		// Shooters are stopped before the list is cleared, so their actions and lasers are removed
		// instead of being left on the actor.
		stopShoot();
		shooters.clear();
		// A null array leaves the flyer with no shooters.
		if (data == null) return;
		for (GShooterData d : data) {
			shooters.add(new Shooter(this, d));
		}
	}

	public Shooter getShooter(int id) {
		return shooters.get(id);
	}

	public Array<Shooter> getShooters() {
		return shooters;
	}

	public void startShoot() {
		for (int i = 0; i < shooters.size; i++) shooters.get(i).start();
	}

	public void startShoot(int... ids) {
		for (int id : ids) shooters.get(id).start();
	}

	public void stopShoot() {
		for (int i = 0; i < shooters.size; i++) shooters.get(i).stop();
	}

	public void stopShoot(int... ids) {
		for (int id : ids) shooters.get(id).stop();
	}
}
