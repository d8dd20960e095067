/*
 * Friendly bomb formation. initBomb spawns BombPlanes that move by a negative y offset into a
 * formation anchored at three fifths of GAME_HEIGHT while they shoot. All of them share the static
 * isBomb, runTime and bombPlane. runBomb advances runTime each frame and clears isBomb when the
 * phase ends. Each plane's runAI keeps it at its column offset from the player's X until its
 * shooting time ends, then switches to crash and dives at a random enemy or at a fixed angle.
 * While crashing, checkCrash damages the first enemy hit and enemies near it, then removes the
 * plane. absorbBullet removes enemy bullets it touches, and freeBomb removes all planes.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.plane;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.action.exAction.GRemoveFlyerAction;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.Bullet;
import com.selrelio.ultramanfly.gameLogic.game.GMath;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

/** 
 * 炸弹释放的友方战机 
 */
public class BombPlane extends Plane {
	
	
	/**
	 * 初始准备时间
	 */
	private static final int INIT_TIME = 4;
	
	/**
	 * 阶段性移动时间
	 */
	private static final float LEVEL_TIME = 0.7f;		// 每阶段时间
	
	/**
	 * 状态管理 
	 */
	private static final int ST_MOVE 	= 0,   // 普通移动
							 ST_SHOOT 	= 1,   // 射击
							 ST_CRASH 	= 2;   // 冲撞

	/**
	 * 炸弹飞机变量
	 */
	private static Array<BombPlane> bombPlane = new Array<BombPlane>(8);		// 所显示飞机
	/**
	 * While true, initBomb returns at once, so only one formation exists at a time.
	 */
	private static boolean isBomb;								// 是否正在炸弹
	/**
	 * Seconds since initBomb, summed from GStage.getDelta in runBomb; both phase timers compare
	 * against it.
	 */
	private static float runTime;								// 累计运行时间
	
	/** 
	 * 友方战机的X轴间隔
	 */
	private static final int SPACING_W = 85;

	/** 
	 * 友方战机的Y轴间隔
	 */
	private static final int SPACING_H = 60;
	
	/**
	 * 每一种BombPlane的位置，用于分够时适应屏幕
	 */
	private static int[][] position = {		{0,0},
											{-SPACING_W,SPACING_H},
											{SPACING_W,SPACING_H},
											{-SPACING_W * 2,SPACING_H * 2},
											{0,SPACING_H * 2},
											{SPACING_W * 2,SPACING_H * 2},
											{-SPACING_W,SPACING_H * 3},
											{SPACING_W,SPACING_H * 3}};
	
	/**
	 * 冲撞角度
	 */
	private static int[] crashDegree = {0, 30, -30, 30, 0, -30, 30, -30};
	
	/**
	 * 友方分阵
	 */
	private static int[][][] planeList = {
											{{0,1,2}},
											{{0,1,2},{4}},
											{{0,1,2,3,5}},
											{{0,1,2,3,5},{4}},
											{{0,1,2,3,5},{6,7}},
											{{0,1,2,3,5},{4,6,7}},
											};

	

	
	/**
	 * Starts as ST_MOVE, is set to ST_SHOOT by initBomb, and changes to ST_CRASH once in runAI.
	 */
	private int curST;

	

	
	/**
	 * Horizontal offset from the position table; runAI adds it to the player's X every frame.
	 */
	private int px;

	
	/**
	 * Vertical offset from the position table; used only to compute the plane's target y in
	 * initBomb.
	 */
	private int py;
	
	
	
	public BombPlane() {
		// The hit box is SPACING_W wide and SPACING_H tall, centred horizontally on the plane.
		hitArea = new int[][]{{-SPACING_W/2, -35, SPACING_W, SPACING_H }};
		curST = ST_MOVE;
	}

