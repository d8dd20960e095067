/*
 * Moves a bullet along its heading with the inherited speed-and-angle step, then turns that
 * heading toward a target, by no more than maxDeltaDegree per unit of time. The actor must be a
 * Flyer for begin and a Bullet for track. If no target is supplied, track asks GScene for one each
 * frame and steers toward the stored fallback point until a target is found. Once a live target
 * has been followed, losing it leaves the bullet flying straight on its current heading.
 */
package com.selrelio.ultramanfly.core.action.exAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.Bullet;
import com.selrelio.ultramanfly.gameLogic.game.GPool;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

/**
 * 追踪目标移动动作
 */
public class GTrackMoveAction extends GSpeedMoveAction {
    private static GPool<GTrackMoveAction> pool = GPool.get(GTrackMoveAction.class, 100);

    protected Flyer target;
    protected float targetX;
    protected float targetY;
    protected float maxDeltaDegree;
    protected boolean findTarget;
    protected int[] hitArea;

    @Override
    public void begin() {
        super.begin();
        // A search for targets is enabled only when the action starts without a target.
        findTarget = target == null;
        int[][] hitAreas = ((Flyer) actor).getHitArea();
        // MathUtils.random(int) is inclusive, so any of the actor's hit areas can be picked. The
        // array must not be empty. The centre of this rectangle, taken from the bullet's own
        // areas, is later used as the local point aimed at on the target.
        hitArea = hitAreas[MathUtils.random(hitAreas.length - 1)];
    }

    /**
     * 角速度上限
     */
    public void setMaxDeltaDegree(float maxDeltaDegree) {
        this.maxDeltaDegree = maxDeltaDegree;
    }

    public float getMaxDeltaDegree() {
        return maxDeltaDegree;
    }

    public void setTarget(Flyer target) {
        this.target = target;
    }

    @Override
    public Flyer getTarget() {
        return target;
    }

    public float getTargetX() {
        return targetX;
    }

    public float getTargetY() {
        return targetY;
    }

    public void track(float percentDelta) {
        Bullet bullet = (Bullet) actor;

        float tempTargetX;
        float tempTargetY;
        if (target == null) {
            //寻找目标功能
            if (!findTarget) return;

            // A target found here is only aimed at from the next frame on. In this frame the
            // fallback point is still used.
            target = GScene.getTrackTarget(!bullet.isFriend());
            // Float.MIN_VALUE in both coordinates means there is no fallback point. Without one,
            // the heading is left as is.
            if (targetX == Float.MIN_VALUE && targetY == Float.MIN_VALUE) return;
            tempTargetX = targetX;
            tempTargetY = targetY;
        } else {
            //目标存活
            boolean tempCanShoot = GScene.getUserPlane().canShoot();
            // The target is also dropped whenever the user plane cannot shoot.
            if (!target.isAlive() || !tempCanShoot) {
                target = null;
                return;
            }

            // With this flag cleared, later frames with no target return at once in the search
            // branch, so the heading stays fixed.
            findTarget = false;
            int[] hitArea = this.hitArea;
            // The division is integer division, so area {10, 20, 5, 8} gives the local point (12,
            // 24).
            float hitX = hitArea[0] + hitArea[2] / 2;
            float hitY = hitArea[1] + hitArea[3] / 2;
            float[] realPosition = target.getRealPosition(hitX, hitY);
            tempTargetX = realPosition[0];
            tempTargetY = realPosition[1];

            // The last aim point is kept for getTargetX and getTargetY.
            targetX = tempTargetX;
            targetY = tempTargetY;
        }

        //求角度
        int[] hitArea = bullet.getHitArea()[0];
        float hitX = hitArea[0] + hitArea[2] / 2;
        float hitY = hitArea[1] + hitArea[3] / 2;
        float[] realPosition = bullet.getRealPosition(hitX, hitY);
        float x = realPosition[0];
        float y = realPosition[1];

        float x2 = x - tempTargetX;
        float y2 = y - tempTargetY;
        float r = (float) Math.sqrt((x2 * x2) + (y2 * y2));
        float cos = (tempTargetX - x) / r;

        if (r == 0) return;
        // acos gives 0 to 180. Because the inherited step moves by -sin(degree) in y, a target
        // with higher y needs an angle in 180 to 360. For example, a target straight above gives
        // 90, which is mirrored to 270.
        float tempRegion = (float) (Math.acos(cos) * MathUtils.radiansToDegrees);
        if (tempTargetY > y) tempRegion = -tempRegion + 360;

        float tempDeltaDegree = tempRegion - degree;
        // This takes the shorter way round. For example, with degree 10 and the target at 350, the
        // difference of 340 becomes -20.
        if (Math.abs(tempDeltaDegree) > 180) {
            if (tempDeltaDegree > 0) tempDeltaDegree = tempDeltaDegree - 360;
            else tempDeltaDegree = tempDeltaDegree + 360;
        }

        // This is the turn allowed in this step. With maxDeltaDegree 90 and a step of 0.1 time
        // units, the bullet turns at most 9 degrees.
        float tempMaxDegree = maxDeltaDegree * getDuration() * percentDelta;
        if (Math.abs(tempDeltaDegree) > tempMaxDegree) {
            if (tempDeltaDegree > 0) tempDeltaDegree = tempMaxDegree;
            else tempDeltaDegree = -tempMaxDegree;
        }
        // The heading is not wrapped here. The next inherited step brings it back into 0 to 360;
        // for example, -5 becomes 355.
        degree = degree + tempDeltaDegree;
        bullet.setDegree(degree);
        bullet.rotate();
    }

