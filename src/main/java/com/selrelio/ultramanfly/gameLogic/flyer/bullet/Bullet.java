/*
 * Base projectile for both sides. init loads the model's GBulletData to set drawing, hit box,
 * power, rotation and whether enemy bullets can destroy it. run is called each frame: after the
 * inherited update it either tests collisions or removes the bullet once it leaves a margin around
 * the screen. Friendly bullets test enemy planes and, if hittable, enemy bullets; hostile bullets
 * test the user plane. A hit on the user spends a shield, or destroys the plane and then revives
 * it from a spare life or starts the no-lives flow.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.bullet;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.action.exAction.GScreenShakeAction;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GDevice;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Shooter;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Plane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GBulletData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.pay_FuHuo_HaoHua;
import com.selrelio.ultramanfly.jifei.pay_FuHuo_ShouCi;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.myUi.MainMenu;

public abstract class Bullet extends Flyer {

	public static final int REMOVE_NUM = 1000;
	public static final int SPEED_NUM = 800;
	public static final int SEQ_NUM = 1000;
	public static final int TRACK_NUM = 100;
	protected boolean isZhuDongT=false;
	protected boolean needRotation;
	protected boolean isHit; // 子弹是否已经击中
	protected boolean removeFlag;
	public Bullet() {
		// One hit box stored as x, y, width, height; init fills it from the bullet data through
		// setHitArea.
		hitArea = new int[1][4];
	}

	public boolean isNeedRotation() {
		return needRotation;
	}

	public void setNeedRotation(boolean needRotation) {
		this.needRotation = needRotation;
	}

	/**
	 * Offsets the heading by 90 for friendly and 270 for hostile bullets, e.g. a friendly bullet
	 * with degree 90 gets rotation 0; nothing changes unless the data enables rotation.
	 */
	public void rotate() {
		if (needRotation) {
			setRotation(getDegree() - (isFriend ? 90 : 270));
		}
	}

	@Override
	public void run() {
		super.run();

		// Off-screen bullets are removed instead of tested, so collision work stops once they
		// leave.
		if (isInScreen()) {
			checkHitPlane();
			checkHitByBullet();
		} else {
			removeFlyer();
		}
	}

	public void init(int model) {
		super.init(model);

		// Bullets are re-initialised by model, so a reused one must not keep an earlier hit or
		// remove state.
		isHit = false;
		removeFlag = false;

		GBulletData data = GBulletData.getData(model);

		initDraw(data);

		setHitArea(data.getHitX(), data.getHitY(), data.getHitW(), data.getHitH());
		setPower(data.getPower());
		setNeedRotation(data.isRotate());
		setCanHited(data.isCanHit());
		
		String particalName = null;
		// Models 43, 44 and 45 get an extra named particle on top of whatever initDraw set up.
		switch (model) {
		case 43: particalName = "liaojizidan1";  break;
		case 44: particalName = "liaojizidan2";  break;
		case 45: particalName = "liaojizidan3";  break;
		}
		if (particalName != null) {
			initPartical(particalName);
		}
	}

	public void initDraw(GBulletData data) {
		String path = data.getAnimation();
		// Type 0 plays the "g_0" animation of the named path, type 1 uses the path as a particle;
		// other types draw nothing here.
		if (data.getType() == 0) {
			changeAnimation(path, "g_0");
		} else if (data.getType() == 1) {
			initPartical(path);
		}
	}

	public void initShoot(Shooter shooter) {
		setDuration(shooter.getData().getDuration());
	}

	public void setHitArea(int x, int y, int width, int height) {
		hitArea[0][0] = x;
		hitArea[0][1] = y;
		hitArea[0][2] = width;
		hitArea[0][3] = height;
	}

	public void checkHitPlane() {
		// Once set by a hit on an enemy, isHit stops every later check, so the bullet cannot deal
		// damage twice.
		if (isHit) {
			return;
		}
		
		if (isFriend) 
		{  
			// 打 enemy
			checkHitEnemy();
		} 
		else 
		{ 
			// 打 user		
			checkHitUser();
		}
	}

	public boolean isInScreen() {
		// The box is x in [-100, 780] and y from -100 up to but not including GAME_HEIGHT + 100,
		// so a bullet travels up to 100 units past an edge before it is dropped.
		if (getX() < -100) {
			return false;
		}
		if (getX() > 780) {
			return false;
		}
		if (getY() < -100) {
			return false;
		}
		if (getY() >= GMain.GAME_HEIGHT + 100) {
			return false;
		}
		return true;
	}

	public void checkHitEnemy() {
		// No enemy takes damage while the user plane cannot shoot.
		if (!GScene.getUserPlane().canShoot()) {
			return;
		}
		SnapshotArray<Actor> list = GScene.getEnemyPlanes().getChildren();
		Plane plane;
		Actor actor;
		// Stops at the first overlapping plane that can be hit, so one bullet damages at most one
		// enemy.
		for (int i = list.size - 1; i >= 0; --i) {

			actor = list.get(i);
			plane = (Plane) actor;
			if (!plane.isCanHited() || !hit(plane)) {
				continue;
			}

			isHit = true;

			plane.hited();

			// Damage is attack minus defence, floored at zero, e.g. attack 10 against defence 15
			// deals 0 rather than healing.
			plane.reduceHp(Math.max(getAttack() - plane.getDefence(), 0));

			cleanBullet();
			break;
		}
	}

	public void checkHitUser() {
		UserPlane user = GScene.getUserPlane();
		// Invulnerable or already dead planes ignore hits, so one death is not processed twice.
		if (user.isUnbeatble()) {
			return;
		}
		if (user.getHp() <= 0) { // 没有血
			return;
		}
		if (!hit(user)) { // 没有碰上
			return;
		}

		
		// 摇屏
		user.addAction(GScreenShakeAction.screenShake(0.5f, GLayer.sprite));
		
		// 场景上覆盖红色图片
		GParticleSprite effect = GScene.addParticle("user_hited", GScene.getPEffectFS(), GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2, false);
		effect.setTransform(true);
		// Stretches the red overlay vertically by screenHeight / 800, e.g. 1.5 on a 1200-high
		// screen.
		effect.setScaleY(GMain.screenHeight * 1.0f / 800);
		// 震动
		long[] pattern = {100, 500}; // 停止 开启
		if (!GPlayData.getIsSilence()) {
			GDevice.playVibrate(pattern, -1);
		}
				
		Group effectLP = GScene.getPEffectFG();
		
		// 被撞之后,出现无敌状态,不受冲击3s,六边形护罩
		if (GPlayData.getShield() > 0) {
			// In this branch the bullet is not removed; only the no-shield branch below calls
			// cleanBullet.
			MyLog.Log("======使用护盾=====");
			GPlayData.reduceShield();
		
			user.updateShieldEffect();// 更新护盾图片
			user.useShieldEffect();// 展示护盾效果
			user.setUnbeatbleTime(3);
			user.setChangeCrystalTime(1);
			
			GScene.addParticle("useshield", effectLP, user.getX(), user.getY(), false);
			GSound.playSound("shield.ogg");
		} else {
			this.cleanBullet();
			GAchieveData.complete(6);
			GScene.addParticle("boom_m", effectLP, user.getX(), user.getY(), false);
			user.stopShoot();
			user.setVisible(false);
			GSound.playSound("boom_m.ogg");
			user.dropGoods(3);

			// 复活
			if (GPlayData.getLife() > 0) {
				MyLog.Log("======有生命，自动复活=====");
				GPlayData.reduceLife();
				user.dropGoods(1);
				user.dropGoods(1);
				GPlayUI.drawPlaneLives();
				user.reborn();
				user.resetShield();
			} 
			else 
			{   
				MyLog.Log("====弹复活计费点====");
				 user.dropCrystal(100);
				 user.dropGoods(2);
				// Pinning hp to 0 makes later calls return early at the hp check above.
				user.setHp(0);
				
				// One branch goes back to the main menu after a delay; the other opens a revive
				// offer chosen by the purchase flag at index 9 and the ad setting.
				if(GameMain.isAddMessage2()){
					
					//返回主界面
					effectLP.addAction(Actions.sequence(new Action() {
						float time=0;
						@Override
						public boolean act(float delta) {
							// Sums frame deltas and returns true only after more than 2 seconds,
							// which ends the action right after switching screens.
							time=time+delta;
							if(time>2.0f){
								GPlayUI.screen.setScreen(new MainMenu());
								return true;
								}
							return false;
							}
						}));
					}else{
						if(!JiFei.isBuyed[9]){
							if(GameMain.getBestirAd()){
								GuangGao.me.FuHuoLiBao();
							}else{
								//付费点  复活 首次购买 
								new pay_FuHuo_ShouCi();
							}
							
						}else{
							//付费点  复活 豪华
							new pay_FuHuo_HaoHua();
						}
						
					}
				    user.resetWings();
				}
			}
	}
	
	/**
	 * Set by the first qualifying call to rombSecondYD so the next call goes on to the main menu.
	 */
	boolean isSecondBuyPending=false;
	//游点二次购买
	public void rombSecondYD(){
		// With every condition met, buyFirst moves from 1 to 2 and the method returns without
		// leaving; e.g. a first call marks the purchase pending, and a second call then falls
		// through to the reset below.
		if(!SupplyGroup.isMyUI && GMessage.isYDdouble && GMessage.buyFirst==1 && !isSecondBuyPending
				&& (ChargingConfig.isABCD==1 ||ChargingConfig.isABCD==3) && ChargingConfig.isPayWay==1){
			GMessage.buyFirst=2;
			System.out.println("二次购买11111111111");
			SupplyGroup.isMyUI=false;
			isSecondBuyPending=true;
			return;
		}
		isSecondBuyPending=false;
		SupplyGroup.isMyUI=false;
		GMessage.buyFirst=0;
		GPlayUI.screen.setScreen(new MainMenu());
		System.out.println("返回主界面.....");
	}

	/**
	 * Empty movement hook; ParentBullet attaches its actions here.
	 */
	public void addAction() {

	}

	/**
	 * Only friendly bullets marked hittable can be shot down by enemy bullets.
	 */
	public void checkHitByBullet() {
		if (!isFriend) {
			return;
		}

		if (!canHited) {
			return;
		}

		SnapshotArray<Actor> list = GScene.getEnemyBullets().getChildren();
		for (int i = list.size - 1; i >= 0; --i) {
			Bullet bullet = (Bullet) list.get(i);
			if (!canHited) {
				return;
			}
			if (!hit(bullet)) {
				continue;
			}
			
			// The first overlapping enemy bullet is removed and this bullet reacts through
			// hitByBullet, so at most one pair is resolved per frame.
			bullet.removeFlyer();
			hitByBullet();
			break;
		}
	}

	public void hitByBullet() {
		removeFlyer();
	}

	public void playShootSound() {

	}

	public void cleanBullet() {
		removeFlyer();
	}
}