	public void init(int model) {
		super.init(model);
		changeAnimation("dijiall", "baoxianfeiji");
		initShooter(GShooterData.getShooters("baoxian"));
		setAttack(100);
		
		initPartical("baoxian");
		partical.setLoop(false);
	}
	
	
	/** 
	 * 返回是否正在炸弹 
	 */
	public static boolean isBomb() {
		return isBomb;
	}
	
	/** 
	 * 发动炸弹 
	 */
	public static void initBomb() {
		if(isBomb)
			return;
		isBomb = true;
		runTime = 0f;
		// The user plane is made unbeatable for 3 seconds.
		GScene.getUserPlane().setUnbeatbleTime(3f);
		GSound.playSound("boom_user.ogg");
		BombPlane flyer = null;
		// The centre of the game width, shifted by the sprite layer's X so it is in layer
		// coordinates.
		float playerX = GMain.GAME_WIDTH / 2 - GStage.getLayer(GLayer.sprite).getX();
		int anchorY = GMain.GAME_HEIGHT * 3 / 5;		// 设定爆炸终点
		GUpgradeData.getData(5).getLevel();
		// Always uses formation 5: slots 0, 1, 2, 3, 5 in the first row and slots 4, 6, 7 in the
		// second, 8 planes in total.
		int[][] friendList = planeList[5];
		int y = GMain.GAME_HEIGHT + SPACING_H;
		for(int i = 0; i < friendList.length; i ++) {
			for(int j = 0; j < friendList[i].length; j ++) {
				flyer = (BombPlane)createFlyer(PlaneEnum.bomb);
				int postion = friendList[i][j];
				int x = ((BombPlane)flyer).px = position[postion][0];
				((BombPlane)flyer).py = position[postion][1];
				// The slot index is passed as model, so in crash crashDegree[model] gives this
				// slot's fallback angle.
				flyer.init(postion);
				flyer.setPosition(x + playerX, y);
				flyer.setFriend(true);
				// Example with GAME_HEIGHT 800: anchorY is 480 and the first row starts at y 860.
				// Slot 0 (py 0) gets a distance of -380 and takes 380/300, about 1.27 s, easing
				// out with pow2Out.
				int distance = anchorY + ((BombPlane)flyer).py - y;
				flyer.addAction(Actions.moveBy(0, distance, - distance / 300f, Interpolation.pow2Out));
				((BombPlane)flyer).startShoot();
				((BombPlane)flyer).curST = BombPlane.ST_SHOOT;
				bombPlane.add((BombPlane)flyer);
				GScene.addPlane(flyer);
			}
			// Each following row starts 2 * SPACING_H further out.
			y += SPACING_H * 2;
		}
	}
	
	/** 
	 * 炸弹刷新 
	 */
	public static void runBomb() {
		int level = GUpgradeData.getData(5).getLevel();
		// Example at level 2: 4 + 1 + 0.7 * 2 = 6.4 s. The time is added after the check, so
		// isBomb clears on the frame after the limit is passed.
		if(runTime >= INIT_TIME + 1 + LEVEL_TIME * level )
			isBomb = false;
		runTime += GStage.getDelta();
	}

	/** 
	 * 炸弹飞机AI 
	 */
	public void runAI() {
		int level = GUpgradeData.getData(5).getLevel();
		boolean reduced = false;
		switch(curST) {
		case ST_SHOOT:
			// Crashing starts 1 s before runBomb ends the phase. Example at level 2: 4 + 1.4 = 5.4
			// s.
			if(runTime >= INIT_TIME + LEVEL_TIME * level ) {
				reduced = true;
			}
			float playerX = GMain.GAME_WIDTH / 2 - GStage.getLayer(GLayer.sprite).getX();
			// Only X follows the player and the layer scroll; Y is left to the moveBy action from
			// initBomb.
			setX(playerX + px);
			if(reduced) {		// 到时间后转为冲撞
				// After this the switch has no case for ST_CRASH, so stopShoot and crash run once
				// per plane.
				curST = ST_CRASH;
				stopShoot();
				crash();	// 冲撞
			}
		}
	}
	
