/*
 * Turns one parsed script command, made of a name and a comma-separated argument string, into a
 * libGDX scene2d Action. parseAction stores the split arguments in the static curOrder array, and
 * the private get* helpers read typed values from it by position, so they only give meaningful
 * results during a parseAction call. Tween commands map onto Actions factories with an easing
 * picked from the list table. Game commands wrap a callback in GSimpleAction or a RunnableAction
 * that, when the action runs, casts the target actor to Flyer or Boss, or works on the scene's
 * user plane and play UI instead.
 */
package com.selrelio.ultramanfly.core.action;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.action.exAction.GArcMoveByAction;
import com.selrelio.ultramanfly.core.action.exAction.GArcMoveToAction;
import com.selrelio.ultramanfly.core.action.exAction.GOriginAction;
import com.selrelio.ultramanfly.core.action.exAction.GRemoveFlyerAction;
import com.selrelio.ultramanfly.core.action.exAction.GSimpleAction;
import com.selrelio.ultramanfly.core.action.exAction.GSimpleAction.ActInterface;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.core.util.GTools;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.PEffectGroup;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Boss;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.game.GMath;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TeachGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TeachGroup.TouchListener;

public class GActionList {

    /**
     * Lookup table for easing by script index: index 0 is null, 1 is linear, 2 is fade, and so on,
     * so an ease argument of 5 selects pow2Out. An index past the last entry throws
     * ArrayIndexOutOfBoundsException.
     */
    public static Interpolation[] list = {null, Interpolation.linear, Interpolation.fade, Interpolation.pow2, Interpolation.pow2In, Interpolation.pow2Out,
            Interpolation.pow3, Interpolation.pow3In, Interpolation.pow3Out, Interpolation.pow4, Interpolation.pow4In, Interpolation.pow4Out,
            Interpolation.pow5, Interpolation.pow5In, Interpolation.pow5Out, Interpolation.sine, Interpolation.sineIn, Interpolation.sineOut,
            Interpolation.exp10, Interpolation.exp10In, Interpolation.exp10Out, Interpolation.exp5, Interpolation.exp5In, Interpolation.exp5Out,
            Interpolation.circle, Interpolation.circleIn, Interpolation.circleOut, Interpolation.elastic, Interpolation.elasticIn, Interpolation.elasticOut,
            Interpolation.swing, Interpolation.swingIn, Interpolation.swingOut, Interpolation.bounce, Interpolation.bounceIn, Interpolation.bounceOut};

    /**
     * Arguments of the command being parsed; every parseAction call overwrites this array, and the
     * get* helpers index into it.
     */
    private static String[] curOrder;

    /**
     * A negative index gives null, and so does index 0 through the table's first slot; libGDX
     * temporal actions skip a null interpolation, so the progress stays linear.
     */
    private static Interpolation getInterpolation(int index) {
        int i = Integer.parseInt(curOrder[index]);
        if (i < 0) {
            return null;
        } else {
            return list[i];
        }
    }

    /**
     * Maps 0 to enabled, 1 to disabled and 2 to childrenOnly; negative values fall back to
     * disabled, and 3 or more throws.
     */
    private static Touchable getTouchable(int index) {
        Touchable[] ts = {Touchable.enabled, Touchable.disabled, Touchable.childrenOnly};
        int i = Integer.parseInt(curOrder[index]);
        if (i < 0) {
            return Touchable.disabled;
        }
        return ts[i];
    }

    /**
     * Only the sign matters here: a negative argument gives white and any other value gives red.
     */
    private static Color getColor(int index) {
        int i = Integer.parseInt(curOrder[index]);
        if (i < 0) {
            return Color.WHITE;
        }
        return Color.RED;
    }

    private static int getInt(int index) {
        return Integer.parseInt(curOrder[index]);
    }

    private static String getString(int index) {
        return curOrder[index];
    }

    /**
     * Numeric flags read inverted: "0" means true and "1" means false. Any other text goes through
     * Boolean.parseBoolean, so only a case-insensitive "true" counts as true.
     */
    private static boolean getBool(int index) {
        if (curOrder[index].equals("0")) {
            return true;
        }
        if (curOrder[index].equals("1")) {
            return false;
        }
        return Boolean.parseBoolean(curOrder[index]);
    }

    private static float getFloat(int index) {
        return Float.parseFloat(curOrder[index]);
    }

