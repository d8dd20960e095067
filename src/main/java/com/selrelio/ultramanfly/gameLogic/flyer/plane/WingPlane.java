/*
 * Friendly side plane that follows the player's current plane. init picks shooter and animation
 * names from the plane id, wing level and side, and places the shooters 20 units lower. addEffect
 * attaches a trail particle. run moves that particle with the plane, and removePartical frees it.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.plane;

import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

public class WingPlane extends Plane {

    private int level, id;

    private String animName, shooterName;

    private boolean left;

	private GParticleSprite pFollow;

    public WingPlane() {
		// A single hit rectangle of four ints.
		hitArea = new int[1][4];
    }

    public void init(boolean left) {
        this.left = left;
		isFriend = true;
		id = GPlayData.getCurPlane() + 1;
		// The inherited init runs with the current model before setModel switches it to the plane
		// id.
		init(model);
		setModel(id);
		level = GPlayData.getWingLevel();
		setAttack(GPlayData.getWingAttack());
		animName = null;
		// 飞机不同僚机也不同
		if (id == 1)
			shooterName = "liao" + id + "_" + level;
		else if (id == 5) {
			// Only plane 5 has separate left and right shooter sets; other ids use
			// "liao{id}_{level}".
			shooterName = "liao" + id + "_" + level + (left ? "zuo" : "you");
			System.out.println(shooterName);
		} else
			shooterName = "liao" + id + "_" + level;
        // Only plane 1 mirrors its animation per side: level 2 on the left gives "liaoji12_L";
        // other ids give "liaoji{id}{level}".
        animName = (id == 1) ? ("liaoji" + id + "" + level + (left ? "_L" : "_R")) : ("liaoji" + id + level);

		changeAnimation("liaoji", animName);
		initShooter(GShooterData.getShooters(shooterName));
        for (int i = 0; i < shooters.size; i++)
			shooters.get(i).setY(-20);
		addEffect();
	}

	public void addEffect() {
		pFollow = GScene.getParticleSystem("liaoji" + id + level + "_air").create(GScene.getPEffectBG(), 0, 0);
		System.out.println("wing:" + getX() + "," + getY());

		// id is reread from the current plane here; plane 4 draws its trail on the foreground
		// layer and others on the background.
		if ((id = GPlayData.getCurPlane() + 1) == 4) {
			GScene.getPEffectFG().addActor(pFollow);
		} else {
			GScene.getPEffectBG().addActor(pFollow);
		}

		if (id == 1 && left) {
			pFollow.setScaleX(-1);
		}
    }

    @Override
	public void removePartical() {
		if (pFollow != null) {
			GScene.freePartical(pFollow);
			pFollow.remove();
			GScene.getPEffectBG().removeActor(pFollow);
		}
		// Nulled so moveEffect stops touching the freed sprite.
		pFollow = null;
    }

    @Override
    public void run() {
        super.run();
		moveEffect();
    }
	
	private void moveEffect() {
		if (pFollow != null)
			pFollow.setPosition(getX(), getY());
	}

}
