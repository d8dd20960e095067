/*
 * Boss enemy that changes form on certain kills, scatters fog particles as its HP drops, switches
 * scripted AI actions and plays a long death sequence. init registers it as the current boss,
 * attaches a fog particle group under the effect background and queues a delayed roar; run keeps
 * that group on the boss. reduceHp adds a hurt particle for each HP threshold a hit crosses.
 * checkHp handles a kill reported with a positive id by playing transformation effects and
 * dropping the AI action. destroy replaces every action with a spin, shrink, shake and flash
 * sequence that ends in destroyOver and removeFlyer, and removeFlyer frees the fog particles.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.plane;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.action.exAction.GRemoveFlyerAction;
import com.selrelio.ultramanfly.core.action.exAction.GScreenShakeAction;
import com.selrelio.ultramanfly.core.action.exAction.GSimpleAction;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.PEffectGroup;
import com.selrelio.ultramanfly.gameLogic.game.GData;
import com.selrelio.ultramanfly.gameLogic.game.GEnemyData;
import com.selrelio.ultramanfly.gameLogic.game.GPlaneAniData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

public class Boss extends EnemyPlane {

    /**
     * While true, reduceHp returns at once, so hits cause neither fog particles nor HP loss.
     */
    private boolean isTransform;

    public boolean isTransform() {
        return isTransform;
    }

    public void setTransform(boolean isTransform) {
        this.isTransform = isTransform;
    }

    /**
     * Value that goodsWait is reset to, counted down by frame delta time in runGoodsWait.
     */
    private static final int GOODS_WAIT = 20;
    /**
     * Holds the fog particles spawned by reduceHp; init adds it under the effect background, run
     * moves it with the boss, and removeFlyer frees its children and detaches it.
     */
    PEffectGroup fogEffect = new PEffectGroup();

    /**
     * Current AI action from changeAI; it is removed on the next change, on a transforming kill
     * and in removeFlyer.
     */
    Action ai;

    static final int FOG_NUM = 5;

    float goodsWait;
    /**
     * Last positive id passed to checkHp; init resets it to 0.
     */
    int tranformHp;
    /**
     * Alternate hit area from the animation data; changeAI applies it on every call after the
     * first.
     */
    int[][] hitArea2;

    @Override
    public void init(int model) {
        super.init(model);
        ai = null;
        GPlayData.setBoss(this);
        goodsWait = GOODS_WAIT;
        // Read through the boss override of getAniData, so it comes from the boss animation table.
        hitArea2 = getAniData().getHitArea2();

        GScene.getEffectBG().addActor(fogEffect);
        tranformHp = 0;
        addSound();
    }

    /**
     * The anonymous action adds up frame deltas and, once 2 seconds have passed, plays one roar
     * and returns true so it is dropped. The clip number is rank % 3 + 1, so rank 4 plays
     * "jiao2.mp3".
     */
    public void addSound() {
        addAction(new Action() {
            float time = 0;
            int id = GPlayData.getRank() % 3 + 1;

            @Override
            public boolean act(float delta) {
                time += delta;
                if (time >= 2) {
                    GSound.playSound("jiao" + id + ".mp3");
                    return true;
                }
                return false;
            }
        });
    }

    public int getTranformHp() {
        return tranformHp;
    }

    @Override
    public boolean checkHp(int id) {
        // The base class decides whether the hit kills; the transformation runs only when that
        // result is true and id is positive.
        boolean kill = super.checkHp(id);
        if (id > 0) {
            tranformHp = id;
            if (kill) {
                transform();
                GScene.addParticle("boom_m", GScene.getPEffectFG(), getX(), getY(), false);
                GSound.playSound("boom_m.ogg");
                GSound.playSound("jiao" + (GPlayData.getRank() % 3 + 1) + ".mp3");
                dropGoods(1);
                // The AI action is removed here so a scripted move cannot keep running during the
                // transformation.
                if (ai != null) {
                    removeAction(ai);
                    ai = null;
                }
                stopShoot();
                GScene.clearEnemyBullet();
            }
        }
        return kill;
    }

    /**
     * 变身
     */
    private void transform() {
        GParticleSprite p = GScene.getParticleSystem("bossbianshen").create(GScene.getPEffectFG(), getX(), getY());
        // This action returns false every frame, so it never finishes and pins the transformation
        // particle to the boss until destroy clears all actions.
        addAction(new Action() {
            @Override
            public boolean act(float delta) {
                p.setPosition(getX(), getY());
                return false;
            }
        });
    }

    @Override
    public void initPlaneEffect(GEnemyData edata) {

    }

    @Override
    public void dropCrystal() {
        // Indexes map to crystal animations 6, 7 and 8 in dropCrystal(int...), so only animation 7
        // drops, half the base amount rounded down: 25 gives 12.
        dropCrystal(0, (dropCrystal / 2), 0);
    }

    @Override
    public GPlaneAniData getAniData() {
        return GPlaneAniData.getBoss(GEnemyData.getData(model).getModel());
    }

    @Override
    public void run() {
        super.run();
        fogEffect.setPosition(getX(), getY());
    }

    /**
     * Only in game mode 0 at rank 2 or lower: counts goodsWait down by frame time and, once it
     * goes below zero, drops goods type 1 and restarts the wait.
     */
    private void runGoodsWait() {
        if (GPlayData.getRank() <= 2 && GMap.getGameMode() == 0) {
            if (goodsWait >= 0) {
                goodsWait -= Gdx.graphics.getDeltaTime();
            } else {
                dropGoods(1);
                goodsWait = GOODS_WAIT;
            }
        }
    }

    /**
     * The first call keeps the original hit area, and later calls switch to hitArea2. Shooting
     * stops before the new action from GData starts.
     */
    public void changeAI(String ai) {
        if (this.ai != null) {
            hitArea = hitArea2;
            removeAction(this.ai);
        }
        stopShoot();
        addAction(this.ai = GData.getAction(ai));
    }

    @Override
    public void reduceHp(int reduce) {
        if (isTransform)
            return;
        // The thresholds are hpMax * i / 7 for i = 1 to 5. With hpMax 700, hp 450 and reduce 100,
        // only 400 is crossed, so one particle appears within 50 units of the boss. The loop stops
        // at 500 because hp is already below it, and any later threshold is higher still.
        for (int i = 1; i <= FOG_NUM; i++) {
            int i2 = hpMax * i / 7;
            if (hp < i2)
                break;
            if (hp >= i2 && hp - reduce < i2) {
                int X = MathUtils.random(-50, 50);
                int Y = MathUtils.random(-50, 50);
                GScene.addParticle("hurt", fogEffect, X, Y, true);
            }
        }
        super.reduceHp(reduce);
    }

    @Override
    public void destroy() {
        GScene.clearEnemyBullet();
        ai = null;
        // Clearing every action also ends the transformation follower and the roar timer before
        // the death sequence starts.
        clearActions();
        destroyIndex = 0;
        addBoomEffect();
        addBoomSound();
        GPlayData.setBoss(null);
        // Grey tint for the wreck; clearColor skips its reset once destroyIndex is 0, so the tint
        // stays.
        this.setColor(0.5f, 0.5f, 0.5f, 1.0f);
        // Spins and shrinks for 2.6 seconds, shakes the sprite layer, then runs destroyOver
        // through destroyInterface and finally removes the flyer.
        addAction(Actions.sequence(Actions.parallel(Actions.rotateBy(10, 2.6f), Actions.scaleTo(0.8f, 0.8f, 2.6f)),
                GScreenShakeAction.screenShake(0.5f, GLayer.sprite),
                GSimpleAction.simpleAction(destroyInterface), GRemoveFlyerAction.removeFlyer()));
        GScene.flash(2.6f, 0.05f, 0.1f, 2);
    }

    @Override
    public void addBoomEffect() {
        GScene.addParticle("bossdeath", GScene.getPEffectFG(), getX(), getY(), false);
    }

    @Override
    public void destroyOver() {
        super.destroyOver();
        // The boom sound was already played once in destroy; this plays it again when the sequence
        // ends.
        addBoomSound();
    }

    @Override
    public void addBoomSound() {
        GSound.playSound("boom_l.ogg");
    }

    @Override
    public boolean removeFlyer() {
        if (ai != null) {
            removeAction(ai);
            ai = null;
        }
        SnapshotArray<Actor> array = fogEffect.getChildren();
        // Walks from the end so the loop stays valid if freeing a sprite detaches it from the
        // group.
        for (int i = array.size - 1; i >= 0; i--) {
            GParticleSprite p = (GParticleSprite) array.get(i);
            p.free();
        }
        fogEffect.remove();
        return super.removeFlyer();
    }

    /**
     * Replaces the data-driven drop. Only in game mode 1 is there a chance of 3 or 4 crystals: n
     * is 0 to 99, so difficulty 1 drops on 20 of 100 values and difficulty 2 on 30.
     */
    @Override
    public void dropGoods() {
        if (GMap.getGameMode() == 1) {
            int n = MathUtils.random(99);
            if (GMap.getDifficult() == 1 && n < 20 || GMap.getDifficult() == 2 && n < 30)
                dropCrystal(MathUtils.random(3, 4));
        }
    }

}