    /**
     * order[0] is the command name and order[1] its argument list, so order must have at least two
     * entries, even for commands that read no arguments. An unknown name returns null, which
     * GActionScript.parseOrder drops. Example: {"moveBy","0,-50,0.5,5"} gives Actions.moveBy(0,
     * -50, 0.5f, pow2Out).
     */
    public static Action parseAction(String[] order) {
        String actionName = order[0];
        Action action = null;
        System.out.println();
        // The arguments are split before any getter runs, because every getter reads curOrder.
        curOrder = GTools.splitString(order[1], ",");

        if (actionName.equals("sizeTo")) {
            action = Actions.sizeTo(getFloat(0), getFloat(1), getFloat(2), getInterpolation(3));
        } else if (actionName.equals("sizeBy")) {
            action = Actions.sizeBy(getFloat(0), getFloat(1), getFloat(2), getInterpolation(3));
        } else if (actionName.equals("moveTo")) {
            action = Actions.moveTo(getFloat(0), getFloat(1), getFloat(2), getInterpolation(3));
        } else if (actionName.equals("moveBy")) {
            action = Actions.moveBy(getFloat(0), getFloat(1), getFloat(2), getInterpolation(3));
        } else if (actionName.equals("arcMoveTo")) {
            action = GArcMoveToAction.arcMoveTo(getFloat(0), getFloat(1), getFloat(2), getFloat(3), getFloat(4), getInterpolation(5));
        } else if (actionName.equals("arcMoveBy")) {
            // Unlike arcMoveTo, the fifth argument is read as an int rather than a float.
            action = GArcMoveByAction.arcMoveBy(getFloat(0), getFloat(1), getFloat(2), getFloat(3), getInt(4), getInterpolation(5));
        } else if (actionName.equals("scaleTo")) {// x,y,duration,ease
            action = Actions.scaleTo(getFloat(0), getFloat(1), getFloat(2), getInterpolation(3));
        } else if (actionName.equals("scaleBy")) {
            action = Actions.scaleBy(getFloat(0), getFloat(1), getFloat(2), getInterpolation(3));
        } else if (actionName.equals("rotateTo")) { // degrees, duration, ease
            action = (Actions.rotateTo(getFloat(0), getFloat(1),
                    getInterpolation(2)));
        } else if (actionName.equals("rotateBy")) {// degrees,duration,ease
            action = Actions.rotateBy(getFloat(0), getFloat(1), getInterpolation(2));
        } else if (actionName.equals("color")) { // color,duration,ease
            action = Actions.color(getColor(0), getFloat(1), getInterpolation(2));
        } else if (actionName.equals("alpha")) { // a,duration,ease
            action = Actions.alpha(getFloat(0), getFloat(1), getInterpolation(2));
        } else if (actionName.equals("delay")) {
            action = Actions.delay(getFloat(0));
        } else if (actionName.equals("touchable")) {
            action = Actions.touchable(getTouchable(0));
        } else if (actionName.equals("visible")) {
            action = Actions.visible(getBool(0));
        } else if (actionName.equals("originTo")) {
            action = GOriginAction.originAtPoint(getFloat(0), getFloat(1));
        } else if (actionName.equals("originToAnchor")) {
            action = GOriginAction.originAtAnchor(getInt(0));
        } else if (actionName.equals("shoot")) {
            // The first argument is still parsed, so it must be an integer, but the shooter ids
            // come from index 1 onward.
            getInt(0);
            action = shoot(GMath.toIntArray(curOrder, 1));
        } else if (actionName.equals("shootAll")) {
            // The converted array is not kept; the action is built with no shooter ids.
            GMath.toIntArray(curOrder);
            action = shootAll();
        } else if (actionName.equals("stop")) {
            getInt(0);
            action = stop(GMath.toIntArray(curOrder, 1));
        } else if (actionName.equals("stopAll")) {
            GMath.toIntArray(curOrder);
            action = stopAll();
        } else if (actionName.equals("checkHp")) {
            // The single argument is the hit-point value that the target's checkHp is asked about.
            action = checkHp(getInt(0));
        } else if (actionName.equals("changeAnimation")) {
            // Index 0 is parsed and ignored. Index 2 is narrowed to a byte play mode, so values
            // outside -128..127 wrap.
            getInt(0);
            action = changeAnimation(getString(1), (byte) getInt(2));
        } else if (actionName.equals("nextAnimation")) {
            getInt(0);
            action = nextAnimation(getString(1));
        } else if (actionName.equals("bossAI")) {
            action = bossAI(getString(0));
        } else if (actionName.equals("changeHit")) {
            action = changeHit(getInt(0), GMath.toIntArray(curOrder, 1));
        } else if (actionName.equals("addEffect")) {
            action = addEffect(getString(0), getInt(1), getInt(2), getBool(3));
        } else if (actionName.equals("addFollowEffect")) {
            action = addFollowEffect(getString(0), getInt(1), getInt(2), getBool(3));
        } else if (actionName.equals("fireEffect")) {
            // Index 1 becomes the part argument, and the shooter ids start at index 2.
            action = addFireEffect(getString(0), getInt(1), GMath.toIntArray(curOrder, 2));
        } else if (actionName.equals("userBullet")) {
            action = userBullet(getBool(0));
        } else if (actionName.equals("moveShooter")) {
            getInt(0);
            // Index 0 is ignored; indices 1, 2 and 3 are the shooter id and the x and y offsets.
            action = moveShooter(getInt(1), getInt(2), getInt(3));
        } else if (actionName.equals("finish")) {
            action = finish(getBool(0));
        } else if (actionName.equals("sound")) {
            action = soundAction(getString(0));
        } else if (actionName.equals("music")) {
            action = musicAction(getString(0), getBool(1), getBool(2));
        } else if (actionName.equals("teach")) {
            action = teach(getInt(0));
        }
        return action;
    }

