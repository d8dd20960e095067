/*
 * Holds the gameplay scene as static state: scene2d groups for the player, enemies, both bullet
 * kinds, goods, hp bars and explosion and particle effects. init attaches these groups to the
 * stage layers in draw order, and run calls each flyer's run once per frame. Particles are set up
 * in two passes over the same tables: loadParticles queues each effect file with its atlas, then
 * initParticles builds a GParticleSystem per effect and records its path in particalMap.
 * getParticleSystem and addParticle look effects up through that map. createRoles must run before
 * init, because init dereferences userPlane. free tears flyers and particles down and resets the
 * layer offsets that moveCamera applies.
 */
package com.selrelio.ultramanfly.gameLogic.scene.mainScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.action.exAction.GRemoveFlyerAction;
import com.selrelio.ultramanfly.core.action.exAction.GScreenFlashAction;
import com.selrelio.ultramanfly.core.action.exAction.GSimpleAction;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GLayerGroup;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.Bullet;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.PEffectGroup;
import com.selrelio.ultramanfly.gameLogic.flyer.goods.Goods;
import com.selrelio.ultramanfly.gameLogic.flyer.goods.GoodsEnum;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.BombPlane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Plane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.PlaneEnum;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.game.GBonusData;

import java.util.HashMap;

/**
 * Static-only holder; the private constructor keeps it from being instantiated, so every caller
 * shares the same groups and flags.
 */
public class GScene {
	private GScene() {
	}

	private static GScreen screen;

	public static Group getEffectFS() {
		return effectFS;
	}

	public static void setEffectFS(Group effectFS) {
		GScene.effectFS = effectFS;
	}

	public static GLayerGroup getEnemys() {
		return enemys;
	}

	public static void setEnemys(GLayerGroup enemys) {
		GScene.enemys = enemys;
	}

	public static PEffectGroup getPEffectBG() {
		return pEffectBG;
	}

	public static PEffectGroup getPEffectFG() {
		return pEffectFG;
	}

	public static PEffectGroup getPEffectFS() {
		return pEffectFS;
	}

	/**
	 * Added to the sprite layer before roles, so these explosions draw beneath the planes;
	 * effectFG is added after the enemy bullets and draws above them.
	 */
	private static Group effectBG = new Group(); // 背景爆炸
	private static Group effectFG = new Group();
	private static Group hpBarGroup = new Group();// 血条

	/**
	 * PEffectGroup targets get special handling in addParticle: no transform, no additive
	 * blending, and the emitters are placed at the given point.
	 */
	private static PEffectGroup pEffectBG = new PEffectGroup(); // 粒子背景特效
	private static PEffectGroup pEffectFG = new PEffectGroup();
	private static PEffectGroup pEffectFS = new PEffectGroup();
	private static Group effectFS = new Group(); // 上层特效

	public static Group getEffectBG() {
		return effectBG;
	}

	public static Group getEffectFG() {
		return effectFG;
	}

	public static Group getUserBullets() {
		return uBullets;
	}

	public static Group getEnemyBullets() {
		return eBullets;
	}

	public static Group getRolePlanes() {
		return roles;
	}

	public static UserPlane getUserPlane() {
		return userPlane;
	}

	public static Group getEnemyPlanes() {
		return enemys;
	}

	public static Group getPlane(boolean isPlayer) {
		return isPlayer ? roles : enemys;

	}

	public static Group getGoods() {
		return goods;
	}

	/**
	 * getTrackTarget reads child 0 of this group as the user plane, which holds because
	 * createRoles adds userPlane here before any other role plane.
	 */
	private static Group roles; // 用户
	private static GLayerGroup enemys; // 敌人
	private static Group eBullets; // 子弹
	private static Group uBullets; // 用户子弹

	private static Group goods; // goods
	/**
	 * Keys are bare effect names and values are relative .p paths. A name listed twice in the same
	 * table group maps to the same path, so the second put leaves the entry unchanged.
	 */
	public static HashMap<String, String> particalMap;
	private static GShapeSprite flashRect; // 闪光效果
	private static boolean userCtrl;
	private static UserPlane userPlane;
	private static boolean gamePause;
	private static boolean bonusMode;

