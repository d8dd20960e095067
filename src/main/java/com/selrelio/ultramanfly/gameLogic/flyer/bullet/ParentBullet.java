/*
 * Bullet that flies along its heading for its duration and is then removed; when the shooter data
 * gives a burst time, a second action bursts it after that time and removes it. Child shooters
 * come from the shooter path in initShoot.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.bullet;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.ultramanfly.core.action.exAction.GBulletBurstAction;
import com.selrelio.ultramanfly.core.action.exAction.GRemoveFlyerAction;
import com.selrelio.ultramanfly.core.action.exAction.GSequenceAction;
import com.selrelio.ultramanfly.core.action.exAction.GSpeedMoveAction;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Shooter;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;

public class ParentBullet extends Bullet {

	private float burstTime;

	public ParentBullet() {

	}

	public void initShoot(Shooter shooter) {
		super.initShoot(shooter);
		GShooterData shooterData = shooter.getData();

		setBurstTime(shooterData.getBurstTime());
		String shooters = shooterData.getShooterPath();
		if (shooters == null) {
			return;
		}
		// Drops the last three characters before the lookup, e.g. "abc123" becomes "abc".
		shooters = shooters.substring(0, shooters.length() - 3);
		initShooter(GShooterData.getShooters(shooters));
	}

	public void setBurstTime(float time) {
		this.burstTime = time;
	}

	public void addAction() {
		GSpeedMoveAction moveAction = GSpeedMoveAction.speedMove(speed, degree, duration, null);
		GRemoveFlyerAction remove = GRemoveFlyerAction.removeFlyer();

		this.addAction(GSequenceAction.sequence(moveAction, remove));

		// Both sequences run side by side, so either can remove the bullet.
		if (burstTime > 0) {
			this.addAction(Actions.sequence(GBulletBurstAction.bulletBurst(burstTime), remove));
		}

	}

	@Override
	public void hitByBullet() {
		// Cleared first so checkHitByBullet skips this bullet while it bursts at once and is
		// removed.
		canHited = false;
		this.addAction(Actions.sequence(GBulletBurstAction.bulletBurst(0), GRemoveFlyerAction.removeFlyer()));
	}
}
