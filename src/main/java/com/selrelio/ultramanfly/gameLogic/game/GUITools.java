/*
 * Builds and shows the game's on-screen scene2d overlays: toasts, an achievement banner, payment
 * and supply panels, exit and buy dialogs, guide prompts, particle effects and typewriter-style
 * text. Most entry points are static; each creates a Group, attaches actors, listeners and
 * actions, then adds it to a GStage layer, usually top or ui. Many overlays are kept in static
 * fields (toastGroup, tishiGroup, judgePayGroup, exitDialog, achGroup, payGroup), so a new call
 * first removes or clears the previous one. Some methods rely on setup having run first:
 * initAchGroup before drawAch and addAchtolayer, initpulicImage before drawTishi, and
 * MainMenuScreen.publicAtlas being loaded for any method that reads it. Button clicks report
 * outcomes through GMessage, GPlayData or a screen change.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.action.exAction.GSimpleAction;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.core.util.GUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.ShopGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.myUi.SimpleDialog;

/**
 * 游戏中ui
 *
 */
public class GUITools {

    /**
     * Prompt ids passed to drawTishi; its click handler switches on TS_OPENMAGIC, TS_OPENRANK and
     * TS_FAILOPENRANK, while the other two ids only close the prompt.
     */
    public static final byte TS_FAILOPENRANK = 2;
    public static final byte TS_FAILREBORN = 3;
    public static final byte TS_FALIOPENRETURN = 4;
    public static final byte TS_OPENMAGIC = 1;
    public static final byte TS_OPENRANK = 0;

    /**
     * Shared fonts loaded once when the class initialises; getText uses bitFont and getText1 uses
     * bitFont1.
     */
    public static BitmapFont bitFont = GAssetsManager.getBitmapFont("zx.fnt");
    public static BitmapFont bitFont1 = GAssetsManager.getBitmapFont("zx1.fnt");
    public static int comeInDiff;
    /**
     * Queue of pending achievement banners; drawAch appends to it while it is still running on
     * achGroup.
     */
    static SequenceAction achAction;
    static Image achGou;
    static Group achGroup;
    static Label achLabel;
    static Image bgKuang;
    static int index;
    static Image weibaImage;
    static Image girlImage;
    static Group payGroup;
    static TextureAtlas payAtlas;

    /**
     * Shared by addToastSuccess, which creates it, and getCountAction, which updates it, so each
     * new success toast replaces the number sprite the countdown writes to.
     */
    private static GNumSprite lifeTimeNum; // 倒计时
    static byte payIndex;

    static Group dialogGroup;// 界面上的Group
    static Group toastGroup;
    static Label label;

    static Group tishiGroup;
    static Group judgePayGroup;// 第三方前面的提示牌

    static String[] bImages = {"002", "005", "008"};
    static String[] nameImages = {"001", "006", "007"};
    static SimpleDialog exitDialog = null;
    long time = 10;

    /**
     * Convenience overload with a scale of 1 on both axes.
     */
    public static GSimpleAction getAction(
            final GParticleSystem g, final float x, final float y,
            final Group length, final float time) {
        return getAction(g, x, y, 1, 1, length, time);
    }