	static {
		roles = new Group();
		goods = new Group();
		enemys = new GLayerGroup();
		eBullets = new Group();
		uBullets = new Group();
		flashRect = new GShapeSprite();

		/**
		 * Maps particle name to its effect file path
		 */
		particalMap = new HashMap<String, String>();

	}

	/**
	 * The four tables are parallel and indexed by group k: directory, atlas base name (".pack" is
	 * appended), additive flag, and name/count list. Groups 0 and 1 share directory and atlas and
	 * differ only in the additive flag.
	 */
	private static final String[] particleDir = { "p0", "p0", "p1", "p2" };

	private static final String[] particleAtlas = {
	        "particleAtlas0",
	        "particleAtlas0",
	        "particleAtlas1",
	        "particleAtlas2",
    };

	private static final boolean[] particleAdditive = { true, false, false, false };
	/**
	 * Each row alternates a String effect name with an Integer cap. initParticles casts every odd
	 * slot to Integer, so any other type there throws ClassCastException, and an odd-length row
	 * overruns at i + 1.
	 */
	private static final Object[][] particleDat = {

	        {
	                "jizhong22", 10, "jizhong21", 10, "boom_m", 10, "boom_s", 10, "bossdeath", 1, "diaobao", 3, "fireball", 50, "gaonengball", 20,
	                "ginga", 1, "getcrystal", 20, "hited", 50, "hurt", 5, "laser_fire", 12, "laser_hited", 1, "lightball1", 20, "lightball2", 20,
	                "lock", 40, "super", 1, "super2", 1, "super3", 1, "tocrystal", 50, "user_hited", 1, "user3boom", 20, "useshield", 2,
	                "warning",
	                1,
	                "baozou1p1", 1,
	                "baozou1p2", 1,
	                "baozou1p3", 1,
	                "baozou2p1", 1,
	                "baozou2p2", 1,
	                "baozou2p3", 1,
	                "baozou3p1", 1,
	                "baozou3p2", 1,
	                "baozou3p3", 1,
	                "baozou4p1", 1,
	                "baozou4p2", 1,
	                "baozou4p3", 1,
	                "baozou5p1", 1,
	                "baozou5p2", 1,
	                "baozou5p3", 1,
	                "daiji5p0", 1,
	                "liaoji51_air", 1,
	                "liaoji52_air", 1,
	                "liaoji53_air", 1,
	                "laser_hit_big", 1,
	                "laser_hit_small1",
	                3,
	                "laser_hit_small2",
	                3,
	                "laser_hit_small3",
	                3,
	                "baoxianP1_ju",
	                1,
	                "bossbianshen",
	                1,

	                "baoxianP2_bao",
	                1,
	                "baoxianP3_bao",
	                1,
	                "boss_fire1",
	                20,

	                "liaoji11_air",
	                1,
	                "liaoji12_air",
	                1,
	                "liaoji13_air",
	                1,
	                "liaoji21_air",
	                1,
	                "liaoji22_air",
	                1,
	                "liaoji23_air",
	                1,
	                "liaoji31_air",
	                1,
	                "liaoji32_air",
	                1,
	                "liaoji33_air",
	                1,
	                "liaoji41_air",
	                1,
	                "liaoji42_air",
	                1,
	                "liaoji43_air",
	                1,
	                "user_fire", 2,
	                "boss_fire2_R", 2,
	                "boss_fire2_L", 2,
	                "air_mebius", 1,
	                "chuchang2",
	                1,
	                "lightball2",
	                1,
	                "lightball1",
	                1,
	                "ui_zhandouZuo1",
	                1,
	                "fireball_boom1",
	                5,
	                "fireball_boom2",
	                5,
	                "fireball_boom3",
	                5,
	                "liaojizidan1",
	                5,
	                "liaojizidan2",
	                5,
	                "liaojizidan3",
	                5,
	                "shield",
	                1,
	                "ui_zhandouYou1",
	                1,
	                "ui_zhandouYou2",
	                1,
	                "ui_zhandouZuo1",
	                1,
	                "ui_zhandouZuo2",
	                1,
	                "shangcheng92",
	                1,

        },

	        {
	                "dicount", 3, "hotlabel", 3, "ui_maplock", 12, "ui_bangzhuFanhui", 1, "ui_bujiYES", 1,
	                "ui_chengjiuLing", 1, "ui_denglu1", 1, "ui_denglu2", 1, "ui_dengluGuang", 1, "ui_dengluLing", 1,
	                "ui_fengmian1", 1, "ui_fengmian2", 1, "ui_fufeiYES", 1, "ui_paihangFanhui", 1,
	                "ui_paihangHuangguan", 1, "ui_qianghuaBaoshi", 1, "ui_qianghuaZuo", 1, "ui_shijiepaiming", 1,
	                "ui_tongjiJixu", 1, "ui_tongjiPingmu", 1, "ui_tongjiQianghua", 1, "ui_tongyongHuan", 1,
	                "ui_tongyongYou", 1, "ui_tongyongZuo", 1,
	                "ui_xuanguanYuanDangqian", 1, "ui_xuanguanYuanJihuo", 1, "ui_xuanrenFanhui", 1,
	                "ui_xuanrenPingtaiShang", 1, "ui_xuanrenPingtaiXia", 1, "ui_xuanrenYinjie", 1, "ui_YH", 1,
	                "ui_YHhong1", 1, "ui_YHjihuo", 1,

	                "ui_YHjihuo", 1, "ui_YHlan1", 1, "ui_YHzi1", 1, "ui_zhandouBosHP", 1, "ui_zhandouNuqi1", 1,
	                "ui_zhandouNuqi2", 1, "ui_zhujiemianzuixia", 1,

	                "ui_choose_text",
	                1,

	                "item_baoxian", 5, "item_hudun", 5, "item_huoli", 5, "item_max", 5, "item_shengming", 5, "ui_maphalo", 1,
	                "gingafire1", 1, "gingafire2", 2, "gingafire3", 2, "gingafire4", 2, "jiaoxue1", 1, "jiaoxue2", 1, "jiaoxue3", 1,
	                "jiaoxue4", 1, "ui_qianghuabeijing",
	                1, "ui_qianghuaShengji", 1, "ui_qianghuaShengman", 1, "ui_qianghuaZuo", 1, "ui_zhujiemianKaishi", 1,
	                "ui_zhujiemianPaihang", 1, "ui_paimingHuang", 1, "ui_paimingLan", 1, "ui_paimingPengzhuang", 1, "ui_bujiYES", 1,
	                "ui_bujiShengming", 1, "ui_bujiHudun", 1, "ui_bujiBaoxian", 1, "ui_bujiBaoshi", 1, "ui_bujiYinhe", 1,
	                "ui_zhandouNuqi2", 1,
	                "ui_zhandouNuqi1",
	                1,
	                "ui_zantingYou", 1,
	                "ui_zantingZuo", 1,
	                "ui_quan", 2,
	                "shangcheng93", 1,
	                "comingsoon", 1,
	                "ui_mapline", 1, "ui_liuxing", 1, "YZXuanWo", 1, "jingziqishi", 1,

        },

	        {
	                "point_all", 1,

        },

	        {
	                "shangcheng92AnNiu", 1,
	                "victory", 1,
	                "huolitisheng", 5,
	                "powermax", 1,
	                "hudunjia1", 2,
	                "shengmingjia1", 1,
	                "baoxianjia1",
	                1,
	                "mission",
	                1,
	                "ui_touchcontinue",
	                1,
	                "zhongjihuoli",
	                1,
	                "ui_zantingLibao",
	                1,
	                "ui_tuhaojin",
	                1,
	                "countdown",
	                1,
	                "xinsholibaoLL",
	                1,
	                "TuHaoJinLiBaoHot",
	                1,
	                "ChaoZhiLiBaoHot",
	                1,
	                "UI_kefu2",
	                1,

        }

	};

