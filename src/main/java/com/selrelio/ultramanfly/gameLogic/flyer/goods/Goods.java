/*
 * Collectible item. init picks the animation, a fixed 40x40 hit box and, for models with a
 * PARTICLE entry, a looping particle kept on the item's position by a follow action. Movement
 * comes from addMoveAction, either a delayed bouncing move or an action the caller supplies.
 * addAbsorbAction chains a delay, a range check, an absorb move toward the user plane and a pickup
 * step. The range check cancels moveAction once it passes, and the pickup hands the item to the
 * user plane and frees its particle.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.goods;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.action.exAction.GAbsorbAction;
import com.selrelio.ultramanfly.core.action.exAction.GReflectMoveAction;
import com.selrelio.ultramanfly.core.action.exAction.GSimpleAction;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

/** 
 * 飞行器物品，和 Plane（飞行器平面）一个等级 
 */
public class Goods extends Flyer {
	/**
	 * 物品资源
	 */
	private static final String[] ANIMATION = { "jinbi06", "huoli02", "huoli03",
			"zhuanhuan05", "jiaxie04", "baoxian01", "jinbi06", "jinbi07", "jinbi08"};
	
	/** 
	 * 物品特效
	 */
	private static final String[] PARTICLE = {null, "item_huoli", "item_max","item_hudun","item_shengming","item_baoxian",null,null,null,null};
	
	/** 
	 * 吃到物品延时事件，表示已经吃到
	 */
	private static GSimpleAction.ActInterface hitGoodsInterface = new GSimpleAction.ActInterface() {
		// One shared instance serves all items; the actor passed in is the item that is running
		// the action.
		@Override
		public boolean act(float delta, Actor actor) {
			Goods goods = (Goods)actor;
			// Models 1 and 2 are not picked up while GPlayUI.isBoom is set, the same guard that
			// checkRange applies.
			if((goods.model == 1 ||goods.model == 2)&&GPlayUI.isBoom){
				
			}else{
				GScene.getUserPlane().hitGoods(goods);
				goods.removeFlyer();
				if(goods.goodsParticle != null){
					// The follow action is detached before the particle is freed, so it stops
					// updating the particle's position.
					goods.goodsParticle.removeAction(goods.followAction);
					goods.goodsParticle.free(); 
					goods.goodsParticle = null;
				}
			}
			return false;
		}
	};
	
	/** 
	 * 移动延时，表示物品在升起或落下时的飞行
	 */
	Action moveAction;
	/** 
	 * 吸附流程，表示物品的吸附运动延时事件
	 */
	Action absorbAction;
	
	/**
	 * Null for models whose PARTICLE entry is null; set back to null after pickup.
	 */
	private GParticleSprite goodsParticle;

	private Action followAction;
	
	/**
	 * 初始化物品碰撞体
	 */
	public Goods() {
		// Holds one rectangle of x, y, width and height, which setHitArea fills.
		hitArea = new int[1][4];
	}

	public void init(int model) {
		super.init(model);
		// model indexes both ANIMATION (9 entries) and PARTICLE (10 entries), so it must be 0 to
		// 8.
		changeAnimation(ANIMATION[model], "g_0");
		// The box starts at (-20, -20) and is 40 wide, so it is centred on the item's position.
		setHitArea(-20, -20, 40, 40);
		initParticle(model);
	}
	
	/**
	 * 初始化物品周围的粒子特效
	 * 
	 * @param model
	 */
	private void initParticle(int model){
		if(PARTICLE[model] == null){
			return;
		}
		// The particle is created at (100, 100) and is moved onto the item by followAction from
		// then on.
		goodsParticle = GScene.getParticleSystem(PARTICLE[model]).create(GLayer.sprite.getGroup(), 100, 100);
		goodsParticle.setLoop(true);
		
		followAction = new Action() {
			@Override
			public boolean act(float delta) {
				// Returning false means the action never completes, so it moves the particle to
				// the item every frame.
				goodsParticle.setPosition(getX(), getY());
				return false;
			}
		};
		
		goodsParticle.addAction(followAction);
	}
	
	/**
	 * 添加物品的移动动画
	 * @param time
	 * @param speed
	 */
	public void addMoveAction(float time, int speed) {
		this.speed = speed;
		// The starting direction is random, from 0 to 359 degrees inclusive.
		degree = MathUtils.random(0, 359);
		// The very large duration keeps the bouncing move running until it is removed, either by
		// checkRange or with the item.
		duration = 9999999f;
		moveAction = Actions.sequence(Actions.delay(time), 
				GReflectMoveAction.reflectMove(this.speed, degree, duration,
				0, 0, 680f, GMain.screenHeight , null));
		addAction(moveAction);
	}
	
	/**
	 * 为物品添加动作流程延时事件
	 * @param action
	 */
	public void addMoveAction(Action action) {
		// The action is stored in moveAction so that checkRange can remove it when absorption
		// starts.
		moveAction = action;
		addAction(moveAction);
	}
	
	/**
	 * 吸附动作
	 * @param delay
	 * @param range 吸附距离
	 * @param speed 吸附速度
	 */
	public void addAbsorbAction(float delay, int range, int speed) {
		UserPlane user = GScene.getUserPlane();
		// Order matters: the absorb move starts only after checkRange completes, and the pickup
		// runs only after the absorb move ends.
		absorbAction = Actions.sequence(Actions.delay(delay), checkRange(user, range),
				GAbsorbAction.absorb(user, 0, -20, speed), hitGoods());
		addAction(absorbAction);
	}
	
	/**
	 * 检查物品是否在玩家吸附范围内动作
	 * @param user
	 * @param range
	 * @return
	 */
	private static Action checkRange (final UserPlane user, final int range) {
		Action checkRangeAction = GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			@Override
			public boolean act(float delta, Actor actor) {
				// Nothing is absorbed while the user is dead or reborning; the check returns false
				// and runs again on later frames.
				if (user.getHp() <= 0 || user.isReborn()) {
					return false;
				}
				Goods goods = (Goods)actor;
				if((goods.model == 1 ||goods.model == 2)&&GPlayUI.isBoom){
					return false;
				}
				float dx = user.getX() - actor.getX();
				float dy = user.getY() - actor.getY();
				// A range of -1 absorbs at any distance. Otherwise squared distances are compared.
				// Example: range 100, dx 60, dy 80 gives 3600 + 6400 = 10000, which is not above
				// 10000, so the check passes.
				if (range == -1 || dx * dx + dy * dy <= range * range) {
					// Stops the bouncing move so that only the absorb move drives the item.
					goods.removeAction(goods.moveAction);
					goods.moveAction = null;
					return true;
				}
				return false;
			}
		});
		return checkRangeAction;
	}
	
	/**
	 * 得到物品
	 */
	private static Action hitGoods() {
		// A new action wraps the shared hitGoodsInterface on each call.
		Action arriveAction = GSimpleAction.simpleAction(hitGoodsInterface);
		return arriveAction;
	}
	
	public void setHitArea(int x, int y, int width, int height) {
		hitArea[0][0] = x;
		hitArea[0][1] = y;
		hitArea[0][2] = width;
		hitArea[0][3] = height;
	}
}