    /**
     * Returns an action that spawns one particle effect at (x, y) on its first step, in
     * randomRange if given or else the UI layer, then keeps running until the accumulated delta
     * reaches time seconds.
     */
    public static GSimpleAction getAction(final GParticleSystem g, final float x, final float y, final float scaleX, final float scaleY,
                                          final Group randomRange, final float time) {

        return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {

            float repeat;

            public boolean act(float delta, Actor actor) {
                // repeat is still zero only before any delta has been added, so the particle is
                // created on the first act call.
                if (repeat == 0) {
                    GParticleSprite gp;

                    if (randomRange == null) {
                        gp = g.create(GStage.getLayer(GLayer.ui), x, y);
                    } else {
                        gp = g.create(randomRange, x, y);
                    }
                    if (scaleX == 1 && scaleY == 1) {
                        gp.setScale(1, 1);
                    } else {
                        gp.setScale(scaleX, scaleY);
                    }
                }
                // Completion is checked before adding delta, so the action runs one extra frame
                // after the elapsed time passes time.
                if (repeat >= time) {
                    return true;
                }
                repeat += delta;
                return false;
            }
        });
    }

    /**
     * A Label's size is set from its preferred size when it is built, so width and height are
     * multiplied by the same factor as the font; for example, a 200x30 label at scale 0.95 becomes
     * 190x28.5.
     */
    public static Label getText(String text, Color c, float scale) {
        Label l = new Label(text, new LabelStyle(bitFont, c));

        l.setFontScale(scale);
        l.setWidth(l.getWidth() * scale);
        l.setHeight(l.getHeight() * scale);
        return l;
    }

    public Label getLabel() {
        return label;
    }

    /**
     * Returns a typewriter action that reveals texts one character at a time every eachTime
     * seconds, playing a sound per character, and finishes once the whole string is shown.
     */
    public static Action getWordAction(final String texts, final float eachTime, final Label label) {
        return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {

            float repeat;
            int d;

            public boolean act(float delta, Actor actor) {

                // The loop lets several characters appear in one frame when repeat has built up to
                // several multiples of eachTime after a long delta; each reveal consumes one
                // eachTime.
                for (int i = 0; i < texts.length(); i++) {
                    if (repeat > eachTime) {
                        // Capped at the string length so substring never goes past the end; an
                        // empty string makes the action finish on its first call.
                        d = Math.min(++d, texts.length());
                        label.setText(texts.substring(0, d));
                        GSound.playSound("word.ogg");
                        repeat -= eachTime;
                    }
                }
                repeat += delta;
                return d >= texts.length();
            }
        });
    }

    /**
     * Creates one empty label per string, stacked upward by size pixels (with size 30, lines sit
     * at startY, startY+30 and startY+60), and chains their typewriter actions in one sequence so
     * each line starts after the previous one is fully shown.
     */
    public static void getWordAction(String[] texts, Color color, float eachTime,
                                     Group parent, int startX, int startY, int size, float fontScale) {

        SequenceAction sequenceAction = Actions.sequence();

        for (int i = 0; i < texts.length; i++) {
            Label l = getText("", color, fontScale);
            l.setPosition(startX, startY + i * size);
            Action action = getWordAction(texts[i], eachTime, l);
            sequenceAction.addAction(action);

            parent.addActor(l);
        }
        parent.addAction(sequenceAction);
    }

    /**
     * Splits string into chunks of limit characters joined by newlines; the chunk count is a
     * ceiling division, so 25 characters with limit 10 give 3 lines: 0-10, 10-20 and 20-25. An
     * empty string gives an empty label, and a limit of zero throws ArithmeticException.
     */
    Label drawText(String string, int limit, Color color, float scale) {
        String[] lines;
        Label text = new Label("", new LabelStyle(bitFont, color));

        lines = new String[(string.length() + limit - 1) / limit];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = string.substring(limit * i,
                    (string.length() < limit * (i + 1) ? string.length() : limit * (i + 1)));
            text.setText(i == 0 ? lines[i] : text.getText() + "\n" + lines[i]);

        }
        return text;
    }

    public static void addBigButtonPaticle(Button button, Group group) {
        addBigButtonPaticle(button, group, 1, 1);
    }

    /**
     * Places a looping ui_bigbutton particle at the button's centre, in group coordinates, with
     * the given scale.
     */
    public static void addBigButtonPaticle(Button button, Group group, float sx, float sy) {
        GParticleSystem buttonParticle = GScene.getParticleSystem("ui_bigbutton");
        GParticleSprite yf = buttonParticle.create(group, button.getX() + button.getWidth() / 2,
                button.getY() + button.getHeight() / 2);

        yf.setLoop(true);
        yf.setScaleX(sx);
        yf.setScaleY(sy);
        group.addActor(yf);

    }

    public static void addButtonPaticle(Actor button, String particle, Group group) {
        addActorPaticle(button, particle, group, 1, 1);
    }

    /**
     * Same as addBigButtonPaticle but with a caller-chosen particle name; the particle is centred
     * on the actor's bounds in group coordinates.
     */
    public static void addActorPaticle(Actor button, String particle, Group group, float sx, float sy) {
        GParticleSystem buttonParticle = GScene.getParticleSystem(particle);
        GParticleSprite yf = buttonParticle.create(group, button.getX() + button.getWidth() / 2,
                button.getY() + button.getHeight() / 2);
        yf.setLoop(true);
        yf.setScaleX(sx);
        yf.setScaleY(sy);
        group.addActor(yf);
    }

    /**
     * A one-step action that plays a sound and finishes at once, meant to be placed inside a
     * sequence.
     */
    public static Action addMusicAction(final String name) {
        return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {

            @Override
            public boolean act(float delta, Actor actor) {
                GSound.playSound(name);
                return true;
            }
        });
    }

    /**
     * Builds the achievement banner below the visible area (y -90); it still has to be added to a
     * layer with addAchtolayer before drawAch shows anything.
     */
    public static void initAchGroup() {
        MyLog.Log("=====完成成就提示框=======");

        achGroup = new Group();
        Image bgImage = new Image(MainMenuScreen.publicAtlas.findRegion("1"));
        achGou = new Image(MainMenuScreen.publicAtlas.findRegion("2"));
        achGou.setPosition(350, 25);

        achGroup.addActor(bgImage);
        achGroup.addActor(achGou);
        achGroup.setPosition(37, -90);
        achLabel = getText("", Color.WHITE, 1f);
        achLabel.setPosition(90, 40);
        achGroup.addActor(achLabel);
    }

    public static void addAchtolayer() {
        GStage.addToLayer(GLayer.top, achGroup);
    }

    /**
     * If no action is running on the banner, a fresh sequence is started; otherwise the new banner
     * is appended to the running sequence, so achievements shown close together appear one after
     * another. Each one sets its text, slides up to y 5 in 0.5 s, stays 1.5 s and slides back to
     * -90.
     */
    public static void drawAch(final int achId) {
        if (achGroup == null) return;
        if (achGroup.getActions().size == 0) {
            achAction = Actions.sequence();
            achGroup.addAction(achAction);
        }
        achAction.addAction(Actions.sequence(actionSetLabel(achLabel, achId),
                Actions.moveTo(37, 5, 0.5f), Actions.delay(1.5f), Actions.moveTo(37, -90, 0.5f)));
    }

    /**
     * Sets the text at the moment the queued sequence reaches this step, not when drawAch is
     * called, so every queued banner shows its own name.
     */
    static Action actionSetLabel(final Label label, final int id) {
        return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {

            public boolean act(float delta, Actor actor) {
                label.setText(GAchieveData.getData(id).getName());
                return true;
            }
        });
    }

    /**
     * Builds the payment panel: a dark shade, an artwork image, a confirm button with a looping
     * big-button particle, a scanning particle and an exit button; the panel pops from scale 0 and
     * alpha 0 to full in 0.3 s.
     */
    public static void drawPayCG(int id, final int screenId) {
        payAtlas = GAssetsManager.getTextureAtlas("ui/pay.pack");
        payGroup = new Group();

        GShapeSprite yinying = new GShapeSprite();
        yinying.setColor(0, 0, 0, 0.9f);
        yinying.setPosition(0, 0);
        yinying.createRectangle(true, -300, -200, 1000, 1100);
        payGroup.addActor(yinying);
        payGroup.setPosition(5, 17);
        payGroup.setOrigin(GMain.GAME_WIDTH / 2, GMain.screenHeight / 2);

        Image img = new Image(payAtlas.findRegion("001"));
        payGroup.addActor(img);

        final Button goButton = GUI.creatButton(payAtlas.findRegion("003"));
        goButton.setPosition(55, 690);

        // 绑上激光的动效
        final GParticleSystem particle = GScene.getParticleSystem("ui_payscan");
        // The particle is created in payGroup and later added to it again with addActor; scene2d
        // reparents an actor that is added again, so it ends up there only once.
        GParticleSprite effect = particle.create(payGroup, GMain.GAME_WIDTH / 2, GMain.screenHeight / 2 - 90);
        effect.setLoop(true);

        goButton.addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                goButton.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                goButton.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                GSound.playSound("button.ogg");

                super.clicked(event, x, y);
            }
        });

        final Button exitButton = GUI.creatButton(payAtlas.findRegion("002"));
        exitButton.setPosition(img.getWidth() / 2, 690);
        exitButton.addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                exitButton.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                exitButton.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                GSound.playSound("back.ogg");
                // Closing detaches the panel, drops both static references and unloads the atlas,
                // so the next drawPayCG call must load it again.
                payGroup.remove();
                payAtlas = null;
                payGroup = null;

                GAssetsManager.unloadTextureAtlas("ui/pay.pack");

                super.clicked(event, x, y);
            }
        });

        payGroup.addActor(exitButton);
        payGroup.addActor(goButton);
        payGroup.addActor(effect);
        addBigButtonPaticle(goButton, payGroup, 1f, 0.9f);

        // Both the scale and the alpha start at zero so the two 0.3 s actions grow and fade the
        // panel in together.
        payGroup.setScale(0.f);
        payGroup.setColor(1.f, 1.f, 1.f, 0.f);
        payGroup.addAction(Actions.scaleTo(1, 1, 0.3f));
        payGroup.addAction(Actions.fadeIn(0.3f));

        GStage.addToLayer(GLayer.ui, payGroup);
    }

    public static void addToast(String countent) {
        addToast(countent, 2);
    }

    /**
     * Shows a centred message near the top for delay seconds between 0.2 s fades, then removes
     * itself.
     */
    public static void addToast(String countent, float delay) {
        // The previous toast is removed before the empty check, so calling with null or "" just
        // clears any toast on screen.
        if (toastGroup != null) {
            toastGroup.remove();
        }
        if (countent == null || countent.equals("")) {
            return;
        }

        float scale = 1;
        // The background is stretched horizontally for long messages: 25 characters give a scale
        // of 2.5, and its x is set to minus half the scaled width so it stays centred on the group
        // origin.
        if (countent.length() > 10) {
            scale = countent.length() / 10f;
        }

        toastGroup = new Group();
        toastGroup.setPosition(GMain.GAME_WIDTH / 2, GMain.screenHeight * 5 / 6);
        Image img = new Image(MainMenuScreen.publicAtlas.findRegion("7"));

        img.setScaleX(scale);
        img.setX(-img.getWidth() * scale / 2);
        toastGroup.addActor(img);

        toastGroup.setColor(1, 1, 1, 0);
        Label label = getText(countent, Color.WHITE, 1f);
        label.setPosition(-label.getWidth() / 2, 5);
        toastGroup.addActor(label);

        SequenceAction action = Actions.sequence(Actions.fadeIn(0.2f),
                Actions.delay(delay), Actions.fadeOut(0.2f), Actions.removeActor());

        toastGroup.addAction(action);
        GStage.addToLayer(GLayer.top, toastGroup);

    }

    /**
     * Same as getText but uses bitFont1.
     */
    public static Label getText1(String text, Color c, float scale) {
        Label l = new Label(text, new LabelStyle(bitFont1, c));

        l.setFontScale(scale);
        l.setWidth(l.getWidth() * scale);
        l.setHeight(l.getHeight() * scale);
        return l;
    }

    public static void addSuccessToast(String countent) {
        addToastSuccess(countent);
    }

    /**
     * Shows a notice with the message, contact lines, a 6-second countdown and a close image; a
     * new call detaches and clears the previous notice first.
     */
    public static void addToastSuccess(String countent) {

        if (tishiGroup != null) {
            tishiGroup.remove();
            tishiGroup.clear();
        }
        System.out.println("提示框");
        tishiGroup = new Group();
        tishiGroup.setPosition(GMain.GAME_WIDTH / 2 - 220, GMain.screenHeight - 110);
        tishiGroup.sizeBy(440, 110);
        Image img = new Image(MainMenuScreen.publicAtlas.findRegion("tishibg"));
        img.setX(0);
        tishiGroup.addActor(img);

        Label label = getText(countent, Color.WHITE, 0.95f);
        label.setPosition(130, 14);
        tishiGroup.addActor(label);

        Label label1 = getText1("如有任何疑问请联系客服", Color.ORANGE, 0.94f);
        label1.setPosition(20, 36);
        tishiGroup.addActor(label1);

        Label label2 = getText1("客服电话：000-00000000", Color.ORANGE, 0.94f);
        label2.setPosition(20, 56);
        tishiGroup.addActor(label2);

        Label label3 = getText1("详见主菜单客服", Color.ORANGE, 0.94f);
        label3.setPosition(20, 76);
        tishiGroup.addActor(label3);

        TextureAtlas particle = GAssetsManager.getTextureAtlas("myui/playui.pack");
        lifeTimeNum = new GNumSprite(particle.findRegion("12"), 6, -3);
        lifeTimeNum.setPosition(242, 82);
        // The countdown removes tishiGroup itself when it reaches zero, so the notice closes even
        // if it is never tapped.
        lifeTimeNum.addAction(getCountAction(6, tishiGroup));
        tishiGroup.addActor(lifeTimeNum);


        Label label5 = getText1("秒后消失", Color.WHITE, 0.75f);
        label5.setPosition(260, 85);
        tishiGroup.addActor(label5);

        Image qiandao = new Image(MainMenuScreen.publicAtlas.findRegion("qd"));
        qiandao.setPosition(336, 64);
        tishiGroup.addActor(qiandao);
        // Tapping this image closes the notice before the countdown ends.
        qiandao.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                GStage.removeActor(GLayer.top, tishiGroup);
            }
        });


        GStage.addToLayer(GLayer.top, tishiGroup);


    }


    /**
     * Returns an action that counts down on lifeTimeNum and removes group when it reaches zero.
     * repeat starts at time*100 and drops by 2 per act call, not by elapsed time: with time 6 it
     * starts at 600, the first call shows 5 (598/100), and zero is reached on call 251
     * (600-502=98).
     */
    public static GSimpleAction getCountAction(final int time, final Group group) {
        return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {

            int repeat = time * 100;

            @Override
            public boolean act(float delta, Actor actor) {
                repeat -= 2;
                int count = repeat / 100;
                // Writes to the shared static lifeTimeNum, not to the actor the action runs on.
                lifeTimeNum.setNum(count);
                if (count == 0) {

                    if (group != null) {
                        group.remove();
                        GStage.removeActor(GLayer.top, group);
                    }
                    return true;
                }
                return false;
            }
        });
    }


    public static void judgePayWay(boolean isAbao, boolean state) {
        addToastPayWay(isAbao, state);
    }

    /**
     * Shows a choice between two payment methods over a dark shade; either choice records the
     * method in GPlayData, sends message 15 and closes the panel.
     */
    public static void addToastPayWay(boolean isAbao, boolean state1) {

        if (judgePayGroup != null) {
            judgePayGroup.remove();
            judgePayGroup.clear();
        }
        TextureAtlas atlas = GAssetsManager.getTextureAtlas("ui/supply.pack");
        System.out.println("第三方提示框");
        judgePayGroup = new Group();
        judgePayGroup.setPosition(GMain.GAME_WIDTH / 2 - 180, GMain.screenHeight - 210);
        judgePayGroup.setSize(360, 200);
        // 半透明背景遮罩
        GShapeSprite image = new GShapeSprite();
        image.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
        image.setColor(new Color(0, 0, 0, 0.8f));
        // The shade is shifted by minus the group's own position so it starts at the stage origin
        // and covers the whole game area, not just the 360x200 panel.
        image.setPosition(-(GMain.GAME_WIDTH / 2 - 180), -(GMain.screenHeight - 210));
        judgePayGroup.addActor(image);

        Image img = new Image(atlas.findRegion("tishibg"));
        img.setX(0);
        judgePayGroup.addActor(img);

        Image parpay = new Image(atlas.findRegion("partypay"));
        parpay.setPosition(196, 120);
        judgePayGroup.addActor(parpay);
        parpay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                GPlayData.setSMSPay(false);
                GMessage.send(15);

                GStage.removeActor(GLayer.top, judgePayGroup);
            }
        });


        Image msspay = new Image(atlas.findRegion("sms"));
        msspay.setPosition(16, 120);
        judgePayGroup.addActor(msspay);
        msspay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                GPlayData.setSMSPay(true);
                GMessage.send(15);
                GStage.removeActor(GLayer.top, judgePayGroup);
            }
        });


        GStage.addToLayer(GLayer.top, judgePayGroup);


    }

    /**
     * Shows a confirm dialog reused for two cases: comeIn 1 uses image "5" and confirm returns to
     * the main menu, while any other value uses image "4" and confirm exits the application.
     */
    public static void exitDialog(final int comeIn) {
        String img = (comeIn == 1 ? "5" : "4");
        // exitDialog is shared with buyDialog, so the old dialog is cleared before being replaced.
        if (exitDialog != null) {
            exitDialog.clear();
        }
        exitDialog = (new SimpleDialog(
                new Image(MainMenuScreen.publicAtlas.findRegion(img)),
                new Image(MainMenuScreen.publicAtlas.findRegion("6")),
                new SimpleButton(MainMenuScreen.publicAtlas.findRegion("006"))
                        .setListener(new BtnClickListener() {

                            public void onClick(InputEvent event) {
                                GSound.playSound("back.ogg");
                                exitDialog.destory();
                            }
                        }).create(),
                new SimpleButton(MainMenuScreen.publicAtlas.findRegion("007"))
                        .setListener(new BtnClickListener() {

                            public void onClick(InputEvent event) {
                                exitDialog.destory();
                                if (comeIn == 1) {
                                    GSound.playSound("sure.ogg");
                                    // The saved record is read again and the pause flag reset
                                    // before the menu screen is created, so the menu starts from
                                    // stored data rather than a paused game.
                                    GRecord.readRecord(0, null);
                                    GPlayUI.inPauseScreen = false;
                                    GPlayUI.screen.setScreen(new MainMenuScreen());
                                } else {
                                    if (GameMain.isjidi) {
                                        GMain.dialog.exit();
                                    } else {
                                        // System.exit does not return normally, so on this branch
                                        // the exitAlwaysDo call below is not reached; it runs only
                                        // after GMain.dialog.exit().
                                        System.exit(0);
                                    }
                                    GMain.dialog.exitAlwaysDo();
                                }
                            }
                        }).create()).create());
        GStage.addToLayer(GLayer.top, exitDialog);
    }

    /**
     * Reuses the exitDialog field for a purchase prompt; confirm opens the shop and, for some
     * ChargingConfig.isCaseA values, also a gift panel.
     */
    public static void buyDialog() {

        if (exitDialog != null) {
            exitDialog.clear();
        }
        exitDialog = (new SimpleDialog(
                new Image(MainMenuScreen.publicAtlas.findRegion("88")),
                new Image(MainMenuScreen.publicAtlas.findRegion("6")),
                new SimpleButton(MainMenuScreen.publicAtlas.findRegion("006"))
                        .setListener(new BtnClickListener() {

                            public void onClick(InputEvent event) {
                                GSound.playSound("back.ogg");
                                exitDialog.destory();
                            }
                        }).create(),
                new SimpleButton(MainMenuScreen.publicAtlas.findRegion("007"))
                        .setListener(new BtnClickListener() {

                            public void onClick(InputEvent event) {
                                ShopGroup shopGroup = new ShopGroup(GPlayUI.screen);
                                GStage.addToLayer(GLayer.top, shopGroup);
                                // The extra gift panel opens only when isCaseA is neither 0 nor 4.
                                if (ChargingConfig.isCaseA != 0&&ChargingConfig.isCaseA!=4) {
                                    GPlayUI.supplyGroup = new SupplyGroup(GPlayUI.screen)
                                            .setGiftId(GiftID.OVERFLOW_GIFT).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener() {
                                                @Override
                                                public void onBuySuccess() {
                                                    super.onBuySuccess();
                                                    super.onBuyFail();
                                                }

                                                @Override
                                                public void onBuyFail() {
                                                    super.onBuyFail();
                                                }
                                            });
                                }
                                GSound.playSound("sure.ogg");
                                exitDialog.destory();
                                super.onClick(event);
                            }
                        }).create()).create());
        GStage.addToLayer(GLayer.top, exitDialog);
    }

    /**
     * Creates the Images that drawTishi reuses on every call; it must run before the first
     * drawTishi.
     */
    public static void initpulicImage() {
        girlImage = new Image(MainMenuScreen.publicAtlas.findRegion("003-2"));
        bgKuang = new Image(MainMenuScreen.publicAtlas.findRegion("014"));
        weibaImage = new Image(MainMenuScreen.publicAtlas.findRegion("001"));
    }

    /**
     * Shows a guide prompt that slides in from the right edge to x 15 in 0.3 s; the bubble and its
     * tail pop in after 0.1 s and the text fades in at 0.3 s. Null or empty titles show nothing.
     */
    public static void drawTishi(String title, final byte id) {
        if (title == null || title.equals("")) {
            return;
        }
        final Group tishiGroup = new Group();

        GShapeSprite shade = new GShapeSprite();
        shade.createRectangle(true, -480, -400, 1000, 1500);
        shade.setColor(0, 0, 0, 0.8f);
        tishiGroup.addActor(shade);

        // An invisible actor the size of the screen, so taps anywhere on the prompt hit the group
        // and reach the click listener.
        Actor click = new Actor();
        click.setWidth(GMain.GAME_WIDTH);
        click.setHeight(GMain.screenHeight);
        click.setPosition(0, -200);
        tishiGroup.addActor(click);

        tishiGroup.setPosition(GMain.GAME_WIDTH, GMain.screenHeight - 300);
        // girlImage, bgKuang and weibaImage are shared static Images, so adding them to this new
        // group moves them out of any earlier prompt, and their scale is reset to 0 here before
        // animating again.
        bgKuang.setOrigin(bgKuang.getWidth(), bgKuang.getHeight());
        bgKuang.setScale(0);
        bgKuang.addAction(Actions.sequence(Actions.delay(0.1f), Actions.scaleTo(1, 1, 0.2f)));

        // 尾巴显示图片

        weibaImage.setPosition(bgKuang.getWidth() - 2, 135);
        weibaImage.setOrigin(weibaImage.getWidth(), weibaImage.getHeight());
        weibaImage.setScale(0);
        weibaImage.addAction(Actions.sequence(Actions.delay(0.1f), Actions.scaleTo(1, 1, 0.2f)));
        girlImage.setPosition(170, 0);

        tishiGroup.addActor(girlImage);
        tishiGroup.addActor(bgKuang);

        Label label = getText(title, Color.WHITE, 1f);

        label.setPosition(25, 48);
        label.setColor(1, 1, 1, 0);
        label.addAction(Actions.sequence(Actions.delay(0.3f), Actions.fadeIn(0.1f)));
        tishiGroup.addActor(label);
        tishiGroup.addActor(weibaImage);

        tishiGroup.addAction(Actions.sequence(Actions.moveTo(15, GMain.screenHeight - 600, 0.3f)));
        GStage.addToLayer(GLayer.ui, tishiGroup);

        // Any tap closes the prompt, then the id sets GMessage.buyID: TS_OPENRANK gives 0, or 1
        // when screenId is 5; TS_FAILOPENRANK always gives 1; TS_OPENMAGIC calls GMap.getGameMode.
        tishiGroup.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                tishiGroup.remove();
                GSound.playSound("button.ogg");
                switch (id) {
                    case TS_OPENMAGIC:
                        GMap.getGameMode();
                        break;

                    case TS_OPENRANK:
                        if (GMain.screenId != 5) {
                            GMessage.buyID = 0;
                        } else {
                            GMessage.buyID = 1;
                        }

                        break;

                    case TS_FAILOPENRANK:
                        if (GMain.screenId != 5) {
                            GMessage.buyID = 1;
                        } else {
                            GMessage.buyID = 1;
                        }
                        break;
                }
                super.clicked(event, x, y);
            }
        });

    }

    /**
     * Adds a looping particle at (x, y) and an invisible 120x80 hit area centred on the same
     * point; tapping it opens the supply panel with type 0.
     */
    public static void addTuhaojin(int x, int y, Group group) {
        Actor actor = new Actor();
        actor.setBounds(x - 60, y - 40, 120, 80);

        GScene.addParticle("ui_tuhaojin", group, x, y, true);
        actor.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                int id = GMain.screenId;
                GSound.playSound("button.ogg");
                initSupply(0);
                super.clicked(event, x, y);
            }
        });
        group.addActor(actor);
    }


    /**
     * Shows a supply panel over a dark shade. Type 0 uses images "011" and "013" with a background
     * particle, and its confirm sends message 15; any other type uses "010" and "015", and confirm
     * sends message 1.
     */
    public static void initSupply(final int type) {
        TextureAtlas atlas = GAssetsManager.getTextureAtlas("ui/supply.pack");
        final Group group = new Group();

        final GShapeSprite shade = new GShapeSprite();
        shade.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.screenHeight);
        shade.setColor(0, 0, 0, 0.8f);
        // The shade goes straight onto the ui layer rather than into group, so each button has to
        // hide and remove it separately.
        GStage.addToLayer(GLayer.ui, shade);

        Image bgKuang = new Image(atlas.findRegion("001"));
        group.setHeight(bgKuang.getHeight());
        group.setWidth(bgKuang.getWidth());
        group.setPosition(GMain.GAME_WIDTH / 2 - group.getWidth() / 2, GMain.screenHeight / 2 - group.getHeight() / 2);
        group.setOrigin(group.getWidth() / 2, group.getHeight() / 2);
        // Starts at scale 0 about the centre so the final scaleTo makes the panel pop out from the
        // middle.
        group.setScale(0);
        group.addActor(bgKuang);

        String name;

        if (type == 0) {
            name = "011";
        } else {
            name = "010";
        }
        Image supply = new Image(atlas.findRegion(name));
        supply.setPosition(group.getWidth() / 2 - supply.getWidth() / 2, 22);
        group.addActor(supply);

        Image name1;
        if (type == 0) {
            name1 = new Image(atlas.findRegion("013"));
            name1.setPosition(30, 68);
            GScene.getParticleSystem("ui_tuhaojinbg").create(group, group.getWidth() / 2, group.getHeight() / 2);
        } else {
            name1 = new Image(atlas.findRegion("015"));
            name1.setPosition(46, 90);
        }
        group.addActor(name1);

        final Button sureButton = GUI.creatButton(atlas.findRegion("003"));
        sureButton.setPosition(92, 287);
        sureButton.addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                sureButton.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                sureButton.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                GSound.playSound("shield.ogg");
                group.remove();
                shade.setVisible(false);
                if (type == 0) {
                    GMessage.send(15);
                } else {
                    GMessage.send(1);
                }
                GStage.removeActor(GLayer.ui, shade);
                super.clicked(event, x, y);
            }
        });
        group.addActor(sureButton);
        addButtonPaticle(sureButton, "ui_get", group);

        final Button cancelButton = GUI.creatButton(atlas.findRegion("004"));
        cancelButton.setPosition(308, 20);
        cancelButton.addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                cancelButton.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                cancelButton.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                GSound.playSound("button.ogg");
                group.remove();
                shade.setVisible(false);
                GStage.removeActor(GLayer.ui, shade);
                // Cancel resumes the paused game and sound only when screenId is 7.
                if (GMain.screenId == 7) {
                    GScene.pauseGame(false);
                    GSound.resume();
                }
                super.clicked(event, x, y);
            }
        });
        group.addActor(cancelButton);
        group.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.exp10Out));// 提示界面弹出效果

        GStage.addToLayer(GLayer.ui, group);

    }

    /**
     * Sizes group to match actor, centres it on the screen and puts its origin at its centre, so
     * scale actions grow it from the middle.
     */
    public static void setGroupPropety(Group group, Actor actor) {
        group.setWidth(actor.getWidth());
        group.setHeight(actor.getHeight());
        group.setPosition(GMain.GAME_WIDTH / 2 - group.getWidth() / 2, GMain.screenHeight / 2 - group.getHeight() / 2);
        group.setOrigin(group.getWidth() / 2, group.getHeight() / 2);
    }

    /**
     * Places the actor so its centre sits at (x, y); a 100-wide actor at x 240 gets X = 190.
     */
    public static void setCenterPostion(Actor actor, int x, int y) {
        actor.setX(x - actor.getWidth() / 2);
        actor.setY(y - actor.getHeight() / 2);
    }
}