	/**
	 * Loads the three loading-screen effects zairu1..zairu3 against the loading atlas. Each effect
	 * is registered and given a system only when getParticleSystem cannot already find it, so
	 * repeated calls do not create duplicates.
	 */
	public static void initLoadingPartical() {
		GAssetsManager.getTextureAtlas("ui/ui_loading.pack");
		for (int i = 1; i <= 3; i++) {
			String str = "zairu" + i;
			GAssetsManager.loadParticleEffectAsTextureAtlas("loading/" + str + ".p", "ui/ui_loading.pack");
			if (GScene.getParticleSystem(str) == null) {
				GScene.particalMap.put(str, "loading/" + str + ".p");
				// setAutoFree(false) keeps these systems alive past a single use of the loading
				// screen.
				new GParticleSystem("loading/" + str + ".p", "loading.pack", 1, 1).setAutoFree(false);
			}
		}


	}

	/**
	 * Queues every effect file in the tables against its group's atlas. initParticles walks the
	 * same tables afterwards, so an entry added to one pass is seen by the other.
	 */
	public static void loadParticles() {
		for (int k = 0; k < particleDir.length; k++) {
			String dir = particleDir[k];
			Object[] fileName = particleDat[k];
			String atlas = particleAtlas[k] + ".pack";
			// Steps by two so only the name slots are read; the counts are skipped here.
			for (int i = 0; i < fileName.length; i += 2) {
				GAssetsManager.loadParticleEffectAsTextureAtlas(dir + "/" + fileName[i].toString() + ".p", atlas);
			}
		}

	}

