/*
 * Drives the player-controlled plane: movement with screen clamping and turn animations, pickup
 * handling, a timed power-up transform, respawn, invulnerability flicker and the particle effects
 * that follow it. Every movement path (translate, both setPosition overloads, moveBy) adds its
 * displacement to a static accumulator. Once per frame, run() pushes that accumulator into a
 * ten-slot ring buffer, and each wing plane replays the entry from a fixed number of frames back,
 * so the wings trail the ship. Transform state is spread over beginTransform, transform and
 * burstTime, and is advanced by transform(), the animation-complete listener set in init() and
 * runBurst(). The wing buffers, isReborn, itemEffect and gingaEffect are static, so every
 * UserPlane instance shares them.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.plane;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.animation.GAnimationManager;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.PEffectGroup;
import com.selrelio.ultramanfly.gameLogic.flyer.goods.Goods;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.gameLogic.game.GUserData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;

public class UserPlane extends Plane {

    /**
     * Spawn offsets from the ship. initWings and resetWings index these with k + 2, so the two
     * wings created there take the pair (-70, 25) and (70, 25).
     */
    private static final int[] wingX = new int[]{-60, 60, -70, 70, -45, 45};
    private static final int[] wingY = new int[]{-15, -15, 25, 25, 55, 55};
    private static final int DATA_MAX = 10;
    /**
     * Lag in frames for each wing, indexed by wing slot. Both created wings use 2, which the
     * arithmetic in moveWings() turns into a one-frame lag.
     */
    private static final int[] wingDelay = new int[]{2, 2, 4, 4, 3, 3};
    /**
     * Displacement collected since the last moveWings() call, filled by the movement overrides at
     * the bottom of the class.
     */
    private static float wingMoveX;
    private static float wingMoveY;
    /**
     * Ring buffer of per-frame ship displacements. dataIndex is the next slot to write, and
     * dataCount counts filled slots up to DATA_MAX.
     */
    private static float[] planeMoveX = new float[DATA_MAX];
    private static float[] planeMoveY = new float[DATA_MAX];
    private static int dataIndex, dataCount;
    public static final String[] ANIMATION_PACK = new String[]{"mebius", "zero", "belial", "ginga", "jingzi"};
    public final static String A_TURN_LEFT = "left1";
    public final static String A_TURN_RIGHT = "right1";
    public final static String A_SAFE1 = "safe1";
    public final static String A_SKILL1 = "skill1";
    public final static String A_SKILL2 = "skill2";
    public final static String A_SKILL3 = "skill3";
    public final static String A_SAFE2 = "safe2";
    public final static String A_LEFT = "left2";
    public final static String A_RIGHT = "right2";
    public final static String A_STOP = "fly";
    public final static String A_APPEAR = "appear";
    /**
     * Holds zero or two wings once initWings has run. It is null after removeWing, and startShoot
     * and setVisible iterate it without a null check.
     */
    protected WingPlane[] wingPlane;
    protected float moveX = 0;
    protected float moveY = 0;
    protected float burstTime;
    /**
     * A positive value counts down invulnerable seconds, -1 means invulnerable until cleared, and
     * 0 means vulnerable.
     */
    protected float unbeatableTime;
    protected float rebornTime;
    protected float changeCrystalTime;
    protected static PEffectGroup itemEffect = new PEffectGroup();
    protected GParticleSprite transformEffect;
    protected GParticleSprite shieldEffect;
    protected GParticleSprite rushEffect;
    protected Group userEffectBG;
    protected Group userEffect;
    protected int[] curShooter;
    protected boolean beginTransform;
    protected boolean transform;
    protected static boolean isReborn;
    protected boolean canShoot = true;
    private GParticleSprite pFly;
    private GParticleSprite pPoint;
    private static GParticleSprite gingaEffect;
    private GParticleSprite jingziEffect;

    public static PEffectGroup getItemEffect() {
        return itemEffect;
    }

    ;

    /**
     * hitArea holds one entry, which changeModel fills with the current hit area.
     */
    public UserPlane() {
        super();
        hitArea = new int[1][];

    }

    @Override
    public void translate(float paramFloat1, float paramFloat2) {
        // Translating the ship also records the offset so the wings can follow it on a later
        // frame.
        super.translate(paramFloat1, paramFloat2);
        moveWings(paramFloat1, paramFloat2);
    }

    @Override
    public void setVisible(boolean paramBoolean) {
        super.setVisible(paramBoolean);
        for (WingPlane localWingPlane : wingPlane) {
            localWingPlane.setVisible(paramBoolean);
        }
    }

    /**
     * Shooting always stops here, even when re-enabling. A later startShoot() is needed to resume
     * fire.
     */
    public void setCanShoot(boolean paramBoolean) {
        canShoot = paramBoolean;
        stopShoot();
    }

    public boolean getCanShoot() {
        return canShoot;
    }

    public boolean canShoot() {
        return canShoot;
    }


    /**
     * Order matters: changeModel needs the effect groups created by initUserEffect. hpMax is
     * copied after setHp so that it matches the starting 100.
     */
    public void init(int paramInt) {
        isFriend = true;
        isReborn = false;
        transform = false;
        beginTransform = false;
        setPosition(340.0F, 600.0F);
        initUserEffect();
        changeModel(paramInt);
        setAttack(GPlayData.getAttack());

        setHp(100);
        hpMax = hp;

        setCompleteListener(new GAnimationManager.GAnimationCompleteListener() {
            // The listener fires when any animation completes; getName() holds the current
            // animation name, as move() also relies on. Only the end of skill1 turns the transform
            // on: it starts the burst timer and upgrades the weapon.
            public void complete(Actor paramAni) {
                UserPlane userPlane = (UserPlane) paramAni;
                if (userPlane.getName().equals(A_SKILL1)) {
                    transform = true;
                    beginTransform = false;
                    burstTime = GPlayData.getBurstTime();
                    changeShooter();
                    startShoot();

                    // When skill2 follows, the one-shot p1 effect created in transform(true) is
                    // replaced with a looping p2 effect that lasts for the whole burst.
                    if (nextAnimation.equals(A_SKILL2)) {
                        if (transformEffect != null) {
                            transformEffect.free();
                            transformEffect = null;
                        }
                        GParticleSprite trans = getTransformSprite("baozou" + (GPlayData.getCurPlane() + 1) + "p2", itemEffect);
                        transformEffect = trans;
                        trans.setLoop(true);
                    }
                }

                // Called for every completed animation so the queued next animation always plays.
                toNextAnimation();
            }
        });
    }

    public boolean isTransform() {
        return transform;
    }

    public void setTransform(boolean paramBoolean) {
        transform = paramBoolean;
    }

    /**
     * Clears both transform flags and the timer and frees the current transform particle. It does
     * not change the level or the animation.
     */
    public void resetTransform() {
        transform = false;
        beginTransform = false;
        burstTime = 0;
        if (transformEffect != null) {
            transformEffect.free();
            transformEffect = null;
        }
    }

    public float getMoveX() {
        return moveX;
    }

    public void setMoveX(float paramFloat) {
        moveX = paramFloat;
    }

    public float getMoveY() {
        return moveY;
    }

    public void setMoveY(float paramFloat) {
        moveY = paramFloat;
    }

    public int[] getCurShooter() {
        return curShooter;
    }

    public void setCurShooter(int[] paramArrayOfInt) {
        curShooter = paramArrayOfInt;
    }

    /**
     * The shield particle is created only once while the shield count is positive and is freed
     * when the count reaches zero. A repeat call with a positive count keeps the existing
     * particle.
     */
    public void updateShieldEffect() {
        if (GPlayData.getShield() > 0 && shieldEffect == null) {
            shieldEffect = GScene.addParticle("shield", itemEffect, 0, 0, true);
        } else if (GPlayData.getShield() <= 0) {
            freeShieldEffect();
        }
    }

    public void freeShieldEffect() {
        if (shieldEffect != null) {
            shieldEffect.free();
            shieldEffect = null;
        }
    }

    /**
     * userEffect sits in the foreground and userEffectBG in the background. moveEffect re-centres
     * both on the ship each frame, so particles added at (0, 0) in them stay attached to the
     * plane.
     */
    public void initUserEffect() {
        GScene.getEffectBG().addActor(fireEffect);
        pFly = GScene.getParticleSystem("air_mebius").create(0, 0);
        userEffect = new Group();
        // With transform disabled, the group's children are drawn without the group's rotation or
        // scale being applied.
        userEffect.setTransform(false);
        userEffect.setPosition(getX(), getY());
        userEffect.addActor(itemEffect);
        userEffectBG = new PEffectGroup();
        userEffectBG.setPosition(getX(), getY());
        userEffectBG.addActor(pFly);

        GScene.getEffectFG().addActor(userEffect);
        GScene.getEffectBG().addActor(userEffectBG);
        updateShieldEffect();
    }

    /**
     * Only plane index 3 gets the ginga particle. For any other plane an existing one is freed. A
     * call on plane 3 does not free an earlier particle, so runReorn removes it first.
     */
    public void setGaingaEffect() {
        System.out.println("GPlayData.getCurPlane():" + GPlayData.getCurPlane());
        if (GPlayData.getCurPlane() == 3) {
            gingaEffect = GScene.addParticle("ginga", GScene.getPEffectFG(), 0, 0, true);
            gingaEffect.setPosition(getX(), getY());
        } else {
            if (gingaEffect != null) {
                gingaEffect.free();
                gingaEffect = null;
            }
        }
    }

    public void removeGaingaEffect() {
        if (gingaEffect != null) {
            gingaEffect.free();
            gingaEffect = null;
        }
    }

    /**
     * Same pattern as setGaingaEffect, but for plane index 4.
     */
    public void setJingZiEffect() {
        System.out.println("GPlayData.getCurPlane():" + GPlayData.getCurPlane());
        if (GPlayData.getCurPlane() == 4) {
            jingziEffect = GScene.addParticle("daiji5p0", GScene.getPEffectFG(), 0, 0, true);
            jingziEffect.setPosition(getX(), getY());
        } else {
            if (jingziEffect != null) {
                jingziEffect.free();
                jingziEffect = null;
            }
        }
    }

    public void removeJingziEffect() {
        if (jingziEffect != null) {
            jingziEffect.free();
            jingziEffect = null;
        }
    }

    public void setPointEffect() {
        GScene.getParticleSystem("point_all").create(userEffect, 0, -3);
    }

    public void useShieldEffect() {
        GScene.addParticle("useshield", itemEffect, 0, 0, false);
    }

    /**
     * Idempotent: a second enable keeps the existing particle, and disabling when none exists does
     * nothing.
     */
    public void setRushEffect(boolean set) {
        if (set) {
            if (rushEffect == null) {
                rushEffect = GScene.addParticle("super", itemEffect, 0, 0, true);
            }
        } else if (rushEffect != null) {
            rushEffect.free();
            rushEffect = null;
        }
    }

    /**
     * A wing level of 0 or less (negatives are clamped to 0) gives an empty array. Any positive
     * level gives two wings. getParent() must be non-null, so the plane has to be on stage before
     * this runs.
     */
    public void initWings() {
        int level = GPlayData.getWingLevel();
        int i = level < 0 ? 0 : level;
        level = 0;
        if (i == level) {
            wingPlane = new WingPlane[0];
            return;
        }
        MyLog.Log("========================================================\u521d\u59cb\u5316\u50da\u673a==============");
        wingPlane = new WingPlane[2];
        level = 0;
        while (level < 2) {
            WingPlane wp = new WingPlane();
            wingPlane[level] = wp;
            // Only the first wing receives true in init.
            wingPlane[level].init(level == 0);
            wingPlane[level].setPosition(getX() + wingX[(level + 2)], getY() + wingY[(level + 2)]);

            getParent().addActor(wp);
            level++;
        }
        // Clearing the ring buffer stops a new wing from replaying displacements recorded for
        // earlier wings.
        dataIndex = (dataCount = 0);
        wingMoveX = (wingMoveY = 0.0F);
    }


    /**
     * Snaps existing wings back to their offsets and clears the buffer, so no stale movement is
     * replayed afterwards.
     */
    public void resetWings() {
        int k = 0;
        while (k < wingPlane.length) {
            wingPlane[k].setPosition(getX() + wingX[(k + 2)], getY() + wingY[(k + 2)]);
            k++;
        }
        dataIndex = (dataCount = 0);
        wingMoveX = (wingMoveY = 0.0F);
    }

    public void moveWings(float paramFloat1, float paramFloat2) {
        wingMoveX += paramFloat1;
        wingMoveY += paramFloat2;
    }

    /**
     * Records this frame's displacement, then moves each wing by the entry its delay points to.
     * Example: frame 1 writes slot 0, but dataCount 1 < delay 2, so wings stay put. Frame 2 writes
     * slot 1, dataIndex becomes 2, and m = (10 + 2 - 2) % 10 = 0, so the wings replay frame 1's
     * movement. The leading 10 keeps the index non-negative before the modulo.
     */
    public void moveWings() {
        if (dataCount < DATA_MAX) {
            dataCount += 1;
        }
        planeMoveX[dataIndex] = wingMoveX;
        planeMoveY[dataIndex] = wingMoveY;
        wingMoveY = (wingMoveX = 0.0F);
        dataIndex = ((1 + dataIndex) % DATA_MAX);
        for (int k = 0; k < wingPlane.length; k++) {
            if (wingDelay[k] <= dataCount) {
                int m = (10 + dataIndex - wingDelay[k]) % DATA_MAX;
                wingPlane[k].translate(planeMoveX[m], planeMoveY[m]);
            }
        }
    }

    /**
     * The wings replay after runBurst, and the effects are re-centred after every timer step that
     * can move or change the ship this frame.
     */
    public void run() {
        super.run();
        runBurst();
        moveWings();
        runUnbeatble();
        runChangeCrystal();
        moveEffect();
        runReorn();
    }

    public void moveEffect() {
        userEffect.setPosition(getX(), getY());
        if (userEffectBG != null) {
            userEffectBG.setPosition(getX(), getY());
        }
        if (gingaEffect != null) {
            gingaEffect.setPosition(getX(), getY());
        }
        if (jingziEffect != null) {
            jingziEffect.setPosition(getX(), getY());
        }
    }

    /**
     * Walks the goods list backwards because removeFlyer on a collected item can remove it from
     * that list. Any item within 60 px of the ship (squared distance ≤ 3600) is collected.
     */
    private void checkHitGoods() {
        SnapshotArray<Actor> children = GScene.getGoods().getChildren();
        for (int i = children.size - 1; i >= 0; i--) {
            Goods g = (Goods) children.get(i);
            float dx = g.getX() - getX();
            float dy = g.getY() - getY();
            if (dx * dx + dy * dy <= 60 * 60) {
                hitGoods(g);
                g.removeFlyer();
            }
        }
    }

    public void hitGoods(Goods paramGoods) {
        // Pickups are ignored while the ship is dead or hidden, for example while it waits to
        // respawn.
        if (hp > 0 && isVisible()) {
            int i = paramGoods.getModel();

            PEffectGroup bg = GScene.getPEffectFG();

            switch (i) {
                // A power item at level 4 restarts the transform. Otherwise levelUp() returns the
                // new level: reaching 4 starts the transform, and any lower level only upgrades
                // the weapon.
                case 1:
                    if (GPlayData.getLevel() == 4) {
                        transform(true);
                        GSound.playSound("levelmax" + (GPlayData.getCurPlane() + 1) + "_" + MathUtils.random(1, 2) + ".mp3");
                    } else if (GPlayData.levelUp() == 4) {
                        transform(true);
                        GScene.addParticle("powermax", GScene.getPEffectFS(), (GMain.GAME_WIDTH / 2), (GMain.screenHeight / 2), false);
                        GSound.playSound("levelmax" + (GPlayData.getCurPlane() + 1) + "_" + MathUtils.random(1, 2) + ".mp3");
                    } else {
                        changeShooter();
                        startShoot();
                        GScene.addParticle("huolitisheng", bg, getX(), getY(), false);
                        GSound.playSound("powerup.ogg");
                    }
                    break;

                // A max-power item sets the level to at least 3. From 3 it goes straight to 4 and
                // transforms. At 4 it only refills the burst timer.
                case 2:
                    if (GPlayData.getLevel() < 3) {
                        GPlayData.setLevel(3);
                        changeShooter();
                        startShoot();
                    } else if (GPlayData.getLevel() == 3) {
                        GPlayData.setLevel(4);
                        burstTime = GPlayData.getBurstTime();
                        GScene.addParticle("powermax", GScene.getPEffectFS(), (GMain.GAME_WIDTH / 2), (GMain.screenHeight / 2), false);
                        transform(true);
                        GSound.playSound("levelmax" + (GPlayData.getCurPlane() + 1) + "_" + MathUtils.random(1, 2) + ".mp3");
                    } else if (GPlayData.getLevel() == 4) {
                        burstTime = GPlayData.getBurstTime();
                    }
                    break;

                case 3:
                    GScene.addParticle("hudunjia1", bg, getX(), getY(), false);
                    GSound.playSound("shield.ogg");
                    GPlayData.addShield();
                    break;

                case 4:
                    GScene.addParticle("shengmingjia1", bg, getX(), getY(), false);
                    GSound.playSound("life.ogg");
                    GPlayData.addLife();
                    GPlayUI.drawPlaneLives();
                    break;

                case 5:
                    GScene.addParticle("baoxianjia1", bg, getX(), getY(), false);
                    GSound.playSound("bomb.ogg");
                    GPlayData.addBomb();
                    break;

                case 6:
                case 7:
                case 8:
                    GSound.playSound("crystal.ogg");
                    // Items 6, 7 and 8 give crystals at rate 1, 2 and 3 respectively.
                    GPlayData.addCrystalWithRate(i - 5);
                    break;
            }
            if ((i >= 6) && (i <= 8)) {
                GScene.addParticle("getcrystal", itemEffect, 0, 0, false, true);
            }
        }
    }

    /**
     * Only models 0 and 1 get a fire effect, taken from the first entry of curShooter. Any other
     * model is left with the fire effect cleared.
     */
    public void changeShooter() {
        stopShoot();
        clearFireEffect();
        switch (model) {
            case 0:
                setFireEffect("user_fire", curShooter[0]);
                break;

            case 1:
                setFireEffect("user_fire", curShooter[0]);
                break;
        }
    }

    /**
     * Wings only start firing when the ship itself starts, so wings never shoot while the ship
     * cannot.
     */
    public void startShoot() {
        if ((canShoot) && (isAlive())) {
            super.startShoot(curShooter);
            for (WingPlane localWingPlane : wingPlane) {
                localWingPlane.startShoot();
            }
        }
    }

    public void stopShoot() {
        super.stopShoot();

        // Guarded because setCanShoot and changeShooter can run before initWings or after
        // removeWing.
        if (wingPlane != null) {
            for (WingPlane localWingPlane : wingPlane) {
                localWingPlane.stopShoot();
            }
        }
    }

    /**
     * The countdown pauses while shooting is disabled. When it runs out at level 4, the level
     * drops to 3 and the reverse transform plays. It is skipped while skill1 is still playing,
     * because burstTime is only set when that animation completes.
     */
    private void runBurst() {
        if (!canShoot) {
            return;
        }
        if (burstTime > 0) {
            burstTime -= Gdx.graphics.getDeltaTime();
        } else if ((GPlayData.getLevel() == 4) && (!beginTransform)) {
            GPlayData.setLevel(3);

            transform(false);
        }
    }

    private void runChangeCrystal() {
        if (changeCrystalTime <= 0) {
            return;
        }

        GScene.changeBulletToCrystal();
        changeCrystalTime -= Gdx.graphics.getDeltaTime();
        if (changeCrystalTime <= 0) {
            GMap.setMapVisible(true);
        }
    }

    public void setChangeCrystalTime(float parmInt) {
        changeCrystalTime = parmInt;
    }

    public float getBurstTime() {
        return burstTime;
    }

    public void setBurstTime(float paramInt) {
        burstTime = paramInt;
    }

    /**
     * The first part picks the banking animation. From level flight a sideways move starts a turn
     * into left2/right2. Stopping or reversing turns back to level flight. Any other non-skill
     * animation is replayed and then handed back to fly once the ship is still.
     */
    public void move(float moveX, float paramInt2) {
        String curAni = getName();

        if (curAni.equals(A_STOP)) {
            if (moveX > 0) {
                changeAnimation(A_TURN_RIGHT, (byte) 2);
                setNextAnimation(A_RIGHT);
            } else if (moveX < 0) {
                changeAnimation(A_TURN_LEFT, (byte) 2);
                setNextAnimation(A_LEFT);
            }
        } else if (curAni.equals(A_LEFT)) {
            if (moveX >= 0) {
                changeAnimation(A_TURN_LEFT, (byte) 3);
                setNextAnimation(A_STOP);
            }
        } else if (curAni.equals(A_RIGHT)) {
            if (moveX <= 0) {
                changeAnimation(A_TURN_RIGHT, (byte) 3);
                setNextAnimation(A_STOP);
            }
        } else if (!((moveX != 0) || (paramInt2 != 0) || (curAni.equals(A_SKILL1)) || (curAni.equals(A_SKILL2))
                || (curAni.equals(A_SKILL3)))) {
            changeAnimation(curAni, (byte) 3);
            setNextAnimation(A_STOP);
        }

        float curX = getX(), curY = getY();

        // In bonus mode the sprite layer is scrolled, so bounds are shifted by its x to keep the
        // ship on screen. Otherwise x is clamped to 0..680. Example: curX 670 with moveX 30 gives
        // min(30, 10) = 10, so the ship stops at 680.
        if (GScene.isBonusMode()) {
            float temp = GStage.getLayer(GLayer.sprite).getX();
            moveX = Math.max(-temp - curX, Math.min(moveX, GMain.GAME_WIDTH - temp - curX));
        } else {
            moveX = Math.max(-curX, Math.min(moveX, 680.0F - curX));
        }
        // Vertical movement is clamped so the ship's y stays between 0 and the screen height.
        paramInt2 = Math.max(-curY, Math.min(paramInt2, GMain.screenHeight - curY));

        translate(moveX, paramInt2);
    }

    float stop2Time;

    /**
     * Passing true starts the power-up: skill1 plays, then skill2, while the p1 particle shows,
     * and the listener in init switches to the burst state when skill1 ends. Passing false ends it
     * through finishTransform and shows the p3 particle. Both branches first clear any earlier
     * transform via resetTransform.
     */
    public void transform(boolean paramBoolean) {
        resetTransform();
        stop2Time = 0;
        beginTransform = paramBoolean;
        if (paramBoolean) {
            GScene.getParticleSystem("zhongjihuoli").create(GScene.getEffectFS(), GMain.GAME_WIDTH / 2, (GMain.GAME_HEIGHT / 2) - 150);
            changeAnimation(A_SKILL1, (byte) 2);
            setNextAnimation(A_SKILL2);
            transformEffect = getTransformSprite("baozou" + (GPlayData.getCurPlane() + 1) + "p1", itemEffect);
        } else {
            finishTransform();
            transformEffect = getTransformSprite("baozou" + (GPlayData.getCurPlane() + 1) + "p3", itemEffect);
        }
    }


    /**
     * Restores the normal weapon immediately, before skill3 finishes playing. The level itself is
     * left to the caller.
     */
    public void finishTransform() {
        changeAnimation(A_SKILL3, (byte) 2);
        setNextAnimation(A_STOP);
        if (transformEffect != null) {
            transformEffect.free();
            transformEffect = null;
        }
        burstTime = 0;
        transform = false;
        changeShooter();
        startShoot();
    }

    private GParticleSprite getTransformSprite(String paramString, Group paramGroup) {
        return GScene.getParticleSystem(paramString).create(paramGroup, 0, 0);
    }

    /**
     * Particles and wings are detached before the base removal, because wings and effect groups
     * live in other parents that the ship's own removal does not clear.
     */
    public boolean removeFlyer() {
        removePartical();
        removeWing();
        return super.removeFlyer();
    }

    public void removePartical() {
        // Frees the particles held in each group before detaching it, so they are not simply
        // dropped.
        GScene.freePartical(userEffect);
        userEffect.remove();
        GScene.freePartical(userEffectBG);
        userEffectBG.remove();
        if (shieldEffect != null) {
            shieldEffect.free();
            shieldEffect = null;
        }
        if (transformEffect != null) {
            transformEffect.free();
            transformEffect = null;
        }
        setRushEffect(false);
    }

    public void removeWing() {
        if (wingPlane == null) {
            return;
        }
        for (WingPlane localWingPlane : wingPlane) {
            localWingPlane.removeFlyer();
            localWingPlane.removePartical();
        }
        // Setting the array to null marks the wings as gone; stopShoot and removeWing check for
        // this.
        wingPlane = null;
    }

    public WingPlane[] getWingPlane() {
        return wingPlane;
    }

    /**
     * Respawns at full health and the starting level, below the visible area. The action sequence
     * waits 1 s, switches to the appear animation and then glides to (340, GAME_HEIGHT - 200) over
     * 2 s. The move offsets are computed after moveToCamera, from the position at that moment.
     */
    public void reborn() {
        isReborn = true;
        setVisible(true);
        setHp(100);
        GPlayData.toStartLevel();
        changeShooter();
        changeAnimation(A_STOP);
        setNextAnimation(null);
        resetTransform();
        setPosition(340.0F, GMain.GAME_HEIGHT + 100);
        GScene.moveToCamera(this, 1);

        DelayAction d = Actions.delay(1);
        MoveByAction m = Actions.moveBy(340.0F - getX(),
                (GMain.GAME_HEIGHT - 200) - getY(), 2, Interpolation.pow3Out);

        // 3 s equals the 1 s delay plus the 2 s glide, so runReorn restores control when the entry
        // finishes. Invulnerability lasts 5 s, which outlasts this.
        rebornTime = 3;
        Action ani = new Action() {
            // Returning true ends this action after one call, so the sequence moves straight on to
            // the glide.
            public boolean act(float paramFloat) {
                changeAnimation(A_APPEAR);
                GScene.addParticle("chuchang2", itemEffect, 0, -50, false);
                return true;
            }
        };
        addAction(Actions.sequence(d, ani, m));
        setUnbeatbleTime(5);
    }

    /**
     * When the entry timer expires, normal flight and firing resume. The plane-specific particles
     * are removed before they are recreated, so only one of each exists.
     */
    private void runReorn() {
        if (!isReborn) {
            return;
        }
        rebornTime -= Gdx.graphics.getDeltaTime();
        if (rebornTime <= 0) {
            changeAnimation(A_STOP);
            isReborn = false;
            startShoot();
            removeGaingaEffect();
            removeJingziEffect();
            setPointEffect();
            setGaingaEffect();
            setJingZiEffect();
        }
    }

    /**
     * The shield count comes from the level of upgrade entry 3. resetShield1 replaces the count on
     * REBORN and adds to it for any other gift.
     */
    public void resetShield() {
        int shield = GUpgradeData.getData(3).getLevel();
        System.out.println("level====" + shield);
        GPlayData.setShield(shield);
        updateShieldEffect();
    }

    public void resetShield1(GiftID giftId) {
        int shield = GUpgradeData.getData(3).getLevel();
        System.out.println("level====" + shield);
        if (giftId == GiftID.REBORN) {
            GPlayData.setShield(shield);;
        } else {
            int shield1 = GPlayData.getShield() + shield;
            GPlayData.setShield(shield1);
        }

        updateShieldEffect();
    }

    public void setUnbeatbleTime(float parmFloat) {
        unbeatableTime = parmFloat;

    }

    public void setUnbeatble(boolean paramBoolean) {
        unbeatableTime = (paramBoolean ? -1 : 0);
    }

    public boolean isUnbeatble() {
        return (unbeatableTime > 0) || (unbeatableTime == -1);
    }

    /**
     * Counts down only positive times, so -1 stays indefinite. The alpha cycles every 0.5 s.
     * Example: t = 4.9 gives (int)98 % 10 = 8 and |5 - 8| = 3, so alpha = 0.8. The range is 0.5 to
     * 1.0. At expiry the colour is reset to opaque white.
     */
    public void runUnbeatble() {
        if (unbeatableTime > 0) {
            int i = Math.abs(5 - (int) ((unbeatableTime = Math.max(0, unbeatableTime -= Gdx.graphics.getDeltaTime())) * 20) % 10);
            if (unbeatableTime > 0) {
                setColor(1, 1, 1, 0.5F + (i / 10.F));
            } else {
                setColor(1, 1, 1, 1);
            }
        }
    }

    public boolean isReborn() {
        return isReborn;
    }

    /**
     * Rebuilds everything tied to a model: animation pack, hit area, wings, shooter table and fire
     * effect. Existing wings must be removed before initWings, or they would be left in the
     * parent. Every model change also grants 5 s of invulnerability and cancels any transform flag
     * and pending animation.
     */
    public void changeModel(int model) {
        setModel(model);
        canShoot = true;

        changeAnimation(ANIMATION_PACK[model], A_STOP);
        hitArea[0] = GUserData.getCurHitArea();

        removeWing();
        initWings();
        resetWings();
        initShooter(GShooterData.getShooters("user" + (model + 1)));
        curShooter = GUserData.getCurShooter();
        changeShooter();
        clearActions();
        transform = false;

        nextAnimation = null;
        setUnbeatbleTime(5);
        setColor(Color.WHITE);
        setVisible(true);

    }


    /**
     * move(0, 0) settles the banking animation first. The ship exits upward to y = -150, waits 2.5
     * s, jumps below the screen at the layer-relative centre and rises to GAME_HEIGHT -
     * GAME_HEIGHT / 3. Player control is turned off for the whole sequence.
     */
    public void moveToBonusRank() {
        int tx = (int) -GLayer.sprite.getGroup().getX() + GMain.GAME_WIDTH / 2, ty = GMain.GAME_HEIGHT / 3;

        move(0, 0);
        GScene.setUserCtrl(false);
        clearActions();
        addAction(Actions.sequence(
                Actions.moveTo(getX(), -150, 1, Interpolation.pow2In),
                Actions.delay(2.5F), Actions.moveTo(tx, GMain.GAME_HEIGHT + 100), Actions.moveBy(0, -ty - 100, 1,
                        Interpolation.pow3Out)));
    }

    public void moveToNextRank() {
        GScene.setUserCtrl(false);
        clearActions();
        addAction(Actions.moveTo(getX(), -500, 1.5F, Interpolation.pow2In));
    }

    /**
     * The delta is taken before the base call moves the ship. scene2d move-to actions call the
     * three-argument overload and move-by actions call moveBy, so the wings follow action-driven
     * motion too.
     */
    public void setPosition(float paramFloat1, float paramFloat2) {
        float f1 = paramFloat1 - getX();
        float f2 = paramFloat2 - getY();
        super.setPosition(paramFloat1, paramFloat2);
        moveWings(f1, f2);
    }

    public void setPosition(float paramFloat1, float paramFloat2, int paramInt) {
        float f1 = paramFloat1 - getX();
        float f2 = paramFloat2 - getY();
        super.setPosition(paramFloat1, paramFloat2, paramInt);
        moveWings(f1, f2);
    }

    public void moveBy(float paramFloat1, float paramFloat2) {
        super.moveBy(paramFloat1, paramFloat2);
        moveWings(paramFloat1, paramFloat2);
    }
}
