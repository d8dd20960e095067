/*
 * Binds one GShooterData to a flyer and holds a firing offset from the flyer's position. start
 * attaches the data's GShooterAction to the flyer, and stop removes that action and any laser this
 * shooter fired. shoot builds one bullet from the data's bullet type pool at the flyer position
 * plus the offset, scales its attack by its power and hands it to GScene. burst fires every group
 * and every bullet of the data at once.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.base;

import com.selrelio.ultramanfly.core.action.exAction.GShooterAction;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.Bullet;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.BulletEnum;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

/**
 * 发射器：按射击数据从所属飞行器的 (x,y) 偏移处发射子弹
 */
public class Shooter {
	private Flyer flyer;
	private GShooterData data;
	/**
	 * Copied from the data at construction and changed by setX, setY and translate without
	 * touching the data.
	 */
	private float x, y;
	private GShooterAction action;
	private Flyer laser;

	public Shooter(Flyer flyer, GShooterData data) {
		this.flyer = flyer;
		this.data = data;
		x = data.getX();
		y = data.getY();
	}

	public GShooterData getData() {
		return data;
	}

	public Flyer getFlyer() {
		return flyer;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void translate(float dx, float dy) {
		x += dx;
		y += dy;
	}

	/** 开始射击，动作挂在所属飞行器上 */
	public void start() {
		// Stopping first keeps at most one action per shooter on the flyer.
		stop();
		action = data.getAction(this);
		flyer.addAction(action);
	}

	/** 停止射击，并结束本发射器的激光 */
	public void stop() {
		// 动作结束后会回到对象池，只移除仍属于本发射器的动作
		if (action != null && action.getShooter() == this) flyer.removeAction(action);
		action = null;
		// The laser may already have been recycled and fired by another shooter, so it is removed
		// only while it still belongs to this one.
		if (laser != null && laser.fromShooter == this) laser.removeFlyer();
		laser = null;
	}

	/** 发射一颗子弹 */
	public void shoot(float degreeOff, float speedOff) {
		Bullet b = (Bullet) Flyer.createFlyer(data.getBulletType());
		b.setFriend(flyer.isFriend());
		// The shared position array is read at once, before any other call can overwrite it.
		float[] p = flyer.getRealPosition(x, y);
		b.setPosition(p[0], p[1]);
		b.init(data.getModel());
		b.speed = data.getSpeed() + speedOff;
		b.degree = data.getDegree() + degreeOff;
		// Computed after init because it uses b.power; the integer division truncates, for example
		// attack 50 with power 120 gives 50 * 120 / 100 = 60.
		b.attack = flyer.getAttack() * b.power / 100;
		((Flyer) b).fromShooter = this;
		b.rotate();
		b.initShoot(this);
		GScene.addBullet(b);
		b.addAction();
		b.playShootSound();
		// Only laser bullets are remembered, so stop removes lasers but leaves other bullets in
		// flight.
		if (data.getBulletType() == BulletEnum.laser) laser = b;
	}

	/** 立即发射全部子弹（子弹爆裂用） */
	public void burst() {
		// The group count is at least 1. Example: group 2, num 3, groupDegreeDelta 180,
		// degreeDelta 10 gives angle offsets 0, 10, 20, 180, 190, 200 and speed offsets 0, s, 2s
		// in each group.
		int group = Math.max(data.getGroup(), 1);
		for (int g = 0; g < group; g++)
			for (int i = 0; i < data.getNum(); i++)
				shoot(g * data.getGroupDegreeDelta() + i * data.getDegreeDelta(), i * data.getSpeedDelta());
	}
}