	/**
	 * Builds one particle system per table entry, using the cap for both size arguments, and
	 * registers the name in particalMap. For example, "fireball", 50 in group 0 becomes path
	 * "p0/fireball.p", atlas "particleAtlas0.pack", cap 50, additive true.
	 */
	public static void initParticles() {
		for (int k = 0; k < particleDir.length; k++) {
			String dir = particleDir[k];
			Object[] fileName = particleDat[k];
			String atlas = particleAtlas[k] + ".pack";
			boolean additive = particleAdditive[k];
			for (int i = 0; i < fileName.length; i += 2) {
				String effect = fileName[i].toString();

				int max = (Integer) fileName[i + 1];
				String path = dir + "/" + effect + ".p";
				particalMap.put(effect, path);
				new GParticleSystem(path, atlas, max, max).setToAdditiveGroup(additive);
			}
		}
	}

	/**
	 * Returns null for any name that neither initParticles nor initLoadingPartical registered;
	 * addParticle reports such names on stderr.
	 */
	public static GParticleSystem getParticleSystem(String effect) {
		String key = particalMap.get(effect);
		if (key == null)
			return null;

		return GParticleSystem.getGParticleSystem(key);
	}

	/**
	 * For the player side this needs roles to be non-empty, since it reads child 0 directly. For
	 * enemies, MathUtils.random(size - 1) is inclusive, so with 3 enemies idx is 0, 1 or 2. With
	 * no enemies the method returns null.
	 */
	public static Flyer getTrackTarget(boolean isPlayer) {
		Flyer target = null;
		if (isPlayer) {
			SnapshotArray<Actor> plrole = roles.getChildren();

			target = (UserPlane) plrole.get(0);

		} else {
			SnapshotArray<Actor> en = enemys.getChildren();
			int size = en.size;

			if (size > 0) {
				int idx = MathUtils.random(size - 1);
				target = (Plane) en.get(idx);
			}
		}
		return target;
	}

