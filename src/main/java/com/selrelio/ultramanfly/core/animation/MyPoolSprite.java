/*
 * An animation sprite that is reused through a libGDX pool. The pool is filled with 800 sprites
 * when the class loads. getInstance takes a sprite and sets its animation, position and area. A
 * per-sprite listener records when the animation completes. free takes the sprite off the stage
 * and returns it to the pool once, and the pool's reset restores its defaults for the next user.
 */
package com.selrelio.ultramanfly.core.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.util.GShapeTools;

/**
 * 角色动画精灵类，以对象池方式创建与释放
 * @see GSimpleAnimation
 */
public class MyPoolSprite extends GSimpleAnimation implements Pool.Poolable {
    static final int POOLMIN = 200;
    /**
     * The pool starts with capacity 200 and keeps at most 800 free sprites.
     */
    static Pool<MyPoolSprite> pool = new Pool<MyPoolSprite>(POOLMIN, 800) {
        @Override
        protected MyPoolSprite newObject() {
            return new MyPoolSprite();
        }
    };

    static {
        for (int i = 0; i < 800; i++) {
            MyPoolSprite poolSprite = new MyPoolSprite();
            pool.free(poolSprite);
        }
    }

    /**
     * 向对象池中放入新的精灵对象
     */
    public static void freePool() {
        // Because the pool holds at most 800 free sprites, only as many new sprites as still fit
        // are kept.
        for (int i = 0; i < 800; i++) {
            MyPoolSprite poolSprite = new MyPoolSprite();
            pool.free(poolSprite);
        }
    }

    /**
     * 从对象池中得到一个精灵对象
     * @param animationPack 精灵动画包名
     * @param animationName 精灵动画名
     * @param x 精灵的坐标x
     * @param y 精灵的坐标y
     */
    public static MyPoolSprite getInstance(String animationPack, String animationName, float x, float y, float[] area) {
        MyPoolSprite obj = pool.obtain();
        obj.init(animationPack, animationName, x, y, area);
        return obj;
    }

    /**
     * 从对象池中得到一个精灵对象,来自某个动画
     * @param name 精灵的name属性,用于区分精灵对象(如对象有名称)
     * @param animationPack 精灵动画包名
     * @param animationName 精灵动画名
     * @param x 精灵的坐标x
     * @param y 精灵的坐标y
     */
    static MyPoolSprite getInstance(String name, String animationPack, String animationName, float x, float y, float[] area) {
        MyPoolSprite obj = pool.obtain();
        obj.setName(name);
        obj.init(animationPack, animationName, x, y, area);
        return obj;
    }

    private void init(String animationPack, String animationName, float x, float y, float[] area) {
        super.changeAnimation(animationPack, animationName);
        super.setTouchable(Touchable.disabled);
        setPosition(x, y);
        // An area set before this line runs is kept, and the argument is then ignored. A null
        // argument gives an area of (0, 0) with the current width and height.
        if (this.area == null) setArea(area);
        // Clearing the flag lets free return this sprite to the pool again.
        isFree = false;
    }

    private boolean animationComplete;

    public void setAnimationComplete(boolean animationComplete) {
        this.animationComplete = animationComplete;
    }

    public boolean getAnimationComplete() {
        return this.animationComplete;
    }

    /**
     * There is one listener per sprite, and it is attached again on every animation change.
     */
    GAnimationManager.GAnimationCompleteListener completeListener = new GAnimationManager.GAnimationCompleteListener() {
        @Override
        public void complete(Actor animation) {
            animationComplete = true;
        }
    };

    private float[] area;

    public void setArea(float[] area) {
        if (area == null) {
            setArea(0, 0, getWidth(), getHeight());
        } else {
            setArea(area[0], area[1], area[2], area[3]);
        }
    }

    public void setArea(float areaOffsetX, float areaOffsetY, float areaWidth, float areaHeight) {
        area = new float[]{areaOffsetX, areaOffsetY, areaWidth, areaHeight};
    }

    public float[] getArea() {
        return area;
    }

    public float getArea(int index) {
        return area[index];
    }

    @Override
    public void changeAnimation(String animationPack, String animationName, byte playMode, boolean isFastMode) {
        super.changeAnimation(animationPack, animationName, playMode, isFastMode);
        // A new animation has not completed yet, so the flag is cleared and the listener is
        // attached again.
        setCompleteListener(completeListener);
        animationComplete = false;
    }

    @Override
    public void changeAnimation(String animationPack, String animationName) {
        super.changeAnimation(animationPack, animationName);
        setCompleteListener(completeListener);
        animationComplete = false;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (GMain.isDebug) {
            // The area is relative to the sprite's position and must be non-null here.
            GShapeTools.drawRectangle(batch, Color.GREEN, getX() + area[0], getY() + area[1], area[2], area[3], false);
        }
    }

    boolean isFree = false;

    public void free() {
        // The guard keeps a sprite that is freed twice from being placed in the pool twice.
        if (isFree) return;
        remove();
        pool.free(this);
        isFree = true;
    }

    @Override
    public void reset() {
        super.reset();
        setName(null);
        setSize(0, 0);
        setPosition(0, 0);
        setRotation(0);
        setScale(1, 1);
        setOrigin(0, 0);
        setColor(1, 1, 1, 1);
        setVisible(true);
        area = null;
        animationComplete = false;
        // Actor.clear removes actions and listeners. The completion listener is attached again by
        // the next changeAnimation.
        clear();
    }
}