    @Override
    protected void updateRelative(float percentDelta) {
        // The bullet moves first, so a heading changed by track only takes effect on the next
        // frame.
        super.updateRelative(percentDelta);
        track(percentDelta);
    }

    public static GTrackMoveAction trackMove(Flyer target, float targetX, float targetY, float speed, float degree, float maxDeltaDegree, float duration, Interpolation interpolation) {
        return trackMove(pool.obtain(), target, targetX, targetY, speed, degree, maxDeltaDegree, duration, interpolation);
    }

    /**
     * This method fills the target, fallback point, speed, heading and turn limit, and links the
     * action to this class's pool, so that it goes back there when freed.
     */
    public static GTrackMoveAction trackMove(GTrackMoveAction GTrackMoveAction, Flyer target, float targetX, float targetY, float speed, float degree,
                                         float maxDeltaDegree, float duration, Interpolation interpolation) {

        GTrackMoveAction.setTarget(target);
        GTrackMoveAction.setSpeed(speed);
        GTrackMoveAction.setDegree(degree);
        GTrackMoveAction.setMaxDeltaDegree(maxDeltaDegree);
        GTrackMoveAction.setDuration(duration);
        GTrackMoveAction.setInterpolation(interpolation);
        GTrackMoveAction.targetX = targetX;
        GTrackMoveAction.targetY = targetY;

        GTrackMoveAction.setPool(pool);

        return GTrackMoveAction;
    }

    /**
     * Both fallback coordinates are set to Float.MIN_VALUE, which means the bullet has no point to
     * steer toward before it finds a target.
     */
    public static GTrackMoveAction trackMove(Flyer target, float speed, float degree, float maxDeltaDegree, float duration, Interpolation interpolation) {
        return trackMove(target, Float.MIN_VALUE, Float.MIN_VALUE, speed, degree, maxDeltaDegree, duration, interpolation);
    }

    public static GTrackMoveAction trackMove(GTrackMoveAction GTrackMoveAction, Flyer target, float speed, float degree,
                                              float maxDeltaDegree, float duration, Interpolation interpolation) {

        return trackMove(GTrackMoveAction, target, Float.MIN_VALUE, Float.MIN_VALUE, speed, degree, maxDeltaDegree, duration, interpolation);
    }
}