	/**
	 * Call after createRoles, since userPlane is used below. Sprite-layer draw order is enemies,
	 * hp bars, user bullets, background effects, roles, goods, enemy bullets, then foreground
	 * effects. pEffectFS, effectFS and flashRect sit on the effect layer above all of these.
	 */
	public static void init(GScreen scn) {
		screen = scn;
		bonusMode = false;
		setUserCtrl(true);
		GSound.playMusic();

		GStage.addToLayer(GLayer.sprite, enemys);
		GStage.addToLayer(GLayer.sprite, hpBarGroup);

		GStage.addToLayer(GLayer.sprite, uBullets);
		GStage.addToLayer(GLayer.sprite, effectBG);
		GStage.addToLayer(GLayer.sprite, pEffectBG);
		GStage.addToLayer(GLayer.sprite, roles);
		GStage.addToLayer(GLayer.sprite, goods);
		GStage.addToLayer(GLayer.sprite, eBullets);
		GStage.addToLayer(GLayer.sprite, effectFG);
		GStage.addToLayer(GLayer.sprite, pEffectFG);

		GStage.addToLayer(GLayer.effect, pEffectFS);
		GStage.addToLayer(GLayer.effect, effectFS);

		// With transform off, libGDX draws the children in the parent's coordinates without
		// pushing a matrix per group.
		enemys.setTransform(false);
		eBullets.setTransform(false);
		uBullets.setTransform(false);

		effectBG.setTransform(false);
		effectFG.setTransform(false);
		effectFS.setTransform(false);

		hpBarGroup.setTransform(false);// hp

		goods.setTransform(false);

		// The flash overlay covers the whole game area and stays hidden until a screenFlash action
		// runs on it.
		flashRect.setColor(Color.WHITE);
		flashRect.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		flashRect.setVisible(false);
		GStage.addToLayer(GLayer.effect, flashRect);

		// The plane starts 100 units past GAME_HEIGHT at x 340. moveCamera then sets the layer
		// offsets to match that x before the plane is reborn.
		userPlane.setPosition(340, GMain.GAME_HEIGHT + 100);
		GPlayData.updateWing();
		System.out.println("sssssssssssssssssssssssssd  " + GPlayData.getWingLevel());
		userPlane.changeModel(GPlayData.getCurPlane());
		moveCamera(userPlane);
		userPlane.reborn();
		// Clears player bullets left over from a previous run of the scene.
		clearUserBullet();

		userPlane.setChangeCrystalTime(0);
		userPlane.updateShieldEffect();

		GSound.playSound("entry.ogg");

	}

	public static boolean isBonusMode() {
		return bonusMode;
	}

	public static void setBonusMode(boolean bonusMode) {
		GScene.bonusMode = bonusMode;
	}

	/**
	 * Switches to bonus mode: bomb and shield are disabled, any running bomb is ended, and the
	 * plane stops shooting. One goods item is then spawned for each bonus record.
	 */
	public static void initBonus() {
		bonusMode = true;

		GPlayUI.setCanBomb(false);
		GPlayUI.setCanShield(false);
		GPlayUI.endBomb();

		UserPlane user = getUserPlane();
		user.setRushEffect(true);
		user.setCanShoot(false);

		GBonusData[] data = GBonusData.getData();
		float offX = GStage.getLayer(GLayer.sprite).getX();
		
		// Parallel per-type tables: idx picks the goods init id and offx/offy nudge the position,
		// so dat.getType() must be in 0..4.
		int[] idx = { 6, 7, 8, 5, 3 };
		int[] offx = { 28, 29, 48, 35, 10 };
		int[] offy = { 28, 32, 41, 35, 38 };

		GBonusData.getCurId();
		
		for (GBonusData dat : data) {
			int type = dat.getType();
			
			Goods g = (Goods) Flyer.createFlyer(GoodsEnum.goods);
			g.init(idx[type]);
			
			
			// Goods live inside the sprite layer, so subtracting the layer's x cancels the camera
			// offset. For example, type 2 with layer x -20 and data x 100 gives 20 + 100 + 48 =
			// 168.
			g.setX(-offX + dat.getX()+offx[type]);
			// Starting 5500 units back and then moving 6000 over 8 seconds carries each item
			// through the play area. The item is removed once the sequence ends.
			g.setY(dat.getY()+offy[type]  - 5500);
			
			g.addAbsorbAction(0, 100, 1200);
			
			g.addMoveAction(Actions.sequence(Actions.moveBy(0, 6000, 8), GRemoveFlyerAction.removeFlyer()));

			goods.addActor(g);
		}

	}