    /**
     * The sound is looked up by name through GSound each time the action runs.
     */
    private static Action soundAction(final String soundName) {
        return Actions.run(new Runnable() {

            @Override
            public void run() {
                GSound.playSound(soundName);
            }
        });
    }

    private static Action musicAction(
            final String musicName, final boolean isLooping, final boolean isPause) {
        // The Music is fetched once, when the command is parsed, not when the action runs; a null
        // result makes the action do nothing.
        final Music mus = GAssetsManager.getMusic(musicName);
        return Actions.run(new Runnable() {

            @Override
            public void run() {
                if (mus != null) {
                    mus.setLooping(isLooping);
                    // A pause request only pauses music that is already playing. Every other case
                    // plays the track, including a pause request on stopped music. Looping is set
                    // first, either way.
                    if (isPause && mus.isPlaying()) {
                        mus.pause();
                    } else {
                        mus.play();
                    }
                }
            }
        });
    }

    /**
     * With remove true, GRemoveFlyerAction's action runs first and the logging runnable after it,
     * in one sequence; otherwise only the runnable is returned.
     */
    public static Action finish(final boolean remove) {
        RunnableAction ra = Actions.run(new Runnable() {

            @Override
            public void run() {

                System.out.println("************action finish*************");

            }
        });
        return remove ? Actions.sequence(GRemoveFlyerAction.removeFlyer(),
                ra) : ra;
    }