	/**
	 * 隐形判断碰撞
	 */
	public void checkCrash() {
		if(curST != ST_CRASH) {
			return;
		}
		// No crash damage is dealt while the user plane cannot shoot.
		if(!GScene.getUserPlane().canShoot()) {
			return;
		}
		SnapshotArray<Actor> enmeyes = GScene.getEnemyPlanes().getChildren();
		// The enemy list is walked from the end to the start.
		for(int i = enmeyes.size - 1; i >= 0; i --) {
			Plane plane = (Plane)enmeyes.get(i);
			if(hit(plane)) {									// 判定碰撞
				GSound.playSound("boom_m.ogg");
				// The hit enemy takes 500 damage; the particle is added only if it survives.
				plane.reduceHp(500);
				if(plane.isAlive()) {
					GScene.addParticle("boom_m", GScene.getPEffectFG(),
							plane.getHitedX(),plane.getHitedY(), false);
				}

				// Splash damage: every other enemy whose position is within 300 units of this
				// plane also takes 500, using squared distances.
				for(int j = enmeyes.size - 1; j >= 0; j --) {
					Plane p = (Plane)enmeyes.get(j);
					if(p == plane)
						continue;
					int dx = (int) (p.getX() - getX());
					int dy = (int) (p.getY() - getY());
					int r = 300;
					if(dx * dx + dy * dy <= r * r)
						p.reduceHp(500);
				}
				// Each crashing plane hits at most once, then removes itself.
				removeFlyer();
				break;
			}
		}
	}
	
	/**
	 * 吸收碰到的敌方子弹
	 */
	public void absorbBullet() {
		SnapshotArray<Actor> bullets = GScene.getEnemyBullets().getChildren();
		for(int i = 0; i < bullets.size; i ++) {
			Bullet bullet = (Bullet)bullets.get(i);
			if(hit(bullet)) {
				bullet.removeFlyer();
			}
		}
		
	}
	
	/** 
	 * 冲撞 
	 */
	public void crash() {
		Group enmeyGroup = GScene.getEnemyPlanes();
		float playerCrashDegree;
		// Picks a random enemy and casts it to EnemyPlane to aim at it.
		if(enmeyGroup.getChildren().size > 0) {
			int index = MathUtils.random(enmeyGroup.getChildren().size - 1);
			EnemyPlane enemy = (EnemyPlane)enmeyGroup.getChildren().get(index);
			playerCrashDegree = GMath.getDegree(getX(), getY(), enemy.getX(), enemy.getY());
		}
		else {
			// With no enemies, the slot's fixed angle is used. Example: model 1 gives 30 + 90 =
			// 120.
			playerCrashDegree = crashDegree[model] + 90;
		}
		// The sprite is rotated by the flight degree minus 90.
		setRotation(playerCrashDegree - 90);
		// Moves 1000 units over 1 second, then removes the plane. Example: a degree of 90 gives a
		// move of (0, -1000).
		addAction(Actions.sequence(
				 Actions.moveBy(
						 1000 * MathUtils.cosDeg(playerCrashDegree), 
						 - 1000 * MathUtils.sinDeg(playerCrashDegree), 1),
				 GRemoveFlyerAction.removeFlyer()));
	}

	public boolean removeFlyer() {
		// Keeps the shared bombPlane list in step with the planes that are still alive.
		bombPlane.removeValue(this, true);
		return super.removeFlyer();
	}

	/** 
	 * 遍历移除所有炸弹飞机 
	 */
	public static void freeBomb() {
		if(!isBomb) {
			return;
		}
		isBomb = false;
		// Walks backwards because removeFlyer removes each plane from bombPlane.
		for(int i = bombPlane.size - 1; i >= 0; i --) {
			bombPlane.get(i).removeFlyer();
		}
	}
	
	public void run() {
		// Position and state are updated first, then collisions are checked, then the base update
		// runs.
		runAI();
		checkCrash();
		absorbBullet();
		super.run();
	}
}