	/**
	 * Every child must be a Flyer or the cast throws. begin() gives a snapshot, so removeFlyer can
	 * detach children during the loop; end() must follow to release it.
	 */
	public static void freeFlyer(Group group) {
		SnapshotArray<Actor> arr2 = group.getChildren();
		Actor[] arr = arr2.begin();
		int size = arr2.size;

		for (int i = size - 1; i >= 0; i--) {
			Flyer f = (Flyer) arr[i];
			f.removeFlyer();
		}

		arr2.end();
	}

	/**
	 * Frees every GParticleSprite in the tree, recursing into nested groups; actors of any other
	 * kind are left untouched.
	 */
	public static void freePartical(Group group) {
		SnapshotArray<Actor> arr2 = group.getChildren();
		Actor[] arr = arr2.begin();
		int size = arr2.size;

		for (int i = size - 1; i >= 0; i--) {
			Actor a = arr[i];

			if (a instanceof GParticleSprite) {
				GParticleSprite par = (GParticleSprite) a;
				par.free();
			} else if (a instanceof Group) {
				freePartical((Group) a);
			}

		}

		arr2.end();
	}

	public static Group getHpBarGroup() {
		return hpBarGroup;
	}

	/**
	 * Flyers are removed first, then the bombs, shield and shooting stop. Any particle still
	 * attached anywhere in the sprite or effect layer is then swept up.
	 */
	public static void free() {

		freeFlyer(goods);
		freeFlyer(enemys);
		freeFlyer(eBullets);
		freeFlyer(uBullets);
		BombPlane.freeBomb();

		userPlane.freeShieldEffect();
		userPlane.stopShoot();

		freePartical(GStage.getLayer(GLayer.sprite));
		freePartical(GStage.getLayer(GLayer.effect));

		// Resets the camera offsets that moveCamera and moveToCamera put on the layers.
		GStage.getLayer(GLayer.sprite).setPosition(0, 0);
		GStage.getLayer(GLayer.effect).setPosition(0, 0);
	}

	// -----------------------------------------------------------------------------

