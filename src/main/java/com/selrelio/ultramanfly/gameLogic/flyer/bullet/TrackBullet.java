/*
 * Homing bullet. addAction looks up a track target from the scene and runs a tracking move, then
 * removal. Each frame, run first updates a lock-marker particle on the target for model 18.
 * cleanBullet plays a model-specific impact particle and removes the bullet, either after a short
 * delay or at once. Every path that removes the bullet also frees the marker.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.bullet;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.ultramanfly.core.action.exAction.GRemoveFlyerAction;
import com.selrelio.ultramanfly.core.action.exAction.GSequenceAction;
import com.selrelio.ultramanfly.core.action.exAction.GTrackMoveAction;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Shooter;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

/** 
 * 追踪子弹 
 */
public class TrackBullet extends Bullet {
	/**
	 * Null while no marker is shown. Each place that frees it also sets it to null, so it is not
	 * freed twice.
	 */
	protected GParticleSprite targetFlag;
	GTrackMoveAction action;

	public void initShoot(Shooter shooter) {
		super.initShoot(shooter);
		GShooterData shooterData = shooter.getData();
		setMaxDeltaDegree(shooterData.getMaxDeltaDegree());
	}
	
	@Override
	public void addAction() {
		// The target may be null; runFlagLock checks the action's target for null before using it.
		Flyer target = GScene.getTrackTarget(!isFriend);
		// These models use the overload that also takes the user plane's current X and -100. All
		// other models use the shorter overload.
		if(model == 18 || model == 19 || model == 20||model==33||model == 43|| model ==44||model==45){
			action = GTrackMoveAction.trackMove(target, GScene.getUserPlane().getX(), -100f, 
					speed, degree, maxDeltaDegree, duration, null);
		}else{
			action = GTrackMoveAction.trackMove(target, speed, degree, maxDeltaDegree, duration, null);
		}
		addAction(GSequenceAction.sequence(action, GRemoveFlyerAction.removeFlyer()));
	}
	
	
	public void runFlag() {
		// Only model 18 shows a lock marker; for other models targetFlag stays null.
		if (model == 18) {
			runFlagLock();
		}
	}
	
	/**
	 * 在追踪目标上显示锁定标记，目标失效时移除
	 */
	private void runFlagLock() {
		Flyer target = action.getTarget();
		// The marker is dropped once there is no target, the target is dead, or this bullet has
		// hit.
		if (target == null || isHit || ! target.isAlive()) {
			if (targetFlag != null) {
				targetFlag.free();
				targetFlag = null;
			}
			return;
		}
		float x = action.getTargetX();
		float y = action.getTargetY();
		// The marker is created on the first call, then only moved to the target's position on
		// later frames.
		if(targetFlag == null){
			targetFlag = GScene.addParticle("lock", GScene.getPEffectBG(), x, y, false);
		} else{
			targetFlag.setPosition(x, y);
		}
	}

	public void cleanBullet() {
		float x = getX();
		float y = getY();
		PEffectGroup particleGroup = GScene.getPEffectFG();
		GParticleSprite particle = null;
		// Models 18, 19, 20, 33, 43, 44 and 45 get an impact particle and a delayed removal. Any
		// other model leaves particle null and takes the else branch.
		switch (model) {
		case 18:
			particle = GScene.addParticle("fireball_boom1",
					particleGroup, x, y, false);
			break;
		case 19:
			particle = GScene.addParticle("jizhong21",
					particleGroup, x, y, false);
			break;
		case 20:
			particle = GScene.addParticle("jizhong22",
					particleGroup, x, y, false);
			break;
		case 33:
			particle = GScene.addParticle("user3boom",particleGroup, x, y, false);
			break;
		case 43:
			particle = GScene.addParticle("fireball_boom1",particleGroup, x, y, false);
			break;
		case 44:
			particle = GScene.addParticle("fireball_boom2",particleGroup, x, y, false);
			break;
		case 45:
			particle = GScene.addParticle("fireball_boom3",particleGroup, x, y, false);
			break;
		}
		if(particle != null){
			// Clears the tracking move, then removes the bullet after 0.4 seconds instead of at
			// once.
			clearActions();
			particle.setLoop(false);
			addAction(Actions.sequence(Actions.delay(0.4f),GRemoveFlyerAction.removeFlyer()));
			// Example: a degree of 90 gives a rotation of 0.
			particle.setRotation(90 - getDegree());
			if(targetFlag != null){
				targetFlag.free();
				targetFlag = null;
			}
		}else{
			// Models 22 and 23 add a particle, but the bullet is still removed at once, like every
			// model in this branch.
			if(model == 22){
				particle = GScene.addParticle("lightball1_jz", particleGroup, x, y, false);
			}else if(model == 23){
				GScene.addParticle("lightball2_jz", particleGroup, x, y, false);
			}
			removeFlyer();
		}
	}

	@Override
	public boolean removeFlyer() {
		// Frees the marker on every removal path, including removal by the move sequence.
		if(targetFlag != null){
			targetFlag.free();
			targetFlag = null;
		}
		return super.removeFlyer();
	}
	
	@Override
	public void run() {
		// The lock marker is updated each frame before the base run.
		runFlag();
		super.run();
	}
}
