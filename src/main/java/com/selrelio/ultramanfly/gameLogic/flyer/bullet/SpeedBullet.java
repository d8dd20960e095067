/*
 * Bullet whose speed changes during flight. initShoot copies the speed-change settings from the
 * shooter's data, and addAction then runs a speed-move action taken from a pool, followed by
 * removal of the flyer.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.bullet;

import com.selrelio.ultramanfly.core.action.exAction.GRemoveFlyerAction;
import com.selrelio.ultramanfly.core.action.exAction.GSequenceAction;
import com.selrelio.ultramanfly.core.action.exAction.GSpeedMoveAction;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Shooter;
import com.selrelio.ultramanfly.gameLogic.game.GPool;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;

/** 
 * 加速减速子弹 
 */
public class SpeedBullet extends Bullet {
	/**
	 * Move actions come from this pool rather than being newly built, one per addAction call.
	 */
	GPool<GSpeedMoveAction> actions = GPool.get(GSpeedMoveAction.class, 400);

	/**
	 * Must run before addAction, because addAction reads the deltaSpeed, minSpeed, maxSpeed and
	 * deltaSpeedChange values set here.
	 */
	public void initShoot(Shooter shooter) {
		super.initShoot(shooter);
		GShooterData shooterData = shooter.getData();
		
		setDeltaSpeed(shooterData.getDeltaSpeed());
		setMinSpeed(shooterData.getMinSpeed());
		setMaxSpeed(shooterData.getMaxSpeed());
		setDeltaSpeedChange(shooterData.isDeltaSpeedChange());
	}
	
	@Override
	public void addAction() {
		// The flyer is removed only after the speed move ends, so the bullet's lifetime is set by
		// duration.
		addAction(GSequenceAction.sequence(GSpeedMoveAction.deltaSpeedMove(actions.obtain(), speed, deltaSpeed, minSpeed, maxSpeed, 
				deltaSpeedChange, degree, duration, null), GRemoveFlyerAction.removeFlyer()));
	}
}