	public static GSimpleAction addParticleAction(final String effect, final Group group, final float x, final float y,
			final boolean autoFree) {
		// Wraps addParticle in an action so a spawn can sit inside an action sequence. act calls
		// the five-argument overload, so no cap check applies, and the autoFree argument becomes
		// the loop flag.
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {

			@Override
			public boolean act(float delta, Actor self) {
				addParticle(effect, group, x, y, autoFree);
				return true;
			}
		});
	}

	/**
	 * Returns null when the name is unknown, the group is null, or checkMax is set and peak has
	 * reached max. In that last case peak is reset to 0, so with max 50 and peak 50 this call is
	 * skipped and the next one can create.
	 */
	public static GParticleSprite addParticle(String sParticleName, Group sParticleGroup, float sParticleX, float sParticleY,
			boolean autoFree, boolean checkMax) {
		GParticleSprite particle = null;
		GParticleSystem particleSystem = getParticleSystem(sParticleName);

		// get particleSystem
		if (particleSystem != null) {
			if (sParticleGroup == null) {
				System.out.println("group========null");
				return particle;
			}
			// check max
			if (checkMax && particleSystem.peak >= particleSystem.max) {
				particleSystem.peak = 0;
				return particle;
			}
			// create
			particle = particleSystem.create(sParticleGroup, sParticleX, sParticleY);

			// set loop
			particle.setLoop(autoFree);

			// PEffectGroup children are placed by emitter position rather than by actor transform,
			// so transform and additive blending are both switched off.
			if (sParticleGroup instanceof PEffectGroup) {
				particle.setTransform(false);
				particle.setAdditive(false);
				particle.setEmittersPosition(sParticleX, sParticleY);
			}

		} else {
			System.err.println("can't find partical " + sParticleName + "!!");
		}

		return particle;

	}

	/**
	 * Convenience overload that never checks the cap.
	 */
	public static GParticleSprite addParticle(String name, Group group, float x, float y, boolean loop) {
		return addParticle(name, group, x, y, loop, false);
	}

	// -----------------------------------------------------------------------------
	public static void flash(float stayTime, float duration, int loop) {
		// Runs a screenFlash action on the hidden full-screen rectangle made in init; a second
		// call adds another action alongside any flash already running.
		GScreenFlashAction flash = GScreenFlashAction.screenFlash(stayTime, duration, loop);
		flashRect.addAction(flash);
	}

	public static void flash(float delayTime, float stayTime, float duration, int loop) {

		// Same flash, started only after delayTime seconds.
		SequenceAction act = Actions.sequence(Actions.delay(delayTime), GScreenFlashAction.screenFlash(stayTime, duration, loop));
		flashRect.addAction(act);

	}

	public static void setFlashColor(float r, float g, float b, float a) {
		flashRect.setColor(r, g, b, a);
	}

	public static void setFlashColor(Color color) {
		flashRect.setColor(color);
	}

	/**
	 * Returns the flash rectangle actor itself, not a color.
	 */
	public static Actor getFlashColor() {
		return flashRect;
	}

	/**
	 * GPlayData.isPlay is set to false whatever the argument. The argument alone sets gamePause
	 * and pauses or resumes the map, sprite and effect layers.
	 */
	public static void pauseGame(boolean muted) {
		GPlayData.isPlay = false;
		gamePause = muted;
		GStage.getLayer(GLayer.map).setPause(muted);
		GStage.getLayer(GLayer.sprite).setPause(muted);
		GStage.getLayer(GLayer.effect).setPause(muted);

	}

	public static boolean isGamePause() {

		return gamePause;
	}

	/**
	 * Creates the user plane and adds it to roles before init runs, which makes it child 0 there.
	 */
	public static void createRoles() {
		userPlane = (UserPlane) Flyer.createFlyer(PlaneEnum.user);

		addRolePlane(userPlane);

		userPlane.init(GPlayData.getCurPlane());
	}

	/**
	 * Friendly planes go to roles and all others to enemys, so enemy-side targeting only ever
	 * picks non-friendly planes.
	 */
	public static void addPlane(Plane plane) {
		if (plane.isFriend())
			addRolePlane(plane);
		else
			addEnemyPlane(plane);
	}

	private static void addRolePlane(Plane plane) {
		roles.addActor(plane);
	}

	private static void addEnemyPlane(Plane plane) {
		enemys.addActor(plane);
	}

	/**
	 * Routed by isFriend, which keeps changeBulletToCrystal and clearEnemyBullet working on enemy
	 * bullets only.
	 */
	public static void addBullet(Bullet bullet) {
		if (bullet.isFriend()) {
			uBullets.addActor(bullet);
		} else {
			eBullets.addActor(bullet);
		}
	}

	public static void addGoods(Goods good) {
		goods.addActor(good);
	}

	/**
	 * Per-frame order: planes, then bullets, then goods, then bombs.
	 */
	public static void run() {
		runPlane();
		runBullets();
		runGoods();
		BombPlane.runBomb();
	}

	/**
	 * Walks from the end so that a bullet removed during its own run shifts only entries that were
	 * already visited.
	 */
	public static void runBullets() {
		SnapshotArray<Actor> bArr = eBullets.getChildren();
		int size = bArr.size;
		for (int i = size - 1; i >= 0; i--) {
			Bullet bullet = (Bullet) bArr.get(i);
			bullet.run();
		}
		bArr = uBullets.getChildren();
		size = bArr.size;
		for (int i = size - 1; i >= 0; i--) {
			Bullet bullet = (Bullet) bArr.get(i);
			bullet.run();
		}
	}

	/**
	 * Role planes run before enemies, each group walked backwards like the bullets.
	 */
	public static void runPlane() {
		SnapshotArray<Actor> pArr = roles.getChildren();
		int size = pArr.size;
		for (int i = size - 1; i >= 0; i--) {
			Plane p = (Plane) pArr.get(i);
			p.run();

		}

		pArr = enemys.getChildren();
		size = pArr.size;
		for (int i = size - 1; i >= 0; i--) {
			Plane p = (Plane) pArr.get(i);
			p.run();

		}

	}

	private static void runGoods() {
		SnapshotArray<Actor> pArr = goods.getChildren();
		int size = pArr.size;
		for (int i = size - 1; i >= 0; i--) {
			Goods g = (Goods) pArr.get(i);
			g.run();
		}

	}

	/**
	 * Bounds are x in [0, 680) and y in [0, screenHeight), in sprite-layer coordinates; 680 is the
	 * scene width that moveCamera also uses.
	 */
	public static boolean inScene(Flyer f) {
		return f.getX() >= 0 && f.getX() < 680 && f.getY() >= 0 && f.getY() < GMain.screenHeight;
	}

	/**
	 * Each enemy bullet inside the scene becomes a goods item with init id 6 at its position, plus
	 * a capped "tocrystal" particle; bullets outside the bounds are left as they are.
	 */
	public static void changeBulletToCrystal() {
		SnapshotArray<Actor> bArr = eBullets.getChildren();
		int size = bArr.size;

		for (int i = size - 1; i >= 0; i--) {
			Bullet bullet = (Bullet) bArr.get(i);
			if (inScene(bullet)) {
				Goods goods = (Goods) Flyer.createFlyer(GoodsEnum.goods);
				goods.init(6);
				goods.addMoveAction(0.5f, 30);
				goods.addAbsorbAction(1.5f, -1, 1200);
				goods.setPosition(bullet.getX(), bullet.getY());
				addGoods(goods);
				addParticle("tocrystal", GScene.getPEffectFG(), bullet.getX(), bullet.getY(), false, true);
				bullet.removeFlyer();
			}
		}
	}

	public static void clearEnemyBullet() {
		SnapshotArray<Actor> bArr = eBullets.getChildren();
		for (int i = bArr.size - 1; i >= 0; i--) {
			((Bullet) bArr.get(i)).removeFlyer();
		}
	}

	public static void clearUserBullet() {
		SnapshotArray<Actor> bArr = uBullets.getChildren();
		for (int i = bArr.size - 1; i >= 0; i--) {
			((Bullet) bArr.get(i)).removeFlyer();
		}

	}

	public static boolean isUserCtrl() {
		return userCtrl;
	}

	public static void setUserCtrl(boolean mUserCtrl) {
		userCtrl = mUserCtrl;
	}

	/**
	 * Parallax scroll. At x 0 both layers sit at 0. At x 680 the sprite layer shifts by 680 -
	 * GAME_WIDTH, so the scene's right edge meets the screen edge, and the map shifts by 520 -
	 * GAME_WIDTH. At x 340 each shift is half of that.
	 */
	public static void moveCamera(Actor user) {
		float offset = (680 - GMain.GAME_WIDTH) * user.getX() / 680.0f;
		float offset2 = (520 - GMain.GAME_WIDTH) * user.getX() / 680.0f;
		GStage.getLayer(GLayer.map).setX(-offset2);
		GStage.getLayer(GLayer.sprite).setX(-offset);
	}

	/**
	 * Animated form of moveCamera. Each layer moves by the difference between its target and its
	 * current x, so after dur seconds it lands where moveCamera would have put it.
	 */
	public static void moveToCamera(Actor user, float dur) {
		float offset = (680 - GMain.GAME_WIDTH) * user.getX() / 680.0f;
		float offset2 = (520 - GMain.GAME_WIDTH) * user.getX() / 680.0f;
		Group toMap = GStage.getLayer(GLayer.map);
		Group toSpr = GStage.getLayer(GLayer.sprite);
		toMap.addAction(Actions.moveBy(-offset2 - toMap.getX(), 0, dur));
		toSpr.addAction(Actions.moveBy(-offset - toSpr.getX(), 0, dur));
	}

}