    /**
     * The target is cast to Flyer, so the action must be attached to a Flyer, and the listed
     * shooter ids are started. act returns true, the scene2d convention for an action that is
     * finished.
     */
    public static Action shoot(final int... shooter) {
        return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
            @Override
            public boolean act(float delta, Actor target) {
                Flyer flyer = (Flyer) target;
                flyer.startShoot(shooter);
                return true;
            }
        });
    }

    /**
     * Like shoot, but startShoot is called with no ids.
     */
    private static Action shootAll() {
        return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
            @Override
            public boolean act(float delta, Actor target) {
                Flyer flyer = (Flyer) target;
                flyer.startShoot();
                return true;
            }
        });
    }

    /**
     * Counterpart of shoot: stopShoot gets the listed shooter ids on the target Flyer.
     */
    private static Action stop(final int... shooters) {
        return GSimpleAction.simpleAction(new ActInterface() {

            @Override
            public boolean act(float delta, Actor target) {
                Flyer flyer = (Flyer) target;
                flyer.stopShoot(shooters);
                return true;
            }
        });
    }

    private static Action stopAll() {
        return GSimpleAction.simpleAction(new ActInterface() {

            @Override
            public boolean act(float delta, Actor target) {
                Flyer flyer = (Flyer) target;
                flyer.stopShoot();
                return true;
            }
        });
    }

    /**
     * Works on GScene's user plane, not on the actor the action is attached to. Starting sets
     * canShoot before calling startShoot; stopping only clears canShoot.
     */
    private static Action userBullet(final boolean isStart) {
        return Actions.run(new Runnable() {
            @Override
            public void run() {
                UserPlane userPlane = GScene.getUserPlane();
                if (isStart) {
                    userPlane.setCanShoot(true);
                    userPlane.startShoot();
                } else {
                    userPlane.setCanShoot(false);
                }
            }
        });
    }

    /**
     * Translates the shooter with the given id by (transX, transY) from wherever it is now, so
     * applying the action twice shifts it twice.
     */
    private static Action moveShooter(final int id, final int transX, final int transY) {
        return GSimpleAction.simpleAction(new ActInterface() {

            @Override
            public boolean act(float delta, Actor target) {
                Flyer flyer = (Flyer) target;
                flyer.getShooter(id).translate(transX, transY);
                return true;
            }
        });
    }

    /**
     * Unlike the other flyer commands, act returns whatever Flyer.checkHp reports for value.
     * Whether the action counts as finished therefore depends on the flyer's state.
     */
    private static Action checkHp(final int value) {
        return GSimpleAction.simpleAction(new ActInterface() {

            @Override
            public boolean act(float delta, Actor target) {
                Flyer flyer = (Flyer) target;
                return flyer.checkHp(value);
            }
        });
    }

    /**
     * The play mode byte is passed through unchanged to Flyer.changeAnimation.
     */
    public static Action changeAnimation(final String name, final byte playMode) {
        return GSimpleAction.simpleAction(new ActInterface() {

            @Override
            public boolean act(float delta, Actor target) {
                Flyer flyer = (Flyer) target;
                flyer.changeAnimation(name, playMode);
                return true;
            }
        });
    }

    /**
     * Queues the named animation on the target Flyer through setNextAnimation.
     */
    private static Action nextAnimation(final String name) {
        return GSimpleAction.simpleAction(new ActInterface() {

            @Override
            public boolean act(float delta, Actor target) {
                Flyer flyer = (Flyer) target;
                flyer.setNextAnimation(name);
                return true;
            }
        });
    }

    /**
     * The target must be a Boss, not just a Flyer; any other actor causes a ClassCastException.
     */
    private static Action bossAI(final String ai) {
        return GSimpleAction.simpleAction(new ActInterface() {

            @Override
            public boolean act(float delta, Actor target) {
                Boss boss = (Boss) target;
                boss.changeAI(ai);
                return true;
            }
        });
    }

    private static Action changeHit(final int id, final int[] hs) {
        return GSimpleAction.simpleAction(new ActInterface() {

            @Override
            public boolean act(float delta, Actor target) {
                return true;
            }
        });
    }

    /**
     * The particle is placed once, at the flyer's position plus the (x, y) offset at the moment
     * act runs, in the scene's foreground effect group. Example: a flyer at (100, 200) with offset
     * (10, -20) puts it at (110, 180).
     */
    private static Action addEffect(final String name, final int x, final int y, final boolean loop) {
        return GSimpleAction.simpleAction(new ActInterface() {

            @Override
            public boolean act(float delta, Actor target) {
                Flyer flyer = (Flyer) target;
                PEffectGroup group = GScene.getPEffectFG();
                GScene.addParticle(name, group, flyer.getX() + x, flyer.getY() + y, loop);
                return true;
            }
        });
    }

    /**
     * Attaches a particle to the flyer itself, with (x, y) passed to setParticalPosition. The name
     * "Null" removes the flyer's particle instead.
     */
    private static Action addFollowEffect(final String name, final int x, final int y,
                                          final boolean loop) {
        return GSimpleAction.simpleAction(new ActInterface() {
            @Override
            public boolean act(float delta, Actor target) {
                Flyer flyer = (Flyer) target;
                if (name.equals("Null")) {
                    flyer.removePartical();
                } else {
                    flyer.initPartical(name, loop);
                    flyer.setParticalPosition(x, y);
                }
                return true;
            }
        });
    }

    /**
     * Hands the effect name and shooter ids to Flyer.setFireEffect.
     */
    private static Action addFireEffect(final String name, final int part, final int... id) {
        return GSimpleAction.simpleAction(new ActInterface() {

            @Override
            public boolean act(float delta, Actor target) {
                Flyer flyer = (Flyer) target;
                flyer.setFireEffect(name, id);
                return true;
            }
        });
    }

    /**
     * Runs a tutorial step for id 4 (shield) or id 5 (bomb); other ids do nothing. Each step
     * checks its GPlayData taught flag and then sets it, so it is shown only while that flag is
     * false.
     */
    private static Action teach(final int id) {
        return GSimpleAction.simpleAction(new ActInterface() {

            @Override
            public boolean act(float delta, Actor target) {

                if (id == 4) {
                    if (GPlayData.getIsTeached(4) == false) {
                        // Grants a shield when the player has none, before the touch handler below
                        // calls GPlayUI.shield().
                        if (GPlayData.getShield() <= 0) {
                            GPlayData.addShield();
                        }
                        GParticleSprite arrorw =
                                GScene.getParticleSystem("jiaoxue4").create(0, 0);
                        // Mirrors the arrow horizontally; the bomb step below leaves its arrow
                        // unmirrored.
                        arrorw.setScaleX(-1);
                        arrorw.setLoop(true);
                        GPlayData.setIsTeached(4, true);
                        // While the overlay shows, the shield button is lifted to the top layer
                        // and made untouchable, and its touch area is raised with
                        // TeachGroup.toTop. The touch handler undoes all three steps.
                        GStage.addToLayer(GLayer.top,
                                GPlayUI.getUi().getBtnShierld());
                        GPlayUI.getUi().getBtnShierld()
                                .setTouchable(Touchable.disabled);
                        TeachGroup
                                .toTop(GPlayUI.getUi().getTouchAreaShierld());
                        new TeachGroup(
                                new String[]{GStrRes.teach9.get()},
                                false).setTouchLisner(new TouchListener() {

                            @Override
                            public void touch() {

                                // On touch, the shield is used through GPlayUI, then the button
                                // goes back to the ui layer, becomes touchable again and its touch
                                // area is reversed.
                                GPlayUI.shield();
                                GStage.addToLayer(GLayer.ui,
                                        GPlayUI.getUi().getBtnShierld());
                                GPlayUI.getUi().getBtnShierld()
                                        .setTouchable(Touchable.enabled);
                                TeachGroup.reverse(GPlayUI.getUi()
                                        .getTouchAreaShierld());
                            }

                            @Override
                            public void remove() {

                            }
                        }).setTouchArea(arrorw, 411, GMain.GAME_HEIGHT - 54)
                                .setIcon(2).setGroup(GLayer.ui);

                    }

                }

                if (id == 5) {
                    if (GPlayData.getIsTeached(5) == false) {
                        GParticleSprite arrorw =
                                GScene.getParticleSystem("jiaoxue4").create(0, 0);

                        // Grants a bomb when the player has none, before the touch handler calls
                        // GPlayUI.bomb().
                        if (GPlayData.getBomb() <= 0) {
                            GPlayData.addBomb();
                        }

                        arrorw.setLoop(true);
                        GPlayData.setIsTeached(5, true);

                        GStage.addToLayer(GLayer.top,
                                GPlayUI.getUi().getBtnBomb());
                        GPlayUI.getUi().getBtnBomb()
                                .setTouchable(Touchable.disabled);
                        TeachGroup.toTop(GPlayUI.getUi().getTouchAreaBomb());

                        new TeachGroup(
                                new String[]{GStrRes.teach8.get()},
                                false).setTouchLisner(new TouchListener() {

                            @Override
                            public void touch() {
                                // Here the button returns to the ui layer before GPlayUI.bomb()
                                // runs, the opposite of the order in the shield step.
                                GStage.addToLayer(GLayer.ui,
                                        GPlayUI.getUi().getBtnBomb());
                                GPlayUI.bomb();
                                GPlayUI.getUi().getBtnBomb()
                                        .setTouchable(Touchable.enabled);
                                TeachGroup.reverse(GPlayUI.getUi()
                                        .getTouchAreaBomb());
                            }

                            @Override
                            public void remove() {

                            }
                        }).setTouchArea(arrorw, 70, GMain.GAME_HEIGHT - 54)
                                .setIcon(1).setGroup(GLayer.ui);
                    }

                }
                // Returns true for every id, so the action finishes on this call whether or not a
                // tutorial was shown.
                return true;
            }
        });
    }

}
